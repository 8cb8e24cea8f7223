package ru.zalnovia.paid.auth.manager.admin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import ru.zalnovia.paid.auth.api.gui.AuthIconBuilder.AuthIcon;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Icons of the admin menu by slot, the menu itself and its clicks.
 */
public class IconsManager {
    private static final Map<Integer, AuthIcon> icons = new HashMap<>();

    // holder that marks admin menus
    private static final InventoryHolder MENU = () -> null;

    /**
     * Put icon in slot; -1 takes the first free slot
     */
    public static void addIcon(int slot, @NotNull AuthIcon icon) {
        if (slot == -1) {
            // With slots 0, 1 and 3 taken, -1 gives slot 2. Only slots 0 to 53 fit the menu.
            slot = 0;
            while (icons.containsKey(slot)) {
                slot++;
            }
        }
        icons.put(slot, icon);
    }

    public static void removeIcon(@NotNull AuthIcon icon) {
        // Removes only the first slot holding this icon.
        icons.values().remove(icon);
    }

    /**
     * Open a chest menu with the icons for player
     */
    public static void openMenu(@NotNull Player player) {
        Inventory menu = Bukkit.createInventory(MENU, 54, "BaronessAuth");
        icons.forEach((slot, icon) -> menu.setItem(slot, icon.getIcon()));
        player.openInventory(menu);
    }

    /**
     * Cancel a click in the menu and run the clicked icon's executor
     */
    public static void click(@NotNull InventoryClickEvent event) {
        if (event.getInventory().getHolder() != MENU) {
            return;
        }
        // Every click is cancelled while the menu is open, including clicks in the player's own
        // inventory.
        event.setCancelled(true);
        // Raw slots 0 to 53 are the menu; the player's own inventory starts at 54.
        AuthIcon icon = icons.get(event.getRawSlot());
        if (icon != null && icon.getExecutor() != null) {
            icon.getExecutor().execute((Player) event.getWhoClicked());
        }
    }
}
