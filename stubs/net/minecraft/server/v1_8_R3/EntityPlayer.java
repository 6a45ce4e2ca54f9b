// Stand-in for the 1.8 server's internals: the server's side of a player.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer {

	public PlayerConnection playerConnection = new PlayerConnection();

	private final GameProfile profile;

	public EntityPlayer(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile getProfile() {
		return profile;
	}
}
