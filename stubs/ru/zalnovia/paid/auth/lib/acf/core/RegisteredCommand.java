// Stand-in for ACF's RegisteredCommand.
package ru.zalnovia.paid.auth.lib.acf.core;

public class RegisteredCommand {
}
