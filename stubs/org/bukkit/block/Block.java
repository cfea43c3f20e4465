package org.bukkit.block;

/** Stand-in for the Bukkit API: a block in the world. */
public interface Block {

	BlockState getState();
}
