// Stand-in for Bukkit FileConfiguration.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    final Map<Object, Object> root = new LinkedHashMap<>();

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> map ? map.get(key) : null;
        return node;
    }

    /**
     * Keeps the whole path as one key; Bukkit splits dotted paths into nested sections.
     */
    public void set(String path, Object value) { root.put(path, value); }

    public String getString(String path, String def) { return get(path) instanceof String v ? v : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean v ? v : def; }
    public int getInt(String path, int def) { return get(path) instanceof Integer v ? v : def; }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
