// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
