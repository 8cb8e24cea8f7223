/*
 * Handles /login (alias /l) by passing the password to the current provider. It does so only when
 * that provider uses the login command and the player's pending query is a LOGIN, and otherwise
 * returns without a message. A name already at the bruteforce limit is kicked with
 * messages.bruteforce before the password reaches the provider.
 */
package ru.zalnovia.paid.auth.commands;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.enums.QueryType;
import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.api.provider.AuthProvider;
import ru.zalnovia.paid.auth.lib.acf.core.BaseCommand;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandAlias;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Default;
import ru.zalnovia.paid.auth.manager.ProviderManager;

/**
 * /login password, for a player whose login waits; kicks after too many failed logins.
 */
@CommandAlias("login|l")
public class LoginCommand extends BaseCommand {
    private final ProviderManager providerManager;

    public LoginCommand(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    @Default
    public void onLogin(Player player, String password) {
        AuthProvider provider = providerManager.getProvider();
        PlayerQuery query = BaronessAuthAPI.getQueryManager().getQuery(player);
        if (!provider.isUsingLoginCommand() || query == null || query.getType() != QueryType.LOGIN) {
            return;
        }
        // The limit is checked by lower-cased name, so it still holds after a reconnect until
        // BruteforceManager's timer clears the counts.
        if (BaronessAuthAPI.getBruteforceManager().isMax(player.getName())) {
            player.kickPlayer(JavaPlugin.getPlugin(BaronessAuth.class).getConfig().getString("messages.bruteforce"));
            return;
        }
        provider.login(player, password);
    }
}
