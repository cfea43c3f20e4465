package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API: runs tasks on the server's thread, 20 ticks a second. */
public interface BukkitScheduler {

	void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
