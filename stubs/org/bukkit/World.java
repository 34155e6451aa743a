// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	private final HashMap<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z){
		// Each coordinate keeps one Block in memory, created on first lookup, instead of reading
		// chunk data.
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}
}
