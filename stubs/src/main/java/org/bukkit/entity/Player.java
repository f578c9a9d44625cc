// Stand-in for a Minecraft server's Bukkit API (see README); not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player standing at 0 64 0 with an empty inventory. No plugin here declares a permission, so
 * every permission is held by operators only. Each message is printed and kept in messages.
 */
public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, 0, 64, 0);
    }

    @Override
    public void sendMessage(String message) {
        show("", message);
    }

    private void show(String where, String text) {
        String line = "[" + name + where + "] " + text;
        System.out.println(line);
        messages.add(line);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            show(type == ChatMessageType.ACTION_BAR ? " action bar" : "", BaseComponent.toLegacyText(components));
        }
    }
}
