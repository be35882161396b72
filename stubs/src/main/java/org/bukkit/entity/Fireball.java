/* Stand-in for the Bukkit API: a fireball, which flies along its spawn location's facing at one block a tick. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Projectile {

	public Fireball(Location location) {
		super(EntityType.FIREBALL, location);
		setVelocity(location.getDirection());
	}
}
