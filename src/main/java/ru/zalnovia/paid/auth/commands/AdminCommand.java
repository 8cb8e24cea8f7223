/*
 * Admin command behind the baronessauth.admin permission. With no arguments or with help, it lists
 * the menu entry and each added subcommand flagged as shown, and menu opens the IconsManager chest
 * for a player. Any other first word is looked up in SubcommandsManager and run. The executor gets
 * only the words after the name and, when it returns false, prints its own help.
 */
package ru.zalnovia.paid.auth.commands;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandBuilder.AuthSubcommand;
import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandExecutor;
import ru.zalnovia.paid.auth.lib.acf.core.BaseCommand;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CatchUnknown;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandAlias;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandPermission;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Default;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Subcommand;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.admin.IconsManager;
import ru.zalnovia.paid.auth.manager.admin.SubcommandsManager;

/**
 * /baronessauth: help, the admin menu and the subcommands added by other plugins.
 */
@CommandAlias("baronessauth|bauth")
@CommandPermission("baronessauth.admin")
public class AdminCommand extends BaseCommand {

    /**
     * List menu and the shown added subcommands
     */
    public static void help(@NotNull CommandSender sender) {
        sender.sendMessage("BaronessAuth admin commands:");
        sender.sendMessage("/bauth menu - open the admin menu");
        // Entries come in SubcommandsManager's insertion order. A subcommand whose isShow is false
        // is only left out of this list and can still be run by name.
        for (AuthSubcommand subcommand : SubcommandsManager.getSubcommands()) {
            if (subcommand.isShow()) {
                sender.sendMessage("/bauth " + subcommand.getCommand() + " - " + subcommand.getDescription());
            }
        }
    }

    @Default
    @Subcommand("help")
    public void onHelp(CommandSender sender) {
        help(sender);
    }

    @Subcommand("menu")
    public void onMenu(Player player) {
        IconsManager.openMenu(player);
    }

    /**
     * Run an added subcommand with the arguments after its name; its help when it returns false
     */
    @CatchUnknown
    public void onSubcommand(CommandSender sender, String[] args) {
        // The lookup ignores case, so "/bauth Purge" finds a subcommand added as "purge", while an
        // unknown name falls back to the general help.
        AuthSubcommand subcommand = SubcommandsManager.getSubcommand(args[0]);
        if (subcommand == null) {
            help(sender);
            return;
        }
        AuthSubcommandExecutor executor = subcommand.getExecutor();
        // For "/bauth purge old 30", args is ["purge", "old", "30"] and the executor receives
        // ["old", "30"].
        if (!executor.execute(sender, Arrays.copyOfRange(args, 1, args.length))) {
            executor.help(sender);
        }
    }
}
