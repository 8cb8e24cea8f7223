/*
 * A callback given the command, its registered form, the issuer, the arguments and the thrown
 * error, which returns a boolean.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

import java.util.List;

/**
 * Handles exception.
 */
@FunctionalInterface
public interface ExceptionHandler {
    boolean execute(BaseCommand command, RegisteredCommand cmd, CommandIssuer sender, List<String> args, Throwable t);
}
