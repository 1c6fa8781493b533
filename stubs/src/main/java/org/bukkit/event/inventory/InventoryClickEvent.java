// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private final int rawSlot;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int rawSlot) {
        super(whoClicked, inventory);
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() {
        return player();
    }

    public int getRawSlot() {
        return rawSlot;
    }
}
