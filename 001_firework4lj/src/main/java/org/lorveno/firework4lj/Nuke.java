/*
 * Handles /nuke: a permitted player with no arguments gets a warning message, then 2 seconds later
 * a lightning strike, a power-160 explosion and twelve lava falling blocks hit the block they are
 * looking at. The work runs in a synchronous delayed task owned by the plugin instance passed to
 * the constructor. Consoles, players without permission and calls with arguments only get a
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

public class Nuke implements CommandExecutor{
	
	public Nuke(OrbitalStrike orbitalstrike) {
		this.orbitalstrike = orbitalstrike ;
	}
	
	private OrbitalStrike orbitalstrike;

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd,
			String label, final String[] args) {

		// p is null for the console; every use below sits behind a Player check.
		final Player p = sender instanceof Player ? (Player) sender : null;
			
		if(cmd.getName().equalsIgnoreCase("nuke")){
			
			
			if(args.length == 0){
				if(sender instanceof Player){
					if(p.hasPermission("ostrike.nuke")){
						p.sendMessage(ChatColor.DARK_RED + "Launching nuke...");
						// The delay is given in ticks: 2 × 20 = 40 ticks.
						int seconds = 2;
				
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(orbitalstrike, new Runnable() {
                    
						@Override
						public void run() {
				    		// The target is traced when the task runs, not when the command is
				    		// typed, so it lands where the player looks after the delay.
				    		final Player player = (Player) sender;
				    		player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
				    		// Explosion power 160 at the block the player is looking at.
				    		player.getWorld().createExplosion(player.getTargetBlock(null, 200).getLocation(), 160);
				    		
				    		// All twelve lava blocks start at the same block; only their
				    		// velocities differ.
				    		FallingBlock fb1 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb2 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb3 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb4 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb5 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb6 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb7 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb8 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb9 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb10 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb11 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		FallingBlock fb12 = player.getWorld().spawnFallingBlock(player.getTargetBlock(null, 200).getLocation(), Material.LAVA, (byte) 0);
				    		
				    		// Every velocity has y 2, so each lava block is thrown upward while x
				    		// and z spread them out.
				    		fb1.setVelocity(new Vector(-1, 2, 0));
				    		fb2.setVelocity(new Vector(-2, 2, 1));
				    		fb3.setVelocity(new Vector(3, 2, 2));
				    		fb4.setVelocity(new Vector(-2, 2, 3));
				    		fb5.setVelocity(new Vector(1, 2, -2));
				    		fb6.setVelocity(new Vector(0, 2, 1));
				    		fb7.setVelocity(new Vector(1, 2, 0));
				    		fb8.setVelocity(new Vector(2, 2, 1));
				    		fb9.setVelocity(new Vector(3, 2, -2));
				    		fb10.setVelocity(new Vector(2, 2, 3));
				    		fb11.setVelocity(new Vector(1, 2, -2));
				    		fb12.setVelocity(new Vector(0, 2, 1));
				    		

						}
						}, seconds * 20);
						}
					else p.sendMessage(ChatColor.RED + "Sorry, you dont have permission to launch this nuke :(");	
				}
				else sender.sendMessage("Consoles cant start attacks!");
			}
			else sender.sendMessage(ChatColor.DARK_RED + "Usage /nuke");
			}
			// Returns true on every path, so Bukkit never adds its own usage text; the messages
			// above cover wrong use.
			return true;
	
}
	
	

}
