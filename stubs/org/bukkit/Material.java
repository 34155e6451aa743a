// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * This stub holds only a few of Bukkit's materials, with their legacy numeric ids.
 */
public enum Material {
	AIR(0), GRASS(2), DIRT(3), SAPLING(6), SAND(12), DISPENSER(23), CROPS(59), SOIL(60), CACTUS(81), SUGAR_CANE_BLOCK(83),
	SOUL_SAND(88), PUMPKIN_STEM(104), MELON_STEM(105), NETHER_WARTS(115), CARROT(141), POTATO(142), SEEDS(295),
	SUGAR_CANE(338), PUMPKIN_SEEDS(361), MELON_SEEDS(362), NETHER_STALK(372), CARROT_ITEM(391), POTATO_ITEM(392);

	private final int id;
	Material(int id){ this.id = id; }
	public int getId(){ return id; }
}
