// Stand-in for the 1.8 server (CraftBukkit v1_8_R3): a player's state, its name being its profile's.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

	private static final Location SPAWN = new Location(0, 64, 0);

	private final EntityPlayer handle;
	private String displayName;
	private float exp;
	private int foodLevel = 20, level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private ItemStack[] contents = new ItemStack[36];
	private double health = 20, healthScale = 20;
	private Location location = SPAWN;
	private boolean flying;

	public CraftPlayer(String name) {
		handle = new EntityPlayer(new GameProfile(UUID.randomUUID(), name));
		displayName = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public UUID getUniqueId() {
		return handle.getProfile().getId();
	}

	@Override
	public String getName() {
		return handle.getProfile().getName();
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void hidePlayer(Player player) {
		send(player, EnumPlayerInfoAction.REMOVE_PLAYER);
	}

	@Override
	public void showPlayer(Player player) {
		// Sends ADD_PLAYER each time, with no record of hidden players; CraftBukkit's showPlayer
		// does nothing unless the player was hidden, and its hidePlayer also stops tracking the
		// entity.
		send(player, EnumPlayerInfoAction.ADD_PLAYER);
	}

	private void send(Player player, EnumPlayerInfoAction action) {
		if (player != this) {
			handle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(action, ((CraftPlayer) player).getHandle()));
		}
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public void setExp(float exp) {
		this.exp = exp;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public PlayerInventory getInventory() {
		return new PlayerInventory() {
			@Override
			public ItemStack[] getContents() {
				return contents.clone();
			}

			@Override
			public void setContents(ItemStack[] items) {
				contents = items.clone();
			}

			@Override
			public void clear() {
				Arrays.fill(contents, null);
			}
		};
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Any value is stored; CraftBukkit rejects health below zero or above the maximum with
		// IllegalArgumentException.
		this.health = health;
	}

	@Override
	public double getHealthScale() {
		return healthScale;
	}

	@Override
	public void setHealthScale(double scale) {
		healthScale = scale;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void respawn() {
				if (health <= 0) {
					health = 20;
					foodLevel = 20;
					location = SPAWN;
					flying = false;
				}
			}
		};
	}
}
