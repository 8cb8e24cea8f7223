/*
 * Opens the profile database in the plugin's data folder once, when constructed, and hands out
 * that single instance, which BaronessAuth closes on disable.
 */
package ru.zalnovia.paid.auth.manager;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.database.SQLiteDatabase;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Holds the database of player profiles.
 */
public class DataManager {
    private final SQLiteDatabase database;

    public DataManager(@NotNull BaronessAuth plugin) {
        this.database = new SQLiteDatabase(plugin.getDataFolder());
    }

    @NotNull
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
