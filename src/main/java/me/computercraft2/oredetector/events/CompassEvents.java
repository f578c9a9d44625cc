/*
 * Handles right-clicks with the echo compass by looking up the player's stored ore filter, showing
 * it on the action bar and running an echo scan, provided the player has the oredetector.echo
 * permission.
 */
package me.computercraft2.oredetector.events;

import me.computercraft2.oredetector.CustomItems;
import me.computercraft2.oredetector.OreDetector;
import me.computercraft2.oredetector.commands.EchoCommand;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CompassEvents implements Listener {
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Only right-clicks count, in the air or on a block, and only while the held item matches
        // the echo compass.
        if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) &&
                CustomItems.compareItem(e.getItem(), CustomItems.ECHO_COMPASS)) {
            Player player = e.getPlayer();
            String currentOre = OreDetector.currentOres.get(player.getUniqueId());
            if (currentOre != null) {
                if (player.hasPermission("oredetector.echo")) {
                    String s = currentOre;
                    // An empty ore filter means every ore is tracked
                    if (s.isEmpty())
                        s = "ALL";
                    player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText("Current ore: " + ChatColor.BLUE + s));
                    // Gets the unmodified filter, so an empty string, not "ALL", reaches doEcho.
                    EchoCommand.doEcho(player, currentOre);
                } else {
                    player.sendMessage(ChatColor.RED + "You don't the permission to use echo");
                }
            } else {
                // A missing entry is only logged; the player sees nothing and no echo runs.
                OreDetector.logger.warning("currentOres retrieval failed");
            }
        }
    }
}
