/*
 * Stand-in for the Bukkit API: 36 slots, slot 0 being the hand, and a chestplate slot. An AIR stack
 * or null empties a slot; the searches look at the 36 slots only.
 */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack chestplate;

	private static ItemStack orEmpty(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = orEmpty(item);
	}

	public void clear(int slot) {
		slots[slot] = null;
	}

	public int first(Material type) {
		for (int slot = 0; slot < slots.length; slot++)
			if (slots[slot] != null && slots[slot].getType() == type) return slot;
		return -1;
	}

	public boolean contains(Material type) {
		return first(type) >= 0;
	}

	/** Adds to the first stack of the same type, else to the first empty slot. */
	public void addItem(ItemStack item) {
		int slot = first(item.getType());
		if (slot < 0) setItem(Arrays.asList(slots).indexOf(null), item);
		else slots[slot].setAmount(slots[slot].getAmount() + item.getAmount());
	}

	/** Takes each stack's amount of its type, from the first slots that hold it. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int slot; left > 0 && (slot = first(item.getType())) >= 0;) {
				int taken = Math.min(left, slots[slot].getAmount());
				left -= taken;
				if (taken == slots[slot].getAmount()) clear(slot);
				else slots[slot].setAmount(slots[slot].getAmount() - taken);
			}
		}
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = orEmpty(item);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < slots.length; slot++)
			if (slots[slot] != null) text.append(slot).append(": ").append(slots[slot]).append(", ");
		return text + "chestplate: " + chestplate;
	}
}
