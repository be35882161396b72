/*
 * Runs the OrbitalStrike plugin on the stub Server and checks its ostrike command by what it
 * prints and by the world's entities. Each test gets a fresh Server with System.out captured, and
 * printed() returns and clears that capture, so each assertion covers only the output since the
 * last call.
 */
package org.lorveno.firework4lj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/** Loads OrbitalStrike through its plugin.yml on the stand-in server, with the player looking straight down. */
public class OrbitalStrikeTest {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;
    private Player player;

    @Before
    public void load() throws Exception {
        System.setOut(new PrintStream(printed, true));
        server = new Server();
        player = server.getPlayer();
        server.getPluginManager().loadPlugin(getClass().getClassLoader());
        player.teleport(new Location(server.getWorld(), 0.5, 64, 0.5, 0, 90));
    }

    private String printed() {
        String text = printed.toString();
        printed.reset();
        return text;
    }

    @Test
    public void enablesAnswersOstrikeItselfAndDisables() {
        assertTrue(printed().contains("[OrbitalStrike] OrbitalStrike has been enabled sucessfully!\n"));
        server.dispatchCommand(player, "ostrike");
        // Without orbitalstrike.ostrike the player is refused, which shows the command reaches its
        // executor.
        assertTrue(printed().contains("Sorry, you dont have permission to launch this attack :(\n"));
        server.getPluginManager().disablePlugins();
        assertEquals("[OrbitalStrike] OrbitalStrike has been disabled sucessfully!\n", printed());
    }

    @Test
    public void ostrikeStrikesWhereThePlayerLooksFortyTicksLater() {
        // The four calls check, in order, the console refusal, the usage line for an argument, the
        // refusal without permission and the launch with it.
        server.dispatchCommand(server.getConsoleSender(), "ostrike");
        server.dispatchCommand(player, "ostrike now");
        server.dispatchCommand(player, "ostrike");
        player.addPermission("orbitalstrike.ostrike");
        server.dispatchCommand(player, "ostrike");
        String said = printed();
        assertTrue(said.contains("to console: Consoles cant start attacks!\n"));
        assertTrue(said.contains("Usage /ostrike\n"));
        assertTrue(said.contains("Sorry, you dont have permission to launch this attack :(\n"));
        assertTrue(said.contains("Launching attack...\n"));
        server.tick(39);
        assertEquals("", printed());
        // The player moves before the strike lands, and the strike hits the stone under the new
        // spot, block 5 63 0.
        player.teleport(new Location(server.getWorld(), 5.5, 64, 0.5, 0, 90));
        server.tick(41);
        StringBuilder expected = new StringBuilder();
        for (int strike = 0; strike < 11; strike++) expected.append("lightning at 5 63 0\n");
        // The whole output over 41 ticks is eleven bolts and then one power 40 explosion, so there
        // is no second strike.
        assertEquals(expected + "explosion at 5 63 0 power 40.0\n", printed());
        // No entities are left, so this plugin throws no blocks.
        assertTrue(server.getWorld().getEntities().isEmpty());
    }
}
