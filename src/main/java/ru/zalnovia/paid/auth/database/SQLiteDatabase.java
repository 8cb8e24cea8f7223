/*
 * Stores player profiles in one SQLite table in database.db, keyed by server_name, the lower-cased
 * nick, while real_name keeps the nick's case. Each method that takes a name lower-cases it, so
 * lookups ignore case. All statements are built by prepare, which update and query wrap. These and
 * getProfile are synchronized on the instance around the single connection, so statements from the
 * async save and from other callers run one after another. SQL errors are logged and become false,
 * an empty list or null instead of exceptions.
 */
package ru.zalnovia.paid.auth.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.TwinksCount;
import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.Nullable;
import ru.zalnovia.paid.auth.manager.LogManager;
import ru.zalnovia.paid.auth.manager.ThreadManager;

/**
 * Profiles in database.db of the data folder, found by serverName, the lower-case name.
 */
public class SQLiteDatabase {
    private final File folder;
    private final Connection connection;

    public SQLiteDatabase(@NotNull File folder) {
        this.folder = folder;
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "database.db"));
        } catch (SQLException e) {
            throw new IllegalStateException("Can't open database", e);
        }
        // Column order here must match the positional reads in getProfile (1 server_name, 2
        // real_name, up to 11 logged) and the eleven unnamed placeholders of
        // saveProfileSynchronously.
        update("CREATE TABLE IF NOT EXISTS profiles (server_name TEXT PRIMARY KEY, real_name TEXT, password TEXT, "
                + "first_ip TEXT, last_ip TEXT, register_date INTEGER, last_login_date INTEGER, telegram_id INTEGER, "
                + "vk_id INTEGER, uuid TEXT, logged INTEGER)");
    }

    public String getRealName(@NotNull String name) {
        List<String> names = query("SELECT real_name FROM profiles WHERE server_name = ?", name.toLowerCase());
        return names.isEmpty() ? null : names.get(0);
    }

    public synchronized PlayerProfile getProfile(@NotNull String name) {
        PlayerProfile profile = null;
        try (PreparedStatement statement = prepare("SELECT * FROM profiles WHERE server_name = ?", name.toLowerCase());
             ResultSet rs = statement.executeQuery()) {
            if (rs.next()) {
                // Column 2 (real_name) is passed before column 1 (server_name), and the stored
                // logged value is read back as a boolean.
                profile = new PlayerProfile(rs.getString(2), rs.getString(1), rs.getString(3), rs.getString(4),
                        rs.getString(5), rs.getLong(6), rs.getLong(7), rs.getLong(8), rs.getLong(9),
                        UUID.fromString(rs.getString(10)), rs.getBoolean(11));
            }
        } catch (SQLException e) {
            LogManager.log(LogType.ERROR, "Database error: " + e.getMessage());
        }
        return profile;
    }

    /**
     * Save off the main thread, then run the callback, if any, on it
     */
    public void saveProfile(@NotNull PlayerProfile profile, @Nullable Runnable callback) {
        // The write runs on an async task, and the callback is scheduled back on the main thread
        // with zero delay, so it runs at a later tick. The callback runs even if the write failed,
        // since the result isn't checked.
        ThreadManager.runAsync(() -> {
            saveProfileSynchronously(profile);
            if (callback != null) {
                ThreadManager.runLater(0, callback);
            }
        });
    }

    public boolean saveProfileSynchronously(@NotNull PlayerProfile profile) {
        // INSERT OR REPLACE overwrites the whole row with the same server_name, so every column,
        // password and logged included, comes from the given profile.
        return update("INSERT OR REPLACE INTO profiles VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                profile.getServerName(), profile.getRealName(), profile.getPassword(), profile.getFirstIP(),
                profile.getLastIP(), profile.getRegisterDate(), profile.getLastLoginDate(), profile.getTelegramID(),
                profile.getVkID(), profile.getUuid().toString(), profile.isLogged());
    }

    public void setLogged(@NotNull String name, boolean value) {
        set("logged", value, name);
    }

    public void setLastIP(@NotNull String name, @NotNull String ip) {
        set("last_ip", ip, name);
    }

    public void setLastLoginDate(@NotNull String name, long timestamp) {
        set("last_login_date", timestamp, name);
    }

    public void setPassword(@NotNull String name, @NotNull String password) {
        set("password", password, name);
    }

    public void deleteProfile(@NotNull String name) {
        update("DELETE FROM profiles WHERE server_name = ?", name.toLowerCase());
    }

    public int getTotalRegistrationsCount() {
        // COUNT(*) yields a single row, which query returns as text and which is parsed here.
        return Integer.parseInt(query("SELECT COUNT(*) FROM profiles").get(0));
    }

    /**
     * True when the profile of name has that UUID, or there is no profile
     */
    public boolean isUUIDValid(@NotNull String name, @NotNull UUID uuid) {
        PlayerProfile profile = getProfile(name);
        // A name without a profile counts as valid, and so does a database error, since getProfile
        // then returns null as well.
        return profile == null || uuid.equals(profile.getUuid());
    }

    public List<String> getTwinksByFirstIP(@NotNull String ip) {
        return query("SELECT real_name FROM profiles WHERE first_ip = ?", ip);
    }

    public List<String> getTwinksByLastIP(@NotNull String ip) {
        return query("SELECT real_name FROM profiles WHERE last_ip = ?", ip);
    }

    /**
     * Whether nick is registered, and the other accounts first or last on ip, but exceptions
     */
    public TwinksCount getTwinkCount(@NotNull String nick, @NotNull String ip, @NotNull List<String> exceptions) {
        // Example: first_ip gives NickA and NickB and last_ip gives nickb and NickC, which
        // lower-case into {nicka, nickb, nickc}. For nick NickA with exceptions [NickC], one name
        // remains, so the count is 1.
        Set<String> twinks = new HashSet<>();
        getTwinksByFirstIP(ip).forEach(name -> twinks.add(name.toLowerCase()));
        getTwinksByLastIP(ip).forEach(name -> twinks.add(name.toLowerCase()));
        twinks.remove(nick.toLowerCase());
        exceptions.forEach(name -> twinks.remove(name.toLowerCase()));
        return new TwinksCount(getRealName(nick) != null, twinks.size());
    }

    /**
     * Write a dated copy into the backups folder
     */
    public void backup() {
        File backups = new File(folder, "backups");
        backups.mkdirs();
        // LocalDateTime.toString contains colons, so a time like 12:30:05 becomes 12-30-05 to fit
        // in a file name.
        String date = LocalDateTime.now().toString().replace(':', '-');
        // VACUUM INTO writes a copy of the open database to the bound path. SQLite refuses a
        // target that already exists with content, and that error is only logged by update.
        update("VACUUM INTO ?", new File(backups, "database-" + date + ".db").getPath());
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            LogManager.log(LogType.ERROR, "Can't close database: " + e.getMessage());
        }
    }

    private void set(String column, Object value, String name) {
        // The column name is joined into the SQL text, because placeholders only stand for values.
        // The setters above pass fixed column names.
        update("UPDATE profiles SET " + column + " = ? WHERE server_name = ?", value, name.toLowerCase());
    }

    private synchronized boolean update(String sql, Object... params) {
        try (PreparedStatement statement = prepare(sql, params)) {
            statement.executeUpdate();
            return true;
        } catch (SQLException e) {
            LogManager.log(LogType.ERROR, "Database error: " + e.getMessage());
            return false;
        }
    }

    private synchronized List<String> query(String sql, Object... params) {
        List<String> result = new ArrayList<>();
        try (PreparedStatement statement = prepare(sql, params); ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                result.add(rs.getString(1));
            }
        } catch (SQLException e) {
            LogManager.log(LogType.ERROR, "Database error: " + e.getMessage());
        }
        return result;
    }

    /**
     * Parameters are bound in order to placeholders 1 to n, and the caller must close the
     * statement, as update and query do with try-with-resources.
     */
    private synchronized PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }
}
