/* Stand-in for the Bukkit API: something the server raises for the registered listeners. */
package org.bukkit.event;

public abstract class Event {
}
