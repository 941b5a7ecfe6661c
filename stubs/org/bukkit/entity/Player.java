// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	InetSocketAddress getAddress();

	Location getLocation();

	PlayerInventory getInventory();
}
