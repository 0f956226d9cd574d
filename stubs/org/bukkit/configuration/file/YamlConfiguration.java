// Stand-in for Bukkit YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            if (new Yaml().load(reader) instanceof Map<?, ?> map) config.root.putAll(map);
        } catch (IOException | YAMLException e) {
            // a missing or broken file reads as empty
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        // SnakeYAML defaults write short lists in flow style, [a, b]; Bukkit's YamlConfiguration
        // writes block style.
        Files.writeString(file.toPath(), new Yaml().dump(root));
    }
}
