package org.bukkit.block;

/** Stand-in for the Bukkit API: a sign's lines, from 0. */
public interface Sign extends BlockState {

	String getLine(int index);
}
