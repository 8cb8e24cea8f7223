/*
 * Drives the auth flow from player events. On join it asks the current provider whether the player
 * may play, then starts registration, restores a session or starts login. On quit it reports an
 * unfinished registration or login to the provider, removes the pending query and clears the
 * logged flag in the database. Every inventory click goes to IconsManager, which ignores clicks
 * outside its admin menu.
 */
package ru.zalnovia.paid.auth.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.enums.QueryType;
import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.api.provider.AuthProvider;
import ru.zalnovia.paid.auth.manager.ProviderManager;
import ru.zalnovia.paid.auth.manager.admin.IconsManager;

/**
 * Hands joins and quits to the provider, and admin menu clicks to IconsManager.
 */
public class AuthListener implements Listener {
    private final BaronessAuth plugin;
    private final ProviderManager providerManager;

    public AuthListener(BaronessAuth plugin, ProviderManager providerManager) {
        this.plugin = plugin;
        this.providerManager = providerManager;
    }

    /**
     * Kick when the provider isn't available; else let in by session, or ask to log in or register
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        AuthProvider provider = providerManager.getProvider();
        PlayerProfile profile = BaronessAuthAPI.getDataManager().getProfile(player.getName());
        // A player without a profile is checked with the player alone, and one with a profile with
        // both. Failing the check kicks with messages.not-available before any other step.
        if (profile == null ? !provider.isAvailable(player) : !provider.isAvailable(profile, player)) {
            player.kickPlayer(plugin.getConfig().getString("messages.not-available"));
        } else if (profile == null) {
            provider.preRegister(player);
        } else if (BaronessAuthAPI.getSessionManager().hasSession(player)) {
            BaronessAuthAPI.getDataManager().setLogged(player.getName(), true);
            player.sendMessage(plugin.getConfig().getString("messages.session"));
        } else {
            provider.preLogin(player);
        }
    }

    /**
     * Tell the provider about a pending query, drop it, and mark the player not logged
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        PlayerQuery query = BaronessAuthAPI.getQueryManager().getQuery(player);
        if (query != null) {
            AuthProvider provider = providerManager.getProvider();
            if (query.getType() == QueryType.REGISTRATION) {
                provider.onQuitWithoutRegister(player);
            } else if (query.getType() == QueryType.LOGIN) {
                provider.onQuitWithoutLogin(player);
            }
            BaronessAuthAPI.getQueryManager().removePlayer(player);
        }
        // This runs on every quit, whether a query was pending or not, so the flag is cleared
        // after each departure.
        BaronessAuthAPI.getDataManager().setLogged(player.getName(), false);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        IconsManager.click(event);
    }
}
