/*
 * Plugin entry point. On enable it builds the custom item and creates the per-player ore choice
 * map. It then wires the two commands and two listeners, and finally seeds the map for players
 * already online. Each player's chosen ore is kept in currentOres as a string keyed by UUID, where
 * an empty string means every ore type.
 */
package me.computercraft2.oredetector;

import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import me.computercraft2.oredetector.commands.CompassCommand;
import me.computercraft2.oredetector.commands.EchoCommand;
import me.computercraft2.oredetector.events.CompassEvents;
import me.computercraft2.oredetector.events.PlayerEvents;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class OreDetector extends JavaPlugin {

    public static Logger logger;
    public static HashMap<UUID, String> currentOres;

    @Override
    public void onEnable() {
        logger = this.getLogger();

        // Runs before the commands are registered, because the compass command hands out
        // ECHO_COMPASS and the echo command compares against it.
        CustomItems.Init();
        currentOres = new HashMap<>();

        System.out.println("Ore Detector started");

        // getPluginCommand looks the command up in the plugin description, so both echo and
        // echocompass must be declared there.
        getServer().getPluginCommand("echo").setExecutor(new EchoCommand(this));
        getServer().getPluginCommand("echocompass").setExecutor(new CompassCommand(this));

        getServer().getPluginManager().registerEvents(new CompassEvents(), this);

        getServer().getPluginManager().registerEvents(new PlayerEvents(), this);

        // Gives players who were already online when the plugin was enabled an entry with the
        // empty, all-ores choice.
        for (Player player : Bukkit.getOnlinePlayers()) {
            InitPlayerMemory(player);
        }
    }

    @Override
    public void onDisable() {

    }

    public static void InitPlayerMemory(Player player) {
        currentOres.put(player.getUniqueId(), "");
    }

    public static void CleanPlayerMemory(Player player) {
        currentOres.remove(player.getUniqueId());
    }
}
