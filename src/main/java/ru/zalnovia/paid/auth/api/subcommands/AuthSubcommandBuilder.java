/*
 * Collects a subcommand's name and executor, plus optional flags set through chained setters.
 * build() then copies them into an AuthSubcommand whose fields are all final and which has no
 * setters. Every setter returns this so calls can be chained. build can be called more than once,
 * and each call makes a separate AuthSubcommand that later setter calls do not change.
 */
package ru.zalnovia.paid.auth.api.subcommands;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Builder of subcommands
 */
@SuppressWarnings("unused")
public class AuthSubcommandBuilder {

    private final String command;
    private final AuthSubcommandExecutor executor;

    /**
     * By default a subcommand is shown, is not auto-removed and has an empty description.
     */
    private boolean show = true;
    private boolean autoRemove = false;
    private String description = "";

    public AuthSubcommandBuilder(@NotNull String command, @NotNull AuthSubcommandExecutor executor) {
        this.command = command;
        this.executor = executor;
    }

    @NotNull
    public AuthSubcommandBuilder setShow(boolean show) {
        this.show = show; return this;
    }

    @NotNull
    public AuthSubcommandBuilder setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove; return this;
    }

    @NotNull
    public AuthSubcommandBuilder setDescription(@NotNull String description) {
        this.description = description; return this;
    }

    @NotNull
    public AuthSubcommand build() {
        // A null description can still be passed, since @NotNull only marks the parameter. It is
        // replaced by "", so AuthSubcommand.getDescription never returns null.
        return new AuthSubcommand(command, executor, show, autoRemove, description == null ? "" : description);
    }

    public String getCommand() {
        return command;
    }

    public AuthSubcommandExecutor getExecutor() {
        return executor;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isAutoRemove() {
        return autoRemove;
    }

    public String getDescription() {
        return description;
    }

    public static class AuthSubcommand {

        private final String command;
        private final AuthSubcommandExecutor executor;

        private final boolean show;
        private final boolean autoRemove;
        private final String description;

        /**
         * The constructor is private, so only the enclosing builder's build() can create an
         * instance.
         */
        private AuthSubcommand(String command, AuthSubcommandExecutor executor, boolean show, boolean autoRemove,
                               String description) {

            this.command = command;
            this.executor = executor;
            this.show = show;
            this.autoRemove = autoRemove;
            this.description = description;
        }

        public String getCommand() {
            return command;
        }

        public AuthSubcommandExecutor getExecutor() {
            return executor;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isAutoRemove() {
            return autoRemove;
        }

        public String getDescription() {
            return description;
        }
    }

}
