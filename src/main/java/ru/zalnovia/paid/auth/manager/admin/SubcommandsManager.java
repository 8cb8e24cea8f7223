/*
 * Static registry of added admin subcommands keyed by lower-cased name, so adding, removing and
 * looking up ignore case. The LinkedHashMap keeps them in the order first added, which is the
 * order help lists them in.
 */
package ru.zalnovia.paid.auth.manager.admin;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandBuilder.AuthSubcommand;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.Nullable;

/**
 * Admin subcommands added by other plugins, by name in lower case.
 */
public class SubcommandsManager {
    private static final Map<String, AuthSubcommand> subcommands = new LinkedHashMap<>();

    public static void addSubcommand(@NotNull AuthSubcommand subcommand) {
        // Adding the same name again replaces the subcommand but keeps its first position in the
        // order.
        subcommands.put(subcommand.getCommand().toLowerCase(), subcommand);
    }

    public static void removeSubcommand(@NotNull String command) {
        subcommands.remove(command.toLowerCase());
    }

    @Nullable
    public static AuthSubcommand getSubcommand(@NotNull String command) {
        return subcommands.get(command.toLowerCase());
    }

    @NotNull
    public static Collection<AuthSubcommand> getSubcommands() {
        // This is a live view, so removing through it, as BaronessAuth.reload does, removes
        // entries from the registry.
        return subcommands.values();
    }
}
