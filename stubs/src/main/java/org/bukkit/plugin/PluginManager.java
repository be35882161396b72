/* Stand-in for the Bukkit API and server: loads plugins from their plugin.yml and raises events. */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	/** Creates the main class that the loader's plugin.yml names, gives it its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(Bukkit.getServer(), (String) description.get("name"),
				((Map<String, Object>) description.get("commands")).keySet());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			listeners.values().removeIf(plugin::equals);
		}
		plugins.clear();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Calls each @EventHandler method that takes the event; one that throws is printed, and the rest run. */
	public void callEvent(Event event) {
		for (Listener listener : listeners.keySet())
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event))
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(System.out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
	}
}
