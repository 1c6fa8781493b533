// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** An event of one player and the inventory shown to them. */
public abstract class InventoryEvent extends Event {

    private final HumanEntity player;
    private final Inventory inventory;

    protected InventoryEvent(HumanEntity player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    protected HumanEntity player() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
