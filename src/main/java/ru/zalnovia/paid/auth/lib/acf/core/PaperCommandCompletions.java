/*
 * Adds nothing to BukkitCommandCompletions and only passes the Paper manager to its parent's
 * constructor.
 */
package ru.zalnovia.paid.auth.lib.acf.core;

public class PaperCommandCompletions extends BukkitCommandCompletions {

    public PaperCommandCompletions(PaperCommandManager manager) {
        super(manager);
    }
}
