/*
 * Applies lobby protection rules. Players without bypass cannot break or place blocks; damage to
 * players is cancelled while damage-protection is enabled; and a player who hits another player
 * gets a message. HIGH priority lets these handlers run after lower-priority listeners, so their
 * cancellation decides the outcome. Plugin-list commands are intercepted and answered with a fixed
 * one-entry list.
 */
package com.prideno.listener;

import com.prideno.PrideNo;
import com.prideno.util.ColorUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ProtectionListener implements Listener {

    private final PrideNo plugin;

    public ProtectionListener(PrideNo plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // Bypass is checked before config, so bypass holders are never blocked, whatever the
        // config says.
        if (plugin.getBypassManager().hasBypass(player)) {
            return;
        }
        if (!plugin.getConfig().getBoolean("block-protection.break", true)) {
            return;
        }
        event.setCancelled(true);
        player.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("block-protection.break-message", "&cYou cannot break blocks here!")));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (plugin.getBypassManager().hasBypass(player)) {
            return;
        }
        if (!plugin.getConfig().getBoolean("block-protection.place", true)) {
            return;
        }
        event.setCancelled(true);
        player.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("block-protection.place-message", "&cYou cannot place blocks here!")));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!plugin.getConfig().getBoolean("damage-protection.enabled", true)) {
                return;
            }
            
            // Handle fall damage for dash users
            if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
                if (plugin.getRecentlyDashed().contains(player.getUniqueId())) {
                    event.setCancelled(true);
                    plugin.getRecentlyDashed().remove(player.getUniqueId());
                    return;
                }
            }

            // Cancel all other damage
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        // Only a player attacker gets the message; damage from other sources returns without one.
        if (event.getDamager() instanceof Player damager) {
            if (!plugin.getConfig().getBoolean("damage-protection.enabled", true)) {
                return;
            }
            event.setCancelled(true);
            damager.sendMessage(ColorUtil.colorize(plugin.getConfig().getString("damage-protection.message", "&cYou cannot damage others here!")));
        }
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // Lower-casing makes "/PLUGINS" match too. Matching is by prefix, so "/bukkit:pl" also
        // covers the longer bukkit forms, while a bare "/pl" is not caught.
        String message = event.getMessage().toLowerCase();

        if (message.startsWith("/plugins") || 
            message.startsWith("/bukkit:plugins") || 
            message.startsWith("/bukkit:pl") || 
            message.startsWith("/bukkit:plugin")) {
            
            // Cancelling stops the real command from running, and the player sees only the fixed
            // list below.
            event.setCancelled(true);
            Player player = event.getPlayer();
            player.sendMessage(ColorUtil.colorize("&aPlugins (1):"));
            player.sendMessage(ColorUtil.colorize("&7- &fPrideNo"));
        }
    }
}
