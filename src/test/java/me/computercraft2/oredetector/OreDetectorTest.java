/*
 * Exercises the ore-detector plugin end to end through the stub server. Each test gets a fresh
 * Server in which Steve is made operator and is online before the plugin is loaded from the
 * compiled classes and their plugin.yml. Tests place ore blocks in the stub world and send
 * commands and clicks through Server.run. They then inspect the chat lines recorded on each
 * Player, the lodestone and lore of compasses in inventory slots, and the shared static map
 * OreDetector.currentOres. Players always stand at 0 64 0, so every distance in the assertions is
 * measured from there.
 */
package me.computercraft2.oredetector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plugin as the stand-in server loads it from target/classes and its plugin.yml.
 */
class OreDetectorTest {

    private Server server;
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // Steve is made operator before he joins, so join sets his op flag. He also joins before
        // the plugin loads, so no login listener runs for him, and his entry in currentOres has to
        // come from enabling the plugin.
        server.run("op Steve");
        steve = server.join("Steve");
        server.loadPlugin(new File("target/classes"));
    }

    /**
     * Coordinates come as flat x, y, z triples, so (COAL_ORE, 3, 64, 0, 0, 64, 6) sets two blocks;
     * a count not divisible by three throws on the last partial triple.
     */
    private void setBlocks(Material type, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) {
            server.getWorld().getBlockAt(xyz[i], xyz[i + 1], xyz[i + 2]).setType(type);
        }
    }

    /**
     * Recorded lines carry the sender prefix, as "[Steve] text"; with no messages the index is -1
     * and get throws.
     */
    private static String lastMessage(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    /**
     * Throws if the slot is empty or holds a non-compass item; the stub's getItemMeta returns a
     * copy, so reading never alters the stack.
     */
    private static CompassMeta compass(Player player, int slot) {
        return (CompassMeta) player.getInventory().getContents()[slot].getItemMeta();
    }

    /**
     * A compass whose lodestone was never set has null here, and this call throws.
     */
    private static String target(Player player, int slot) {
        Location lodestone = compass(player, slot).getLodestone();
        return lodestone.getBlockX() + " " + lodestone.getBlockY() + " " + lodestone.getBlockZ();
    }

    @Test
    void enablingRegistersCommandsAndRemembersOnlinePlayers() {
        assertEquals("", OreDetector.currentOres.get(steve.getUniqueId()));
        server.run("Steve /echocompass");
        assertEquals("[Steve] " + ChatColor.GREEN + "Here's your compass", lastMessage(steve));
        server.run("Steve /echo");
        assertEquals("[Steve] " + ChatColor.RED + "ECHO found nothing", lastMessage(steve));
    }

    @Test
    void echoCompassGoesToOperatorsOnly() {
        setBlocks(Material.COAL_ORE, 1, 64, 0);
        server.run("Steve /echocompass");
        server.run("Steve /echo");
        CompassMeta meta = compass(steve, 0);
        assertEquals(ChatColor.AQUA + "Echo Compass", meta.getDisplayName());
        assertEquals(List.of(ChatColor.GRAY + "Points you to the nearest ore",
                ChatColor.GRAY + "Use /echo or right click on this compass to find ores",
                ChatColor.GRAY + "Current ore: " + ChatColor.BLUE + "ALL"), meta.getLore());
        // The shared template keeps an empty ore and no lodestone, so /echo changed only the copy
        // in Steve's inventory.
        assertEquals(ChatColor.GRAY + "Current ore: ", CustomItems.ECHO_COMPASS.getItemMeta().getLore().get(2));
        assertNull(((CompassMeta) CustomItems.ECHO_COMPASS.getItemMeta()).getLodestone());

        Player alex = server.join("Alex");
        server.run("Alex /echocompass");
        assertEquals("[Alex] " + ChatColor.RED + "You don't the permission to use this command", lastMessage(alex));
        assertNull(alex.getInventory().getContents()[0]);
    }

    @Test
    void echoReportsOresAndPointsEveryCompassAtTheNearest() {
        setBlocks(Material.COAL_ORE, 3, 64, 0, 0, 64, 6);
        setBlocks(Material.IRON_ORE, 0, 62, 0);
        setBlocks(Material.LAPIS_ORE, 0, 64, -8);
        server.run("Steve /echocompass");
        server.run("Steve /echocompass");
        steve.getInventory().addItem(new ItemStack(Material.COMPASS, 1));

        server.run("Steve /echo");
        // From 0 64 0 the Manhattan distances are iron 2, coal 3 and 6, and lapis 8, so both echo
        // compasses point at the iron; the plain compass in slot 2 is left without a lodestone.
        assertEquals("[Steve] " + ChatColor.GREEN + "ECHO found 2 coal, 1 iron, 1 lapis lazuli", lastMessage(steve));
        assertEquals("0 62 0", target(steve, 0));
        assertEquals("0 62 0", target(steve, 1));
        assertNull(compass(steve, 2).getLodestone());
        assertEquals(ChatColor.GRAY + "Current ore: " + ChatColor.BLUE + "ALL", compass(steve, 1).getLore().get(2));

        server.run("Steve /echo lapis_lazuli");
        assertEquals("[Steve] " + ChatColor.GREEN + "ECHO found 1 Lapis", lastMessage(steve));
        assertEquals("0 64 -8", target(steve, 0));
        assertFalse(compass(steve, 0).isLodestoneTracked());
        assertEquals(ChatColor.GRAY + "Current ore: " + ChatColor.BLUE + "Lapis", compass(steve, 0).getLore().get(2));

        server.run("Steve /echo diamond");
        assertEquals("[Steve] " + ChatColor.RED + "ECHO found nothing", lastMessage(steve));
        // A search that finds nothing keeps the previous target but sets tracking back to true.
        assertTrue(compass(steve, 0).isLodestoneTracked());
        assertEquals("0 64 -8", target(steve, 0));

        // Deepslate diamond ore at distance 14 counts as diamond.
        setBlocks(Material.DEEPSLATE_DIAMOND_ORE, 0, 50, 0);
        server.run("Steve /echo diamond");
        assertEquals("[Steve] " + ChatColor.GREEN + "ECHO found 1 Diamond", lastMessage(steve));
        assertEquals("0 50 0", target(steve, 0));

        Player alex = server.join("Alex");
        server.run("Alex /echo");
        assertEquals("[Alex] " + ChatColor.RED + "You don't the permission to use this command", lastMessage(alex));
    }

    @Test
    void rightClickWithTheEchoCompassEchoesTheStoredOre() {
        setBlocks(Material.IRON_ORE, 0, 60, 0);
        server.run("Steve /echocompass");
        server.run("Steve /echo iron");
        int before = steve.messages.size();
        server.run("Steve click RIGHT_CLICK_AIR");
        // A right click with the echo compass in slot 0 reruns the stored ore: first the action
        // bar line, then the chat result, and nothing else.
        assertEquals(List.of("[Steve action bar] \u00a7fCurrent ore: " + ChatColor.BLUE + "Iron",
                "[Steve] " + ChatColor.GREEN + "ECHO found 1 Iron"), steve.messages.subList(before, steve.messages.size()));

        server.run("Steve click LEFT_CLICK_AIR");
        Player alex = server.join("Alex");
        alex.setOp(true);
        alex.getInventory().addItem(new ItemStack(Material.COMPASS, 1));
        // Neither a left click nor a right click by an operator holding a plain compass adds
        // messages for either player.
        server.run("Alex click RIGHT_CLICK_BLOCK");
        assertEquals(before + 2, steve.messages.size());
        assertTrue(alex.messages.isEmpty());
    }

    @Test
    void loginSetsAnEmptyChoiceAndQuitRemovesIt() {
        Player alex = server.join("Alex");
        assertEquals("", OreDetector.currentOres.get(alex.getUniqueId()));
        server.run("quit Alex");
        assertFalse(OreDetector.currentOres.containsKey(alex.getUniqueId()));
    }

    @Test
    void scanRules() {
        // Manhattan distance 16 counts, 17 does not, and the cube's corner is not scanned.
        setBlocks(Material.GOLD_ORE, 16, 64, 0, 9, 64, 8, 16, 80, 16);
        server.run("Steve /echo gold");
        assertEquals("[Steve] " + ChatColor.GREEN + "ECHO found 1 Gold", lastMessage(steve));

        // On a tie the first block in scan order wins: lowest x, then y, then z.
        setBlocks(Material.COAL_ORE, 1, 63, 0, 0, 64, 2, 0, 64, -2, 0, 62, 0);
        server.run("Steve /echocompass");
        server.run("Steve /echo coal");
        // All four coal blocks are at distance 2; among those with x 0, y 62 is lowest, so 0 62 0
        // wins.
        assertEquals("0 62 0", target(steve, 0));

        // An unknown ore name scans for every ore.
        server.run("Steve /echo emerald");
        // The gold placed earlier still counts, and the stored choice is reset to empty.
        assertEquals("[Steve] " + ChatColor.GREEN + "ECHO found 4 coal, 1 gold", lastMessage(steve));
        assertEquals("", OreDetector.currentOres.get(steve.getUniqueId()));
    }
}
