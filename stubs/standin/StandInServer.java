/*
 * Turns each console line into a wait, a command, a permission grant or a click, then prints any
 * chest a player opened during that line. Time moves only on "wait", at 20 ticks a second, running
 * the tasks due at each tick.
 */
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not the real one: it loads the plug-in by plugin.yml and runs
 * console lines (see README.md) until "stop" or the end of input.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

	private final PrintStream out;
	private final Logger logger = new Logger("Server", null) {
		public void log(LogRecord record) {
			print(record.getLevel() + ": " + record.getMessage());
		}
	};
	private final Sender console = new Sender("console");
	private final Map<String, Gamer> players = new LinkedHashMap<>();
	private final List<Consumer<Object>> handlers = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new LinkedHashMap<>();
	private final Map<String, ?> commands;
	private final JavaPlugin plugin;
	private long tick;

	/** Loads and enables the plug-in, with its data folder in root/plugins/. */
	public StandInServer(PrintStream out, File root) throws ReflectiveOperationException {
		this.out = out;
		Map<String, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main"))
				.getConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(System.out, new File(".")).run(new BufferedReader(
				new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] word = line.trim().split(" ", 4);
			try {
				if (word[0].equals("wait")) {
					for (long end = tick + Math.round(Double.parseDouble(word[1]) * 20); tick < end;) {
						tasks.getOrDefault(++tick, List.of()).forEach(Runnable::run);
					}
				} else if (word.length > 1 && word[1].startsWith("/")) {
					command(word[0].equals("console") ? console : player(word[0]),
							line.substring(line.indexOf('/') + 1).trim().split(" +"));
				} else if (word.length > 2 && word[1].equals("perm")) {
					player(word[0]).permissions.add(word[2]);
				} else if (word.length > 2 && word[1].equals("click")) {
					Action action = Action.valueOf(word[2]);
					String text = word.length > 3 ? word[3] : null;
					Block block = text != null ? () -> (Sign) i -> i == 0 ? text : ""
							: action.name().endsWith("_BLOCK") ? () -> new BlockState() {
							} : null;
					handlers.forEach(h -> h.accept(new PlayerInteractEvent(player(word[0]), action, block)));
				} else if (!line.isBlank()) {
					print("Unknown line: " + line);
				}
			} catch (RuntimeException e) {
				print("Error: " + e);
			}
			for (Gamer player : players.values()) {
				if (player.open != null) {
					print(player.getName() + " sees " + player.open);
					player.open = null;
				}
			}
		}
		plugin.onDisable();
	}

	private void command(CommandSender sender, String[] typed) {
		// Aliases in plugin.yml are ignored here, and so is a false result from onCommand, which
		// Bukkit answers with the command's usage.
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(typed[0])) {
				plugin.onCommand(sender, new Command(name), typed[0],
						Arrays.copyOfRange(typed, 1, typed.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private Gamer player(String name) {
		return players.computeIfAbsent(name, Gamer::new);
	}

	private void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Logger getLogger() {
		return logger;
	}

	/** Calls each @EventHandler method of the listener with each event of its type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					try {
						if (method.getParameterTypes()[0].isInstance(event)) {
							method.invoke(listener, event);
						}
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				});
			}
		}
	}

	/** Runs the task on the console's thread once its delay in ticks has passed. */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(delay, 1), t -> new ArrayList<>()).add(task);
	}

	/** The console, or a player. */
	private class Sender implements CommandSender {

		private final String name;

		Sender(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			print("to " + name + ": " + message);
		}
	}

	/** A player, made at first use. */
	private class Gamer extends Sender implements Player {

		private final List<String> permissions = new ArrayList<>();
		private Inventory open;

		Gamer(String name) {
			super(name);
		}

		/**
		 * Only names granted by a "perm" line count here, whereas Bukkit also grants permissions
		 * by their defaults, such as to operators.
		 */
		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public void openInventory(Inventory inventory) {
			open = inventory;
		}
	}
}
