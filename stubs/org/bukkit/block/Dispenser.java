// Stand-in for Bukkit's Dispenser block state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Dispenser {
	private final Block block;

	public Dispenser(Block block){ this.block = block; }
	/**
	 * Facing and inventory are read live from the Block each call, not from a snapshot taken when
	 * the state was fetched.
	 */
	public org.bukkit.material.Dispenser getData(){ return new org.bukkit.material.Dispenser(block.facing); }
	public Inventory getInventory(){ return block.inventory; }
}
