// Stand-in for a Paper server (none can be had here): loads one plug-in as Paper does, keeps one
// world, "world", and plays the lines typed on standard input, printing what players see and what
// happens to them. Not a game server: no network, no blocks, no mobs.
package standin;

import io.papermc.paper.registry.data.dialog.action.DialogAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives one plug-in through Paper's API from typed lines: load reads plugin.yml from the given
 * class loader, registers each declared command and enables the main class, then execute turns
 * each line into scheduler ticks, logins, console commands or player actions, firing the matching
 * events through the plug-in manager; moves and damage take effect only if their events are not
 * cancelled.
 */
public class StandInServer implements Server {

    private final File root;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = message -> System.out.println("console sees: " + message);
    private JavaPlugin plugin;

    /** A server whose plug-ins keep their data under root/plugins/. */
    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Usage: java -jar paper-standin-1.0-server.jar PLUGIN.jar, then type lines (see the README). */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        StandInServer server = new StandInServer(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = Objects.requireNonNullElse(in.readLine(), "stop").trim();
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            try {
                server.execute(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        } while (!line.equals("stop"));
    }

    /** Loads the plug-in whose plugin.yml the loader holds: its commands, its main class, onEnable. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Object>) description.getOrDefault("commands", Map.of()))
                .keySet().forEach(name -> commands.put(name, new PluginCommand()));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        plugin.onEnable();
    }

    /** Plays one typed line. */
    public void execute(String line) throws Exception {
        String[] words = line.split("\\s+");
        if (line.isEmpty()) {
            return;
        } else if (line.equals("stop")) {
            plugin.onDisable();
        } else if (words[0].equals("tick")) {
            scheduler.tick(Long.parseLong(words[1]));
        } else if (words[0].equals("join")) {
            join(words[1], words.length > 2 ? words[2] : "127.0.0.1");
        } else if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (!players.containsKey(words[0]) || words.length < 2) {
            System.out.println("No player " + words[0] + " or no action: " + line);
        } else {
            act(players.get(words[0]), words, line.substring(words[0].length()).trim());
        }
    }

    private void act(Player player, String[] words, String action) {
        switch (words[1]) {
            case "slot" -> {
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                System.out.println(player.getName() + " holds " + player.getInventory().getItemInMainHand());
            }
            case "use" -> {
                // A right click on a block fires the event for the main hand, then for the off hand.
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand));
                }
            }
            case "click" -> {
                if (player.shownInventory() != null) {
                    pluginManager.callEvent(new InventoryClickEvent(player, player.shownInventory(), Integer.parseInt(words[2])));
                }
            }
            case "close" -> player.closeInventory();
            case "button" -> {
                if (player.shownDialog() != null
                        && player.shownDialog().type().actions().get(Integer.parseInt(words[2]) - 1).action()
                        instanceof DialogAction.CustomClickAction click) {
                    click.callback().accept(null, player);
                }
            }
            case "break" -> pluginManager.callEvent(new BlockBreakEvent(player));
            case "place" -> pluginManager.callEvent(new BlockPlaceEvent(player));
            case "hurt" -> damage(player, new EntityDamageEvent(player, DamageCause.valueOf(words[2]), 1));
            case "hit" -> damage(players.get(words[2]),
                    new EntityDamageByEntityEvent(player, players.get(words[2]), DamageCause.ENTITY_ATTACK, 1));
            case "move" -> {
                PlayerMoveEvent event = new PlayerMoveEvent(player, new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    player.moveTo(event.getTo());
                }
            }
            case "respawn" -> {
                PlayerRespawnEvent event = new PlayerRespawnEvent(player, world.getSpawnLocation());
                pluginManager.callEvent(event);
                player.setHealth(20);
                player.teleport(event.getRespawnLocation());
            }
            default -> {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, action);
                pluginManager.callEvent(event);
                if (!event.isCancelled() && action.startsWith("/")) {
                    dispatchCommand(player, action.substring(1));
                }
            }
        }
    }

    /** Pre-login, then join; a refused login prints its message. */
    private void join(String name, String ip) throws Exception {
        // Paper fires this event off the main thread, while here it runs on the thread reading
        // input, before any Player object exists for the name.
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, InetAddress.getByName(ip));
        pluginManager.callEvent(login);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            System.out.println(name + " refused: " + login.getKickMessage());
            return;
        }
        Player player = new Player(name, world.getSpawnLocation());
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        System.out.println("join message: " + (event.getJoinMessage() == null ? "hidden" : event.getJoinMessage()));
    }

    private void damage(Player player, EntityDamageEvent event) {
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
        }
    }

    /** Runs a declared command's executor with the words after its name. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, Component title) {
        // The owner argument is dropped, unlike Paper, where the created inventory reports the
        // given owner as its holder.
        return new Inventory(size, title);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
