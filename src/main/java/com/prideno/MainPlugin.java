/*
 * Prints startup and shutdown banners to the console for Main. On enable it drives Main's setup in
 * a fixed order: permission lookup, listener and command registration, then saving the default
 * config.yml. enable then checks that PlaceholderAPI, Vault and PermissionsEx are enabled, and
 * throws a RuntimeException at the first one that is missing.
 */
package com.prideno;

import com.prideno.utility.GetConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;

class MainPlugin implements Listener {

    private Main pl;

    MainPlugin(Main pl) {
        this.pl = pl;
    }

    void enable() {
        PluginDescriptionFile des = pl.getDescription();
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        String Prefix = GetConfig.getPrefix();

        // These run before the dependency checks, so listeners and commands are already registered
        // even when a check below throws.
        pl.setupPermission();
        pl.registerEvents();
        pl.registerCommands();

        // saveDefaultConfig copies the bundled config.yml only if none exists on disk yet.
        pl.saveDefaultConfig();

        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            Bukkit.getConsoleSender().sendMessage(Prefix + ChatColor.WHITE + "PlaceholderAPI encontrado, integrando...");
        } else {
            // The exception ends enable here, so the remaining checks and the activation banner
            // are skipped.
            throw new RuntimeException("No se pudo integrar PlaceholderAPI");
        }

        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            Bukkit.getConsoleSender().sendMessage(Prefix + ChatColor.WHITE + "Vault encontrado, integrando...");
        } else {
            throw new RuntimeException("No se pudo integrar Vault");
        }

        if (Bukkit.getPluginManager().isPluginEnabled("PermissionsEx")) {
            Bukkit.getConsoleSender().sendMessage(Prefix + ChatColor.WHITE + "PermissionsEx encontrado, integrando...");
        } else {
            throw new RuntimeException("No se pudo integrar PermissionsEx");
        }

        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&aActivated"));
        // getAuthors returns a list, so it prints in list form; for example a single author A
        // appears as [A].
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cPlugin by &e" + des.getAuthors()));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cVersion &e" + des.getVersion()));
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
    }

    /**
     * Only prints the banner, using nothing but the plugin description and the prefix.
     */
    void disable() {
        PluginDescriptionFile des = pl.getDescription();
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        String Prefix = GetConfig.getPrefix();
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&cDeactivated"));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&bPlugin by &c" + des.getAuthors()));
        console.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', "&bVersion &c" + des.getVersion()));
        console.sendMessage("");
        console.sendMessage("");
        console.sendMessage("");
    }

}
