/*
 * Turns dispensers that fire plantable items into planters: the matching crop block is placed on
 * the first suitable empty spot in front of the dispenser instead of the item being thrown.
 * onBlockDispense checks the item and the facing, maps the item to a block with
 * getPlantedMaterial, then scans outward along the facing using distances, and for non-crop plants
 * gaps, read from the plugin's ConfigValues. Seeds and other farmland crops, nether wart and the
 * remaining plants each get their own scan. On success it removes the item from the dispenser
 * inventory and cancels the event.
 */
package net.TalriTo.DispenserPlanter;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.block.Dispenser;

public class Hooks implements Listener {

  private DispenserPlanter plugin;
  public Hooks(DispenserPlanter plugin) {
    this.plugin = plugin;
  }

  @EventHandler(priority=EventPriority.NORMAL)
  public void onBlockDispense(BlockDispenseEvent e) {
    // Another listener has already cancelled the dispense, so nothing is planted.
    if (e.isCancelled()) return;
    if (e.getBlock().getType() == Material.DISPENSER && isPlantable(e.getItem().getType())) {
      BlockFace face = ((org.bukkit.material.Dispenser)e.getBlock().getState().getData()).getFacing();
      // Only horizontal facings plant, so the Y offset in every scan below is zero and targets
      // stay on the dispenser's level.
      if (face == BlockFace.UP || face == BlockFace.DOWN) return;
      Material returnmat = getPlantedMaterial(e.getItem().getType());
      // Guards the lookup, though every item passing isPlantable has a mapping.
      if (returnmat == null) return;
      Inventory inv = ((Dispenser)e.getBlock().getState()).getInventory();
      if (requiresFarmland(e.getItem().getType())) {
        // The per-item key "Distance.<MATERIAL>" bounds the scan; for example Distance.SEEDS = 3
        // checks the blocks 1, 2 and 3 away.
        for (int i = 1; i <= plugin.ConfigValues.get("Distance." + e.getItem().getType().toString()); i++) {
          Location BlockLoc = new Location(e.getBlock().getWorld(), e.getBlock().getX() + face.getModX() * i, e.getBlock().getY() + face.getModY() * i, e.getBlock().getZ() + face.getModZ() * i);
          // A target needs air itself and farmland (SOIL) directly below it.
          if (BlockLoc.getBlock().getType() == Material.AIR && BlockLoc.clone().add(0, -1, 0).getBlock().getType() == Material.SOIL) {
            BlockLoc.getBlock().setTypeIdAndData(returnmat.getId(), (byte)0, true);
            inv.removeItem(e.getItem());
            // Cancelling stops the dispenser from also launching the item it just planted.
            e.setCancelled(true);
            return;
          }
        }
        // No spot found, so the event is left alone and the item is dispensed normally.
        return;
      }
      else if (requiresSoulsand(e.getItem().getType())) {
        for (int i = 1; i <= plugin.ConfigValues.get("Distance." + e.getItem().getType().toString()); i++) {
          Location BlockLoc = new Location(e.getBlock().getWorld(), e.getBlock().getX() + face.getModX() * i, e.getBlock().getY() + face.getModY() * i, e.getBlock().getZ() + face.getModZ() * i);
          if (BlockLoc.getBlock().getType() == Material.AIR && BlockLoc.clone().add(0, -1, 0).getBlock().getType() == Material.SOUL_SAND) {
            BlockLoc.getBlock().setTypeIdAndData(returnmat.getId(), (byte)0, true);
            inv.removeItem(e.getItem());
            e.setCancelled(true);
            return;
          }
        }
        return;
      }
      // If item doesnt requires farmland, make all the possible gaps for that block
      int gap = getGap(e.getItem().getType());
      // Steps by gap up to Distance times gap; with Gap.SAPLING = 1 and Distance.SAPLING = 3, gap
      // is 2 and i runs 2, 4, 6, leaving one empty block between plants.
      for (int i = gap; i <= plugin.ConfigValues.get("Distance." + e.getItem().getType().toString()) * gap; i+=gap) {
        Location BlockLoc = new Location(e.getBlock().getWorld(), e.getBlock().getX() + face.getModX() * i, e.getBlock().getY() + face.getModY() * i, e.getBlock().getZ() + face.getModZ() * i);
        if (BlockLoc.getBlock().getType() == Material.AIR && properBlockBeneath(BlockLoc.clone().add(0, -1, 0).getBlock().getType(), e.getItem().getType())) {
          // The item's durability becomes the block data, so a sapling's variant carries over to
          // the planted block.
          BlockLoc.getBlock().setTypeIdAndData(returnmat.getId(), (byte)e.getItem().getDurability(), true);
          inv.removeItem(e.getItem());
          e.setCancelled(true);
          return;
        }
      }
    }
    else return;
  }

  private boolean isPlantable(Material mat) {
    switch (mat) {
      case SAPLING:
      case CACTUS:
      case SEEDS:
      case SUGAR_CANE:
      case PUMPKIN_SEEDS:
      case MELON_SEEDS:
      case NETHER_STALK:
      case CARROT_ITEM:
      case POTATO_ITEM:
        return true;
      default:
        return false;
    }
  }

  private boolean requiresFarmland(Material mat) {
    switch (mat) {
      case SEEDS:
      case PUMPKIN_SEEDS:
      case MELON_SEEDS:
      case CARROT_ITEM:
      case POTATO_ITEM:
        return true;
      default:
        return false;
    }
  }

  private boolean requiresSoulsand(Material mat) {
    switch (mat) {
      case NETHER_STALK:
        return true;
      default:
        return false;
    }
  }

  private Material getPlantedMaterial(Material mat) {
    switch (mat) {
      case SAPLING: //SAPLING
        return Material.SAPLING;
      case CACTUS: //CACTUS
        return Material.CACTUS;
      case SEEDS: //SEEDS
        return Material.CROPS;
      case SUGAR_CANE: // SUGAR CANE
        return Material.SUGAR_CANE_BLOCK;
      case PUMPKIN_SEEDS: // PUMPKIN STEM
        return Material.PUMPKIN_STEM;
      case MELON_SEEDS: // MELON STEM
        return Material.MELON_STEM;
      case NETHER_STALK: // NETHER WARTS
        return Material.NETHER_WARTS;
      case CARROT_ITEM: // CARROT
        return Material.CARROT;
      case POTATO_ITEM: // POTATO
        return Material.POTATO;
      default:
        return null;
    }
  }

  private int getGap(Material mat) {
    // The configured value counts empty blocks between plants; adding one turns it into the step
    // size, so 0 plants in adjacent blocks.
    return plugin.ConfigValues.get("Gap." + mat.toString()) + 1;
  }

  /**
   * Only saplings, cactus and sugar cane have accepted ground; any other item gets false, so
   * nothing is planted.
   */
  private boolean properBlockBeneath(Material current, Material item) {
    if (item == Material.SAPLING) {
      if (current == Material.DIRT || current == Material.GRASS) return true;
    }
    else if (item == Material.CACTUS) {
      if (current == Material.SAND) return true;
    }
    else if (item == Material.SUGAR_CANE) {
      // List of materials which could work to plant sugarcane on
      if (current == Material.SAND || current == Material.DIRT || current == Material.GRASS) return true;
    }
    return false;
  }

}
