package org.bukkit;

/** Stand-in for the Bukkit API: chat colours, as their codes. */
public enum ChatColor {
	DARK_AQUA('3'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
