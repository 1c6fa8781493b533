package com.prideno.listeners;

import com.prideno.Main;
import com.prideno.utility.Colors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class CheckIpOnJoin implements Listener {

    private Main pl;

    public CheckIpOnJoin(Main pl) {
        this.pl = pl;
    }

    /**
     * Runs on the async pre-login thread, not the main server thread. A name with no stored
     * "Ips.<name>.ip" is always let in. Otherwise the connecting address must equal the stored
     * one, compared ignoring case.
     */
    @EventHandler
    public void onJoin(AsyncPlayerPreLoginEvent event) {
        YamlConfiguration config = pl.getAccountguardips();
        String playerName = event.getName();
        String KickMessage = pl.getAccountguardips().getString("KickMessage");

        if (config.getString("Ips." + playerName + ".ip") != null) {
            String ip = config.getString("Ips." + playerName + ".ip");
            if (!ip.equalsIgnoreCase(event.getAddress().getHostAddress())) {
                // "KickMessage" must be set in accountguardips.yml once any IP is stored. Each
                // "%newline%" becomes a line break in the kick screen.
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, Colors.chatColor(KickMessage.replace("%newline%", "\n")));
            }
        }
    }

}
