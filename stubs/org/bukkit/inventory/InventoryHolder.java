package org.bukkit.inventory;

/** Stand-in for the Bukkit API: what an inventory belongs to. */
public interface InventoryHolder {
}
