// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only three materials exist here, unlike Bukkit's full list.
 */
public enum Material {
    GRAVEL,
    STONE,
    DIAMOND;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
