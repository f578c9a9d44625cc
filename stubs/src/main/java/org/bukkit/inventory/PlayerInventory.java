// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.inventory;

/**
 * 36 slots; getContents hands back the inventory's own stacks, addItem stores copies.
 */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents;
    }

    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < contents.length; i += 1) {
                if (contents[i] == null) {
                    contents[i] = item.clone();
                    break;
                }
            }
        }
    }
}
