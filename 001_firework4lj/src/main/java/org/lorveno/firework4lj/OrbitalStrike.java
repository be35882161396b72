/*
 * Plugin entry point: on enable it binds the ostrike, cvestload and nuke commands to their
 * handlers and registers the grenade, gun, gravity-gun and creeper-vest listeners, passing itself
 * to each so the strike commands can schedule their delayed tasks under this plugin.
 */
package org.lorveno.firework4lj;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OrbitalStrike extends JavaPlugin {
 
	public void onEnable(){
		getLogger().info("Wmd has been enabled sucessfully!");
		getCommand("ostrike").setExecutor(new ostrike(this));
		getCommand("cvestload").setExecutor(new Creepervest(this));
		getCommand("nuke").setExecutor(new Nuke(this));
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new grenade(this), this);
		pm.registerEvents(new Guns(this), this);
		pm.registerEvents(new Gravitygun(this), this);
		// A second Creepervest handles clicks; it shares no state with the command instance.
		pm.registerEvents(new Creepervest(this), this);

		
	}
	public void onDisable(){
		getLogger().info("Wmd has been disabled sucessfully!");
	}
}
