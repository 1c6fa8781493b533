/*
 * Rejects a login when the connecting address differs from the IP stored for that player name
 * under Ips.<name>.ip in pl.getConfig(), before the player joins. Names with no stored IP pass
 * without a check.
 */
package com.prideno.listeners;

import com.prideno.PrideNo;
import com.prideno.util.ColorUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class CheckIpOnJoin implements Listener {

    private PrideNo pl;

    public CheckIpOnJoin(PrideNo pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onJoin(AsyncPlayerPreLoginEvent event) {
        FileConfiguration config = pl.getConfig();
        String playerName = event.getName();
        String KickMessage = pl.getConfig().getString("KickMessage");

        if (config.getString("Ips." + playerName + ".ip") != null) {
            String ip = config.getString("Ips." + playerName + ".ip");
            if (!ip.equalsIgnoreCase(event.getAddress().getHostAddress())) {
                // "KickMessage" must be set in config.yml once any IP is stored. Each
                // "%newline%" becomes a line break in the kick screen.
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, ColorUtil.colorize(KickMessage.replace("%newline%", "\n")));
            }
        }
    }

}
