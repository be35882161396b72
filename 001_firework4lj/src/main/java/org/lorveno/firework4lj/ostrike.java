/*
 * Handles /ostrike: a permitted player with no arguments gets a warning, then 2 seconds later
 * eleven lightning strikes, a power-40 explosion and six lava falling blocks hit the block they
 * are looking at. The effects run in a synchronous delayed task owned by the plugin instance given
 * to the constructor. Consoles, players without permission and calls with arguments only get a
 * message.
 */
package org.lorveno.firework4lj;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ostrike  implements CommandExecutor {

	public ostrike(OrbitalStrike orbitalstrike) {
		this.orbitalstrike = orbitalstrike;
	}

	private OrbitalStrike orbitalstrike;
	
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd,
			String label, final String[] args) {
			
			// player is null for the console; it is only used after the sender is confirmed to be
			// a player.
			final Player player = sender instanceof Player ? (Player) sender : null; 
			
				if(cmd.getName().equalsIgnoreCase("ostrike")){
					
					
				if(args.length == 0){
					if(sender instanceof Player){
						if(player.hasPermission("ostrike.ostrike")) {
							player.sendMessage(ChatColor.DARK_RED + "Launching attack...");
							// Scheduled as 2 × 20 = 40 ticks.
							int seconds = 2;
					
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(orbitalstrike, new Runnable() {
	                        
							@Override
							public void run() {
					    		// The target is traced again on each call when the task runs, so
					    		// strikes follow where the player looks after the delay, not when
					    		// the command was typed.
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
					    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());

					    		// Power 40, a quarter of the nuke's 160.
					    		player.getWorld().createExplosion(player.getTargetBlock(null, 200).getLocation(), 40);
					    		
					    		// All six lava blocks start at the same targeted block; only their
					    		// velocities spread them.
					    		FallingBlock fb1 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		FallingBlock fb2 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		FallingBlock fb3 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		FallingBlock fb4 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		FallingBlock fb5 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		FallingBlock fb6 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
					    		
					    		// Each velocity has y 2, so every block is thrown up and outward.
					    		fb1.setVelocity(new Vector(-1, 2, 0));
					    		fb2.setVelocity(new Vector(2, 2, 1));
					    		fb3.setVelocity(new Vector(3, 2, -2));
					    		fb4.setVelocity(new Vector(-2, 2, 3));
					    		fb5.setVelocity(new Vector(1, 2, -2));
					    		fb6.setVelocity(new Vector(0, 2, 1));
	
							}
							}, seconds * 20);
							}
						else player.sendMessage(ChatColor.RED + "Sorry, you dont have permission to launch this attack :(");	
					}
					else sender.sendMessage("Consoles cant start attacks!");
				}
				else sender.sendMessage(ChatColor.DARK_RED + "Usage /ostrike");
				}
		// Always true, so Bukkit never prints a usage text of its own.
		return true;
}
}
