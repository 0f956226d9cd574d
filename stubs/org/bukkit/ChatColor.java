// Stand-in for Bukkit ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char alt, String text) {
        // Unlike Bukkit, the code letter keeps its case.
        return text.replaceAll(Pattern.quote(String.valueOf(alt)) + "(?=(?i)[0-9a-fk-orx])", "\u00a7");
    }
}
