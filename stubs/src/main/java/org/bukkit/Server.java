/*
 * Stand-in for the Bukkit server and its console: one flat world, one player named player at
 * 0.5 64 0.5, a scheduler advanced tick by tick, plugin loading and event dispatch. main loads the
 * plugin jar named by its argument and reads typed lines from standard input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Player player = new Player("player", new Location(world, 0.5, 64, 0.5));
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("to console: " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public Player getPlayer() {
		return player;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Runs a command line, without its slash, through the executor of the plugin command that its
	 * first word names; one that throws is printed. False when no plugin declares that command.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0].toLowerCase());
			if (command == null) continue;
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
			return true;
		}
		return false;
	}

	/** The player right-clicks air; the game then throws an egg held in hand. */
	public void rightClick() {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		if (player.getItemInHand().getType() != Material.EGG) return;
		Egg egg = world.spawn(player.getEyeLocation(), Egg.class);
		egg.setShooter(player);
		egg.setVelocity(player.getLocation().getDirection());
		player.getInventory().removeItem(new ItemStack(Material.EGG));
	}

	/** Lets ticks pass: each runs the tasks due, then moves every projectile and hits it on a block that is not AIR. */
	public void tick(int count) {
		for (int tick = 0; tick < count; tick++) {
			scheduler.tick();
			for (Entity entity : new ArrayList<>(world.getEntities())) {
				if (!(entity instanceof Projectile)) continue;
				entity.teleport(entity.getLocation().add(entity.getVelocity()));
				if (entity.getLocation().getBlock().getType() == Material.AIR) continue;
				pluginManager.callEvent(new ProjectileHitEvent((Projectile) entity));
				world.getEntities().remove(entity);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.pluginManager.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		Player player = server.player;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "perm":
					player.addPermission(words[1]);
					break;
				case "give":
					player.getInventory().addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
					break;
				case "hold":
					player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[1])));
					break;
				case "tp":
					player.teleport(new Location(server.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
							Double.parseDouble(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5])));
					break;
				case "rightclick":
					server.rightClick();
					break;
				case "tick":
					server.tick(Integer.parseInt(words[1]));
					break;
				default:
					boolean typed = line.trim().startsWith("/");
					if (!server.dispatchCommand(typed ? player : server.console, line.trim().substring(typed ? 1 : 0)))
						System.out.println("Unknown command");
				}
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.pluginManager.disablePlugins();
	}
}
