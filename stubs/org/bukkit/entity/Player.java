// Stand-in for the host server's API (Bukkit 1.8): the Player members this plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public interface Player {

	UUID getUniqueId();

	String getName();

	String getDisplayName();

	void setDisplayName(String name);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	float getExp();

	void setExp(float exp);

	int getFoodLevel();

	void setFoodLevel(int level);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	double getHealth();

	void setHealth(double health);

	double getHealthScale();

	void setHealthScale(double scale);

	int getLevel();

	void setLevel(int level);

	Location getLocation();

	boolean teleport(Location location);

	boolean isFlying();

	void setFlying(boolean flying);

	Spigot spigot();

	class Spigot {
		/**
		 * Does nothing in this stub, unlike Spigot's API class, which throws
		 * UnsupportedOperationException.
		 */
		public void respawn() {
		}
	}
}
