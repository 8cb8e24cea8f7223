package ru.zalnovia.paid.auth.api;

import java.util.List;
import java.util.UUID;

import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.TwinksCount;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.Nullable;
import ru.zalnovia.paid.auth.manager.DataManager;

/**
 * Facade over the DataManager's database; each call fetches the database afresh rather than
 * caching it.
 */
public class AuthDataManagerAPI {
    private final DataManager manager;

    protected AuthDataManagerAPI(DataManager manager) {
        this.manager = manager;
    }

    /**
     * Checking if player has profile in database
     *
     * @param name - nick of player
     * @return state
     */
    public boolean isRegistered(@NotNull String name) {
        // Registration is decided by whether a real name resolves for this string, not by loading
        // the full profile.
        return manager.getDatabase().getRealName(name) != null;
    }

    /**
     * Save player profile in database
     *
     * @param profile profile
     */
    public void saveProfile(@NotNull PlayerProfile profile) {
        // Passes a null callback, so callers of this overload get no completion notice.
        manager.getDatabase().saveProfile(profile, null);
    }

    /**
     * Save player profile in database
     *
     * @param profile  profile
     * @param runnable callback
     */
    public void saveProfile(@NotNull PlayerProfile profile, @NotNull Runnable runnable) {
        // The runnable is handed to the database save as its completion callback.
        manager.getDatabase().saveProfile(profile, runnable);
    }

    /**
     * Save player profile in database synchronously
     *
     * @param profile profile
     */
    public boolean saveProfileSynchronously(@NotNull PlayerProfile profile) {
        // Returns the database's success flag and does not go through the callback path.
        return manager.getDatabase().saveProfileSynchronously(profile);
    }

    /**
     * Get player profile
     *
     * @param name - nick of player
     * @return profile, nullable
     */
    @Nullable
    public PlayerProfile getProfile(@NotNull String name) {
        return manager.getDatabase().getProfile(name);
    }

    /**
     * Get real name of player by any string
     *
     * @param name any string
     * @return real name
     */
    @Nullable
    public String getRealName(@NotNull String name) {
        return manager.getDatabase().getRealName(name);
    }

    /**
     * Set logged flag of player
     *
     * @param name  - nick of player
     * @param value - state
     */
    public void setLogged(@NotNull String name, boolean value) {
        manager.getDatabase().setLogged(name, value);
    }

    /**
     * Set lastIP of player
     *
     * @param name - nick of player
     * @param ip   - IP of player
     */
    public void setLastIP(@NotNull String name, @NotNull String ip) {
        manager.getDatabase().setLastIP(name, ip);
    }

    /**
     * Set timestamp of last login
     *
     * @param name      - nick of player
     * @param timestamp - timestamp
     */
    public void setLastLoginDate(@NotNull String name, long timestamp) {
        manager.getDatabase().setLastLoginDate(name, timestamp);
    }

    /**
     * Get amount of total registrations
     *
     * @return integer
     */
    public int getTotalRegistrationsCount() {
        return manager.getDatabase().getTotalRegistrationsCount();
    }

    /**
     * Checking if player's UUID is valid
     *
     * @param uuid - uuid of player
     * @param name - nick of player
     * @return state
     */
    public boolean isUUIDValid(@NotNull UUID uuid, @NotNull String name) {
        // Argument order flips here: the API takes uuid then name, the database takes name then
        // uuid.
        return manager.getDatabase().isUUIDValid(name, uuid);
    }

    /**
     * Get a list of twinks by IP
     *
     * @param ip - ip of player
     * @return list of twinks
     */
    @NotNull
    public List<String> getTwinksByFirstIP(@NotNull String ip) {
        return manager.getDatabase().getTwinksByFirstIP(ip);
    }

    /**
     * Get a list of twinks by last IP
     *
     * @param ip - ip of player
     * @return list of twinks
     */
    @NotNull
    public List<String> getTwinksByLastIP(@NotNull String ip) {
        return manager.getDatabase().getTwinksByLastIP(ip);
    }

    /**
     * Count twinks of player
     *
     * @param nick       - nick of player
     * @param ip         - ip of player
     * @param exceptions - names to skip
     * @return twinks count
     */
    @NotNull
    public TwinksCount getTwinkCount(@NotNull String nick, @NotNull String ip, @NotNull List<String> exceptions) {
        // Names in exceptions are passed through so the database can leave them out of the count.
        return manager.getDatabase().getTwinkCount(nick, ip, exceptions);
    }

    /**
     * Setting new user password
     *
     * @param name - nick of player
     * @param pwd  - hashed password
     */
    public void setPassword(@NotNull String name, @NotNull String pwd) {
        // The value is stored as given, so it must already be hashed, for example with the hash
        // manager's hashString.
        manager.getDatabase().setPassword(name, pwd);
    }

    /**
     * Delete a profile
     *
     * @param name - nick of player
     */
    public void deleteProfile(@NotNull String name) {
        manager.getDatabase().deleteProfile(name);
    }

    /**
     * Backup current database
     */
    public void backup() {
        manager.getDatabase().backup();
    }
}
