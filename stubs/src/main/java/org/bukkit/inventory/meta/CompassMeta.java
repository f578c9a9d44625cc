// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    private Location lodestone;
    private boolean lodestoneTracked = true;

    public Location getLodestone() {
        return lodestone;
    }

    public void setLodestone(Location lodestone) {
        this.lodestone = lodestone;
    }

    public boolean isLodestoneTracked() {
        return lodestoneTracked;
    }

    public void setLodestoneTracked(boolean lodestoneTracked) {
        this.lodestoneTracked = lodestoneTracked;
    }
}
