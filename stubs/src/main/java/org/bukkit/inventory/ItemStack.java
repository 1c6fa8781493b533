// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package org.bukkit.inventory;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /** The material, then the display name and lore as the player sees them. */
    @Override
    public String toString() {
        LegacyComponentSerializer text = LegacyComponentSerializer.legacySection();
        return type + (meta.hasDisplayName() ? " " + text.serialize(meta.displayName()) : "")
                + (meta.lore() == null ? "" : " " + meta.lore().stream().map(text::serialize).toList());
    }
}
