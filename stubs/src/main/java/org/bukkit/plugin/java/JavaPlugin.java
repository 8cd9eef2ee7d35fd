// Stands in for the Bukkit API: a plugin, its config in plugins/<name>/config.yml over its config.yml resource.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;

public abstract class JavaPlugin {
	private final Server server = new Server();
	private final File file = new File("plugins/" + resource("plugin.yml").getString("name"), "config.yml");
	private YamlConfiguration config;

	public void onEnable() {
	}
	public void onDisable() {
	}
	public Server getServer() {
		return server;
	}
	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig() {
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		config.setDefaults(resource("config.yml"));
	}
	public void saveConfig() {
		file.getParentFile().mkdirs();
		try {
			getConfig().save(file);
		} catch (IOException e) {
			// Unlike Bukkit's JavaPlugin, which logs a failed save and carries on, this stub
			// throws the failure to the caller.
			throw new UncheckedIOException(e);
		}
	}
	private YamlConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/" + name)));
	}
}
