/*
 * An unchecked exception that carries only a message and whose constructor is package-private.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

public class InvalidCommandContextException extends RuntimeException {
    InvalidCommandContextException(String message) {
        super(message);
    }
}
