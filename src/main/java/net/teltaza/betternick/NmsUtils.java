/*
 * Reaches server internals through reflection, building each class name from the version segment
 * of the CraftBukkit package. A Bukkit Player is cast to CraftPlayer, and its handle gives the
 * EntityPlayer. From the EntityPlayer come the GameProfile and the PlayerConnection used to send
 * packets. Errors are handled in three ways: some methods print them and return null, the packet
 * path rethrows them as NullPointerException, and the profile and CraftPlayer lookups pass them
 * on.
 */
package net.teltaza.betternick;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NmsUtils {

	private static String version;

	static {
		// For a package named org.bukkit.craftbukkit.X this leaves X, the segment inserted into
		// every class name below.
		version = Bukkit.getServer().getClass().getPackage().getName().replace("org.bukkit.craftbukkit.", "");
	}

	/**
	 * Builds a player-info packet for a single player. The action string must match an
	 * EnumPlayerInfoAction constant name, and the player is wrapped in a one-element array because
	 * the constructor takes an EntityPlayer array. An unknown action makes valueOf throw, so null
	 * is returned.
	 */
	public static Object getPacketPlayOutPlayerInfo(String actionString, Object entityPlayer) {
		try {

			// Class
			Class<?> packetPlayOutPlayerInfo = Class.forName("net.minecraft.server." + version + ".PacketPlayOutPlayerInfo");

			// Constructor
			Constructor<?> con = packetPlayOutPlayerInfo.getConstructor(Class.forName(packetPlayOutPlayerInfo.getName() + "$EnumPlayerInfoAction"),
					Class.forName("[Lnet.minecraft.server." + version + ".EntityPlayer;"));

			// EnumPlayerInfoAction
			Class<?> enumPlayerInfoAction = Class
					.forName("net.minecraft.server." + version + ".PacketPlayOutPlayerInfo$EnumPlayerInfoAction");

			// Action
			Object action = enumPlayerInfoAction.getMethod("valueOf", String.class).invoke(null, actionString);

			// Array
			Object entityPlayerArray = Array.newInstance(entityPlayer.getClass(), 1);
			Array.set(entityPlayerArray, 0, entityPlayer);

			// Packet
			return con.newInstance(action, entityPlayerArray);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * sendPacket is looked up with the generic Packet type as its parameter, so any packet object
	 * can be passed. Any failure is rethrown as NullPointerException with a message.
	 */
	public static void sendPacket(Player p, Object packet) {
		try {
			final Object playerConnectionObject = getPlayerConnection(p);

			final Class<?> packetClazz = Class.forName("net.minecraft.server." + version + ".Packet");

			final Method m = playerConnectionObject.getClass().getMethod("sendPacket", packetClazz);
			m.invoke(playerConnectionObject, packet);

		} catch (Exception e) {
			throw new NullPointerException("Cant send packet");
		}
	}

	private static Object getPlayerConnection(Player p) {
		try {
			final Object entityPlayerObject = getEntityPlayer(p);
			final Field f = entityPlayerObject.getClass().getField("playerConnection");
			return f.get(entityPlayerObject);
		} catch (Exception ex) {
			throw new NullPointerException("Cant get playerconnection");
		}

	}

	/**
	 * cast throws ClassCastException when the Player is not a CraftPlayer of this server version.
	 */
	public static Object getCraftPlayer(Player p) throws Exception {
		Class<?> clazz = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
		return clazz.cast(p);
	}

	public static Object getEntityPlayer(Player p) {
		try {
			Object craftPlayer = getCraftPlayer(p);

			Method m = craftPlayer.getClass().getMethod("getHandle");

			return m.invoke(craftPlayer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * This relies on getEntityPlayer succeeding; a null from it reaches the caller as a
	 * NullPointerException.
	 */
	public static Object getGameProfile(Player p) throws Exception {
		Object entityPlayer = NmsUtils.getEntityPlayer(p);

		Method m = entityPlayer.getClass().getMethod("getProfile");

		return m.invoke(entityPlayer);
	}
}
