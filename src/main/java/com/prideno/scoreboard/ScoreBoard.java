/*
 * Keeps a sidebar per player in step with config.yml. createScoreboard schedules a repeating
 * main-thread task that rebuilds a fresh scoreboard for each online player every given number of
 * ticks. Lines come from Scoreboard.text, with PlaceholderAPI values for name, ping and network
 * total substituted in. When PermissionsEx is enabled, the player's primary group from
 * Main.permission is substituted as well.
 */
package com.prideno.scoreboard;

import com.prideno.Main;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreBoard implements Listener{

    private Main pl;
    /**
     * Holds the id that the scheduler returns for the repeating task.
     */
    private int taskID;

    public ScoreBoard(Main pl) {
        this.pl = pl;
    }

    public void createScoreboard(int ticks) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // The first run has a delay of 0, so sidebars appear at once and then repeat every ticks
        // ticks; config is read again on each run, so edits apply after a reloadConfig.
        taskID = scheduler.scheduleSyncRepeatingTask(pl, new Runnable() {
            public void run() {
                FileConfiguration config = pl.getConfig();
                for (Player p : Bukkit.getOnlinePlayers()) {
                    actualizarScoreboard(p, config);
                }
            }
        }, 0, ticks);
    }

    private void actualizarScoreboard(Player p, FileConfiguration config) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        // A new scoreboard on each call gives every player their own board, and setScoreboard
        // below replaces the previous one.
        Scoreboard scoreboard = manager.getNewScoreboard();
        Objective o = scoreboard.registerNewObjective("prideno", "dummy");
        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        o.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Scoreboard.title")));
        List<String> list = config.getStringList("Scoreboard.text");
        String name = "%player_name%";
        String ping = "%player_ping%";
        String online = "%bungee_total%";
        String rank = "%vault_rank%";
        // Each placeholder is resolved once per player and reused for every line.
        String parsedName = PlaceholderAPI.setPlaceholders(p, name);
        String parsedPing = PlaceholderAPI.setPlaceholders(p, ping);
        String parsedOnline = PlaceholderAPI.setPlaceholders(p, online);
        Score score;
        for (int i = 0; i < list.size(); i++) {
            if (Bukkit.getPluginManager().isPluginEnabled("PermissionsEx")) {
                Score rankScore = o.getScore(ChatColor.translateAlternateColorCodes('&', list.get(i).replace("%player_name%", parsedName).replace("%bungee_total%", parsedOnline).replace("%player_ping%", parsedPing).replace("%vault_rank%", Main.permission.getPrimaryGroup(p))));
                // Scores count down from list.size(); for example, three lines get 3, 2 and 1, and
                // the sidebar sorts highest first, so lines show in config order. Two lines that
                // end up with identical text share one entry, and the later score wins.
                rankScore.setScore(list.size() - i);
            } else {
                score = o.getScore(ChatColor.translateAlternateColorCodes('&', list.get(i).replace("%player_name%", parsedName).replace("%bungee_total%", parsedOnline).replace("%player_ping%", parsedPing)));
                score.setScore(list.size() - i);
            }
        }
        p.setScoreboard(scoreboard);
    }

}
