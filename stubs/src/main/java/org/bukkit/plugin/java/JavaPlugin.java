/*
 * Stand-in for the Bukkit API: the base of a plugin's main class. The plugin manager gives it its
 * server, its name and the commands its plugin.yml declares, each run by the plugin itself until
 * setExecutor replaces it.
 */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JavaPlugin implements CommandExecutor {

	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private Logger logger;

	public final void init(Server server, String name, Iterable<String> commandNames) {
		this.server = server;
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				System.out.println("[" + getName() + "] " + record.getMessage());
			}
		};
		for (String command : commandNames) commands.put(command, new Command(command, this));
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	/** Null for a command the plugin.yml does not declare. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
