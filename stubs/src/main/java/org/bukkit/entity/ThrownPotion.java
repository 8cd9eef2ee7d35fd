// Stands in for the Bukkit API: a projectile and its shooter.
package org.bukkit.entity;

public class ThrownPotion {
	private final Object shooter;

	public ThrownPotion(Object shooter) {
		this.shooter = shooter;
	}
	public Object getShooter() {
		return shooter;
	}
}
