/* Stand-in for the Bukkit API: the one player, with eyes 1.62 above the feet, permissions and an inventory. */
package org.bukkit.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The stand-in has no client to send the inventory to, so it shows it on the console. */
	public void updateInventory() {
		System.out.println("inventory of " + name + ": " + inventory);
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Location getEyeLocation() {
		return getLocation().add(new Vector(0, 1.62, 0));
	}

	/**
	 * The first block along the line of sight from the eyes whose type is not in transparent (AIR
	 * when it is null), within maxDistance blocks; else the block at maxDistance.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Set<Material> seeThrough = transparent == null ? EnumSet.of(Material.AIR) : transparent;
		Location sight = getEyeLocation();
		Vector step = sight.getDirection().multiply(0.01);
		Block block = sight.getBlock();
		for (int steps = 0; steps < maxDistance * 100 && seeThrough.contains(block.getType()); steps++)
			block = sight.add(step).getBlock();
		return block;
	}
}
