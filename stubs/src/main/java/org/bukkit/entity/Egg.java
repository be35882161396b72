/* Stand-in for the Bukkit API: a thrown egg. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Projectile {

	public Egg(Location location) {
		super(EntityType.EGG, location);
	}
}
