// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit;

public enum Material {
    AIR, COMPASS, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, REDSTONE_ORE, LAPIS_ORE, COPPER_ORE
}
