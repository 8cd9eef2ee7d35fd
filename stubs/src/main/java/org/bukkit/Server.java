// Stands in for the Bukkit API: the server, its own plugin manager; no event dispatch.
package org.bukkit;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public Server getPluginManager() {
		return this;
	}
	/**
	 * Does nothing here, unlike Bukkit, which registers the listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}
}
