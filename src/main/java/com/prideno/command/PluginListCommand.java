/*
 * Answers the plugin-list command with a fixed two-line reply naming only PrideNo, whatever the
 * sender, arguments or installed plugins.
 */
package com.prideno.command;

import com.prideno.util.ColorUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginListCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage(ColorUtil.colorize("&aPlugins (1):"));
        sender.sendMessage(ColorUtil.colorize("&7- &fPrideNo"));
        // Returns true so no usage text follows.
        return true;
    }
}
