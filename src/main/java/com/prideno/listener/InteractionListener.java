/*
 * Turns right-clicks with specially named main-hand items into actions. onPlayerInteract filters
 * the event and compares the item's display name with two configured names. A dash item goes to
 * handleDash, which applies a per-player cooldown, launches the player, plays sounds and adds the
 * player to the plugin's shared recently-dashed set that ProtectionListener reads for fall damage.
 * A server-menu item goes to handleServerMenu, which opens either a dialog or a chest GUI
 * depending on config.
 */
package com.prideno.listener;

import com.prideno.PrideNo;
import com.prideno.gui.ServerMenuDialog;
import com.prideno.gui.ServerMenuGUI;
import com.prideno.util.ColorUtil;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class InteractionListener implements Listener {

    private final PrideNo plugin;

    public InteractionListener(PrideNo plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Only right-clicks, in the air or on a block, count; left clicks and physical actions
        // such as pressure plates return here.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        // The event also fires for the off hand; the items are read from the main hand, so only
        // the main-hand event triggers them.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        if (item == null || item.getType().isAir()) {
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.hasDisplayName()) {
            return;
        }

        // Names are compared as Adventure Components built by the same colorizeComponent call that
        // JoinListener uses to name the items, so the configured string must match exactly. Config
        // is reread on every click.
        Component itemName = meta.displayName();

        // Check for Dash Item
        Component dashName = ColorUtil.colorizeComponent(plugin.getConfig().getString("dash-item.name", "&bDash Feather"));
        if (itemName.equals(dashName)) {
            // Cancelling keeps the held item from doing its normal use, such as being placed
            // against the clicked block.
            event.setCancelled(true);
            handleDash(player);
            return;
        }

        // Check for Server Menu Item
        Component menuName = ColorUtil.colorizeComponent(plugin.getConfig().getString("server-menu-item.name", "&a&lServer Menu"));
        if (itemName.equals(menuName)) {
            event.setCancelled(true);
            handleServerMenu(player);
        }
    }

    private void handleDash(Player player) {
        int cooldownSeconds = plugin.getConfig().getInt("dash-item.cooldown-seconds", 1);
        // The cooldown is checked before it is set, so a click inside the window only shows the
        // action-bar message and does not restart the timer.
        if (plugin.getCooldownManager().isOnCooldown(player.getUniqueId(), "dash", cooldownSeconds)) {
            player.sendActionBar(ColorUtil.colorize("&cDash on cooldown!"));
            return;
        }

        plugin.getCooldownManager().setCooldown(player.getUniqueId(), "dash", cooldownSeconds);

        double power = plugin.getConfig().getDouble("dash-item.power", 4.5);
        // The look direction becomes a unit vector scaled by power. Looking straight up with the
        // default 4.5 gives y = 4.5, which the next step caps at 0.5; downward looks keep their
        // negative y, because only the upper bound is capped.
        Vector direction = player.getLocation().getDirection().normalize().multiply(power);

        // Limit vertical velocity
        direction.setY(Math.min(direction.getY(), 0.5));

        player.setVelocity(direction);

        // Effects
        try {
            // The velocity is already applied, so a failure in these sound calls never stops the
            // dash. Any exception retries with the string sound keys, and failures there are
            // ignored.
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_BREEZE_SHOOT, 1.0f, 1.5f);
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 0.5f, 1.8f);
        } catch (Exception ignored) {
            // Fall back to sound keys by name
            try {
                player.getWorld().playSound(player.getLocation(), "entity.breeze.shoot", 1.0f, 1.5f);
                player.getWorld().playSound(player.getLocation(), "entity.enderman.teleport", 0.5f, 1.8f);
            } catch (Exception ignored2) {}
        }

        // Track dash for fall damage immunity
        plugin.getRecentlyDashed().add(player.getUniqueId());
        // The id is removed after 20 ticks, about one second at the normal 20 ticks per second, so
        // only a fall inside that window is forgiven.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            plugin.getRecentlyDashed().remove(player.getUniqueId());
        }, 20L); // 1 second immunity
    }

    private void handleServerMenu(Player player) {
        // Only "dialog", in any letter case, uses ServerMenuDialog; any other value, or a missing
        // key, opens a new chest GUI through the GUI manager.
        String mode = plugin.getConfig().getString("server-menu.mode", "chestgui");
        if ("dialog".equalsIgnoreCase(mode)) {
            new ServerMenuDialog(plugin).show(player);
        } else {
            ServerMenuGUI menu = new ServerMenuGUI(plugin);
            plugin.getGuiManager().openGUI(menu, player);
        }
    }
}
