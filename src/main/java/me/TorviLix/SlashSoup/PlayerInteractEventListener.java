/*
 * Opens a fresh 36-slot inventory full of mushroom soup when a player right-clicks a sign whose
 * first line contains "[Soup]". The constructor registers the listener with the server, so
 * creating it once from the plugin's enable step is enough. Cooldown state lives in the plugin's
 * shared cooldown list. A player already in the list only gets a wait message. A player without
 * the SlashSoup.BC permission is added after the chest opens and later removed by a delayed task.
 */
package me.TorviLix.SlashSoup;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class PlayerInteractEventListener implements Listener {

	/**
	 * Kept so the handler can reach the shared cooldown list, the config and the plugin that owns
	 * scheduled tasks.
	 */
	public SlashSoup plugin;

	public PlayerInteractEventListener(SlashSoup plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;

	}

	@EventHandler
	public void SignClick(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		// Built anew on every interaction, including ones that are not sign clicks, so each
		// opening gets its own inventory.
		Inventory Soup = Bukkit.createInventory(null, 36, ChatColor.DARK_AQUA
				+ "Soup");
		// The action is tested first, so getClickedBlock is only read for block clicks, where a
		// block is present.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK
				&& (event.getClickedBlock().getState() instanceof Sign)) {
			final Sign sign = (Sign) event.getClickedBlock().getState();
			// This uses contains rather than equals, so a first line such as "[Soup] free" also
			// triggers it.
			if (sign.getLine(0).contains("[Soup]")) {
				if (plugin.cooldown.contains(player)) {
					player.sendMessage(ChatColor.DARK_AQUA + "[SlashSoup] "
							+ ChatColor.GRAY
							+ "Sorry, but you have already used this command! "
							+ "You must wait at least "
							+ plugin.getConfig().getString("SlashSoupCoolDown")
							+ " seconds inbetween usages!");
				} else if (!plugin.cooldown.contains(player)) {
					// The config value is in seconds and the server runs 20 ticks per second, so a
					// SlashSoupCoolDown of 30 gives a delay of 600 ticks.
					final long cooldownTicks = plugin.getConfig().getLong("SlashSoupCoolDown")
							* 20;
					player.sendMessage(ChatColor.DARK_AQUA + "[SlashSoup]"
							+ ChatColor.GRAY + " Opening Soup Chest!");
					Soup.clear();
					// Thirty-six calls of one soup each match the 36 slots created above, so the
					// chest opens full.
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
					player.openInventory(Soup);
					// Players holding SlashSoup.BC skip both the list and the timer, so they can
					// open the chest again at once.
					if (!player.hasPermission("SlashSoup.BC")) {
						plugin.cooldown.add(player);
						// The task runs on the main thread after cooldownTicks and takes the player
						// off the shared list. Using a sign therefore also blocks /Soup until
						// then, and the reverse.
						Bukkit.getServer().getScheduler()
								.scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										plugin.cooldown.remove(player);
									}
								}, cooldownTicks);
					}

				}
			}
		}
	}
}
