/*
 * Turns three axes into guns on right-click in the air, each shot spending one ammo item from the
 * inventory, while a separate hit handler makes landing snowballs and fireballs explode, so the
 * damage happens on impact rather than at launch. The diamond axe fires fireballs, the gold axe a
 * fast snowball and the wooden axe a slower one. Permissions are checked only when firing; the hit
 * handler checks none and acts on every snowball or fireball that lands, whoever threw it.
 */
package org.lorveno.firework4lj;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Guns implements Listener {
	
	private OrbitalStrike orbitalstrike;

	public Guns(OrbitalStrike orbitalstrike) {
		this.orbitalstrike = orbitalstrike;
	}
		
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event)
	{
		Player p = event.getPlayer();
		if(event.getAction().equals(Action.RIGHT_CLICK_AIR)) {	
			
			if(p.getItemInHand().getType() == Material.DIAMOND_AXE){
				if(p.hasPermission("ostrike.guns.rocketlauncher")){
					// Without at least one fireball in the inventory the shot is refused with a
					// message.
					if(p.getInventory().contains(Material.FIREBALL)){
						
						final ItemStack fireball = new ItemStack(Material.FIREBALL, 1);
						// The fireball spawns 3 blocks above the player's feet and keeps its
						// default motion.
						Fireball fire = p.getWorld().spawn(event.getPlayer().getLocation().add(new Vector(0, 3, 0)), Fireball.class);
						fire.setFireTicks(0);
						// Setting the shooter ties the fireball to the player.
						fire.setShooter(p);
						fire.getWorld().createExplosion(fire.getLocation(), 0);
						// removeItem with amount 1 takes a single fireball from wherever it sits
						// in the inventory.
						p.getInventory().removeItem(fireball);
						p.updateInventory();
					}
					else p.sendMessage(ChatColor.BLUE + "Need more ammo! (Fireballs)");
			}
			}
			else if(p.getItemInHand().getType() == Material.GOLD_AXE){
				if(p.hasPermission("ostrike.guns.sniper")){
					if(p.getInventory().contains(Material.SNOW_BALL)){
						
						final ItemStack snowballammo = new ItemStack(Material.SNOW_BALL, 1);
						Snowball snowball = p.getWorld().spawn(p.getEyeLocation(), Snowball.class);
						snowball.setShooter(p);
						// Speed is the look direction scaled by 5, against 1.5 for the pistol.
						snowball.setVelocity(p.getLocation().getDirection().multiply(5));
						
						snowball.getWorld().createExplosion(snowball.getLocation(), 0);
						p.getInventory().removeItem(snowballammo);
						p.updateInventory();
					}
					else p.sendMessage(ChatColor.BLUE + "Need more ammo! (Snowballs)");
			}
			}
			else if(p.getItemInHand().getType() == Material.WOOD_AXE){
				if(p.hasPermission("ostrike.guns.pistol")){
					if(p.getInventory().contains(Material.SNOW_BALL)){
						
						final ItemStack snowballammo = new ItemStack(Material.SNOW_BALL, 1);
						// Pistol shots start one block above eye level and, unlike the sniper, get
						// no shooter.
						Snowball snowball = p.getWorld().spawn(p.getEyeLocation().add(new Vector(0, 1, 0)), Snowball.class);
						snowball.setVelocity(p.getLocation().getDirection().multiply(1.5));
						
						snowball.getWorld().createExplosion(snowball.getLocation(), 0);
						p.getInventory().removeItem(snowballammo);
						p.updateInventory();
					}
					else p.sendMessage(ChatColor.BLUE + "Need more ammo! (Snowballs)");
			}
			}		
		}
}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event){
		// A landing snowball gives a power-1 explosion at its position; a fireball gives power 8.
		if(event.getEntity() instanceof Snowball){
			Projectile thrownSnowball = event.getEntity();
			thrownSnowball.getWorld().createExplosion(thrownSnowball.getLocation(), 1);
		}
		else if(event.getEntity() instanceof Fireball){
			Projectile fireball = event.getEntity();
			
			fireball.getWorld().createExplosion(fireball.getLocation(), 8);
		}
	}
	
	
}
