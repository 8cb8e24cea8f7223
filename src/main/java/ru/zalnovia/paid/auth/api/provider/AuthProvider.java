package ru.zalnovia.paid.auth.api.provider;

import org.apache.commons.lang.Validate;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.enums.QueryType;
import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.enums.log.LogSource;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.ProviderManager;
import ru.zalnovia.paid.auth.manager.ThreadManager;
import ru.zalnovia.paid.auth.util.DateUtil;
import ru.zalnovia.paid.auth.util.IPUtil;
import ru.zalnovia.paid.auth.util.LogUtil;
import ru.zalnovia.paid.auth.util.SmartMessagesBuilder;

/**
 * Basic provider class
 */
public abstract class AuthProvider {

    /**
     * Written only inside the synchronized start(); volatile lets reads outside the lock see the
     * latest value.
     */
    private volatile boolean started = false;

    /**
     * The bin argument is not kept by this class.
     */
    public AuthProvider(ProviderManager.ProviderBin providerBin) {}

    /**
     * Start method for provider
     */
    public synchronized void start() {
        // A second or later call returns without changing anything.
        if (started) {
            return;
        }

        started = true;
    }

    /**
     * Stop method for provider
     */
    public synchronized void stop(String key) {
        // Any key other than ProviderManager.getKey() is ignored, and a null key throws
        // NullPointerException.
        if (!key.equals(ProviderManager.getKey())) {
            return;
        }
    }

    /**
     * Get name of provider
     * By that name you can select provider by config.yml
     */
    public abstract String getName();

    /**
     * Player check method
     * Uses if player can join to server by that provider
     *
     * @param profile profile, which you can compare
     * @param player  player, which you can compare
     * @return Player can join or not
     */
    public abstract boolean isAvailable(@NotNull PlayerProfile profile, @NotNull Player player);

    /**
     * Player check method
     * Uses if player can join to server by that provider
     *
     * @param player player, which you can compare
     * @return Player can join or not
     */
    public abstract boolean isAvailable(@NotNull Player player);

    /**
     * Player register event
     * When player joins to server, but he isn't registered
     *
     * @param player event call
     */
    public abstract void preRegister(Player player);

    /**
     * Register method
     * Uses if player uses register-like command in-game
     *
     * @param p    command sender
     * @param args args, which player enters
     */
    public void register(Player p, String... args) {

    }

    /**
     * Determine would provider react on command or not
     *
     * @return true/false
     */
    public abstract boolean isUsingRegisterCommand();

    /**
     * Quit event
     * Uses if player quit from server and doesn't use register-like command
     * <p>
     * Uses for remove vk auth queries, for example
     *
     * @param p event call
     */
    public void onQuitWithoutRegister(Player p) {

    }

    /**
     * Player login event
     * When player joins to server, but he is registered
     *
     * @param player event call
     */
    public abstract void preLogin(Player player);

    /**
     * Login method
     * Uses if player uses login-like command in-game
     * <p>
     * Warning: call super.login in your providers!
     *
     * @param p    command sender
     * @param args args, which player enters
     */
    public void login(Player p, String... args) {
        // With no arguments this throws IllegalArgumentException; args[0] is taken as the entered
        // password.
        Validate.isTrue(args.length >= 1, getName() + " auth provider needs at least 1 arg on login");

        PlayerProfile profile = BaronessAuthAPI.getDataManager().getProfile(p.getName());
        // Without a stored profile neither callback runs and no failed attempt is counted.
        if (profile == null) {
            return;
        }

        String currentPassword = profile.getPassword();
        String maybePassword = args[0];

        // The provider's invalid-password callback runs first, then the bruteforce count goes up,
        // then the failure is logged.
        if (!BaronessAuthAPI.getHashManager().isSame(currentPassword, maybePassword)) {
            onLoginPasswordInvalid(p);
            BaronessAuthAPI.getBruteforceManager().addCount(p);

            logLoginFailed(p, currentPassword, maybePassword);
            return;
        }

        // Reached only on a match; the subclass decides what success does, and
        // processStandardLogin is the shared path.
        onLoginPasswordValidated(p);
    }

    /**
     * Determine would provider react on command or not
     *
     * @return true/false
     */
    public abstract boolean isUsingLoginCommand();

    /**
     * Quit event
     * Uses if player quit from server and doesn't use login-like command
     * <p>
     * Uses for remove vk auth queries, for example
     *
     * @param p event call
     */
    public void onQuitWithoutLogin(Player p) {

    }

    /**
     * Timeout adder for player
     *
     * @param p       player
     * @param msg     message
     * @param waiting time to kick
     */
    protected void addTimeout(Player p, String msg, int waiting) {
        // The kick happens only if the player is still online and still has a pending query when
        // the delay ends.
        ThreadManager.runLater(waiting, () -> {
            if (!p.isOnline() || !BaronessAuthAPI.getQueryManager().hasQueries(p)) {
                return;
            }

            p.kickPlayer(msg);
        });
    }

    /**
     * Notify adder for player
     * When query is present -> send notify message
     *
     * @param p         player
     * @param msg       message
     * @param period    time between messages
     * @param queryType query
     */
    protected void addNotify(Player p, String msg, int period, final QueryType queryType) {
        // Wraps the plain text so both overloads send the same way.
        addNotify(p, new SmartMessagesBuilder(msg), period, queryType);
    }

    /**
     * Notify adder for player
     * When query is present -> send notify message
     *
     * @param p         player
     * @param msg       ready-made message for player
     * @param period    time between messages
     * @param queryType query
     */
    protected void addNotify(Player p, SmartMessagesBuilder msg, int period, final QueryType queryType) {
        // The task cancels itself once the player leaves or the query is gone or has changed type,
        // so each call stops without outside help.
        ThreadManager.runTimer(period, new BukkitRunnable() {

            @Override
            public void run() {
                final PlayerQuery query = BaronessAuthAPI.getQueryManager().getQuery(p);

                if (!p.isOnline() || query == null || query.getType() != queryType) {
                    cancel();
                    return;
                }

                msg.send(p);
            }
        });
    }

    /**
     * Create a profile for player with default data
     *
     * @param p        player
     * @param password password
     * @return created profile
     */
    protected PlayerProfile createDefaultProfile(Player p, String password) {
        String name = p.getName();
        String ip = IPUtil.getIP(p);
        long time = DateUtil.now();

        // The IDs start at 0, logged starts false, and one IP and one timestamp fill both first
        // and last values.
        return new PlayerProfile(name, name.toLowerCase(), password,
                ip, ip, time, time,
                0, 0, p.getUniqueId(), false);
    }

    protected void logLoginFailed(Player p, String currentPassword, String maybePassword) {
        // Password and hash are kept out of the log
        LogUtil.log(LogSource.AUTHORIZATION_FAILED,
                "AUTHORIZATION FAILED " +
                        "\nPlayer: " + p.getName() +
                        "\nIP: " + IPUtil.getIP(p));
    }

    /**
     * Pending queries are cleared before the session is added; the message and log entry come
     * after.
     */
    protected void processStandardLogin(Player p, String message) {
        BaronessAuthAPI.getQueryManager().removePlayer(p);
        BaronessAuthAPI.getSessionManager().addSession(p);

        p.sendMessage(message);

        LogUtil.log(LogSource.AUTHORIZATION, "Player: " + p.getName() +
                "\nIP: " + IPUtil.getIP(p));
    }

    protected abstract void onLoginPasswordValidated(Player p);

    protected abstract void onLoginPasswordInvalid(Player p);

}
