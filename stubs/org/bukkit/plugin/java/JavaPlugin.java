// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private final FileConfiguration config = new FileConfiguration();

	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		this.dataFolder = dataFolder;
		File file = new File(dataFolder, "config.yml");
		// Reads only the data folder's config.yml, with no defaults from the jar, unlike Bukkit.
		if (file.exists()) config.map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	public Server getServer(){ return server; }
	public File getDataFolder(){ return dataFolder; }
	/**
	 * The name comes from the data folder here; Bukkit takes it from plugin.yml.
	 */
	public String getName(){ return dataFolder.getName(); }
	public Logger getLogger(){ return Logger.getLogger(getName()); }
	public FileConfiguration getConfig(){ return config; }

	public void saveConfig(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dataFolder.mkdirs();
		try {
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml(options).dump(config.map).getBytes("UTF-8"));
		} catch (IOException e){
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public void onEnable(){}
	public void onDisable(){}
}
