package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API: a player on the server. */
public interface Player extends CommandSender {

	void openInventory(Inventory inventory);

	boolean hasPermission(String name);
}
