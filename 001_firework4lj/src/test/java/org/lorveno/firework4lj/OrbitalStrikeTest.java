/*
 * Tests the Wmd commands and item handlers on the stub Server, judging them only by printed lines,
 * the world's entity list and the player's inventory. Each test starts from a fresh Server with
 * System.out captured in one buffer, and printed() drains that buffer, so each assertion sees only
 * what was printed since the last drain. A test grants permissions, places items, dispatches
 * commands or right-clicks, then advances ticks. Server.tick moves each projectile by its velocity
 * and raises ProjectileHitEvent once it enters a non-AIR block, which is what times the impact
 * explosions checked below.
 */
package org.lorveno.firework4lj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

/** Loads Wmd through its plugin.yml on the stand-in server, with the player looking straight down at 0 63 0. */
public class OrbitalStrikeTest {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private World world;
	private Player player;
	private PlayerInventory inventory;

	@Before
	public void load() throws Exception {
		// Every line that the server, the world and the plugin print goes into this buffer, and
		// autoflush makes each line visible as soon as it is printed.
		System.setOut(new PrintStream(printed, true));
		server = new Server();
		world = server.getWorld();
		player = server.getPlayer();
		inventory = player.getInventory();
		// Enabling prints the plugin's enable line, which stays in the buffer until the first
		// printed() call reads it.
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
		// Pitch 90 makes the view direction (0, -1, 0), up to rounding, so anything aimed along
		// the look moves straight down.
		player.teleport(new Location(world, 0.5, 64, 0.5, 0, 90));
	}

	private String printed() {
		String text = printed.toString();
		printed.reset();
		return text;
	}

	private static int count(String text, String line) {
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count is the number of
		// occurrences plus one: for text "L\nb\nL\n" and line "L" the pieces are "", "b\n" and "",
		// giving 2.
		return text.split(line + "\n", -1).length - 1;
	}

	/**
	 * Slot 0 is the hand, so the item is held when the click's PlayerInteractEvent is raised.
	 */
	private void shoot(Material held, String permission) {
		player.addPermission(permission);
		inventory.setItem(0, new ItemStack(held));
		server.rightClick();
	}

	@Test
	public void enablesWithEachCommandAtItsExecutorAndDisables() {
		assertTrue(printed().contains("[Wmd] Wmd has been enabled sucessfully!\n"));
		// With only the cvest permission, both strike commands answer with a refusal and cvestload
		// with the missing-TNT message, which shows each command reaches an executor.
		player.addPermission("ostrike.explosives.cvest");
		server.dispatchCommand(player, "ostrike");
		server.dispatchCommand(player, "nuke");
		server.dispatchCommand(player, "cvestload");
		String said = printed();
		assertTrue(said.contains("launch this attack :("));
		assertTrue(said.contains("launch this nuke :("));
		assertTrue(said.contains("You need the vest! (TnT)"));
		server.getPluginManager().disablePlugins();
		// Disabling prints nothing but this line, so the whole output is compared.
		assertEquals("[Wmd] Wmd has been disabled sucessfully!\n", printed());
	}

	/**
	 * Script shared by ostrike and nuke: strikes is the expected lightning count, power the
	 * printed explosion power, and velocities the exact velocities of the thrown blocks in spawn
	 * order.
	 */
	private void strike(String command, String permission, String what, int strikes, String power, String velocities) {
		// The four calls check, in order, the console refusal, the usage line for any argument,
		// the refusal without permission and the launch with it.
		server.dispatchCommand(server.getConsoleSender(), command);
		server.dispatchCommand(player, command + " now");
		server.dispatchCommand(player, command);
		player.addPermission(permission);
		server.dispatchCommand(player, command);
		String said = printed();
		assertTrue(said.contains("to console: Consoles cant start attacks!\n"));
		assertTrue(said.contains("Usage /" + command + "\n"));
		assertTrue(said.contains("Sorry, you dont have permission to launch this " + what + " :(\n"));
		assertTrue(said.contains("Launching " + what + "...\n"));
		server.tick(39);
		// Nothing is printed in the first 39 ticks.
		assertEquals("", printed());
		// Moving between the launch and the 40th tick shows the target is read when the strike
		// lands: the stone under 5.5 64 0.5 is block 5 63 0.
		player.teleport(new Location(world, 5.5, 64, 0.5, 0, 90));
		server.tick(1);
		String done = printed();
		assertEquals(strikes, count(done, "lightning at 5 63 0"));
		assertEquals(1, count(done, "explosion at 5 63 0 power " + power));
		StringBuilder thrown = new StringBuilder();
		// Falling blocks are not Projectiles, so Server.tick never moves them and each velocity is
		// still the one the plugin gave it.
		for (Entity entity : world.getEntities()) thrown.append(entity.getVelocity()).append(' ');
		assertEquals(velocities, thrown.toString());
		// Every entity in the world is one of the LAVA blocks spawned at the impact block.
		assertEquals(world.getEntities().size(), count(done, "falling LAVA at 5 63 0"));
		server.tick(40);
		// Another 40 ticks print nothing, so one command gives one strike.
		assertEquals("", printed());
	}

