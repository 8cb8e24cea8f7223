package ru.zalnovia.paid.auth.api;

import ru.zalnovia.paid.auth.api.gui.AuthIconBuilder;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.admin.IconsManager;

/**
 * Holds no state; both calls go to static methods on IconsManager.
 */
public class AuthIconsAPI {

    /**
     * Add a new icon to the menu
     *
     * @param icon
     */
    public void addIcon(@NotNull AuthIconBuilder.AuthIcon icon) {
        // Passes -1 as the position argument for every icon added through this API.
        IconsManager.addIcon(-1, icon);
    }

    /**
     * Remove an icon from the menu
     *
     * @param icon
     */
    public void removeIcon(@NotNull AuthIconBuilder.AuthIcon icon) {
        IconsManager.removeIcon(icon);
    }
}
