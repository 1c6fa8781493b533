/*
 * Runs the plug-in end to end in a StandInServer rooted in a JUnit temporary folder. start can
 * first write an edited copy of the packaged config.yml, then loads the plug-in. run feeds text
 * lines to server.execute. Both return whatever was printed to System.out during the call. Each
 * test compares that text with the exact lines the server should print, so start must come before
 * run, and a second start in one test replaces the server.
 */
package com.prideno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the stand-in server with the built plug-in, as the README's start command does,
 * types lines and reads what is printed.
 */
class PrideNoTest {

    /**
     * JUnit injects a fresh empty folder for each test, so a config written by one test never
     * reaches another.
     */
    @TempDir
    Path dir;

    /**
     * Set by start, and used by run and the assertions until the next start.
     */
    private StandInServer server;

    /** Starts the server; each pair of edits replaces text of the shipped config.yml first. */
    private String start(String... edits) throws Exception {
        // With no edits nothing is written, so the plug-in starts from its own default, which the
        // first test relies on to see the file created.
        if (edits.length > 0) {
            // The config is read afresh on every call, so the edits of an earlier start never pile
            // up.
            String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
            // Edits come as search and replacement pairs, and an odd count makes edits[i + 1]
            // throw on the last search string.
            for (int i = 0; i < edits.length; i += 2) {
                // A search text that is absent fails the test with that text as the message, so a
                // changed default config cannot leave a test silently unedited.
                assertTrue(config.contains(edits[i]), edits[i]);
                // replace swaps every occurrence, and later pairs see earlier results: "world:
                // none" becomes "world: world" first, then each remaining ": none" becomes ": 5",
                // which the join test sees as a teleport to world 5.0 5.0 5.0.
                config = config.replace(edits[i], edits[i + 1]);
            }
            // The file goes where the plug-in looks for its config, under plugins/PrideNo in the
            // server root, before the server is built.
            Files.createDirectories(dir.resolve("plugins/PrideNo"));
            Files.writeString(dir.resolve("plugins/PrideNo/config.yml"), config);
        }
        // Each start builds a new server, and the earlier one is simply dropped.
        server = new StandInServer(dir.toFile());
        // Loading prints the weather changes the plug-in makes on enable, and the first test
        // expects these as start's result.
        return output(() -> {
            server.load(getClass().getClassLoader());
            return null;
        });
    }

    /**
     * Lines run in the given order, such as "join Alex", "tick 1201" or "Alex /rename Stick", and
     * all their output comes back as one string.
     */
    private String run(String... lines) throws Exception {
        return output(() -> {
            for (String line : lines) {
                server.execute(line);
            }
            return null;
        });
    }

    private static String output(Callable<?> action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The buffer uses UTF-8, matching the decoding below, so the § colour codes come back
        // unchanged.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.call();
        } finally {
            // The console is restored in finally, so a failing action still leaves printing
            // working, and its exception still reaches the test.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enableWritesConfigClearsStormsLocksTimeAndDisableStopsBypassTask() throws Exception {
        assertEquals("world storm false\nworld thundering false\n", start());
        assertTrue(Files.exists(dir.resolve("plugins/PrideNo/config.yml")));
        assertTrue(server.getMessenger().isOutgoingChannelRegistered(null, "BungeeCord"));
        // Advancing 1201 ticks must reset the time to 1000 exactly twice.
        assertEquals("world time 1000\nworld time 1000\n", run("tick 1201"));
        // Stopping the server must cancel the bypass task.
        assertEquals("task cancelled\n", run("stop"));
    }

    @Test
    void joinTeleportsToSpawnPlaysSoundSendsMessagesAndGivesItems() throws Exception {
        start("world: none", "world: world", ": none", ": 5");
        // The expected output fixes the order of events on join: teleport, sound, two messages,
        // both hotbar items, and then the hidden join message.
        assertEquals("""
                Alex teleported to world 5.0 5.0 5.0
                Alex hears BLOCK_NOTE_BLOCK_PLING
                Alex sees: §aWelcome to the lobby!
                Alex sees: §7Right click the compass to pick a server.
                Alex slot 0 = FEATHER §bDash Feather [§7Right click to dash forward.]
                Alex slot 8 = COMPASS §a§lServer Menu [§7Right click to pick a server.]
                join message: hidden
                """, run("join Alex"));
    }

    @Test
    void joinWithSpawnUnsetOrUnreadableDoesNotTeleport() throws Exception {
        start();
        assertFalse(run("join Alex").contains("teleported"));
        // The pitch becomes "up", which is no number, so the spawn is unreadable and the join does
        // not teleport.
        start("world: none", "world: world", ": none", ": 5", "pitch: 5", "pitch: up");
        assertFalse(run("join Bob").contains("teleported"));
    }

    @Test
    void joinDisabledOnlyHidesTheJoinMessage() throws Exception {
        // The two-line search text matches only the enabled key under join and not one in another
        // section.
        start("join:\n  enabled: true", "join:\n  enabled: false");
        assertEquals("join message: hidden\n", run("join Alex"));
    }