	@Test
	public void ostrikeStrikesWhereThePlayerLooksFortyTicksLater() {
		strike("ostrike", "ostrike.ostrike", "attack", 11, "40.0", "-1.0,2.0,0.0 2.0,2.0,1.0 3.0,2.0,-2.0 "
				+ "-2.0,2.0,3.0 1.0,2.0,-2.0 0.0,2.0,1.0 ");
	}

	@Test
	public void nukeStrikesWhereThePlayerLooksFortyTicksLater() {
		strike("nuke", "ostrike.nuke", "nuke", 1, "160.0", "-1.0,2.0,0.0 -2.0,2.0,1.0 3.0,2.0,2.0 -2.0,2.0,3.0 "
				+ "1.0,2.0,-2.0 0.0,2.0,1.0 1.0,2.0,0.0 2.0,2.0,1.0 3.0,2.0,-2.0 2.0,2.0,3.0 1.0,2.0,-2.0 0.0,2.0,1.0 ");
	}

	@Test
	public void cvestloadPutsOnOneTntFromTheInventory() {
		// The first load fails with no TNT anywhere; the later loads take one TNT from a stack,
		// refuse while the chestplate is filled, and clear a slot once its last TNT is taken.
		player.addPermission("ostrike.explosives.cvest");
		server.dispatchCommand(player, "cvestload");
		assertTrue(printed().contains("You need the vest! (TnT)\n"));
		inventory.setItem(3, new ItemStack(Material.TNT, 5));
		server.dispatchCommand(player, "cvestload");
		assertTrue(printed().contains("You have put on the creeper vest"));
		// ItemStack equality is type and amount, so the chestplate is exactly one TNT, taken from
		// the five in slot 3.
		assertEquals(new ItemStack(Material.TNT), inventory.getChestplate());
		assertEquals(4, inventory.getItem(3).getAmount());
		server.dispatchCommand(player, "cvestload");
		assertTrue(printed().contains("You need to empty your chestplate slot first!\n"));
		// An AIR stack empties the chestplate, which allows the next load.
		inventory.setChestplate(new ItemStack(Material.AIR));
		inventory.setItem(3, new ItemStack(Material.TNT));
		server.dispatchCommand(player, "cvestload");
		assertNull(inventory.getItem(3));
	}

	@Test
	public void creeperVestExplodesOncePerLoad() {
		player.addPermission("ostrike.explosives.cvest");
		inventory.setItem(1, new ItemStack(Material.TNT));
		server.dispatchCommand(player, "cvestload");
		// Two right-clicks holding a stone button give one explosion of power 20 at the feet and
		// leave the chestplate empty, so the second click, with nothing loaded, does nothing.
		shoot(Material.STONE_BUTTON, "ostrike.explosives.cvest");
		server.rightClick();
		assertEquals(1, count(printed(), "explosion at 0.5 64 0.5 power 20.0"));
		assertNull(inventory.getChestplate());
	}

	@Test
	public void rocketLauncherFiresAFireballThatExplodesOnImpact() {
		shoot(Material.DIAMOND_AXE, "ostrike.guns.rocketlauncher");
		// There are no fireballs in the inventory yet, so the first click only complains.
		assertTrue(printed().contains("Need more ammo! (Fireballs)\n"));
		inventory.setItem(1, new ItemStack(Material.FIREBALL, 2));
		server.rightClick();
		// The rocket spawns three blocks above the feet, at 67, with a power 0 explosion at the
		// same spot.
		assertTrue(printed().contains("spawn FIREBALL at 0.5 67 0.5\nexplosion at 0.5 67 0.5 power 0.0\n"));
		assertSame(player, ((Projectile) world.getEntities().get(0)).getShooter());
		assertEquals(1, inventory.getItem(1).getAmount());
		// Falling one block a tick it is at 66, 65, 64 and then 63, which is stone, on the fourth
		// tick, and there it explodes with power 8.
		server.tick(4);
		assertEquals("explosion at 0.5 63 0.5 power 8.0\n", printed());
		Location above = new Location(world, 3.5, 64.5, 0.5, 0, 90);
		// A fireball shot by a ghast rather than the player still explodes with power 8 when it
		// reaches stone one tick later, at 63.5.
		world.spawn(above, Fireball.class).setShooter(new Entity(EntityType.GHAST, above));
		// Drops the spawn line, so only the impact is compared.
		printed();
		server.tick(1);
		assertEquals("explosion at 3.5 63.5 0.5 power 8.0\n", printed());
	}

