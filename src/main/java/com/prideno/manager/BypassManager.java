/*
 * Grants players a timed block bypass, storing each expiry as a millisecond timestamp in one map
 * keyed by UUID that the query methods and a repeating timer share. The constructor starts the
 * timer, and shutdown cancels it and empties the map. hasBypass removes an expired entry and tells
 * the player it ended, while the timer removes expired entries silently, so the end message
 * appears only if hasBypass runs first.
 */
package com.prideno.manager;

import com.prideno.PrideNo;
import com.prideno.util.ColorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class BypassManager {

    private final PrideNo plugin;
    private final Map<UUID, Long> bypassExpiry = new HashMap<>();
    private BukkitTask cleanupTask;

    public BypassManager(PrideNo plugin) {
        this.plugin = plugin;
        startCleanupTask();
    }

    public boolean hasBypass(Player player) {
        Long expiry = bypassExpiry.get(player.getUniqueId());
        if (expiry == null) {
            return false;
        }
        if (System.currentTimeMillis() < expiry) {
            return true;
        }
        // The expired entry is removed on its first check, so this end message is sent once per
        // bypass.
        bypassExpiry.remove(player.getUniqueId());
        player.sendMessage(ColorUtil.colorize(
                plugin.getConfig().getString("break-bypass.bypass-end-message", "&cYour block bypass has expired!")));
        return false;
    }

    public void toggleBypass(Player player) {
        if (isBypassing(player)) {
            bypassExpiry.remove(player.getUniqueId());
            player.sendMessage(ColorUtil.colorize("&cBlock bypass disabled."));
        } else {
            int durationSeconds = plugin.getConfig().getInt("break-bypass.bypass-duration-seconds", 300);
            // Multiplying by 1000L keeps the math in long, so the default 300 seconds gives now
            // plus 300000 ms.
            bypassExpiry.put(player.getUniqueId(), System.currentTimeMillis() + (durationSeconds * 1000L));
            player.sendMessage(ColorUtil.colorize(
                    plugin.getConfig().getString("break-bypass.bypass-message", "&aYou now have block bypass for 5 minutes!")));
        }
    }

    /**
     * Unlike hasBypass, this leaves expired entries in place and sends no message.
     */
    public boolean isBypassing(Player player) {
        Long expiry = bypassExpiry.get(player.getUniqueId());
        return expiry != null && System.currentTimeMillis() < expiry;
    }

    private void startCleanupTask() {
        // The delay and period are both 200 ticks, which is ten seconds at the normal 20 ticks per
        // second.
        cleanupTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            long now = System.currentTimeMillis();
            bypassExpiry.entrySet().removeIf(entry -> now >= entry.getValue());
        }, 20L * 10, 20L * 10);
    }

    public void shutdown() {
        if (cleanupTask != null) {
            cleanupTask.cancel();
        }
        bypassExpiry.clear();
    }
}
