// Stands in for the Bukkit API: a player with a name, the permissions they hold and the messages they were sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final String name;
	private final String[] permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
	}
	public String getName() {
		return name;
	}
	/**
	 * Only listed names count; Bukkit also applies the permission's default.
	 */
	public boolean hasPermission(Permission permission) {
		return Arrays.stream(permissions).anyMatch(permission.getName()::equalsIgnoreCase);
	}
	public void sendMessage(String message) {
		messages.add(message);
	}
}
