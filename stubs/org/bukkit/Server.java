// Stand-in for the Minecraft server, which loads the plug-in and runs the world read from standard input.
package org.bukkit;

import java.io.File;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager(){ return pluginManager; }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", description.get("name")));
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();){
			String[] words = in.nextLine().trim().split(" +");
			if (words.length < 4) continue;
			int at = words[0].equals("dispense") ? 1 : 0;
			Block block = server.world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
			if (at == 1 && block.inventory != null && !block.inventory.isEmpty()){
				BlockDispenseEvent event = new BlockDispenseEvent(block, block.inventory.get(0));
				server.pluginManager.callEvent(event);
				// When no listener cancels, the item is only removed and printed, not sent into
				// the world as in Bukkit.
				if (!event.isCancelled()) System.out.println("throws out " + block.inventory.remove(0).getType());
			} else if (at == 0){
				block.type = Material.valueOf(words[3]);
				if (words.length < 7) continue;
				block.facing = BlockFace.valueOf(words[4]);
				String[] item = words[5].split(":");
				block.inventory = new Inventory();
				for (int i = 0; i < Integer.parseInt(words[6]); i++){
					block.inventory.add(new ItemStack(Material.valueOf(item[0]), item.length > 1 ? Short.parseShort(item[1]) : 0));
				}
			}
		}
		plugin.onDisable();
	}
}
