/*
 * Chest-inventory version of the server menu. createInventory sizes and titles the inventory from
 * server-menu.chestgui, and decorate places one button per configured item at a resolved slot
 * before handing over to InventoryGUI's own decorate. Slots are resolved in config order while
 * tracking those already taken, so earlier items win conflicts. Clicking a button closes the
 * inventory and sends a BungeeCord Connect request for that item's server.
 */
package com.prideno.gui;

import com.prideno.PrideNo;
import com.prideno.inventory.InventoryButton;
import com.prideno.inventory.InventoryGUI;
import com.prideno.util.ColorUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerMenuGUI extends InventoryGUI {

    private final PrideNo plugin;

    public ServerMenuGUI(PrideNo plugin) {
        this.plugin = plugin;
    }

    @Override
    protected Inventory createInventory() {
        Component title = ColorUtil.colorizeComponent(
                plugin.getConfig().getString("server-menu.chestgui.title", "&8PrideNo | Server Menu"));
        // Size is rows times 9; the default 3 rows gives 27 slots.
        int rows = plugin.getConfig().getInt("server-menu.chestgui.rows", 3);
        return Bukkit.createInventory(null, rows * 9, title);
    }

    @Override
    public void decorate(Player player) {
        ConfigurationSection itemsSection = plugin.getConfig().getConfigurationSection("server-menu.chestgui.items");
        if (itemsSection != null) {
            int autoSlot = 0;
            Set<Integer> usedSlots = new HashSet<>();

            for (String key : itemsSection.getKeys(false)) {
                ConfigurationSection itemSection = itemsSection.getConfigurationSection(key);
                if (itemSection == null) continue;

                // Resolve slot: explicit "slot:" value or parse from the key name, else auto-assign.
                int slot = itemSection.getInt("slot", -1);
                // Slot order of precedence: explicit slot value, then a numeric key, then the next
                // free auto slot; keys "a" and "b" without slots land in 0 and 1, while key "4"
                // lands in 4.
                if (slot < 0) {
                    try {
                        slot = Integer.parseInt(key);
                    } catch (NumberFormatException ignored) {
                        while (usedSlots.contains(autoSlot)) autoSlot++;
                        // The auto counter skips only slots taken by earlier items, so a later
                        // item whose explicit slot matches an auto-assigned one is dropped by the
                        // duplicate check below.
                        slot = autoSlot++;
                    }
                }
                // Negative, out-of-range or already used slots skip the item silently; the first
                // item to claim a slot keeps it.
                if (slot < 0 || slot >= getInventory().getSize() || !usedSlots.add(slot)) continue;

                // The material name is uppercased before lookup, and unknown names fall back to
                // STONE.
                Material material = Material.getMaterial(itemSection.getString("material", "STONE").toUpperCase());
                if (material == null) {
                    material = Material.STONE;
                }
                String name = itemSection.getString("name", "&a&lServer");
                List<String> lore = itemSection.getStringList("lore");
                // Unlike the dialog, an item without a server still gets a button, pointing at
                // lobby.
                String server = itemSection.getString("server", "lobby");

                ItemStack item = new ItemStack(material);
                ItemMeta meta = item.getItemMeta();
                if (meta != null) {
                    // Use Adventure Component API for name and lore
                    meta.displayName(ColorUtil.colorizeComponent(name));
                    if (!lore.isEmpty()) {
                        meta.lore(lore.stream()
                                .map(ColorUtil::colorizeComponent)
                                .toList());
                    }
                    item.setItemMeta(meta);
                }

                // The creator returns the same prebuilt ItemStack for every viewer, and the click
                // handler captures this item's server.
                addButton(slot, new InventoryButton()
                        .creator(p -> item)
                        .consumer(event -> {
                            Player clicker = (Player) event.getWhoClicked();
                            clicker.closeInventory();
                            connectToServer(clicker, server);
                        }));
            }
        }

        // Runs after all buttons are added, including when the items section is missing.
        super.decorate(player);
    }

    /**
     * Same Connect message as the dialog menu, but the failure text uses a literal section-sign
     * colour code instead of ColorUtil.
     */
    private void connectToServer(Player player, String server) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(baos);
            out.writeUTF("Connect");
            out.writeUTF(server);
            player.sendPluginMessage(plugin, "BungeeCord", baos.toByteArray());
        } catch (IOException e) {
            player.sendMessage("§cFailed to connect to server.");
        }
    }
}
