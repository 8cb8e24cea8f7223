// Stand-in for ACF's Bukkit command contexts.
package ru.zalnovia.paid.auth.lib.acf.core;

import java.util.HashMap;
import java.util.Map;

public class BukkitCommandContexts {
    private final Map<Class<?>, ContextResolver<?, BukkitCommandExecutionContext>> resolvers = new HashMap<>();

    /**
     * Adds only the resolvers from BukkitCommandContexts_1_12, none of ACF's built-in ones such as
     * Integer.
     */
    public BukkitCommandContexts(PaperCommandManager manager) {
        BukkitCommandContexts_1_12.register(this);
    }

    public <T> void registerContext(Class<T> type, ContextResolver<T, BukkitCommandExecutionContext> resolver) {
        resolvers.put(type, resolver);
    }

    Object resolve(Class<?> type, BukkitCommandExecutionContext context) {
        ContextResolver<?, BukkitCommandExecutionContext> resolver = resolvers.get(type);
        if (resolver == null) {
            throw new IllegalStateException("No context for " + type.getName());
        }
        return resolver.getContext(context);
    }
}
