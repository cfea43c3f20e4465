package org.bukkit;

/** Stand-in for the Bukkit API: kinds of item. */
public enum Material {
	MUSHROOM_SOUP
}
