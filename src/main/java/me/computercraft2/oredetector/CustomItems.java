/*
 * Builds the single shared Echo Compass item at startup and offers a loose equality test that
 * other code uses to recognise copies of it in inventories. Init must run before ECHO_COMPASS is
 * read, because the field stays null until then.
 */
package me.computercraft2.oredetector;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;

public class CustomItems {
    public static ItemStack ECHO_COMPASS;

    public static void Init() {
        ECHO_COMPASS = createEchoCompass();
    }

    public static ItemStack createEchoCompass() {
        ItemStack echoCompass = new ItemStack(Material.COMPASS, 1);
        CompassMeta cMeta = (CompassMeta) echoCompass.getItemMeta();
        cMeta.setLodestoneTracked(false);
        cMeta.setDisplayName(ChatColor.AQUA + "Echo Compass");
        List<String> lore = new ArrayList<>(2);
        lore.add(ChatColor.GRAY + "Points you to the nearest ore");
        lore.add(ChatColor.GRAY + "Use /echo or right click on this compass to find ores");
        // The third lore entry, index 2, is the one the echo command later rewrites in place to
        // show the chosen ore.
        lore.add(ChatColor.GRAY + "Current ore: ");
        cMeta.setLore(lore);
        echoCompass.setItemMeta(cMeta);

        return echoCompass;
    }

    /**
     * Matches on material and display name only, so any compass carrying the same name counts; a
     * null item or missing meta on either side gives false.
     */
    public static boolean compareItem(ItemStack item1, ItemStack item2) {
        if (item1 == null || item2 == null || item1.getType() != item2.getType() || item1.getItemMeta() == null || item2.getItemMeta() == null) {
            return false;
        }
        return item1.getItemMeta().getDisplayName().equals(item2.getItemMeta().getDisplayName());
    }
}