	/**
	 * Script shared by the snowball guns: from is where the shot spawns, ticks how long it takes
	 * to reach stone, to where it explodes, and shooter the entity the plugin records.
	 */
	private void snowball(Material held, String permission, String from, int ticks, String to, Player shooter) {
		shoot(held, permission);
		assertTrue(printed().contains("Need more ammo! (Snowballs)\n"));
		inventory.setItem(1, new ItemStack(Material.SNOW_BALL));
		server.rightClick();
		assertTrue(printed().contains("spawn SNOWBALL at " + from + "\nexplosion at " + from + " power 0.0\n"));
		assertSame(shooter, ((Projectile) world.getEntities().get(0)).getShooter());
		// The only snowball is used up, leaving slot 1 empty.
		assertNull(inventory.getItem(1));
		server.tick(ticks);
		assertEquals("explosion at " + to + " power 1.0\n", printed());
	}

	@Test
	public void sniperShootsFromTheEyesAtFiveTimesTheLook() {
		// From the eyes at 65.62 at -5 a tick, after one tick the shot is at 60.62, inside stone.
		snowball(Material.GOLD_AXE, "ostrike.guns.sniper", "0.5 65.62 0.5", 1, "0.5 60.62 0.5", player);
		Snowball thrown = world.spawn(new Location(world, 3.5, 64.5, 0.5), Snowball.class);
		// A snowman's snowball falling one block a tick also explodes with power 1, at 63.5.
		thrown.setShooter(new Entity(EntityType.SNOWMAN, thrown.getLocation()));
		thrown.setVelocity(new Vector(0, -1, 0));
		printed();
		server.tick(1);
		assertEquals("explosion at 3.5 63.5 0.5 power 1.0\n", printed());
	}

	@Test
	public void pistolShootsFromAboveTheEyesAtOneAndAHalfTimesTheLook() {
		// From 66.62, a block above the eyes, at -1.5 a tick the shot passes 65.12 in air and hits
		// at 63.62 on the second tick; no shooter is recorded.
		snowball(Material.WOOD_AXE, "ostrike.guns.pistol", "0.5 66.62 0.5", 2, "0.5 63.62 0.5", null);
	}

	@Test
	public void eggGrenadeExplodesOnlyForAPlayerWithThePermission() {
		inventory.setItem(0, new ItemStack(Material.EGG, 2));
		// Server.rightClick throws a held egg itself from the eyes, straight down; this first egg,
		// thrown without permission, reaches stone at 63.62 and prints nothing.
		server.rightClick();
		server.tick(2);
		player.addPermission("ostrike.explosives.grenade");
		server.rightClick();
		// An egg with no shooter also falls into stone, yet only the permitted player's egg
		// explodes.
		world.spawn(new Location(world, 0.5, 64.5, 0.5), Egg.class).setVelocity(new Vector(0, -1, 0));
		server.tick(2);
		String thrown = printed();
		assertEquals(1, count(thrown, "explosion at 0.5 63.62 0.5 power 3.0"));
		// Two pieces means "power" occurs once, so the grenade is the only explosion.
		assertEquals(2, thrown.split("power").length);
		assertNull(inventory.getItem(0));
	}

	@Test
	public void gravityGunThrowsTheBlocksAroundTheTargetAboveHeightZero() {
		shoot(Material.GOLD_HOE, "ostrike.guns.gravity");
		// 324 thrown blocks, a 9 by 9 area four deep.
		assertEquals(9 * 9 * 4, world.getEntities().size());
		for (Entity entity : world.getEntities()) {
			Location at = entity.getLocation();
			assertEquals(Material.STONE, ((FallingBlock) entity).getMaterial());
			assertEquals(Material.AIR, at.getBlock().getType());
			// Each thrown block is STONE and leaves AIR behind, with x and z from -3 to 5 and y no
			// lower than 60.
			assertTrue(at.getBlockX() >= -3 && at.getBlockX() <= 5 && at.getBlockY() >= 60 && at.getBlockZ() >= -3 && at.getBlockZ() <= 5);
		}
		// Near the bottom of the world, a block at height 1 is thrown but the one at height 0
		// stays.
		player.teleport(new Location(world, 0.5, 2, 0.5, 0, 90));
		server.rightClick();
		assertEquals(Material.AIR, new Location(world, -3, 1, -3).getBlock().getType());
		assertEquals(Material.STONE, new Location(world, 0, 0, 0).getBlock().getType());
	}
}
