package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API: a server, as plug-ins see it. */
public interface Server {

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Logger getLogger();
}
