/*
 * Handles /echocompass. A player with the oredetector.echocompass permission receives the shared
 * Echo Compass item, and any other player gets a red refusal message. A console sender only
 * produces a log line.
 */
package me.computercraft2.oredetector.commands;

import java.util.logging.Logger;

import me.computercraft2.oredetector.CustomItems;
import me.computercraft2.oredetector.OreDetector;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CompassCommand implements CommandExecutor {

    private final OreDetector main;
    private final Logger logger;

    public CompassCommand(OreDetector main) {
        this.main = main;
        this.logger = main.getLogger();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("oredetector.echocompass")) {
                player.getInventory().addItem(CustomItems.ECHO_COMPASS);
                player.sendMessage(ChatColor.GREEN + "Here's your compass");
            } else {
                player.sendMessage(ChatColor.RED + "You don't the permission to use this command");
            }
        } else {
            logger.info("You must call this command as a player");
        }
        // Returning true in every branch keeps the server from printing the command's usage text,
        // even for refusals and console senders.
        return true;
    }

}
