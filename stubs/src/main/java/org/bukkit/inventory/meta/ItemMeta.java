// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * The lore list is never changed in place, so a shallow clone is a full copy.
 */
public class ItemMeta implements Cloneable {
    private String displayName = "";
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
