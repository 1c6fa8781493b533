// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper; here a class that also keeps the title its view shows.
package org.bukkit.inventory;

import java.util.Arrays;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class Inventory {

    private final ItemStack[] contents;
    private final Component title;

    public Inventory(int size, Component title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    /** The title, the size and one line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(LegacyComponentSerializer.legacySection().serialize(title))
                .append(" (").append(contents.length).append(" slots)");
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                text.append("\n  slot ").append(i).append(": ").append(contents[i]);
            }
        }
        return text.toString();
    }
}
