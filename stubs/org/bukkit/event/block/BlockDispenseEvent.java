// Stand-in for Bukkit's BlockDispenseEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's event also allows replacing the item and carries a velocity.
 */
public class BlockDispenseEvent {
	private final Block block;
	private final ItemStack item;
	private boolean cancelled;

	public BlockDispenseEvent(Block block, ItemStack item){
		this.block = block;
		this.item = item;
	}
	public Block getBlock(){ return block; }
	public ItemStack getItem(){ return item; }
	public boolean isCancelled(){ return cancelled; }
	public void setCancelled(boolean cancelled){ this.cancelled = cancelled; }
}
