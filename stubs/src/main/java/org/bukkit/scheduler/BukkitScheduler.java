/* Stand-in for the Bukkit API and server: runs tasks on the server's ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Long, List<Runnable>> tasks = new TreeMap<>();
	private long ticks;
	private int lastId;

	/** Runs task during the delay-th tick after this call, or the next one for a delay below 1. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(ticks + Math.max(delay, 1), tick -> new ArrayList<>()).add(task);
		return ++lastId;
	}

	/** Advances one tick and runs the tasks due in it; one that throws is printed, and the rest run. */
	public void tick() {
		List<Runnable> due = tasks.remove(++ticks);
		if (due != null) for (Runnable task : due)
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
	}
}
