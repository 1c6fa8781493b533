/*
 * Bukkit plugin entry point that owns six YAML data files besides config.yml, and wires up the
 * plugin's listeners, commands and sidebar scoreboard. onEnable points each file at the data
 * folder, copies bundled defaults for any that are missing and parses them. It then hands off to
 * MainPlugin, which calls back into setupPermission, registerEvents and registerCommands here.
 * Other classes share the parsed data through the get methods and persist their edits with the
 * matching save methods. reloadConfigFiles and reloadAccountguardips swap in freshly read copies.
 */
package com.prideno;

import com.prideno.anti.AntiBreak;
import com.prideno.anti.AntiDamage;
import com.prideno.anti.AntiHunger;
import com.prideno.anti.AntiPlace;
import com.prideno.chatformat.ChatFormat;
import com.prideno.cmdblocker.CommandBlocker;
import com.prideno.command.AccountGuardCMD;
import com.prideno.command.BroadcastCMD;
import com.prideno.command.ColoursCMD;
import com.prideno.command.FlyCommand;
import com.prideno.command.GMCommand;
import com.prideno.command.NickCMD;
import com.prideno.command.NightCMD;
import com.prideno.command.ParkourCMD;
import com.prideno.command.ReloadCommand;
import com.prideno.command.ReportCMD;
import com.prideno.command.ReportList;
import com.prideno.command.SetSpawnCommand;
import com.prideno.command.SpawnCommand;
import com.prideno.command.SunCMD;
import com.prideno.command.TPCommand;
import com.prideno.items.Items;
import com.prideno.items.itemsCommand;
import com.prideno.joinmessage.JoinMessage;
import com.prideno.joinmessage.LeaveMessage;
import com.prideno.listeners.CheckIpOnJoin;
import com.prideno.parkour.Plate;
import com.prideno.scoreboard.ScoreBoard;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * File handles stay null until onEnable sets them, so saveDefaultFiles, loadYamls and every
     * save method depend on onEnable having run first.
     */
    private File reportsFile = null;
    private File itemsFile = null;
    private File locationsFile = null;
    private File formatsFile = null;
    private File parkourFile = null;
    private File accountguardipsFile = null;
    /**
     * Each configuration starts empty and is filled in place by loadYamls; the reload methods
     * later replace the object itself.
     */
    private YamlConfiguration reports = new YamlConfiguration();
    private YamlConfiguration items = new YamlConfiguration();
    private YamlConfiguration locations = new YamlConfiguration();
    private YamlConfiguration formats = new YamlConfiguration();
    private YamlConfiguration parkour = new YamlConfiguration();
    private YamlConfiguration accountguardips = new YamlConfiguration();

    public void onEnable(){
        // A missing key yields false, so the scoreboard stays off unless Scoreboard.enabled is set
        // to true.
        boolean enabled = getConfig().getBoolean("Scoreboard.enabled");
        this.reportsFile = new File(this.getDataFolder(), "reports.yml");
        this.itemsFile = new File(this.getDataFolder(), "items.yml");
        this.locationsFile = new File(this.getDataFolder(), "locations.yml");
        this.formatsFile = new File(this.getDataFolder(), "formats.yml");
        this.parkourFile = new File(this.getDataFolder(), "parkour.yml");
        this.accountguardipsFile = new File(this.getDataFolder(), "accountguardips.yml");
        // Defaults must be written before loading, otherwise loadYamls would hit a missing file
        // and abort startup.
        saveDefaultFiles();
        loadYamls();

        // enable() throws if PlaceholderAPI, Vault or PermissionsEx is absent, and that exception
        // leaves onEnable before the scoreboard task below is scheduled.
        MainPlugin enable = new MainPlugin(this);
        enable.enable();

        if (enabled == true) {
            ScoreBoard scoreBoard = new ScoreBoard(this);
            // Scoreboard.ticks is parsed as the refresh period, so a missing or non-numeric value
            // throws NumberFormatException here; for example "20" refreshes every sidebar once a
            // second at the normal 20 ticks per second.
            scoreBoard.createScoreboard(Integer.parseInt(getConfig().getString("Scoreboard.ticks")));
        }
    }

    public void onDisable(){
        // A fresh helper is built only to print the shutdown banner.
        MainPlugin enable = new MainPlugin(this);
        enable.disable();
    }

    /**
     * Every listener receives this instance so it can reach the shared YAML data; calling this a
     * second time would register a second copy of each handler.
     */
    void registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Items(this), this);
        pm.registerEvents(new itemsCommand(this), this);
        pm.registerEvents(new JoinMessage(this), this);
        pm.registerEvents(new LeaveMessage(this), this);
        pm.registerEvents(new AntiBreak(this), this);
        pm.registerEvents(new AntiPlace(this), this);
        pm.registerEvents(new AntiHunger(this), this);
        pm.registerEvents(new AntiDamage(this), this);
        pm.registerEvents(new CommandBlocker(this), this);
        pm.registerEvents(new ChatFormat(this), this);
        pm.registerEvents(new Clickable(this), this);
        pm.registerEvents(new SpawnOnJoin(this), this);
        pm.registerEvents(new Plate(this), this);
        pm.registerEvents(new CheckIpOnJoin(this), this);
    }

    /**
     * Each name must be declared in plugin.yml, since getCommand returns null for an undeclared
     * one and the setExecutor call would then throw.
     */
    void registerCommands() {
        this.getCommand("prideno").setExecutor(new ReloadCommand(this));
        this.getCommand("report").setExecutor(new ReportCMD(this));
        this.getCommand("reportlist").setExecutor(new ReportList(this));
        this.getCommand("fly").setExecutor(new FlyCommand(this));
        this.getCommand("tp").setExecutor(new TPCommand(this));
        this.getCommand("gamemode").setExecutor(new GMCommand(this));
        this.getCommand("setspawn").setExecutor(new SetSpawnCommand(this));
        this.getCommand("spawn").setExecutor(new SpawnCommand(this));
        this.getCommand("day").setExecutor(new SunCMD(this));
        this.getCommand("night").setExecutor(new NightCMD(this));
        this.getCommand("colours").setExecutor(new ColoursCMD(this));
        this.getCommand("nick").setExecutor(new NickCMD(this));
        this.getCommand("broadcast").setExecutor(new BroadcastCMD(this));
        this.getCommand("parkour").setExecutor(new ParkourCMD(this));
        this.getCommand("accountguard").setExecutor(new AccountGuardCMD(this));
    }

    /**
     * Stays null unless a Vault Permission provider is registered when setupPermission runs;
     * ScoreBoard reads it statically to get a player's primary group.
     */
    public static Permission permission = null;

    void setupPermission() {
        RegisteredServiceProvider<Permission> permissionProvider;
        permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider != null)
            permission = permissionProvider.getProvider();
    }

    /**
     * saveResource with replace set to false copies the file bundled in the plugin jar only when
     * it is absent, so edits made on disk survive restarts.
     */
    private void saveDefaultFiles() {
        if (!reportsFile.exists())
            this.saveResource("reports.yml", false);
        if (!itemsFile.exists())
            this.saveResource("items.yml", false);
        if (!locationsFile.exists())
            this.saveResource("locations.yml", false);
        if (!formatsFile.exists())
            this.saveResource("formats.yml", false);
        if (!parkourFile.exists())
            this.saveResource("parkour.yml", false);
        if (!accountguardipsFile.exists())
            this.saveResource("accountguardips.yml", false);
    }

    /**
     * A file that cannot be read or parsed ends plugin startup, so no empty copy is saved over it.
     */
    private void loadYamls() {
        // Files load in this order, and the first failure skips all later ones, which stay empty.
        try {
            reports.load(this.reportsFile);
            items.load(this.itemsFile);
            locations.load(this.locationsFile);
            formats.load(this.formatsFile);
            parkour.load(this.parkourFile);
            accountguardips.load(this.accountguardipsFile);
        } catch (IOException | InvalidConfigurationException e) {
            // Rethrown unchecked so the failure propagates out of onEnable before MainPlugin runs.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the live object, so callers edit it in place and must call saveReports to persist
     * it; a reference kept across reloadConfigFiles still points at the replaced copy.
     */
    public YamlConfiguration getReports() {
        return this.reports;
    }

    public void saveReports() {
        try {
            // An I/O failure is only printed; the in-memory changes remain and are written out by
            // the next successful save.
            this.reports.save(this.reportsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public YamlConfiguration getParkour() {
        return this.parkour;
    }

    public void saveParkour() {
        try {
            this.parkour.save(this.parkourFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public YamlConfiguration getItems() {
        return this.items;
    }

    public void saveItems() {
        try {
            this.items.save(this.itemsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public YamlConfiguration getLocations() {
        return this.locations;
    }

    public void saveLocations() {
        try {
            this.locations.save(this.locationsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadConfigFiles() {
        // loadConfiguration does not throw: an unreadable file yields an empty configuration, and
        // a later save would write that empty state over the file.
        this.reports = YamlConfiguration.loadConfiguration(this.reportsFile);
        this.items = YamlConfiguration.loadConfiguration(this.itemsFile);
        this.locations = YamlConfiguration.loadConfiguration(this.locationsFile);
        this.formats = YamlConfiguration.loadConfiguration(this.formatsFile);
        this.parkour = YamlConfiguration.loadConfiguration(this.parkourFile);
        // accountguardips is not touched here; reloadAccountguardips refreshes it separately.
        this.reloadConfig();
    }

    public YamlConfiguration getFormats() {
        return this.formats;
    }

    /**
     * Package-private unlike the other save methods, so only classes in com.prideno can persist
     * formats.
     */
    void saveFormats() {
        try {
            this.formats.save(this.formatsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public YamlConfiguration getAccountguardips() {
        return this.accountguardips;
    }

    public void saveAccountguardips() {
        try {
            this.accountguardips.save(this.accountguardipsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reloadAccountguardips() {
        // Same non-throwing load as reloadConfigFiles; anyone holding the object from
        // getAccountguardips keeps seeing the previous data.
        this.accountguardips = YamlConfiguration.loadConfiguration(this.accountguardipsFile);
    }
}
