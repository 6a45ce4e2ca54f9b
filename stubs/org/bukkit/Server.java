// Stand-in for the host server's API (Bukkit 1.8).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only four of Bukkit's Server methods.
 */
public interface Server {

	Logger getLogger();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(UUID id);

	PluginManager getPluginManager();
}
