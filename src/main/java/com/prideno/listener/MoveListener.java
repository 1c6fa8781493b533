/*
 * Kills any player whose move destination leaves a configured axis-aligned box, with the six
 * bounds reread from config on each move event.
 */
package com.prideno.listener;

import com.prideno.PrideNo;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

    private final PrideNo plugin;

    public MoveListener(PrideNo plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (!plugin.getConfig().getBoolean("border.enabled", true)) {
            return;
        }

        Player player = event.getPlayer();
        Location to = event.getTo();
        if (to == null) return;

        double x = to.getX();
        double y = to.getY();
        double z = to.getZ();

        double minX = plugin.getConfig().getDouble("border.min-x", -251);
        double maxX = plugin.getConfig().getDouble("border.max-x", -143);
        double minY = plugin.getConfig().getDouble("border.min-y", 280);
        double maxY = plugin.getConfig().getDouble("border.max-y", 316);
        double minZ = plugin.getConfig().getDouble("border.min-z", 0);
        double maxZ = plugin.getConfig().getDouble("border.max-z", 89);

        // Bounds are inclusive: with the defaults, y = 280 stays alive and y = 279.9 dies. Health
        // is set directly rather than dealt as damage, so the damage cancelling in
        // ProtectionListener does not stop it.
        if (x < minX || x > maxX || y < minY || y > maxY || z < minZ || z > maxZ) {
            // Player went out of bounds! Kill them.
            player.setHealth(0.0);
        }
    }
}
