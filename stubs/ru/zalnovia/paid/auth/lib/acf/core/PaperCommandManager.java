// Stand-in for ACF's Paper command manager.
package ru.zalnovia.paid.auth.lib.acf.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

import ru.zalnovia.paid.auth.lib.acf.core.annotation.CatchUnknown;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandAlias;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandPermission;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Default;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Flags;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Subcommand;

public class PaperCommandManager {
    private final Plugin plugin;
    private final PaperCommandContexts contexts = new PaperCommandContexts(this);
    private final PaperCommandCompletions completions = new PaperCommandCompletions(this);
    private final Map<String, RootCommand> roots = new HashMap<>();

    public PaperCommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(BaseCommand command) {
        String[] aliases = command.getClass().getAnnotation(CommandAlias.class).value().toLowerCase().split("\\|");
        RootCommand root = roots.get(aliases[0]);
        if (root == null) {
            root = new RootCommand(aliases[0]);
            root.setAliases(Arrays.asList(aliases));
            for (String alias : aliases) {
                roots.put(alias, root);
            }
            Bukkit.getCommandMap().register(plugin.getName(), root);
        }
        root.commands.add(command);
    }

    private void log(LogLevel level, String message, Throwable t) {
        plugin.getLogger().log(level == LogLevel.ERROR ? Level.SEVERE : Level.INFO, LogLevel.LOG_PREFIX + message, t);
    }

    private class RootCommand extends Command {
        private final List<BaseCommand> commands = new ArrayList<>();

        RootCommand(String name) {
            super(name);
        }

        private int rank(Method method, String[] args) {
            Subcommand sub = method.getAnnotation(Subcommand.class);
            // Matches one word only; ACF also splits subcommand values on '|' and spaces.
            if (sub != null && args.length > 0 && sub.value().equalsIgnoreCase(args[0])) {
                return 0;
            }
            if (method.isAnnotationPresent(Default.class)) {
                return args.length == 0 ? 1 : 3;
            }
            return method.isAnnotationPresent(CatchUnknown.class) ? 2 : 4;
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            BaseCommand target = null;
            Method method = null;
            int best = 4;
            for (BaseCommand command : commands) {
                for (Method candidate : command.getClass().getMethods()) {
                    int rank = rank(candidate, args);
                    if (rank < best) {
                        best = rank;
                        target = command;
                        method = candidate;
                    }
                }
            }
            if (method == null) {
                sender.sendMessage("Unknown command.");
                return false;
            }
            CommandPermission classPermission = target.getClass().getAnnotation(CommandPermission.class);
            CommandPermission permission = method.getAnnotation(CommandPermission.class);
            if (classPermission != null && !sender.hasPermission(classPermission.value())
                    || permission != null && !sender.hasPermission(permission.value())) {
                sender.sendMessage("You don't have permission to use this command.");
                return true;
            }
            if (best == 0) {
                label += " " + args[0];
                args = Arrays.copyOfRange(args, 1, args.length);
            }
            try {
                method.setAccessible(true);
                method.invoke(target, resolve(sender, method, label, new ArrayDeque<>(Arrays.asList(args))));
            } catch (InvalidCommandContextException e) {
                sender.sendMessage(e.getMessage());
            } catch (InvocationTargetException | IllegalAccessException e) {
                // Only logs; ACF also tells the sender an error occurred.
                log(LogLevel.ERROR, "Exception in /" + label, e.getCause() != null ? e.getCause() : e);
            }
            return true;
        }

        private Object[] resolve(CommandSender sender, Method method, String label, Deque<String> args) {
            Parameter[] params = method.getParameters();
            Object[] values = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                Class<?> type = params[i].getType();
                if (i == 0 && CommandSender.class.isAssignableFrom(type)) {
                    if (!type.isInstance(sender)) {
                        throw new InvalidCommandContextException("Only players can use this command.");
                    }
                    values[i] = sender;
                } else if (type == String[].class) {
                    values[i] = args.toArray(new String[0]);
                    args.clear();
                } else if (args.isEmpty()) {
                    StringBuilder usage = new StringBuilder("Usage: /" + label);
                    for (Parameter param : params) {
                        if (!CommandSender.class.isAssignableFrom(param.getType())) {
                            usage.append(" <").append(param.getName()).append(">");
                        }
                    }
                    throw new InvalidCommandContextException(usage.toString());
                } else if (type == String.class) {
                    values[i] = args.pop();
                } else {
                    values[i] = contexts.resolve(type, new BukkitCommandExecutionContext(args, params[i].getAnnotation(Flags.class)));
                }
            }
            return values;
        }
    }
}
