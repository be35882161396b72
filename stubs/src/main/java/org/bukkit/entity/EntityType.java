/* Stand-in for the Bukkit API: the kinds of entity the stand-in server makes. */
package org.bukkit.entity;

public enum EntityType {
	EGG, FALLING_BLOCK, FIREBALL, GHAST, PLAYER, SNOWBALL, SNOWMAN
}
