package ru.zalnovia.paid.auth.api;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.acf.core.PaperCommandManager;
import ru.zalnovia.paid.auth.manager.LogManager;

/**
 * Static entry point; every getter returns null until setup has run.
 */
public class BaronessAuthAPI {
    private static AuthBruteforceManagerAPI bruteforceManager;
    private static AuthDataManagerAPI dataManager;
    private static AuthHashManagerAPI hashManager;
    private static AuthIconsAPI iconsManager;
    private static AuthQueryManagerAPI queryManager;
    private static AuthSessionManagerAPI sessionManager;
    private static AuthStatsManagerAPI statsManager;
    private static AuthSubcommandAPI subcommandManager;
    private static PaperCommandManager paperCommandManager;
    private static BaronessAuth plugin;

    /**
     * Set up the API from the plugin's managers
     *
     * @param plugin plugin instance
     */
    public static void setup(BaronessAuth plugin) {
        // Each wrapper is bound to the manager instance the plugin holds now, so a replaced
        // manager is not picked up until setup runs again.
        bruteforceManager = new AuthBruteforceManagerAPI(plugin.getBruteforceManager());
        dataManager = new AuthDataManagerAPI(plugin.getDataManager());
        hashManager = new AuthHashManagerAPI(plugin.getHashManager());
        iconsManager = new AuthIconsAPI();
        queryManager = new AuthQueryManagerAPI(plugin.getQueryManager());
        sessionManager = new AuthSessionManagerAPI(plugin.getSessionManager());
        statsManager = new AuthStatsManagerAPI(plugin.getStatsManager());
        subcommandManager = new AuthSubcommandAPI();
        // Taken from BaronessAuth's static getter, not from the plugin instance passed in.
        paperCommandManager = BaronessAuth.getManager();

        // Assigned after the wrappers, so reload throws a NullPointerException if called before
        // setup.
        BaronessAuthAPI.plugin = plugin;

        LogManager.log(LogType.DEBUG, "API setup successful");
    }

    /**
     * Reload the plugin
     */
    public static void reload() {
        // Goes through the stored plugin instance and assumes setup has already run.
        plugin.reload();
    }


    /**
     * Get bruteforce manager
     *
     * @return manager
     */
    public static AuthBruteforceManagerAPI getBruteforceManager() {
        return bruteforceManager;
    }

    /**
     * Get data manager
     *
     * @return manager
     */
    public static AuthDataManagerAPI getDataManager() {
        return dataManager;
    }

    /**
     * Get hash manager
     *
     * @return manager
     */
    public static AuthHashManagerAPI getHashManager() {
        return hashManager;
    }

    /**
     * Get icons manager
     *
     * @return manager
     */
    public static AuthIconsAPI getIconsManager() {
        return iconsManager;
    }

    /**
     * Get query manager
     *
     * @return manager
     */
    public static AuthQueryManagerAPI getQueryManager() {
        return queryManager;
    }

    /**
     * Get session manager
     *
     * @return manager
     */
    public static AuthSessionManagerAPI getSessionManager() {
        return sessionManager;
    }

    /**
     * Get stats manager
     *
     * @return manager
     */
    public static AuthStatsManagerAPI getStatsManager() {
        return statsManager;
    }

    /**
     * Get subcommand manager
     *
     * @return manager
     */
    public static AuthSubcommandAPI getSubcommandManager() {
        return subcommandManager;
    }

    /**
     * Get base ACF command manager
     *
     * @return manager
     */
    public static PaperCommandManager getPaperCommandManager() {
        return paperCommandManager;
    }
}
