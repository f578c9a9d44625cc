// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
