/*
 * Hashes passwords with the configured MessageDigest algorithm and a random 16-byte salt, stored
 * as algorithm$hexsalt$hexdigest. The digest covers the hex salt followed by the password in
 * UTF-8. Checking re-digests with the algorithm and salt stored in the hash, so changing
 * hash-algorithm leaves older hashes checkable.
 */
package ru.zalnovia.paid.auth.manager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Salted password hashes kept as ALGORITHM$salt$hex, so a hash checks with its own algorithm.
 */
public class HashManager {
    private final BaronessAuth plugin;
    private final SecureRandom random = new SecureRandom();
    private String algorithm;

    public HashManager(@NotNull BaronessAuth plugin) {
        this.plugin = plugin;
        reload();
    }

    @NotNull
    public String hashString(@NotNull String raw) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        // The salt is stored and hashed as its 32-character hex text, not as raw bytes.
        String hexSalt = HexFormat.of().formatHex(salt);
        return algorithm + "$" + hexSalt + "$" + digest(algorithm, hexSalt, raw);
    }

    /**
     * True when raw doesn't give the hashed value
     */
    public boolean isNotSame(@NotNull String hashed, @NotNull String raw) {
        String[] parts = hashed.split("\\$");
        // A value that doesn't split into exactly three parts counts as not the same. An unknown
        // stored algorithm makes digest return null, so the comparison fails too.
        return parts.length != 3 || !parts[2].equals(digest(parts[0], parts[1], raw));
    }

    /**
     * Read hash-algorithm from config; an unknown one falls back to SHA-256
     */
    public void reload() {
        algorithm = plugin.getConfig().getString("hash-algorithm");
        // Digesting empty input only tests whether the algorithm is known, since digest returns
        // null when MessageDigest doesn't have it.
        if (digest(algorithm, "", "") == null) {
            LogManager.log(LogType.ERROR, "Unknown hash-algorithm '" + algorithm + "', using SHA-256");
            algorithm = "SHA-256";
        }
    }

    private static String digest(String algorithm, String salt, String raw) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest((salt + raw).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
