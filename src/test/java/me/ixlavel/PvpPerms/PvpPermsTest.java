/*
 * Each test deletes the saved config and enables a new PvpPerms. It then either fires damage
 * events through hit and reads the cancelled flag, or sends commands as Ann through command and
 * reads the messages her player collected. Groups come from permissions: Ann is red, Bob is red
 * and blue, and Cy is blue.
 */
package me.ixlavel.PvpPerms;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Test;

public class PvpPermsTest {
	private final File file = new File("plugins/PvpPerms/config.yml");
	private final Player red = new Player("Ann", "pvpperms.red");
	private final Player redBlue = new Player("Bob", "pvpperms.blue", "pvpperms.red");
	private final Player blue = new Player("Cy", "pvpperms.blue");
	private PvpPerms plugin;

	@Before
	public void enable() {
		// Without this, a config file edited by an earlier test, as in reloadReadsTheEditedConfig,
		// would be loaded again.
		file.delete();
		plugin = new PvpPerms();
		plugin.onEnable();
	}
	private boolean hit(Object damager, Player victim) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim);
		plugin.onHit(event);
		return event.isCancelled();
	}
	private List<String> command(String... args) {
		// Ann sends every command, and each must return true; replies accumulate, so the list
		// holds all of them so far.
		assertTrue(plugin.onCommand(red, new Command(), "PvpPerms", args));
		return red.messages;
	}
	@Test
	public void enablingWritesTheDefaults() throws Exception {
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(file.toPath()));
	}
	@Test
	public void sharedGroupCancelsAHitAndTellsTheAttacker() {
		// %d, %v and %g become the damager, the victim and the shared group, and &a becomes a
		// section-sign colour code.
		plugin.getConfig().set("PvpMessage", "&a%d hit %v in %g");
		assertTrue(hit(red, redBlue));
		assertEquals(Arrays.asList("\u00a7aAnn hit Bob in Red"), red.messages);
		assertFalse(hit(red, blue));
		assertEquals(1, red.messages.size());
	}
	@Test
	public void arrowsFromPlayersFollowTheRule() {
		assertTrue(hit(new Arrow(blue), redBlue));
		assertFalse(hit(new Arrow(blue), red));
		assertFalse(hit(new Arrow("Skeleton"), red));
	}
	@Test
	public void splashPotionsFromPlayersFollowTheRule() {
		assertTrue(hit(new ThrownPotion(red), redBlue));
		assertFalse(hit(new ThrownPotion(red), blue));
	}
	@Test
	public void disabledMessageStillCancelsSilently() {
		plugin.getConfig().set("PvpMessageEnabled", false);
		assertTrue(hit(red, redBlue));
		assertTrue(red.messages.isEmpty());
	}
	@Test
	public void wrongArgumentCountGetsTheHintAndConsoleNothing() {
		String hint = "\u00a7bTry /\u00a73PvpPerms Help \u00a7bfor all your \u00a73PvpPerms \u00a7bcommands!";
		assertEquals(Arrays.asList(hint), command());
		assertEquals(Arrays.asList(hint, hint), command("Help", "Reload"));
		// A sender that is not a Player gets no hint; the lambda fails the test if one is sent.
		plugin.onCommand(message -> fail(message), new Command(), "PvpPerms", new String[0]);
	}
	@Test
	public void helpSendsThreeLines() {
		assertEquals(3, command("Help").size());
		assertTrue(red.messages.get(2).contains("Reload"));
	}
	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		// With Blue the only group, the red pair may fight and the blue pair may not.
		Files.writeString(file.toPath(), "Groups:\n- Blue\n");
		assertTrue(command("Reload").get(0).contains("reloaded"));
		assertFalse(hit(red, redBlue));
		assertTrue(hit(blue, redBlue));
	}
}
