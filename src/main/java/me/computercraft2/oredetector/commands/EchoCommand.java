/*
 * Implements /echo. A player optionally names one ore type, the choice is stored in
 * OreDetector.currentOres, and doEcho scans a diamond-shaped region around the player's block
 * position. doEcho reports the per-type counts, or the count of the chosen ore, in chat. It then
 * aims every Echo Compass at the nearest matching ore through setEchoCompassLoc and
 * setCompassLoreTarget, or calls resetEchoCompass when nothing matched. An empty ore string means
 * all seven ore types throughout.
 */
package me.computercraft2.oredetector.commands;

import java.util.List;
import java.util.logging.Logger;

import me.computercraft2.oredetector.CustomItems;
import me.computercraft2.oredetector.OreDetector;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class EchoCommand implements CommandExecutor {

    private final OreDetector main;
    private final Logger logger;

    public EchoCommand(OreDetector main) {
        this.main = main;
        this.logger = main.getLogger();
    }

    /**
     * Manhattan distance, the sum of the per-axis gaps: from (0,0,0) to (3,-2,5) it gives 3+2+5 =
     * 10. doEcho uses it both as its radius test and to rank ores by nearness.
     */
    public static int blockDistance(int x1, int y1, int z1, int x2, int y2, int z2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2) + Math.abs(z1 - z2);
    }

    // set all echo compass' location to given coordinations
    public static void setEchoCompassLoc(Player player, int x, int y, int z) {
        ItemStack[] items = player.getInventory().getContents();
        for (int i = 0; i < items.length; i += 1) {
            ItemStack item = items[i];
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                if (meta != null) {
                    if (meta.getDisplayName().equals(CustomItems.ECHO_COMPASS.getItemMeta().getDisplayName())) {
                        // An item is treated as an Echo Compass only if both its display name and
                        // its material match.
                        if (item.getType() == Material.COMPASS) {
                            CompassMeta cMeta = (CompassMeta) item.getItemMeta();
                            // The target stays in the player's current world. With lodestone
                            // tracking off, the compass points at these coordinates without
                            // needing a lodestone block there.
                            cMeta.setLodestone(new Location(player.getWorld(), x, y, z));
                            cMeta.setLodestoneTracked(false);
                            item.setItemMeta(cMeta);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewrites lore entry index 2, the "Current ore:" line set up by CustomItems, on every Echo
     * Compass. The entry is replaced rather than appended, so each compass's lore must keep at
     * least three entries. An empty ore string is shown as ALL.
     */
    public static void setCompassLoreTarget(Player player, String ore) {
        ItemStack[] items = player.getInventory().getContents();
        if (ore == "") {
            ore = "ALL";
        }
        for (int i = 0; i < items.length; i += 1) {
            ItemStack item = items[i];
            if (CustomItems.compareItem(item, CustomItems.ECHO_COMPASS)) {
                ItemMeta meta = item.getItemMeta();
                List<String> lore = meta.getLore();
                lore.set(2, ChatColor.GRAY + "Current ore: " + ChatColor.BLUE + ore);
                meta.setLore(lore);
                item.setItemMeta(meta);
            }
        }
    }

    /**
     * Used when a scan finds no match. It switches lodestone tracking back on for each Echo
     * Compass and sets no new location.
     */
    public static void resetEchoCompass(Player player) {
        ItemStack[] items = player.getInventory().getContents();
        for (int i = 0; i < items.length; i += 1) {
            ItemStack item = items[i];
            if (CustomItems.compareItem(item, CustomItems.ECHO_COMPASS)) {
                CompassMeta cMeta = (CompassMeta) item.getItemMeta();
                cMeta.setLodestoneTracked(true);
                item.setItemMeta(cMeta);
            }
        }
    }

    /**
     * Visits every block in the 33×33×33 cube centred on the player, but keeps only those within
     * Manhattan distance 16. Each of the seven ore types is always counted, with the stone and
     * deepslate variants sharing one counter. numOre and the nearest-target search include only
     * the types that match oreToBeFound, or all types when it is empty.
     */
    public static void doEcho(Player player, String oreToBeFound) {
        int x = player.getLocation().getBlockX();
        int y = player.getLocation().getBlockY();
        int z = player.getLocation().getBlockZ();
        World world = player.getWorld();
        // With radius 16 the loops visit 33³ = 35937 positions synchronously, fetching each
        // through getBlockAt.
        int radius = 16;
        int coalFound = 0;
        int ironFound = 0;
        int goldFound = 0;
        int diamondFound = 0;
        int redstoneFound = 0;
        int lapisFound = 0;
        int copperFound = 0;
        int numOre = 0;
        int[] mLoc = {0, 0, 0};
        // minDistance stays at Integer.MAX_VALUE until a matching ore is recorded, and mLoc holds
        // that ore's coordinates only after that point.
        int minDistance = Integer.MAX_VALUE;

        for (int i = x - radius; i <= x + radius; i += 1) {
            for (int j = y - radius; j <= y + radius; j += 1) {
                for (int k = z - radius; k <= z + radius; k += 1) {
                    Block block = world.getBlockAt(i, j, k);
                    int distance = blockDistance(x, y, z, i, j, k);
                    // Cube corners are skipped: a block at offset (10,-3,4) has distance 17 and is
                    // ignored, even though each axis is within 16.
                    if (distance <= radius) {
                        Material mat = block.getType();
                        boolean detectedOre = false;
                        if (mat == Material.COAL_ORE || mat == Material.DEEPSLATE_COAL_ORE) {
                            coalFound += 1;
                            if (oreToBeFound == "Coal" || oreToBeFound == "") {
                                numOre += 1;
                                // Strict less-than keeps the first ore seen at a given distance.
                                // Because the loops ascend in x, then y, then z, a tie goes to the
                                // lowest x, then y, then z.
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.IRON_ORE || mat == Material.DEEPSLATE_IRON_ORE) {
                            ironFound += 1;
                            if (oreToBeFound == "Iron" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.GOLD_ORE || mat == Material.DEEPSLATE_GOLD_ORE) {
                            goldFound += 1;
                            if (oreToBeFound == "Gold" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.DIAMOND_ORE || mat == Material.DEEPSLATE_DIAMOND_ORE) {
                            diamondFound += 1;
                            if (oreToBeFound == "Diamond" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.REDSTONE_ORE || mat == Material.DEEPSLATE_REDSTONE_ORE) {
                            redstoneFound += 1;
                            if (oreToBeFound == "Redstone" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.LAPIS_ORE || mat == Material.DEEPSLATE_LAPIS_ORE) {
                            lapisFound += 1;
                            if (oreToBeFound == "Lapis" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        } else if (mat == Material.COPPER_ORE || mat == Material.DEEPSLATE_COPPER_ORE) {
                            copperFound += 1;
                            if (oreToBeFound == "Copper" || oreToBeFound == "") {
                                numOre += 1;
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    mLoc[0] = i;
                                    mLoc[1] = j;
                                    mLoc[2] = k;
                                }
                            }
                        }
                    }
                }
            }
        }

        String reply = "ECHO found ";
        boolean appended = false;
        // With no filter, each non-zero type is appended followed by ", ": 3 coal and 1 iron build
        // "ECHO found 3 coal, 1 iron, ".
        if (oreToBeFound == "") {
            if (coalFound > 0) {
                reply = reply + coalFound + " coal, ";
                appended = true;
            }
            if (ironFound > 0) {
                reply = reply + ironFound + " iron, ";
                appended = true;
            }
            if (goldFound > 0) {
                reply = reply + goldFound + " gold, ";
                appended = true;
            }
            if (diamondFound > 0) {
                reply = reply + diamondFound + " diamonds, ";
                appended = true;
            }
            if (redstoneFound > 0) {
                reply = reply + redstoneFound + " redstone, ";
                appended = true;
            }
            if (lapisFound > 0) {
                reply = reply + lapisFound + " lapis lazuli, ";
                appended = true;
            }
            if (copperFound > 0) {
                reply = reply + copperFound + " copper, ";
                appended = true;
            }
        } else {
            if (numOre > 0) {
                // With a filter, only the matching total is shown, such as "ECHO found 2 Diamond",
                // with no trailing separator. That is why the trimming below applies only to the
                // unfiltered case.
                reply = reply + numOre + " " + oreToBeFound;
                appended = true;
            }
        }

        if (appended) {
            if (oreToBeFound == "") {
                // Drops the final ", ", so the example above becomes "ECHO found 3 coal, 1 iron".
                reply = reply.substring(0, reply.length() - 2);
            }
            player.sendMessage(ChatColor.GREEN + reply); // green if there are some ores detected
        } else {
            // Here reply is still "ECHO found ", giving "ECHO found nothing".
            player.sendMessage(ChatColor.RED + reply + "nothing"); // red if nothing is detected
        }

        // minDistance reaches radius or below only when a matching ore was recorded, so this test
        // separates a hit from a miss. Ores counted but excluded by the filter never aim the
        // compass.
        if (minDistance <= radius) {
            setEchoCompassLoc(player, mLoc[0], mLoc[1], mLoc[2]);
            // The lore shows the filter, not the type actually found, so an unfiltered hit reads
            // ALL.
            setCompassLoreTarget(player, oreToBeFound);
        } else {
            resetEchoCompass(player);
        }

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            String oreToBeFound = "";
            if (args != null && args.length > 0) {
                if (args[0].equalsIgnoreCase("coal")) {
                    oreToBeFound = "Coal";
                } else if (args[0].equalsIgnoreCase("iron")) {
                    oreToBeFound = "Iron";
                } else if (args[0].equalsIgnoreCase("gold")) {
                    oreToBeFound = "Gold";
                } else if (args[0].equalsIgnoreCase("diamond")) {
                    oreToBeFound = "Diamond";
                } else if (args[0].equalsIgnoreCase("redstone")) {
                    oreToBeFound = "Redstone";
                } else if (args[0].equalsIgnoreCase("lapis") || args[0].equalsIgnoreCase("lapis_lazuli")) {
                    oreToBeFound = "Lapis";
                } else if (args[0].equalsIgnoreCase("copper")) {
                    oreToBeFound = "Copper";
                }
            }

            // Only permitted players get a scan and have their filter stored. The stored value
            // replaces any earlier choice, and an empty string is stored as well.
            if (player.hasPermission("oredetector.echo")) {
                OreDetector.currentOres.put(player.getUniqueId(), oreToBeFound);
                doEcho(player, oreToBeFound);
            } else {
                player.sendMessage(ChatColor.RED + "You don't the permission to use this command");
            }
        } else {
            logger.info("You must call this command as a player");
        }
        // Returning true in every branch keeps the server from printing usage text.
        return true;
    }

}
