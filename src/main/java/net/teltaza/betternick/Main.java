/*
 * Plugin entry point. On enable it registers the quit listener. On disable it restores the real
 * name and skin of each player left in the nick map and refreshes them before the plugin unloads.
 */
package net.teltaza.betternick;

import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable() {
		Bukkit.getLogger().log(Level.INFO, "Enabling BetterNick API");
		getServer().getPluginManager().registerEvents(new PlayerQuitListener(), this);

	}

	@Override
	public void onDisable() {
		// iterate over a copy, remove() modifies the map
		for (String uuid : new ArrayList<String>(BetterNick.nickedPlayers.keySet())) {
			Player p = Bukkit.getPlayer(UUID.fromString(uuid));
			BetterNick.remove(p);
			BetterNick.refresh(p, true);
		}
	}

}
