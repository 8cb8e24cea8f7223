/*
 * Registers a resolver that turns one command argument into a NamespacedKey.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

import org.bukkit.NamespacedKey;

class BukkitCommandContexts_1_12 {
    static void register(BukkitCommandContexts contexts) {
        contexts.registerContext(NamespacedKey.class, c -> {
            String arg = c.popFirstArg();
            // The limit of 2 splits at the first colon only, so "mod:item:x" gives the namespace
            // "mod" and the key "item:x".
            String[] split = ACFPatterns.COLON.split(arg, 2);
            if (split.length == 1) {
                String namespace = c.getFlagValue("namespace", null);
                // Without a colon, the "namespace" flag sets the namespace. If that flag is
                // absent, the key goes under minecraft.
                return namespace == null ? NamespacedKey.minecraft(split[0]) : new NamespacedKey(namespace, split[0]);
            } else {
                return new NamespacedKey(split[0], split[1]);
            }
        });
    }
}
