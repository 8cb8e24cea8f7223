// Stand-in for ACF's Bukkit tab completions.
package ru.zalnovia.paid.auth.lib.acf.core;

public class BukkitCommandCompletions {
    public BukkitCommandCompletions(PaperCommandManager manager) {
    }
}
