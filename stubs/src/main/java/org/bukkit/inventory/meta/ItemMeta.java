// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper; here a class.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class ItemMeta {

    private Component displayName;
    private List<? extends Component> lore;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    /** Takes a name with § colour codes. */
    public void setDisplayName(String name) {
        displayName = LegacyComponentSerializer.legacySection().deserialize(name);
    }

    public List<? extends Component> lore() {
        return lore;
    }

    public void lore(List<? extends Component> lore) {
        this.lore = lore;
    }
}
