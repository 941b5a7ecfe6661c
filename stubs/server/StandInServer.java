// Stand-in for the Minecraft server that hosts the plug-in, with only what the plug-in calls.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	public final JavaPlugin plugin;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	@SuppressWarnings("unchecked")
	public StandInServer() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, properties) -> commands.put(name, new PluginCommand(name, properties.get("usage"))));
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		// as on a real server's console, each print becomes a line of its own
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true) {
			@Override
			public void print(String text) {
				super.print(text + System.lineSeparator());
			}

			@Override
			public void println(String text) {
				print(text);
			}
		});
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
	}

	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 3);
		if (words[0].equals("book")) {
			Player player = player(words[1]);
			player.getInventory().setItemInHand(new ItemStack(Material.WRITABLE_BOOK, 1));
			String[] parts = words[2].split("\\|", -1);
			fire(new PlayerEditBookEvent(player, new BookMeta() {
				public boolean hasTitle() {
					return !parts[0].isEmpty();
				}

				public String getTitle() {
					return hasTitle() ? parts[0] : null;
				}

				public int getPageCount() {
					return parts.length - 1;
				}

				public String getPage(int page) {
					return parts[page];
				}
			}));
			System.out.println(player.getName() + " holds " + player.getInventory().getItemInHand().getType());
		} else if (words[0].equals("as")) {
			dispatchCommand(player(words[1]), words[2]);
		} else {
			dispatchCommand(this, line);
		}
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	private void fire(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			// Only public annotated methods are found here, while Bukkit also registers handlers
			// declared private on the listener class.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			// Printed to standard output whatever the sender, whereas a Bukkit server reports an
			// unknown command to the sender.
			System.out.println("Unknown command: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored; Bukkit refuses listeners from a plugin that is not
		// enabled.
		listeners.add(listener);
	}

	private static class StandInPlayer implements Player, PlayerInventory {
		private final String name;
		private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

		StandInPlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		}

		public InetSocketAddress getAddress() {
			return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		}

		public Location getLocation() {
			return new Location(0, 64, 0);
		}

		public PlayerInventory getInventory() {
			return this;
		}

		public ItemStack getItemInHand() {
			return itemInHand;
		}

		public void setItemInHand(ItemStack item) {
			itemInHand = item;
		}
	}
}
