package ru.zalnovia.paid.auth.enums.log;

/**
 * Level of a console log entry; DEBUG shows only with debug: true.
 */
public enum LogType {
    /**
     * ERROR always reaches the console as severe, whatever debug is set to.
     */
    DEBUG,
    ERROR
}
