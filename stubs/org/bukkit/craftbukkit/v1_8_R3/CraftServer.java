// Stand-in for the 1.8 server (CraftBukkit v1_8_R3): players join and quit, and the plug-in that
// plugin.yml names is loaded, enabled, and disabled when the server stops.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server, PluginManager {

	private final Logger logger = Logger.getLogger("Minecraft");
	private final Map<UUID, CraftPlayer> players = new LinkedHashMap<UUID, CraftPlayer>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private Plugin plugin;

	public CraftServer() {
		Bukkit.setServer(this);
	}

	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name);
		players.put(player.getUniqueId(), player);
		return player;
	}

	/** Hands a PlayerQuitEvent to every registered handler that takes it, then the player leaves. */
	public void quit(Player player) throws Exception {
		PlayerQuitEvent event = new PlayerQuitEvent(player);
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(listener, event);
				}
			}
		}
		players.remove(player.getUniqueId());
	}

	public Plugin start() throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.startsWith("main:")) {
				plugin = (Plugin) Class.forName(line.substring(5).trim()).newInstance();
			}
		}
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		// Only onDisable is called; Bukkit's disable also unregisters the plug-in's listeners,
		// which stay registered here.
		plugin.onDisable();
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plug-in argument is ignored; Bukkit's registerEvents throws
		// IllegalPluginAccessException when the plug-in is not enabled.
		listeners.add(listener);
	}
}
