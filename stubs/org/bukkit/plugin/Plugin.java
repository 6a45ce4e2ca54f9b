// Stand-in for the host server's API (Bukkit 1.8).
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();
}
