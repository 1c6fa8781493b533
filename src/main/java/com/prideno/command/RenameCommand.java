/*
 * Renames the item in the player's main hand to the command arguments joined with spaces,
 * translating colour codes before setting the display name.
 */
package com.prideno.command;

import com.prideno.util.ColorUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        Player player = (Player) sender;

        if (args.length == 0) {
            player.sendMessage("§cUsage: /rename <name>");
            return true;
        }

        ItemStack item = player.getInventory().getItemInMainHand();
        // Covers an empty hand, which may come back as null or as an air stack.
        if (item == null || item.getType().isAir()) {
            player.sendMessage("§cYou must be holding an item!");
            return true;
        }

        StringBuilder name = new StringBuilder();
        // Arguments are rejoined with single spaces, e.g. ["&6Big", "Sword"] becomes "&6Big Sword"
        // before colouring.
        for (int i = 0; i < args.length; i++) {
            if (i > 0) name.append(" ");
            name.append(args[i]);
        }

        String colorizedName = ColorUtil.colorize(name.toString());
        ItemMeta meta = item.getItemMeta();
        // Without meta the item keeps its name and the player gets no message.
        if (meta != null) {
            meta.setDisplayName(colorizedName);
            // getItemMeta returns a copy, so the edited meta must be written back for the rename
            // to stick.
            item.setItemMeta(meta);
            player.sendMessage(ColorUtil.colorize("&7You have renamed your item to: " + colorizedName));
        }

        return true;
    }
}
