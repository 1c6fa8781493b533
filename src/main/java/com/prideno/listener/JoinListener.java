/*
 * Prepares players on join and on respawn. On join it hides the join message and then, if enabled,
 * teleports to the configured spawn, plays a sound, sends configured messages and replaces the
 * inventory with the dash and server-menu items. getSpawnLocation is shared by the join teleport
 * and the respawn location. giveItems builds each item through createItemFromConfig, whose display
 * names must match the names InteractionListener compares against.
 */
package com.prideno.listener;

import com.prideno.PrideNo;
import com.prideno.util.ColorUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinListener implements Listener {

    private final PrideNo plugin;

    public JoinListener(PrideNo plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // This runs before the enabled check, so the join message is hidden even when join.enabled
        // is false.
        event.setJoinMessage(null); // Hide join message

        if (!plugin.getConfig().getBoolean("join.enabled", true)) {
            return;
        }

        if (plugin.getConfig().getBoolean("join.teleport", true)) {
            teleportToSpawn(player);
        }

        String soundName = plugin.getConfig().getString("join.sound", "BLOCK_NOTE_BLOCK_PLING");
        float volume = (float) plugin.getConfig().getDouble("join.sound-volume", 1.0);
        float pitch = (float) plugin.getConfig().getDouble("join.sound-pitch", 1.0);
        // The value is first tried as a Sound enum constant name; if valueOf rejects it, the raw
        // string is passed as a sound key instead.
        try {
            Sound sound = Sound.valueOf(soundName);
            player.playSound(player.getLocation(), sound, volume, pitch);
        } catch (IllegalArgumentException ignored) {
            player.playSound(player.getLocation(), soundName, volume, pitch);
        }

        // A missing path yields an empty list, so no messages are sent.
        List<String> messages = plugin.getConfig().getStringList("join.messages");
        for (String msg : messages) {
            player.sendMessage(ColorUtil.colorize(msg));
        }

        if (plugin.getConfig().getBoolean("join.give-items", true)) {
            giveItems(player);
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getBoolean("respawn.teleport", true)) {
            // A null location leaves the server's normal respawn point unchanged.
            Location loc = getSpawnLocation();
            if (loc != null) {
                event.setRespawnLocation(loc);
            }
        }
        
        // Give items on the next tick
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (plugin.getConfig().getBoolean("respawn.give-items", true)) {
                player.getInventory().clear();
                giveItems(player);
            }
        }, 1L);
    }

    private void teleportToSpawn(Player player) {
        Location loc = getSpawnLocation();
        if (loc != null) {
            player.teleport(loc);
        }
    }

    private Location getSpawnLocation() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("spawn");
        if (section == null) return null;

        // Each key defaults to the text "none", so a missing key and an explicit none value both
        // disable the spawn. The values are read as strings and parsed below.
        String worldName = section.getString("world", "none");
        String xStr = section.getString("x", "none");
        String yStr = section.getString("y", "none");
        String zStr = section.getString("z", "none");
        String yawStr = section.getString("yaw", "none");
        String pitchStr = section.getString("pitch", "none");

        if ("none".equalsIgnoreCase(worldName) || "none".equalsIgnoreCase(xStr) || 
            "none".equalsIgnoreCase(yStr) || "none".equalsIgnoreCase(zStr) || 
            "none".equalsIgnoreCase(yawStr) || "none".equalsIgnoreCase(pitchStr)) {
            return null;
        }

        // An unknown world name gives null, so the join teleport is skipped and the respawn point
        // is left alone.
        World world = plugin.getServer().getWorld(worldName);
        if (world == null) return null;

        // For example, x "12.5" parses to 12.5, while "abc" throws, so the whole location becomes
        // null and is ignored by both callers.
        try {
            return new Location(world,
                Double.parseDouble(xStr), Double.parseDouble(yStr), Double.parseDouble(zStr),
                Float.parseFloat(yawStr), Float.parseFloat(pitchStr));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void giveItems(Player player) {
        // Clearing first removes everything the player held, so only the configured items remain.
        player.getInventory().clear();
        
        if (plugin.getConfig().getBoolean("dash-item.enabled", true)) {
            ItemStack dash = createItemFromConfig("dash-item");
            if (dash != null) {
                // Both items default to the first and last hotbar slots (0 and 8). If both are
                // configured to the same slot, the menu item overwrites the dash item, because it
                // is set second.
                int slot = plugin.getConfig().getInt("dash-item.slot", 0);
                player.getInventory().setItem(slot, dash);
            }
        }
        
        if (plugin.getConfig().getBoolean("server-menu-item.enabled", true)) {
            ItemStack menu = createItemFromConfig("server-menu-item");
            if (menu != null) {
                int slot = plugin.getConfig().getInt("server-menu-item.slot", 8);
                player.getInventory().setItem(slot, menu);
            }
        }
    }

    private ItemStack createItemFromConfig(String path) {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection(path);
        if (section == null) return null;

        // The name is upper-cased before lookup, so "feather" finds FEATHER; unknown names, and a
        // missing key, fall back to STONE.
        Material material = Material.getMaterial(section.getString("material", "STONE").toUpperCase());
        if (material == null) material = Material.STONE;
        
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // If the material has no meta, the bare stack is returned without a name, so
        // InteractionListener will not recognise it.
        if (meta == null) return item;

        String name = section.getString("name");
        if (name != null) {
            meta.displayName(ColorUtil.colorizeComponent(name));
        }

        List<String> loreStrings = section.getStringList("lore");
        // An empty or missing lore list leaves the item's lore untouched.
        if (!loreStrings.isEmpty()) {
            meta.lore(loreStrings.stream()
                    .map(ColorUtil::colorizeComponent)
                    .toList());
        }

        item.setItemMeta(meta);
        return item;
    }
}
