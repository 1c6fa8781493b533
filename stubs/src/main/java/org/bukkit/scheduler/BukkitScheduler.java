// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper; here a class whose tasks run as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    /** A delay under one tick still waits for the next tick; a negative period runs the task once. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Stand-in's own: lets the ticks pass, running each task on its tick. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            tasks.removeIf(BukkitTask::isCancelled);
            for (BukkitTask scheduled : List.copyOf(tasks)) {
                if (scheduled.nextTick == currentTick && !scheduled.isCancelled()) {
                    scheduled.task.run();
                    scheduled.nextTick += scheduled.period;
                }
            }
            tasks.removeIf(scheduled -> scheduled.nextTick <= currentTick);
        }
    }
}
