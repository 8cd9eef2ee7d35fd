/*
 * Blocks player-versus-player damage between players who share a configured group, and adds a
 * command to show help or reload settings. Each damage event is traced back to an attacking
 * player, either directly, through an arrow's shooter or through a thrown potion's shooter. The
 * plugin then checks both players' groups through getGroups, which reads the "Groups" list and
 * checks pvpperms.<group> permissions. On the first shared group, the hit is cancelled and, if the
 * config enables it, the attacker gets a formatted notice.
 */
package me.ixlavel.PvpPerms;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PvpPerms extends JavaPlugin implements Listener {

	@Override
    public void onEnable() {
        // Marks config defaults to be copied, so that saveConfig writes any missing default keys
        // into the config file on disk.
        getConfig().options().copyDefaults(true);
        saveConfig();
		// Without this registration, onHit would never be called.
		getServer().getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {
	}
	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
			Player damager = (Player)event.getDamager();
			Player victim = (Player)event.getEntity();
			// Groups are compared in the victim's list order, so the first shared group is the one
			// named in the message; either list being empty leaves the hit untouched.
			for (String group : getGroups(victim)) {
				for (String damagerGroup : getGroups(damager)) {
					if (group.equalsIgnoreCase(damagerGroup)) {
						event.setCancelled(true);
						if (displayMessage()) {
							damager.sendMessage(getMessage(damager, victim, group));
						}
						return;
					}
				}
			}
		}
		// The same group check applied to arrows, attributed to the player who shot them; arrows
		// from non-players pass through.
		if (event.getDamager() instanceof Arrow && event.getEntity() instanceof Player) {
			Arrow arrow = (Arrow)event.getDamager();
			if (arrow.getShooter() instanceof Player) {
				Player damager = (Player)arrow.getShooter();
				Player victim = (Player)event.getEntity();
				for (String group : getGroups(victim)) {
					for (String damagerGroup : getGroups(damager)) {
						if (group.equalsIgnoreCase(damagerGroup)) {
							event.setCancelled(true);
							if (displayMessage()) {
								damager.sendMessage(getMessage(damager, victim, group));
							}
							return;
						}
					}
				}
			}
		}
		// The same check for thrown potions whose thrower is a player.
		if (event.getDamager() instanceof ThrownPotion && event.getEntity() instanceof Player) {
			ThrownPotion potion = (ThrownPotion)event.getDamager();
			if (potion.getShooter() instanceof Player) {
				Player damager = (Player)potion.getShooter();
				Player victim = (Player)event.getEntity();
				for (String group : getGroups(victim)) {
					for (String damagerGroup : getGroups(damager)) {
						if (group.equalsIgnoreCase(damagerGroup)) {
							event.setCancelled(true);
							if (displayMessage()) {
								damager.sendMessage(getMessage(damager, victim, group));
							}
							return;
						}
					}
				}
			}
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders and other labels fall through to return false.
		if (commandLabel.equalsIgnoreCase("PvpPerms") && sender instanceof Player) {
			Player player = (Player)sender;
			if (args.length == 0) {
				player.sendMessage(colorParser("&bTry /&3PvpPerms Help &bfor all your &3PvpPerms &bcommands!"));
				return true;
		    } else if (args.length == 1) {
		    	if (args[0].equalsIgnoreCase("Help")) {
		    		player.sendMessage(colorParser("&b===== &3PvpPerms Help &b====="));
		    		player.sendMessage(colorParser("&b- /&3PvpPerms Help &b- &3Shows all PvpPerms Commands!"));
		    		player.sendMessage(colorParser("&b- /&3PvpPerms Reload &b- &3Reloads the config!"));
		    		return true;
		    	} else if (args[0].equalsIgnoreCase("Reload")) {
		    		this.reloadConfig();
		    		// Writes the freshly reloaded values back to the file.
		    		this.saveConfig();
		    		player.sendMessage(colorParser("&bThe configuration for &3PvpPerms &bhas been reloaded!"));
		    		return true;
		    	}
		    } else if (args.length > 1) {
		    	player.sendMessage(colorParser("&bTry /&3PvpPerms Help &bfor all your &3PvpPerms &bcommands!"));
		    	return true;
		    }
		}
		return false;
	}
	public boolean displayMessage() {
		if (getConfig().getBoolean("PvpMessageEnabled")) {
			return true;
		} else {
			return false;
		}
	}
	public ArrayList<String> getGroups(Player player) {
		ArrayList<String> groups = new ArrayList<String>();
		// Result order follows the config list, for example Groups [Red, Blue] with only
		// pvpperms.Blue held gives [Blue].
		for (String group : getConfig().getStringList("Groups")) {
			if (player.hasPermission(new Permission("pvpperms." + group))) {
				groups.add(group);
			}
		}
		return groups;
	}
	public String getMessage(Player damager, Player victim, String group) {
		String message = getConfig().getString("PvpMessage");
		// Placeholders: %d becomes the attacker's name, %v the victim's name and %g the shared
		// group.
		message = message.replaceAll("%d", damager.getName());
		message = message.replaceAll("%v", victim.getName());
		message = message.replaceAll("%g", group);
		message = colorParser(message);
		return message;
	}
	public String colorParser(String text) {
		// Turns every & into the section sign, which the client reads as a formatting-code prefix,
		// so "&bHi" shows "Hi" in aqua.
		return text.replaceAll("&","\u00a7");
	}
}
