/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/* a YAML file of settings */
public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<String, Object>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> loaded = new Yaml().load(reader);
            root = loaded != null ? loaded : new LinkedHashMap<String, Object>();
        } catch (IOException e) {
            root = new LinkedHashMap<String, Object>();
        }
    }

    /* a missing key is stored with its default, to be written back by save() */
    public boolean getBoolean(String path, boolean def) {
        // The path is one flat key here; Bukkit splits it at dots into nested nodes.
        Object value = root.putIfAbsent(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public boolean save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(root, writer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
