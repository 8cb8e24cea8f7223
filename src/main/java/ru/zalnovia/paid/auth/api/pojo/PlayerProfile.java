/*
 * Holds one player's account record as mutable fields, with a getter and a setter for each and no
 * checks on any value. AuthProvider.createDefaultProfile builds a profile from a joining player
 * and a password. AuthProvider.login fetches a profile by player name and passes getPassword to
 * the hash manager, together with the player's first argument.
 */
package ru.zalnovia.paid.auth.api.pojo;

import java.util.UUID;

/**
 * Main class with all player data
 */
@SuppressWarnings("unused")
public class PlayerProfile {

    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without going through the accessors.
     */
    String realName;
    /**
     * createDefaultProfile stores the lowercase form of realName here, so "Steve" is stored as
     * "steve".
     */
    String serverName;

    /**
     * AuthProvider.login checks this value against the typed argument through the hash manager's
     * isSame, not through String equality.
     */
    String password;

    /**
     * A default profile stores the same IP, taken from IPUtil.getIP, in both firstIP and lastIP.
     */
    String firstIP;
    String lastIP;

    /**
     * Both dates come from DateUtil.now(). A default profile gets the same value in registerDate
     * and lastLoginDate.
     */
    long registerDate;
    long lastLoginDate;

    /**
     * createDefaultProfile sets both telegramID and vkID to 0.
     */
    long telegramID;
    long vkID;

    UUID uuid;

    /**
     * createDefaultProfile starts this as false.
     */
    boolean logged;

    public PlayerProfile(final String realName, final String serverName, final String password,
                         final String firstIP, final String lastIP, final long registerDate,
                         final long lastLoginDate, final long telegramID, final long vkID,
                         final UUID uuid, final boolean logged) {
        this.realName = realName;
        this.serverName = serverName;
        this.password = password;
        this.firstIP = firstIP;
        this.lastIP = lastIP;
        this.registerDate = registerDate;
        this.lastLoginDate = lastLoginDate;
        this.telegramID = telegramID;
        this.vkID = vkID;
        this.uuid = uuid;
        this.logged = logged;
    }

    public String getRealName() {
        return realName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstIP() {
        return firstIP;
    }

    public String getLastIP() {
        return lastIP;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public long getLastLoginDate() {
        return lastLoginDate;
    }

    public long getTelegramID() {
        return telegramID;
    }

    public long getVkID() {
        return vkID;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setServerName(final String serverName) {
        this.serverName = serverName;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setFirstIP(final String firstIP) {
        this.firstIP = firstIP;
    }

    public void setLastIP(final String lastIP) {
        this.lastIP = lastIP;
    }

    public void setRegisterDate(final long registerDate) {
        this.registerDate = registerDate;
    }

    public void setLastLoginDate(final long lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setTelegramID(final long telegramID) {
        this.telegramID = telegramID;
    }

    public void setVkID(final long vkID) {
        this.vkID = vkID;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public void setLogged(final boolean logged) {
        this.logged = logged;
    }
}
