/*
 * Makes a thrown egg explode with power 3 where it lands, but only when a player holding the
 * grenade permission threw it; eggs from any other shooter land normally.
 */
package org.lorveno.firework4lj;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class grenade implements Listener  {
	
	public grenade(OrbitalStrike orbitalstrike) {
		this.orbitalstrike = orbitalstrike;
	}
	
	private OrbitalStrike orbitalstrike;
	
	@EventHandler
	public void onHit(ProjectileHitEvent event){
		EntityType entity = event.getEntityType();
		Location loc = event.getEntity().getLocation();
		// Non-player shooters, and a null shooter, give null, which the check below turns into no
		// explosion.
		Player p = event.getEntity().getShooter() instanceof Player ? (Player) event.getEntity().getShooter() : null;
			
		if(entity.equals(EntityType.EGG)){
			if(p != null && p.hasPermission("ostrike.explosives.grenade")) loc.getWorld().createExplosion(loc, 3F);
		}
	}
}
