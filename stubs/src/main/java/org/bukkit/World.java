/*
 * Stand-in for the Bukkit API and server: a flat world, STONE from y 0 to 63 and AIR elsewhere unless
 * set otherwise. Its effects are printed, one line each, and the entities it spawns are kept.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class World {

	private final Map<List<Integer>, Material> changed = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Material getType(int x, int y, int z) {
		return changed.getOrDefault(Arrays.asList(x, y, z), y >= 0 && y <= 63 ? Material.STONE : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(Arrays.asList(x, y, z), type);
	}

	/** The live list: the server moves and removes projectiles in it. */
	public List<Entity> getEntities() {
		return entities;
	}

	public void strikeLightning(Location location) {
		System.out.println("lightning at " + location);
	}

	public void createExplosion(Location location, float power) {
		System.out.println("explosion at " + location + " power " + power);
	}

	public FallingBlock spawnFallingBlock(Location location, Material type, byte data) {
		System.out.println("falling " + type + " at " + location);
		FallingBlock block = new FallingBlock(location, type);
		entities.add(block);
		return block;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity;
		try {
			entity = type.getConstructor(Location.class).newInstance(location);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		System.out.println("spawn " + entity.getType() + " at " + location);
		entities.add(entity);
		return entity;
	}
}
