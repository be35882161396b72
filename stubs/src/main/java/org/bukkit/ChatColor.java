/* Stand-in for the Bukkit API: the chat colours the plugins use, printed as in the game. */
package org.bukkit;

public enum ChatColor {
	BLACK('0'), BLUE('9'), DARK_RED('4'), GOLD('6'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
