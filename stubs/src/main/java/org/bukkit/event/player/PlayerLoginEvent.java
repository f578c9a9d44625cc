// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
    public enum Result {
        ALLOWED
    }

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    /** The stand-in server has no bans, whitelist or player limit, so it refuses no login. */
    public Result getResult() {
        return Result.ALLOWED;
    }
}
