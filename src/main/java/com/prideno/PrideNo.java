/*
 * Plugin entry point. On enable it writes the default config, builds the three managers, registers
 * six listeners and three command executors, and opens the outgoing BungeeCord channel that the
 * server menus send through. It then applies the optional weather and time locks to the loaded
 * worlds. Other classes reach the shared managers and the recentlyDashed set through the static
 * instance and its getters. On disable it shuts down the bypass manager if one was created.
 */
package com.prideno;

import com.prideno.command.BreakBypassCommand;
import com.prideno.command.PluginListCommand;
import com.prideno.command.RenameCommand;
import com.prideno.inventory.gui.GUIListener;
import com.prideno.inventory.gui.GUIManager;
import com.prideno.listener.InteractionListener;
import com.prideno.listener.JoinListener;
import com.prideno.listener.MoveListener;
import com.prideno.listener.ProtectionListener;
import com.prideno.listeners.CheckIpOnJoin;
import com.prideno.manager.BypassManager;
import com.prideno.manager.CooldownManager;

import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class PrideNo extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static PrideNo instance;
    private GUIManager guiManager;
    private CooldownManager cooldownManager;
    private BypassManager bypassManager;
    /**
     * Shared mutable set of player UUIDs, created with the plugin object and handed out live by
     * getRecentlyDashed.
     */
    private final HashSet<UUID> recentlyDashed = new HashSet<>();

    @Override
    public void onEnable() {
        // Assigned before anything else so objects built later in onEnable can already reach the
        // plugin through getInstance.
        instance = this;

        // Save default config
        saveDefaultConfig();

        // Initialize managers
        cooldownManager = new CooldownManager();
        // Managers are created before any listener or command is registered, so their getters are
        // non-null by the time events or commands arrive.
        bypassManager = new BypassManager(this);
        guiManager = new GUIManager();

        // Register listeners
        Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new ProtectionListener(this), this);
        Bukkit.getPluginManager().registerEvents(new InteractionListener(this), this);
        Bukkit.getPluginManager().registerEvents(new GUIListener(guiManager), this);
        Bukkit.getPluginManager().registerEvents(new MoveListener(this), this);
        Bukkit.getPluginManager().registerEvents(new CheckIpOnJoin(this), this);

        // Register commands
        this.getCommand("breakbypass").setExecutor(new BreakBypassCommand(this));
        // Each command name must be declared in the plugin descriptor, otherwise getCommand
        // returns null and setExecutor fails during enable.
        this.getCommand("pl").setExecutor(new PluginListCommand());
        this.getCommand("rename").setExecutor(new RenameCommand());

        // Register outgoing plugin channel for BungeeCord
        Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // Weather lock
        if (getConfig().getBoolean("weather-lock", true)) {
            // Applied once, only to worlds loaded at enable time; nothing here reapplies it if
            // weather changes later.
            for (World w : Bukkit.getWorlds()) {
                w.setStorm(false);
                w.setThundering(false);
            }
        }

        // Time lock
        if (getConfig().getBoolean("time-lock", true)) {
            // Read once at enable, so later config changes do not affect the running task.
            long time = getConfig().getLong("time-lock-value", 1000L);
            // Runs on the main thread immediately and then every 1200 ticks (60 seconds at 20
            // ticks per second); if the day cycle runs, a value of 1000 drifts to about 2200
            // before the next reset.
            Bukkit.getScheduler().runTaskTimer(this, () -> {
                for (World w : Bukkit.getWorlds()) {
                    w.setTime(time);
                }
            }, 0L, 1200L);
        }

        getLogger().info("PrideNo enabled!");
    }

    @Override
    public void onDisable() {
        // Guard needed because onDisable can run after an onEnable that failed before the bypass
        // manager was assigned.
        if (bypassManager != null) {
            bypassManager.shutdown();
        }
        getLogger().info("PrideNo disabled!");
    }

    public static PrideNo getInstance() {
        return instance;
    }

    public GUIManager getGuiManager() {
        return guiManager;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public BypassManager getBypassManager() {
        return bypassManager;
    }

    /**
     * Returns the live set rather than a copy, so callers share and mutate the same state.
     */
    public HashSet<UUID> getRecentlyDashed() {
        return recentlyDashed;
    }
}
