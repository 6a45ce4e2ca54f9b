// Stand-in for the 1.8 server's internals: adds players to or removes them from a client's tab list.
// It keeps each player's profile as it was when the packet was made.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

public class PacketPlayOutPlayerInfo implements Packet {

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	public EnumPlayerInfoAction action;

	public final List<GameProfile> profiles = new ArrayList<GameProfile>();

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		this.action = action;
		for (EntityPlayer player : players) {
			GameProfile profile = player.getProfile();
			GameProfile copy = new GameProfile(profile.getId(), profile.getName());
			copy.getProperties().putAll(profile.getProperties());
			profiles.add(copy);
		}
	}

	@Override
	public String toString() {
		return action + " " + profiles;
	}
}
