// Stand-in for Bukkit CommandMap.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> known = new HashMap<>();

    /**
     * Ignores the fallback prefix, so no prefix:name labels exist here, unlike Bukkit.
     */
    public boolean register(String fallbackPrefix, Command command) {
        for (String label : command.aliases) known.put(label, command);
        known.put(command.name, command);
        return true;
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = known.get(words[0].toLowerCase());
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
