package ru.zalnovia.paid.auth.api;

import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandBuilder;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.admin.SubcommandsManager;

/**
 * Holds no state; all calls go to static methods on SubcommandsManager, so every instance shares
 * one registry.
 */
public class AuthSubcommandAPI {

    protected AuthSubcommandAPI() {
    }

    /**
     * Add a new subcommand to the menu
     *
     * @param subcommand
     */
    public void addSubcommand(@NotNull AuthSubcommandBuilder.AuthSubcommand subcommand) {
        SubcommandsManager.addSubcommand(subcommand);
    }

    /**
     * Remove a subcommand from the menu
     *
     * @param command
     */
    public void removeSubcommand(@NotNull String command) {
        // Removes by command string, while addSubcommand takes a built subcommand object.
        SubcommandsManager.removeSubcommand(command);
    }
}
