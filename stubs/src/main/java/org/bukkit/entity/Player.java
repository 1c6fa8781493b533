// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper; here the one class of player, which prints what the player sees and what
// happens to them.
package org.bukkit.entity;

import io.papermc.paper.dialog.Dialog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.dialog.DialogLike;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/**
 * Prints each thing shown to or done to the named player, and keeps only location, health, open
 * inventory and dialog as state.
 */
public class Player implements HumanEntity, CommandSender, Audience {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private double health = 20;
    private Inventory openInventory;
    private Dialog dialog;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // This always gives the offline-mode UUID derived from the name, whatever mode a Paper
        // server runs in.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * This always succeeds and fires no teleport event, unlike Paper, where a cancelled
     * PlayerTeleportEvent makes it return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        System.out.println(name + " teleported to " + location);
        return true;
    }

    /**
     * This only prints, and the location stays as it was.
     */
    public void setVelocity(Vector velocity) {
        System.out.println(name + " velocity " + velocity);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is taken here, while Paper throws IllegalArgumentException outside zero to the
     * maximum health.
     */
    public void setHealth(double health) {
        this.health = health;
        System.out.println(name + " health " + health);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " sees: " + message);
    }

    public void sendActionBar(String message) {
        System.out.println(name + " action bar: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playSound(location, sound.name(), volume, pitch);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    /** Prints the strings written to the channel, which must be registered for outgoing messages. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        StringBuilder text = new StringBuilder(name + " plugin message on " + channel + ":");
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.append(' ').append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (unreadable)");
        }
        System.out.println(text);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            openInventory = inventory;
            System.out.println(name + " opens inventory " + inventory);
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
            openInventory = null;
            System.out.println(name + " closes inventory");
        }
    }

    @Override
    public void showDialog(DialogLike dialog) {
        this.dialog = (Dialog) dialog;
        System.out.println(name + " sees dialog " + legacy(this.dialog.base().title()));
        this.dialog.base().body().forEach(body -> System.out.println("  " + legacy(body.contents())));
        for (int i = 0; i < this.dialog.type().actions().size(); i++) {
            System.out.println("  button " + (i + 1) + ": " + legacy(this.dialog.type().actions().get(i).label()));
        }
    }

    @Override
    public void closeDialog() {
        dialog = null;
        System.out.println(name + " dialog closed");
    }

    /** Stand-in's own: what the typed lines act on. */
    public void moveTo(Location location) {
        this.location = location;
    }

    public Inventory shownInventory() {
        return openInventory;
    }

    public Dialog shownDialog() {
        return dialog;
    }

    private static String legacy(Component text) {
        return LegacyComponentSerializer.legacySection().serialize(text);
    }
}
