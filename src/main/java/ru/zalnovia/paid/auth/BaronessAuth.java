/*
 * Starts and stops the auth plugin. On enable it writes the default config and builds one instance
 * of each manager. It then registers the register, login and admin commands and the join, quit and
 * click listener, and finally hands itself to BaronessAuthAPI, through which the commands and
 * listener reach the managers. The command manager is static, so getManager works without the
 * plugin instance, while the other managers are reached through instance getters.
 */
package ru.zalnovia.paid.auth;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.commands.AdminCommand;
import ru.zalnovia.paid.auth.commands.LoginCommand;
import ru.zalnovia.paid.auth.commands.RegisterCommand;
import ru.zalnovia.paid.auth.listener.AuthListener;
import ru.zalnovia.paid.auth.lib.acf.core.PaperCommandManager;
import ru.zalnovia.paid.auth.manager.BruteforceManager;
import ru.zalnovia.paid.auth.manager.DataManager;
import ru.zalnovia.paid.auth.manager.HashManager;
import ru.zalnovia.paid.auth.manager.ProviderManager;
import ru.zalnovia.paid.auth.manager.QueryManager;
import ru.zalnovia.paid.auth.manager.SessionManager;
import ru.zalnovia.paid.auth.manager.StatsManager;
import ru.zalnovia.paid.auth.manager.admin.SubcommandsManager;

/**
 * Main class: creates the managers, commands and listener, then sets up the API.
 */
public class BaronessAuth extends JavaPlugin {
    private static PaperCommandManager manager;
    private BruteforceManager bruteforceManager;
    private DataManager dataManager;
    private HashManager hashManager;
    private QueryManager queryManager;
    private SessionManager sessionManager;
    private StatsManager statsManager;
    private ProviderManager providerManager;

    @Override
    public void onEnable() {
        // This must run before any manager is built, since HashManager and BruteforceManager read
        // config.yml in their constructors and a first start has no config file yet.
        saveDefaultConfig();
        dataManager = new DataManager(this);
        hashManager = new HashManager(this);
        bruteforceManager = new BruteforceManager(this);
        queryManager = new QueryManager();
        sessionManager = new SessionManager(this);
        statsManager = new StatsManager();
        providerManager = new ProviderManager(this);

        // The register and login commands and the listener get the ProviderManager directly, so it
        // must already exist at this point.
        manager = new PaperCommandManager(this);
        manager.registerCommand(new RegisterCommand(providerManager));
        manager.registerCommand(new LoginCommand(providerManager));
        manager.registerCommand(new AdminCommand());
        Bukkit.getPluginManager().registerEvents(new AuthListener(this, providerManager), this);

        // This is set up last. The commands and listener look up the query, bruteforce, data and
        // session managers through the API when they run, not when they are registered.
        BaronessAuthAPI.setup(this);
    }

    @Override
    public void onDisable() {
        // Providers are stopped with the start key while the database connection is still open,
        // and only then is it closed.
        providerManager.stop();
        dataManager.getDatabase().close();
    }

    /**
     * Re-read config.yml, reload hashing and drop the added subcommands marked autoRemove
     */
    public void reload() {
        // The config is reloaded first so that hashManager.reload reads the new hash-algorithm.
        // Values read on each call, such as bruteforce.max-attempts, change at once, but
        // bruteforce.reset-minutes is only read when BruteforceManager is built.
        reloadConfig();
        hashManager.reload();
        // removeIf on the live values view deletes the entries from SubcommandsManager's map
        // itself, while subcommands without autoRemove stay.
        SubcommandsManager.getSubcommands().removeIf(subcommand -> subcommand.isAutoRemove());
    }

    public static PaperCommandManager getManager() {
        return manager;
    }

    public BruteforceManager getBruteforceManager() {
        return bruteforceManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public HashManager getHashManager() {
        return hashManager;
    }

    public QueryManager getQueryManager() {
        return queryManager;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public StatsManager getStatsManager() {
        return statsManager;
    }
}
