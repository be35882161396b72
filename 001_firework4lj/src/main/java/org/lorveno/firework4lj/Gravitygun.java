/*
 * Right-clicking air with a gold hoe, given the gravity permission, tears out the non-air blocks
 * around the block the player looks at (up to 200 blocks away) and flings each one as a falling
 * block with a random velocity, leaving air where it stood.
 */
package org.lorveno.firework4lj;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class Gravitygun implements Listener {
	
	public Gravitygun(OrbitalStrike orbitalStrike) {
		orbitalstrike = orbitalStrike;
	}
	
	private OrbitalStrike orbitalstrike;

	@EventHandler
	public void onShoot(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR)){
			if(p.getItemInHand().getType() == Material.GOLD_HOE){
				if(p.hasPermission("ostrike.guns.gravity")){
					
					// Bounds are read once from the target block, before the loop clears it
					final Location target = p.getTargetBlock(null, 200).getLocation();
					// Each axis runs from 3 below to 5 above the target, e.g. a target at x 10
					// gives x 7 to 15, so up to 9 × 9 × 9 = 729 positions are visited.
					for(int x = target.getBlockX() - 3; x < target.getBlockX() + 6; x++){
						for(int y = target.getBlockY() - 3; y < target.getBlockY() + 6; y++){
							for(int z = target.getBlockZ() - 3; z < target.getBlockZ() + 6; z++){
								// Only heights 1 to 256 are touched, and air is skipped so no
								// empty falling block is spawned.
								if(y <= 0 || y > 256)continue;
								Location location = new Location(p.getWorld(), x, y, z);
								if(location.getBlock().getType().equals(Material.AIR)) continue;
								
								FallingBlock fb = location.getWorld().spawnFallingBlock(location, location.getBlock().getType(), (byte) 0);
								
								// Each velocity component is uniform in [-2, 2).
								fb.setVelocity(new Vector(Math.random() * 4 - 2, Math.random() * 4 - 2, Math.random() * 4 - 2));
								
								// The block is cleared only after spawning, so the falling block
								// takes its material first.
								location.getBlock().setType(Material.AIR);
								
								}
							}
						}
			}
			}
		}
	}
}
