// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);
}
