package ru.zalnovia.paid.auth.manager;

import java.util.List;
import java.util.UUID;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.api.provider.AuthProvider;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.provider.DefaultProvider;

/**
 * Starts the auth providers and picks the one named by provider in config.
 */
public class ProviderManager {
    private static String key;
    private final BaronessAuth plugin;
    private final List<AuthProvider> providers;

    public ProviderManager(@NotNull BaronessAuth plugin) {
        this.plugin = plugin;
        // A new random key each time the manager is made; stop passes it to every provider.
        key = UUID.randomUUID().toString();
        // The default provider is first, so it is the fallback in getProvider.
        providers = List.of(new DefaultProvider(new ProviderBin(), plugin));
        providers.forEach(AuthProvider::start);
    }

    /**
     * Key that stops providers, new at each start
     */
    public static String getKey() {
        return key;
    }

    /**
     * Provider named in config, else the default one
     */
    @NotNull
    public AuthProvider getProvider() {
        String name = plugin.getConfig().getString("provider");
        // Read on every call, so a reload can switch providers; a missing or unknown name gives
        // the first.
        return providers.stream().filter(provider -> provider.getName().equals(name)).findFirst().orElse(providers.get(0));
    }

    public void stop() {
        providers.forEach(provider -> provider.stop(key));
    }

    /**
     * Handed to provider constructors.
     */
    public static class ProviderBin {
    }
}
