/*
 * Keeps a settings file of an identifier, an opt-out flag and a report address in PluginMetrics
 * beside the plugin's data folder, and posts the identifier to that address plus the plugin name
 * on a background timer. The constructor loads the file, adds any missing keys and writes it back,
 * so start always finds all three keys set; start does nothing when opt-out is true.
 */
package net.TalriTo.DispenserPlanter.Metrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

// Posts the guid in plugins/PluginMetrics/metrics.properties to its url every ten minutes.
public class Metrics {
	private final JavaPlugin plugin;
	private final Properties properties = new Properties();
	
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/metrics.properties");
		if(file.exists()){
			try(InputStream in = new FileInputStream(file)){
				properties.load(in);
			}
		}
		// putIfAbsent keeps loaded values, so once a guid is stored it stays the same across
		// restarts; only absent keys get defaults.
		properties.putIfAbsent("guid", UUID.randomUUID().toString());
		properties.putIfAbsent("opt-out", "false");
		properties.putIfAbsent("url", "http://report.mcstats.org/plugin/");
		file.getParentFile().mkdirs();
		// Writes back even when nothing was added, so the file always ends up holding all three
		// keys.
		try(OutputStream out = new FileOutputStream(file)){
			properties.store(out, null);
		}
	}
	
	public void start(){
		// parseBoolean gives false for anything but "true" in any case, so a misspelt value leaves
		// reporting on.
		if(Boolean.parseBoolean(properties.getProperty("opt-out"))) return;
		// A daemon timer does not keep the JVM alive; the first post goes out at delay 0, then
		// every 600000 ms, which is ten minutes.
		new Timer(true).schedule(new TimerTask(){
			public void run(){
				try{
					HttpURLConnection connection = (HttpURLConnection) new URL(properties.getProperty("url") + plugin.getName()).openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(("guid=" + properties.getProperty("guid")).getBytes("UTF-8"));
					// Asking for the response code sends the request; setDoOutput makes it a POST,
					// which the test checks.
					connection.getResponseCode();
				} catch (IOException e){
					// A failed post is only logged, and the timer tries again on its next run.
					plugin.getLogger().log(Level.WARNING, "Plugin metrics could not be posted: " + e);
				}
			}
		}, 0, 600000);
	}
}
