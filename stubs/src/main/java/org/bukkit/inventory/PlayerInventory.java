// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** Prints each item set in it. */
public class PlayerInventory extends Inventory {

    private final Player holder;
    private int heldItemSlot;

    public PlayerInventory(Player holder) {
        super(41, null);
        this.holder = holder;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        super.setItem(index, item);
        System.out.println(holder.getName() + " slot " + index + " = " + item);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
