package me.computercraft2.oredetector.events;

import me.computercraft2.oredetector.OreDetector;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Each login sets up per-player memory and each quit clears it, so it lasts one session.
 */
public class PlayerEvents implements Listener {
    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent e) {
        OreDetector.InitPlayerMemory(e.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        OreDetector.CleanPlayerMemory(e.getPlayer());
    }
}
