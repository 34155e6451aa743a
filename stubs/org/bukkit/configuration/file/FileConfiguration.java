// Stand-in for Bukkit's FileConfiguration: values at paths "SECTION.KEY" in nested maps.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {
	public Map<String, Object> map = new LinkedHashMap<String, Object>();

	public boolean contains(String path){ return get(path) != null; }

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		// Only two-level paths work here; Bukkit's configuration takes any depth.
		String[] keys = path.split("\\.");
		((Map<String, Object>) map.computeIfAbsent(keys[0], key -> new LinkedHashMap<String, Object>())).put(keys[1], value);
	}

	private Object get(String path){
		String[] keys = path.split("\\.");
		return map.get(keys[0]) instanceof Map ? ((Map<?, ?>) map.get(keys[0])).get(keys[1]) : null;
	}
}
