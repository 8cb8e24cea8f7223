package ru.zalnovia.paid.auth.api.subcommands;

import org.bukkit.command.CommandSender;

import ru.zalnovia.paid.auth.commands.AdminCommand;
import ru.zalnovia.paid.auth.lib.acf.core.BaseCommand;

/**
 * ! It is BaseCommand executor
 * <p>
 * It is used for subcommand annotations:
 * <p>
 * "@Subcommand("something")
 * public void example(CommandSender sender) {
 * <p>
 * }
 * <p>
 * You can @Register this class into ACF, but you have to use {@link AuthSubcommandBuilder}
 * or anything else to create command support
 */
@SuppressWarnings("unused")
public class AuthSubcommandExecutor extends BaseCommand {

    /**
     * Every executor shows the same AdminCommand help.
     */
    public void help(CommandSender commandSender) {
        AdminCommand.help(commandSender);
    }

    /**
     * This command will process command sending
     *
     * @param sender Player or something else
     * @param args   args in command
     * @return always true
     */
    public boolean execute(CommandSender sender, String[] args) {
        // The default handles nothing and always returns true.
        return true;
    }
}
