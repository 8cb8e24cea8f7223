/*
 * Lets a player register by typing the same password twice and later log in with it. preRegister
 * and preLogin put a query of the matching type on the player and schedule a timeout kick and a
 * reminder, with delays taken from the config. register saves a hashed, already-logged profile and
 * finishes through processStandardLogin once the save completes. A validated login updates the
 * stored state and finishes the same way.
 */
package ru.zalnovia.paid.auth.provider;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.api.AuthDataManagerAPI;
import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.enums.QueryType;
import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.api.provider.AuthProvider;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.ProviderManager;
import ru.zalnovia.paid.auth.util.DateUtil;
import ru.zalnovia.paid.auth.util.IPUtil;

/**
 * Password provider: /register password password, then /login password.
 */
public class DefaultProvider extends AuthProvider {
    private final BaronessAuth plugin;

    public DefaultProvider(ProviderManager.ProviderBin providerBin, BaronessAuth plugin) {
        super(providerBin);
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "default";
    }

    /**
     * Offered to every player, with or without a stored profile.
     */
    @Override
    public boolean isAvailable(@NotNull PlayerProfile profile, @NotNull Player player) {
        return true;
    }

    @Override
    public boolean isAvailable(@NotNull Player player) {
        return true;
    }

    @Override
    public void preRegister(Player player) {
        addQuery(player, QueryType.REGISTRATION, "register");
    }

    @Override
    public void register(Player p, String... args) {
        // Exact, case-sensitive comparison of the password and its repeat, so "a1" against "a2"
        // stops here with nothing saved or counted.
        if (!args[0].equals(args[1])) {
            p.sendMessage(message("passwords-mismatch"));
            return;
        }

        // The profile holds only the hash and is marked logged before saving, so the stored record
        // already shows the player as logged in.
        PlayerProfile profile = createDefaultProfile(p, BaronessAuthAPI.getHashManager().hashString(args[0]));
        profile.setLogged(true);
        // The login steps run only in the save callback, after the write; the registration count
        // below is added at once.
        BaronessAuthAPI.getDataManager().saveProfile(profile, () -> processStandardLogin(p, message("registered")));
        BaronessAuthAPI.getStatsManager().addRegistration(1);
    }

    @Override
    public boolean isUsingRegisterCommand() {
        return true;
    }

    @Override
    public void preLogin(Player player) {
        addQuery(player, QueryType.LOGIN, "login");
    }

    @Override
    public boolean isUsingLoginCommand() {
        return true;
    }

    @Override
    protected void onLoginPasswordValidated(Player p) {
        AuthDataManagerAPI data = BaronessAuthAPI.getDataManager();
        data.setLogged(p.getName(), true);
        data.setLastIP(p.getName(), IPUtil.getIP(p));
        data.setLastLoginDate(p.getName(), DateUtil.now());
        BaronessAuthAPI.getStatsManager().addLogin(1);
        processStandardLogin(p, message("logged-in"));
    }

    @Override
    protected void onLoginPasswordInvalid(Player p) {
        p.sendMessage(message("wrong-password"));
    }

    private void addQuery(Player player, QueryType type, String reminder) {
        BaronessAuthAPI.getQueryManager().addPlayer(player, new PlayerQuery(type));
        // The reminder text is messages.register or messages.login, depending on which pre-step
        // called.
        addTimeout(player, message("timeout"), plugin.getConfig().getInt("timeout-seconds"));
        addNotify(player, message(reminder), plugin.getConfig().getInt("notify-seconds"), type);
    }

    private String message(String key) {
        return plugin.getConfig().getString("messages." + key);
    }
}
