/*
 * Prints whether the plugin cancelled a same-group hit, an arrow shot and a cross-group hit, then
 * the messages Ann and Cy received; nothing is asserted, so the output is checked by eye.
 */
package me.ixlavel.PvpPerms;

import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

// Plays the server's part: loads the plugin that plugin.yml names, enables it and hands it hits and a command.
public class Example {
	public static void main(String[] args) throws Exception {
		String main = YamlConfiguration.loadConfiguration(new InputStreamReader(Example.class.getResourceAsStream("/plugin.yml"))).getString("main");
		PvpPerms plugin = (PvpPerms)Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Player ann = new Player("Ann", "pvpperms.red");
		Player bob = new Player("Bob", "pvpperms.red");
		Player cy = new Player("Cy", "pvpperms.blue");
		// Each row is a label, a damager and a victim; Ann and Bob share red, while Cy holds only
		// blue.
		Object[][] hits = {{"Ann hits Bob", ann, bob}, {"Ann shoots Bob", new Arrow(ann), bob}, {"Ann hits Cy", ann, cy}};
		for (Object[] hit : hits) {
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(hit[1], hit[2]);
			plugin.onHit(event);
			System.out.println(hit[0] + ": cancelled " + event.isCancelled());
		}
		// Cy sends the command, so its replies land in Cy's messages.
		plugin.onCommand(cy, new Command(), "PvpPerms", new String[] {"Help"});
		System.out.println("Sent to Ann: " + ann.messages + "\nSent to Cy: " + cy.messages);
	}
}