    @Test
    void respawnAtSpawnGivesItemsOneTickLater() throws Exception {
        start("world: none", "world: world", ": none", ": 5");
        run("join Alex");
        // Respawn restores health and teleports at once, but the items only come after the next
        // tick, which is why "tick 1" runs separately.
        assertEquals("Alex health 20.0\nAlex teleported to world 5.0 5.0 5.0\n", run("Alex respawn"));
        assertTrue(run("tick 1").contains("Alex slot 0 = FEATHER"));
    }

    @Test
    void dashLaunchesThenCoolsDownAndCoversTheNextFall() throws Exception {
        start();
        run("join Alex");
        String dash = run("Alex use");
        // A velocity of 0,0,4.5 is the facing of yaw 0 and pitch 0 from Location.getDirection,
        // which is (0,0,1), scaled by 4.5.
        assertTrue(dash.startsWith("Alex velocity 0.0,0.0,4.5\nworld sound ENTITY_BREEZE_SHOOT"));
        assertTrue(dash.endsWith("PlayerInteractEvent cancelled\nPlayerInteractEvent not cancelled\n"), dash);
        // A second use inside the cooldown sends no velocity and only shows the action-bar
        // warning.
        assertEquals("Alex action bar: §cDash on cooldown!\nPlayerInteractEvent cancelled\nPlayerInteractEvent not cancelled\n",
                run("Alex use"));
        // The fall that follows a dash takes no damage.
        assertEquals("EntityDamageEvent cancelled\n", run("Alex hurt FALL"));
    }

    @Test
    void dashCooldownEnds() throws Exception {
        // A cooldown of 0 lets the second use launch again at once.
        start("cooldown-seconds: 1", "cooldown-seconds: 0");
        run("join Alex", "Alex use");
        assertTrue(run("Alex use").startsWith("Alex velocity"));
    }

    @Test
    void chestMenuShowsServersAndConnectsOnClick() throws Exception {
        start();
        run("join Alex", "Alex slot 8");
        assertEquals("""
                InventoryOpenEvent not cancelled
                Alex opens inventory §8PrideNo | Server Menu (27 slots)
                  slot 11: GRASS_BLOCK §a§lSurvival [§7Click to join.]
                  slot 15: DIAMOND_SWORD §c§lPvP [§7Click to join.]
                PlayerInteractEvent cancelled
                PlayerInteractEvent not cancelled
                """, run("Alex use"));
        // Slot 0 holds no button, so the click is only cancelled.
        assertEquals("InventoryClickEvent cancelled\n", run("Alex click 0"));
        // The PvP button closes the menu and sends a BungeeCord Connect for the server key pvp,
        // and the click itself stays cancelled.
        assertEquals("Alex closes inventory\nAlex plugin message on BungeeCord: Connect pvp\nInventoryClickEvent cancelled\n",
                run("Alex click 15"));
    }

    @Test
    void chestMenuSlotsComeFromSlotKeyOrFirstFreeSlotAndUnknownMaterialIsStone() throws Exception {
        // Adds two entries ahead of '11': hub with an unknown material and no slot, and games with
        // slot 4.
        start("    items:\n      '11':", "    items:\n      hub:\n        material: NOT_A_BLOCK\n        server: hub\n"
                + "      games:\n        slot: 4\n        server: games\n      '11':");
        run("join Alex", "Alex slot 8");
        String menu = run("Alex use");
        // hub falls back to STONE in the first free slot, 0, and games takes slot 4; with no name
        // of their own, both show §a§lServer.
        assertTrue(menu.contains("slot 0: STONE §a§lServer\n  slot 4: STONE §a§lServer\n  slot 11: GRASS_BLOCK"), menu);
        assertTrue(run("Alex click 4").contains("Connect games"));
    }

    @Test
    void dialogMenuShowsDescriptionAndButtonsAndConnects() throws Exception {
        // The same menu item opens a dialog instead of a chest once the mode is set to dialog.
        start("mode: chestgui", "mode: dialog");
        run("join Alex", "Alex slot 8");
        assertEquals("""
                Alex sees dialog §7Server Selector
                  §7Pick a server to join.
                  §8More servers are coming.
                  button 1: §a§lSurvival
                  button 2: §c§lPvP
                PlayerInteractEvent cancelled
                PlayerInteractEvent not cancelled
                """, run("Alex use"));
        // Button 1 closes the dialog and connects the player to survival.
        assertEquals("Alex dialog closed\nAlex plugin message on BungeeCord: Connect survival\n", run("Alex button 1"));
    }

    @Test
    void dialogMenuWithoutServersSaysSo() throws Exception {
        // The entries are moved under an unused key and items becomes empty, so there are no
        // buttons and a chat message replaces the dialog.
        start("mode: chestgui", "mode: dialog", "    items:\n      survival:", "    items: {}\n    unused:\n      survival:");
        run("join Alex", "Alex slot 8");
        assertTrue(run("Alex use").startsWith("Alex sees: §cNo servers are configured.\n"));
    }

