// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugins from their plugin.yml, dispatches commands and events, keeps the online players
 * and one world. Its main loads the plugin jars it is given, then reads lines from standard input:
 * "op NAME", "join NAME" (at 0 64 0), "quit NAME", "setblock X Y Z MATERIAL", "NAME /COMMAND ARGS",
 * "NAME click ACTION" (with slot 0 in hand), "NAME inventory"; any other line is a console command.
 */
public class Server {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World();
    private final CommandSender console = System.out::println;

    public Server() {
        Bukkit.server = this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Takes no name and serves one world, unlike Bukkit's Server, whose getWorld looks a world up
     * by name or UUID.
     */
    public World getWorld() {
        return world;
    }

    /**
     * Loads a plugin jar (or classes folder) as a server does: plugin.yml names its main class and
     * declares its commands.
     */
    public JavaPlugin loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        Object declared = description.get("commands");
        if (declared != null) {
            for (String name : ((Map<String, Object>) declared).keySet()) {
                commands.put(name, new PluginCommand());
            }
        }
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // The label is matched exactly, while Bukkit lowercases command labels and also resolves
        // plugin.yml aliases; this stub does neither.
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // No permission is tested before the executor runs, unlike Bukkit's PluginCommand, which
        // checks the permission declared in plugin.yml first.
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join(String name) {
        Player player = new Player(name, world);
        player.setOp(operators.contains(name));
        players.put(name, player);
        // Only PlayerLoginEvent is fired, while a real server goes on to fire PlayerJoinEvent,
        // which this stub never sends.
        pluginManager.callEvent(new PlayerLoginEvent(player));
        return player;
    }

    public void quit(Player player) {
        players.remove(player.getName());
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        String verb = words.length > 1 ? words[1] : "";
        if (words[0].equals("op")) {
            operators.add(words[1]);
            if (players.containsKey(words[1])) {
                players.get(words[1]).setOp(true);
            }
        } else if (words[0].equals("join")) {
            join(words[1]);
        } else if (words[0].equals("quit")) {
            quit(players.get(words[1]));
        } else if (words[0].equals("setblock")) {
            world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
                    .setType(Material.valueOf(words[4]));
        } else if (player != null && verb.startsWith("/")) {
            dispatchCommand(player, line.substring(line.indexOf('/') + 1).trim());
        } else if (player != null && verb.equals("click")) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2]), player.getInventory().getContents()[0]));
        } else if (player != null && verb.equals("inventory")) {
            printInventory(player);
        } else if (!words[0].isEmpty()) {
            dispatchCommand(console, line.trim());
        }
    }

    private static void printInventory(Player player) {
        ItemStack[] items = player.getInventory().getContents();
        for (int i = 0; i < items.length; i += 1) {
            if (items[i] != null) {
                ItemMeta meta = items[i].getItemMeta();
                System.out.println("[" + player.getName() + " slot " + i + "] " + items[i].getType() + " " + meta.getDisplayName());
                if (meta.getLore() != null) {
                    meta.getLore().forEach(lore -> System.out.println("    " + lore));
                }
                if (meta instanceof CompassMeta) {
                    CompassMeta compass = (CompassMeta) meta;
                    Location target = compass.getLodestone();
                    System.out.println("    points at " + (target == null ? "nothing"
                            : target.getBlockX() + " " + target.getBlockY() + " " + target.getBlockZ())
                            + ", lodestone-tracked " + compass.isLodestoneTracked());
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            server.loadPlugin(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.plugins.forEach(JavaPlugin::onDisable);
    }
}
