package ru.zalnovia.paid.auth.util;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Ready-made message that can be sent to players again and again.
 */
public class SmartMessagesBuilder {
    private final String message;

    public SmartMessagesBuilder(@NotNull String message) {
        this.message = message;
    }

    public void send(@NotNull Player player) {
        // The text is fixed at construction; every player gets exactly the same string.
        player.sendMessage(message);
    }
}
