package ru.zalnovia.paid.auth.lib.acf.core;

/**
 * Thrown when a dependency can't be resolved.
 */
public class UnresolvedDependencyException extends RuntimeException {
    /**
     * The constructor is package-private, so only this package can create it.
     */
    UnresolvedDependencyException(String message) {
        super(message);
    }
}
