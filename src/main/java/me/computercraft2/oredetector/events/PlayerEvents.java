package me.computercraft2.oredetector.events;

import me.computercraft2.oredetector.OreDetector;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Each allowed login sets up per-player memory and each quit clears it, so it lasts one session.
 */
public class PlayerEvents implements Listener {
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerLogin(PlayerLoginEvent e) {
        if (e.getResult() == PlayerLoginEvent.Result.ALLOWED) {
            OreDetector.InitPlayerMemory(e.getPlayer());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        OreDetector.CleanPlayerMemory(e.getPlayer());
    }
}
