/*
 * Builds a menu icon from an item and the action to run for it, through chained setters that each
 * return the builder. The item starts as gravel, and each setter first calls checkItem so that a
 * null item from setItemStack becomes gravel again. build pairs the current item with the executor
 * in an AuthIcon.
 */
package ru.zalnovia.paid.auth.api.gui;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.LogManager;

public class AuthIconBuilder {
    private ItemStack item;
    private final AuthIconExecutor executor;

    public AuthIconBuilder(AuthIconExecutor executor) {
        this.item = new ItemStack(Material.GRAVEL);
        this.executor = executor;
    }

    /**
     * Set title of icon
     *
     * @param title string
     */
    @NotNull
    public AuthIconBuilder setTitle(@NotNull String title) {
        checkItem();
        // Bukkit hands back a copy of the meta, so the edited meta must be written back with
        // setItemMeta or the title is lost.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(title);
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Set type of icon
     *
     * @param material material
     */
    @NotNull
    public AuthIconBuilder setType(@NotNull Material material) {
        checkItem();
        item.setType(material);
        return this;
    }

    /**
     * Set type of icon
     *
     * @param material material
     */
    @NotNull
    public AuthIconBuilder setType(@NotNull String material) {
        checkItem();
        // The name must match a Material constant, for example "DIAMOND"; an unknown name is
        // logged and falls back to gravel instead of failing.
        Material m = Material.getMaterial(material);
        if (m == null) {
            LogManager.log(LogType.ERROR, "Unknown material for gui icon: '" + material + "', setting as GRAVEL...");
            m = Material.GRAVEL;
        }
        item.setType(m);
        return this;
    }

    /**
     * Set itemstack for icon
     *
     * @param item custom icon
     */
    @NotNull
    public AuthIconBuilder setItemStack(@NotNull ItemStack item) {
        // The caller's stack is kept by reference, so later setters change that same object.
        this.item = item;
        return this;
    }

    /**
     * Set lore for icon
     *
     * @param lore strings
     */
    @NotNull
    public AuthIconBuilder setLore(@NotNull String... lore) {
        checkItem();
        ItemMeta meta = item.getItemMeta();
        // The array becomes a fixed-size list view; each argument is one lore line.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Set lore for icon
     *
     * @param lore string list
     */
    @NotNull
    public AuthIconBuilder setLore(@NotNull List<String> lore) {
        checkItem();
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    private void checkItem() {
        if (item == null)
            item = new ItemStack(Material.GRAVEL);
    }

    @NotNull
    public AuthIcon build() {
        checkItem();
        // The item is not copied, so setters called after build still change the built icon.
        return new AuthIcon(item, executor);
    }

    public static class AuthIcon {
        private final ItemStack icon;
        private final AuthIconExecutor executor;

        /**
         * Private, so an AuthIcon can only be made through build.
         */
        private AuthIcon(ItemStack icon, AuthIconExecutor executor) {
            this.icon = icon;
            this.executor = executor;
        }

        public ItemStack getIcon() {
            return icon;
        }

        public AuthIconExecutor getExecutor() {
            return executor;
        }
    }
}
