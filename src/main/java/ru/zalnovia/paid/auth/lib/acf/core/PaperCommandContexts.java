/*
 * Adds nothing to BukkitCommandContexts and only passes the Paper manager to its parent's
 * constructor.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

public class PaperCommandContexts extends BukkitCommandContexts {
    public PaperCommandContexts(PaperCommandManager manager) {
        super(manager);
    }
}
