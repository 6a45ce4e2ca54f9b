// Stand-in for the host server's API (Bukkit 1.8).
package org.bukkit.inventory;

public interface PlayerInventory {

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	void clear();
}
