package ru.zalnovia.paid.auth.lib.acf.core;

/***
 * Library log level
 */
enum LogLevel {
    INFO,
    ERROR;

    /**
     * The prefix ends with a space.
     */
    static final String LOG_PREFIX = "[ACF] ";
}
