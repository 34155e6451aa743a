/*
 * Entry point of a Bukkit plugin: on enable it registers a Hooks listener, loads per-item settings
 * from the config into ConfigValues (writing defaults for missing keys), then starts metrics.
 */
package net.TalriTo.DispenserPlanter;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;

import net.TalriTo.DispenserPlanter.Metrics.Metrics;

import org.bukkit.plugin.java.JavaPlugin;

/*
A plugin that allows you to plant crops, saplings, cacti, sugar cane and netherwart using a dispenser.
Currently supported crops:
	Wheat
	Carrots
	Potatoes
	Pumpkin & Melon
	Nether Wart
*/

public class DispenserPlanter extends JavaPlugin {
	private Metrics metrics;
	/**
	 * Maps full keys such as "Distance.CACTUS" to their values; filled by setupConfig and emptied
	 * in onDisable.
	 */
	public HashMap<String, Integer> ConfigValues;
	
	public void onEnable(){
		getServer().getPluginManager().registerEvents(new Hooks(this), this);
		setupConfig();
		setupMetrics();
	}
	
	/**
	 * saveConfig runs last so that any defaults added by configValueCheck are written back to the
	 * config file.
	 */
	private void setupConfig(){
		ConfigValues = new HashMap<String, Integer>();
		configValueCheck("Distance.", "SEEDS",			5);
		configValueCheck("Distance.", "NETHER_STALK",	5);
		configValueCheck("Distance.", "PUMPKIN_SEEDS",	5);
		configValueCheck("Distance.", "MELON_SEEDS",	5);
		configValueCheck("Distance.", "CARROT_ITEM",	5);
		configValueCheck("Distance.", "POTATO_ITEM",	5);
		configValueCheck("Distance.", "SAPLING",		5);
		configValueCheck("Distance.", "CACTUS",			5);
		configValueCheck("Distance.", "SUGAR_CANE",		5);
		configValueCheck("Gap."		, "SAPLING",		2);
		configValueCheck("Gap."		, "CACTUS",			1);
		configValueCheck("Gap."		, "SUGAR_CANE",		0);
		saveConfig();
	}
	
	/**
	 * Joins prefix and name, so "Gap." and "CACTUS" give "Gap.CACTUS"; a missing key takes Default
	 * in both the map and the config.
	 */
	private void configValueCheck(String prefix, String name, int Default){
		if(!getConfig().contains(prefix + name)){
			ConfigValues.put(prefix + name, Default);	
			getConfig().set(prefix + name, Default);
		} else {
			ConfigValues.put(prefix + name, getConfig().getInt(prefix + name));
		}
	}
	
	/**
	 * An IOException from Metrics is only logged, so enabling still completes.
	 */
	private void setupMetrics(){
		//Metrics Boilerplate
		try{
			metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e){
			log("Plugin metrics could not be loaded.");
		}
	}
	
	public void onDisable(){
		ConfigValues.clear();
	}
	
	
	public void log(String msg){
		getLogger().log(Level.INFO, msg);
	}
	
	
	
}
