package ru.zalnovia.paid.auth.api.enums;

/**
 * Kind of pending query a player is waiting on.
 */
public enum QueryType {
    /**
     * Type for registration
     */
    REGISTRATION,

    /**
     * Type for login
     */
    LOGIN,

    /**
     * Type for antibot check
     */
    ANTIBOT
}
