/*
 * Implements a Bukkit plugin whose /ostrike command lets a permitted player call down eleven
 * lightning strikes and then an explosion on the block they are looking at. The enable and disable
 * hooks only log a status line. onCommand checks the command name, then an empty argument list,
 * then that the sender is a player, then the orbitalstrike.ostrike permission. Only then does it
 * schedule a one-shot task on the main server thread that runs the strikes after a short delay.
 */
package org.lorveno.firework4lj;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class OrbitalStrike extends JavaPlugin{

    @Override
    public void onEnable() {
        getLogger().info("OrbitalStrike has been enabled sucessfully!");
    }

    @Override
    public void onDisable() {
        getLogger().info("OrbitalStrike has been disabled sucessfully!");

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders get null here; it is only dereferenced once the instanceof check below
        // has passed.
        final Player player = sender instanceof Player ? (Player) sender : null;
        if (cmd.getName().equalsIgnoreCase("ostrike")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    if (player.hasPermission("orbitalstrike.ostrike")) {
                        player.sendMessage(ChatColor.DARK_RED + "Launching attack...");
                        // Scheduler delays are counted in server ticks, so 2 seconds becomes 2 *
                        // 20 = 40 ticks at the normal tick rate.
                        int seconds = 2;
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                            @Override
                            public void run() {
                                // The target is looked up when the task runs, not when the command
                                // was typed, so it follows the player's view 40 ticks later. Null
                                // means no transparent-material set, and 200 is the search
                                // distance in blocks.
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                                // Power 40.0f is passed straight to the world's explosion at the
                                // same looked-up block.
                                player.getWorld().createExplosion(player.getTargetBlock(null, 200).getLocation(), 40.0f);
                            }
                        }, seconds * 20);
                    } else {
                        player.sendMessage(ChatColor.RED + "Sorry, you dont have permission to launch this attack :(");
                    }
                }else{
                    sender.sendMessage("Consoles cant start attacks!");
                }

            } else {
                sender.sendMessage(ChatColor.DARK_RED + "Usage /ostrike");
            }
        }
        // Returning true tells Bukkit the command was handled, so its own usage text is not shown.
        return true;
    }
}
