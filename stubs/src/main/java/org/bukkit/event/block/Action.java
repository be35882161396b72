/* Stand-in for the Bukkit API: what a player did with a click. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR
}
