/*
 * Handles the break-bypass command: rejects non-player senders, honours the break-bypass.enabled
 * switch (default true), and otherwise passes the player to the bypass manager's toggle.
 */
package com.prideno.command;

import com.prideno.PrideNo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BreakBypassCommand implements CommandExecutor {

    private final PrideNo plugin;

    public BreakBypassCommand(PrideNo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        Player player = (Player) sender;

        // Read on every invocation, so a change to the loaded config takes effect without
        // re-registering the command.
        if (!plugin.getConfig().getBoolean("break-bypass.enabled", true)) {
            player.sendMessage("§cBreak bypass is disabled.");
            return true;
        }

        plugin.getBypassManager().toggleBypass(player);
        // Always returning true means Bukkit never prints the command's usage text.
        return true;
    }
}
