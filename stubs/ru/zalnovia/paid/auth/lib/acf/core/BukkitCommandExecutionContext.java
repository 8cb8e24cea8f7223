// Stand-in for ACF's Bukkit execution context.
package ru.zalnovia.paid.auth.lib.acf.core;

import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import ru.zalnovia.paid.auth.lib.acf.core.annotation.Flags;

public class BukkitCommandExecutionContext {
    private final Deque<String> args;
    private final Map<String, String> flags = new HashMap<>();

    BukkitCommandExecutionContext(Deque<String> args, Flags flags) {
        this.args = args;
        if (flags != null) {
            for (String flag : flags.value().split(",")) {
                // A bare flag without '=' throws here; ACF allows it.
                String[] pair = flag.split("=", 2);
                this.flags.put(pair[0], pair[1]);
            }
        }
    }

    public String popFirstArg() {
        return args.poll();
    }

    public String getFlagValue(String flag, String def) {
        return flags.getOrDefault(flag, def);
    }
}
