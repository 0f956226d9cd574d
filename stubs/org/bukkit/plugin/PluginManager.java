// Stand-in for Bukkit PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler info) {}

    private final Map<String, Permission> permissions = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPermission(Permission permission) { permissions.put(permission.getName(), permission); }
    public Permission getPermission(String name) { return permissions.get(name); }

    /**
     * The plugin argument is unused; Bukkit requires an enabled plug-in here.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info == null) continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, info));
        }
        handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            // ignoreCancelled is honoured only for BlockBreakEvent; Bukkit applies it to any
            // Cancellable event.
            if (handler.info().ignoreCancelled() && event instanceof BlockBreakEvent e && e.isCancelled()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                // Handler exceptions propagate; Bukkit logs them and continues with later
                // handlers.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host's part: creates the plug-in that plugin.yml names. */
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        File description = new File(getClass().getResource("/plugin.yml").toURI());
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(description);
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main", "")).getConstructor().newInstance();
        plugin.init(yml.getString("name", ""), pluginsFolder);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }

    public void clearPlugins() {
        handlers.clear();
        permissions.clear();
    }
}
