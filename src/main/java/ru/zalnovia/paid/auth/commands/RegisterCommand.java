/*
 * Handles /register (alias /reg) with a password and its repetition. Both go to the current
 * provider only when that provider uses the register command and the player's pending query is a
 * REGISTRATION, and any other call is ignored silently. This command doesn't compare the two
 * passwords itself.
 */
package ru.zalnovia.paid.auth.commands;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.enums.QueryType;
import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.api.provider.AuthProvider;
import ru.zalnovia.paid.auth.lib.acf.core.BaseCommand;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandAlias;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Default;
import ru.zalnovia.paid.auth.manager.ProviderManager;

/**
 * /register password password, for a player whose registration waits.
 */
@CommandAlias("register|reg")
public class RegisterCommand extends BaseCommand {
    private final ProviderManager providerManager;

    public RegisterCommand(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    @Default
    public void onRegister(Player player, String password, String repeat) {
        AuthProvider provider = providerManager.getProvider();
        PlayerQuery query = BaronessAuthAPI.getQueryManager().getQuery(player);
        if (provider.isUsingRegisterCommand() && query != null && query.getType() == QueryType.REGISTRATION) {
            provider.register(player, password, repeat);
        }
    }
}
