/*
 * A checked throwable with no fields or message that extends Throwable directly.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

class CommandCompletionTextLookupException extends Throwable {
}
