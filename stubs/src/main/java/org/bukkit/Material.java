/* Stand-in for the Bukkit API: the block and item types the plugins and the flat world use. */
package org.bukkit;

public enum Material {
	AIR, DIAMOND_AXE, EGG, FIREBALL, GOLD_AXE, GOLD_HOE, LAVA, SNOW_BALL, STONE, STONE_BUTTON, TNT, WOOD_AXE
}
