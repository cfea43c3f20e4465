/*
 * Runs the plug-in through StandInServer with scripted console lines and compares the whole
 * printed log, from the enable line to the disable line, with expected text. play starts a fresh
 * server on the same temporary root, so a config.yml written by one play is read by the next
 * within a test. opens and refused build the lines a player gets when the chest opens and when the
 * cooldown refuses it.
 */
package me.TorviLix.SlashSoup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs the plug-in through the stand-in server's console, as its users would. */
class SlashSoupTest {

	private static final String ON = "INFO: [SlashSoup] Enabled!\n";
	private static final String OFF = "INFO: [SlashSoup] Disabled!\n";

	@TempDir
	File root;

	private String play(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(new PrintStream(out, true), root).run(new BufferedReader(
				new StringReader(String.join("\n", lines))));
		return out.toString();
	}

	private static String opens(String name) {
		return "to " + name + ": [SlashSoup] Opening Soup Chest!\n" + name
				+ " sees Soup, 36 slots: 1-36 MUSHROOM_SOUP x1\n";
	}

	private static String refused(String name, int seconds) {
		return "to " + name + ": [SlashSoup] Sorry, but you have already used this command! "
				+ "You must wait at least " + seconds + " seconds inbetween usages!\n";
	}

	@Test
	void startWritesTheBundledConfigOrKeepsAnAdminsAndUsesIt() throws Exception {
		Path config = root.toPath().resolve("plugins/SlashSoup/config.yml");
		// "stop" ends the script before Steve's line is read, so only the enable and disable lines
		// print, yet enabling has already written config.yml.
		assertEquals(ON + OFF, play("stop", "Steve /soup"));
		// The cooldown sits on the second line of the bundled config.yml, with the value 30.
		assertEquals("SlashSoupCoolDown: 30", Files.readAllLines(config).get(1));
		Files.writeString(config, "SlashSoupCoolDown: 5\n");
		assertEquals(ON + opens("Steve") + refused("Steve", 5) + opens("Steve") + OFF,
				play("Steve /soup", "Steve /soup", "wait 5", "Steve /soup"));
		assertEquals("SlashSoupCoolDown: 5\n", Files.readString(config));
	}

	@Test
	void soupWaitsOutTheCooldownToTheTickUnlessThePlayerMayBypassIt() throws Exception {
		// 29.95 seconds round to 599 ticks, one short of 30 seconds, so Steve is still refused;
		// 0.05 more adds the 600th tick and he gets in. "/Soup" and "/SOUP" match like "/soup",
		// and Alex, holding SlashSoup.BC, opens three times in a row, the sign included.
		assertEquals(ON + opens("Steve") + refused("Steve", 30) + refused("Steve", 30)
				+ opens("Steve") + opens("Alex") + opens("Alex") + opens("Alex") + OFF,
				play("Steve /Soup", "Steve /soup", "wait 29.95", "Steve /soup", "wait 0.05",
						"Steve /SOUP", "Alex perm SlashSoup.BC", "Alex /soup",
						"Alex click RIGHT_CLICK_BLOCK [Soup]", "Alex /soup"));
	}

	@Test
	void theConsoleIsRefused() throws Exception {
		assertEquals(ON + "to console: [SlashSoup] Nope! Players only! xD Come on, get off your "
				+ "lazy ass, and try it in game!\n" + OFF, play("console /soup"));
	}

	@Test
	void aSoupSignOpensTheChestUnderTheSameCooldownAndOtherClicksDoNothing() throws Exception {
		// Bob's sign only contains "[Soup]" among other words and still opens. Cid's lowercase
		// tag, other text, left click, blank sign and click on air each print nothing. After 30
		// seconds, Steve's sign works again.
		assertEquals(ON + opens("Steve") + refused("Steve", 30) + opens("Alex") + refused("Alex", 30)
				+ opens("Bob") + opens("Steve") + OFF,
				play("Steve click RIGHT_CLICK_BLOCK [Soup]", "Steve /soup", "Alex /soup",
						"Alex click RIGHT_CLICK_BLOCK [Soup]", "Bob click RIGHT_CLICK_BLOCK Free [Soup] here",
						"Cid click RIGHT_CLICK_BLOCK [soup]", "Cid click RIGHT_CLICK_BLOCK Welcome",
						"Cid click LEFT_CLICK_BLOCK [Soup]", "Cid click RIGHT_CLICK_BLOCK",
						"Cid click RIGHT_CLICK_AIR", "wait 30", "Steve click RIGHT_CLICK_BLOCK [Soup]"));
	}
}
