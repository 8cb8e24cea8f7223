package ru.zalnovia.paid.auth.enums.log;

/**
 * File of the logs folder that an entry goes to.
 */
public enum LogSource {
    /**
     * Each constant is its own file in the logs folder.
     */
    AUTHORIZATION,
    AUTHORIZATION_FAILED
}
