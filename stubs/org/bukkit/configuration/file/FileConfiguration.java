// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<Object, Object> root = new LinkedHashMap<>();

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		Object parent = dot < 0 ? root : get(path.substring(0, dot));
		// Stored as a key even when value is null; Bukkit removes the key instead.
		if (!(parent instanceof Map)) {
			set(path.substring(0, dot), parent = new LinkedHashMap<>());
		}
		((Map<Object, Object>) parent).put(path.substring(dot + 1), value);
	}

	public abstract void save(String file) throws IOException;

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			Object found = null;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				if (String.valueOf(entry.getKey()).equals(key)) {
					found = entry.getValue();
				}
			}
			node = found;
		}
		return node;
	}
}
