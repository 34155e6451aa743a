// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.ArrayList;

public class Inventory extends ArrayList<ItemStack> {
	/**
	 * Removes whole stacks and returns no leftovers.
	 */
	public void removeItem(ItemStack... items){
		for (ItemStack item : items){
			for (ItemStack held : this){
				if (held.getType() == item.getType() && held.getDurability() == item.getDurability()){
					remove(held);
					break;
				}
			}
		}
	}
}
