/*
 * Plugin entry point: on enable it writes the default config if none exists and creates the sign
 * listener, which registers itself. The /Soup command opens the same 36-slot soup inventory as a
 * sign click, for players only. Both paths read SlashSoupCoolDown and share the cooldown list held
 * here. A player who has used either one must wait before using either again, unless they hold
 * SlashSoup.BC.
 */
package me.TorviLix.SlashSoup;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SlashSoup extends JavaPlugin implements Listener {

	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Holds the players who are waiting out a cooldown. Entries are added when a chest opens and
	 * removed by a sync delayed task, so the list is only touched on the main thread.
	 */
	public ArrayList<Player> cooldown = new ArrayList<Player>();

	@Override
	public void onEnable() {
		// Copies the bundled config.yml into place only when no file exists, so values a server
		// owner edits survive restarts.
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		// The constructor registers the listener, so no reference to it needs to be kept here.
		new PlayerInteractEventListener(this);
		Bukkit.getServer().getLogger().info("[SlashSoup] Enabled!");
	}

	@Override
	public void onDisable() {
		Bukkit.getServer().getLogger().info("[SlashSoup] Disabled!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		Inventory Soup = Bukkit.createInventory(null, 36, ChatColor.DARK_AQUA
				+ "Soup");
		// Console and other non-player senders get a message and a true result, which keeps Bukkit
		// from printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("[SlashSoup] Nope! Players only! xD Come on, get off your lazy ass, and try it in game!");
			return true;
		}
		final Player player = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("Soup")) {
			if (!cooldown.contains(player)) {
				// Seconds times 20 ticks per second: a value of 15 becomes 300 ticks before the
				// player leaves the list.
				final long cooldownTicks = getConfig().getLong("SlashSoupCoolDown")
						* 20;
				player.sendMessage(ChatColor.DARK_AQUA + "[SlashSoup]"
						+ ChatColor.GRAY + " Opening Soup Chest!");
				player.openInventory(Soup);
				Soup.clear();
				// Thirty-six calls of one soup each fill all 36 slots.
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				Soup.addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
				// Holders of SlashSoup.BC are never put on the list, so they never wait.
				if (!player.hasPermission("SlashSoup.BC")) {
					cooldown.add(player);
					Bukkit.getServer().getScheduler()
							.scheduleSyncDelayedTask(this, new Runnable() {
								public void run() {
									cooldown.remove(player);
								}
							}, cooldownTicks);
				}
			} else if (!cooldown.contains(sender.getName())) {
				// Sends the wait message, which quotes the config value as raw text, so the
				// seconds appear exactly as written in config.yml.
				sender.sendMessage(ChatColor.DARK_AQUA + "[SlashSoup] "
						+ ChatColor.GRAY
						+ "Sorry, but you have already used this command! "
						+ "You must wait at least "
						+ getConfig().getString("SlashSoupCoolDown")
						+ " seconds inbetween usages!");
			}
		}
		// Always returns true, so Bukkit never shows the command's usage line, even after a wait
		// message.
		return true;
	}

}
