/*
 * Changes how a player appears to others by rewriting the name and textures inside the server's
 * game profile through reflection, and keeps each disguised player's original name in a map keyed
 * by UUID string. setNick records the real name the first time and overwrites the profile name.
 * setSkin replaces the textures property with one resolved by name through Fetcher. refresh then
 * makes clients pick up the changed profile, and remove reverses both changes and drops the map
 * entry.
 */
package net.teltaza.betternick;

import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BetterNick {

	/**
	 * Maps a UUID string to the name the player had before the first setNick; Main and
	 * PlayerQuitListener also read and clear it.
	 */
	protected static HashMap<String, String> nickedPlayers = new HashMap<String, String>();

	public static boolean isNicked(String uuid) {
		return nickedPlayers.containsKey(uuid);
	}

	public static String getRealName(String uuid) {
		return nickedPlayers.get(uuid);
	}

	public static void removeSkin(Player p) throws Exception {
		setSkin(p, "0000000000_00000");
	}

	/**
	 * setNick puts an entry here for a player who is not yet nicked, so the final map removal is
	 * needed to clear it again.
	 */
	public static void remove(Player p) {
		String name = null;
		if (isNicked(p.getUniqueId().toString())) {
			name = getRealName(p.getUniqueId().toString());
		} else {
			name = p.getName();
		}

		setNick(p, name);
		try {
			setSkin(p, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		nickedPlayers.remove(p.getUniqueId().toString());
	}

	/**
	 * Hiding then showing the player makes every viewer's client receive the entity again with the
	 * current profile. The player's own client only sees the change through the REMOVE_PLAYER then
	 * ADD_PLAYER pair and a forced respawn. PlayerData is captured before the respawn and written
	 * back afterwards, because respawn clears the inventory, level and experience.
	 */
	public static void refresh(final Player p, boolean forPlayer) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			viewer.hidePlayer(p);
			viewer.showPlayer(p);
		}

		if (forPlayer) {
			Object entityPlayer = NmsUtils.getEntityPlayer(p);

			Object remove = NmsUtils.getPacketPlayOutPlayerInfo("REMOVE_PLAYER", entityPlayer);

			Object add = NmsUtils.getPacketPlayOutPlayerInfo("ADD_PLAYER", entityPlayer);

			PlayerData data = new PlayerData(p);

			NmsUtils.sendPacket(p, remove);

			NmsUtils.sendPacket(p, add);

			data.respawn();

			data.set();

		}

	}

	/**
	 * A null property removes all textures and adds none, so the profile is left with no skin
	 * entry.
	 */
	public static void setSkin(Player p, Property prop) throws Exception {
		Object profile = NmsUtils.getGameProfile(p);

		PropertyMap properties = (PropertyMap) profile.getClass().getMethod("getProperties").invoke(profile);

		properties.removeAll("textures");

		if (prop != null) {
			properties.put("textures", prop);
		}

	}

	/**
	 * Resolves the name to a UUID and then to its textures; if either lookup fails it yields null,
	 * which clears the skin.
	 */
	public static void setSkin(Player p, String name) throws Exception {
		setSkin(p, Fetcher.fetchProperty(Fetcher.fetchUuid(name)));
	}

	public static void setNick(Player p, String name) {
		try {
			// Only the first nick stores the real name, so a player nicked several times still
			// reverts to the original name.
			if (!isNicked(p.getUniqueId().toString())) {
				nickedPlayers.put(p.getUniqueId().toString(), p.getName());
			}
			p.setDisplayName(name);
			Object gameProfile = NmsUtils.getGameProfile(p);
			// The private name field is set through reflection, which changes the profile name
			// that refresh later sends to clients.
			Field f = gameProfile.getClass().getDeclaredField("name");
			f.setAccessible(true);
			f.set(gameProfile, name);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
