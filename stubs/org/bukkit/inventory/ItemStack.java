// Stand-in for the host server's API (Bukkit 1.8): an item in an inventory slot.
package org.bukkit.inventory;

public class ItemStack {
}
