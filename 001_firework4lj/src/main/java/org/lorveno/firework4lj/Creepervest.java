/*
 * Lets a permitted player strap a single TNT into the chestplate slot with the cvestload command
 * and later detonate it by right-clicking air while holding a stone button. The command handler
 * and the click listener share no fields; they meet only through the chestplate slot, which the
 * command fills with exactly one TNT and the listener checks for that exact stack before clearing
 * it and exploding.
 */
package org.lorveno.firework4lj;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Creepervest implements CommandExecutor, Listener {
	
	//Creeper vest
		
		public Creepervest(OrbitalStrike orbitalstrike) {
			this.orbitalstrike = orbitalstrike ;
		}
		
		private OrbitalStrike orbitalstrike;

		@Override
		public boolean onCommand(CommandSender sender, Command cmd,
				String label, String[] args) {
			
			if(!(sender instanceof Player)) { sender.sendMessage("Consoles cant wear the vest!"); return true; }
			final Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("cvestload")){
				if(p.hasPermission("ostrike.explosives.cvest")){
					if(!p.getInventory().contains(Material.TNT)){
						p.sendMessage(ChatColor.DARK_RED + "You need the vest! (TnT)");
			} 
			else {
			// The vest only goes into an empty chestplate slot, so existing armour is never
			// overwritten.
			if(p.getInventory().getChestplate() !=null) p.sendMessage(ChatColor.DARK_RED + "You need to empty your chestplate slot first!");
			else {
				p.getInventory().setChestplate(new ItemStack(Material.TNT));
				// Takes one TNT from the first TNT stack in the inventory: a stack of 5 becomes 4,
				// while a stack of 1 is cleared outright instead of being set to 0.
				int invslot = p.getInventory().first(Material.TNT);
				int Amountinv = p.getInventory().getItem(invslot).getAmount();
				
				if(Amountinv == 1) p.getInventory().clear(invslot);
				else p.getInventory().getItem(invslot).setAmount(Amountinv - 1);
				
				// Pushes the changed chestplate and stack to the player's client straight away.
				p.updateInventory();	
				
				p.sendMessage(ChatColor.BLACK + "[" + ChatColor.RED + "Wmd" + ChatColor.BLACK + "]" + ChatColor.GOLD + " You have put on the creeper vest, you can activate it by right clicking with a button.");
				}
				}
			}
			}
			return true;
		}	

@EventHandler
public void onPlayerUse(PlayerInteractEvent event) {
	
	final ItemStack tnt = new ItemStack(Material.TNT, 1);
	
	Player p = event.getPlayer();
	if(event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
		if(p.getItemInHand().getType().equals(Material.STONE_BUTTON)){
			if(p.hasPermission("ostrike.explosives.cvest")){
				// ItemStack equality also compares amount, so only a lone TNT like the one
				// cvestload puts there matches; a stack of 2 TNT worn in that slot does not
				// trigger.
				if(tnt.equals(p.getInventory().getChestplate())){	
					// The vest is removed before the blast, so each load gives exactly one
					// explosion.
					p.getInventory().setChestplate(new ItemStack(Material.AIR));
					p.updateInventory();
					// Power 20 centred on the wearer's own position.
					p.getWorld().createExplosion(p.getLocation(), 20);
				}
			}
		
	}
	}
}
}
