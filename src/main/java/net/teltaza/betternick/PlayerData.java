/*
 * Saves a player's level, experience, food, game mode, inventory, health, health scale, location
 * and flight state when constructed. BetterNick.refresh then kills and respawns the player and
 * puts that state back. It is used in a fixed order: construct, then respawn, then set.
 */
package net.teltaza.betternick;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerData {

    private Player p;
    private float exp;
    private int foodlevel;
    private GameMode gameMode;
    private ItemStack[] contents;
    private double health;
    private double healthScale;
    private int level;
    private Location loc;

    private boolean flying;

    public PlayerData(Player p) {
        this.p = p;
        this.exp = p.getExp();
        this.foodlevel = p.getFoodLevel();
        this.gameMode = p.getGameMode();
        // Keeps the array that getContents returned; set hands it back to setContents after
        // respawn has cleared the inventory.
        this.contents = p.getInventory().getContents();
        this.health = p.getHealth();
        this.healthScale = p.getHealthScale();
        this.level = p.getLevel();
        this.loc = p.getLocation();
        this.flying = p.isFlying();
    }

    /**
     * The inventory, level and experience are cleared before death so that nothing is dropped, and
     * spigot().respawn() then respawns the player at once.
     */
    public void respawn() {
        p.setGameMode(GameMode.SURVIVAL);
        p.getInventory().clear();
        p.setHealth(0);
        p.setLevel(0);
        p.setExp(0);
        p.spigot().respawn();
    }

    public void set() {
        p.setLevel(level);
        p.setExp(exp);
        p.setFoodLevel(foodlevel);
        p.setGameMode(gameMode);
        p.getInventory().setContents(contents);
        p.setHealth(health);
        p.setHealthScale(healthScale);
        p.teleport(loc);
        p.setFlying(flying);

    }

}
