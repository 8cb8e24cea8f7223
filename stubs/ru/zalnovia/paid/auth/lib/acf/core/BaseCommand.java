// Stand-in for ACF's BaseCommand.
package ru.zalnovia.paid.auth.lib.acf.core;

public abstract class BaseCommand {
}