    @Test
    void blockProtectionCancelsBreakAndPlaceUnlessBypassing() throws Exception {
        start();
        run("join Alex");
        assertEquals("Alex sees: §cYou cannot break blocks here!\nBlockBreakEvent cancelled\n", run("Alex break"));
        assertEquals("Alex sees: §cYou cannot place blocks here!\nBlockPlaceEvent cancelled\n", run("Alex place"));
        // Once the bypass is on, placing a block goes through.
        run("Alex /breakbypass");
        assertEquals("BlockPlaceEvent not cancelled\n", run("Alex place"));
    }

    @Test
    void breakBypassTogglesAndIsRefusedToConsoleAndWhenDisabled() throws Exception {
        start();
        run("join Alex");
        // Each /breakbypass flips the bypass, first on for 5 minutes and then off.
        assertTrue(run("Alex /breakbypass").endsWith("Alex sees: §aYou now have block bypass for 5 minutes!\n"));
        assertTrue(run("Alex /breakbypass").endsWith("Alex sees: §cBlock bypass disabled.\n"));
        // Sent from the console, with no player, the command is refused.
        assertEquals("console sees: Only players can use this command.\n", run("/breakbypass"));
        // With the feature disabled, the command answers with its own message and grants nothing.
        start("break-bypass:\n  enabled: true", "break-bypass:\n  enabled: false");
        run("join Alex");
        assertTrue(run("Alex /breakbypass").endsWith("Alex sees: §cBreak bypass is disabled.\n"));
    }

    @Test
    void breakBypassExpiresWithItsMessage() throws Exception {
        // With a duration of 0 the bypass lapses at once, so the next break first reports the
        // expiry and is then blocked as usual.
        start("bypass-duration-seconds: 300", "bypass-duration-seconds: 0");
        run("join Alex", "Alex /breakbypass");
        assertEquals("Alex sees: §cYour block bypass has expired!\nAlex sees: §cYou cannot break blocks here!\n"
                + "BlockBreakEvent cancelled\n", run("Alex break"));
    }

    @Test
    void damageToPlayersIsCancelledAndAttackersAreTold() throws Exception {
        start();
        run("join Alex", "join Bob");
        assertEquals("Bob sees: §cYou cannot damage others here!\nEntityDamageByEntityEvent cancelled\n", run("Bob hit Alex"));
        // Damage to a player with no attacker, here LAVA, is cancelled silently.
        assertEquals("EntityDamageEvent cancelled\n", run("Alex hurt LAVA"));
    }

    @Test
    void pluginListIsAnsweredWithTheFixedList() throws Exception {
        start();
        run("join Alex");
        String list = "Alex sees: §aPlugins (1):\nAlex sees: §7- §fPrideNo\n";
        assertEquals(list + "PlayerCommandPreprocessEvent cancelled\n", run("Alex /plugins"));
        // /pl also gets the fixed list, but its event is not cancelled, and the list is printed
        // after the event rather than before it as with /plugins.
        assertEquals("PlayerCommandPreprocessEvent not cancelled\n" + list, run("Alex /pl"));
    }

    @Test
    void renameNamesTheHeldItemWithColours() throws Exception {
        start();
        run("join Alex");
        assertTrue(run("Alex /rename &6Gold Feather").endsWith("Alex sees: §7You have renamed your item to: §6Gold Feather\n"));
        // The lore survives the rename, and only the display name changes.
        assertEquals("FEATHER §6Gold Feather [§7Right click to dash forward.]",
                server.getPlayer("Alex").getInventory().getItemInMainHand().toString());
        assertTrue(run("Alex /rename").endsWith("Alex sees: §cUsage: /rename <name>\n"));
        // Slot 3 is empty, so the next rename is refused.
        run("Alex slot 3");
        assertTrue(run("Alex /rename Stick").endsWith("Alex sees: §cYou must be holding an item!\n"));
    }

    @Test
    void movingOutsideTheBorderKills() throws Exception {
        start();
        run("join Alex");
        assertEquals("PlayerMoveEvent not cancelled\n", run("Alex move -200 300 50"));
        // Changing only the middle value from 300 to 200 crosses the border and sets health to 0,
        // and the move is not cancelled in either case.
        assertEquals("Alex health 0.0\nPlayerMoveEvent not cancelled\n", run("Alex move -200 200 50"));
    }

    @Test
    void accountGuardRefusesListedNameFromAnotherAddress() throws Exception {
        // Binds the name Alex to one address, so a join from the default address is refused, while
        // joins from the listed address or by another name go through.
        start("Ips: {}", "Ips:\n  Alex:\n    ip: 127.0.0.2");
        assertEquals("Alex refused: §cThis account may not join from your address.\n§7Ask the staff if this is wrong.\n",
                run("join Alex"));
        assertTrue(run("join Alex 127.0.0.2").endsWith("join message: hidden\n"));
        assertTrue(run("join Bob").endsWith("join message: hidden\n"));
    }
}
