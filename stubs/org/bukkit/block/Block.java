// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	public Material type = Material.AIR;
	public BlockFace facing;
	public Inventory inventory;
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){ return world; }
	public int getX(){ return x; }
	public int getY(){ return y; }
	public int getZ(){ return z; }
	public Material getType(){ return type; }
	public Dispenser getState(){ return new Dispenser(this); }

	/**
	 * Ignores physics and stores no data, only printing the change, unlike Bukkit.
	 */
	public void setTypeIdAndData(int id, byte data, boolean physics){
		for (Material material : Material.values()){
			if (material.getId() == id) type = material;
		}
		System.out.println(x + " " + y + " " + z + " is now " + type + ":" + data);
	}
}
