// Stand-in for the host server's API (Bukkit 1.8).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
