package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Keeps one wrapper per support item, so repeated calls for the same item return the same wrapper. The
 * maps are created on first use.
 */
public abstract class MenuWrapper {

    public final Context context;

    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }


    /**
     * Only SupportMenuItem items are wrapped. Any other item is returned unchanged.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {

        if (menuItem instanceof SupportMenuItem) {
            if (menuItemMap == null) {
                menuItemMap = new SimpleArrayMap<>();
            }

            MenuItem other = menuItemMap.getOrDefault(menuItem, null);

            if (other == null) {
                other = new MenuItemWrapper(context, (SupportMenuItem) menuItem);
                menuItemMap.put((SupportMenuItem) menuItem, other);
            }
            menuItem = other;
        }
        return menuItem;
    }


    /**
     * Only SupportSubMenu submenus are wrapped, with the same caching as menu items.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {

        if (subMenu instanceof SupportSubMenu) {
            if (subMenuMap == null) {
                subMenuMap = new SimpleArrayMap<>();
            }
            SubMenu other = subMenuMap.getOrDefault(subMenu, null);

            if (other == null) {
                other = new SubMenuWrapper(context, (SupportSubMenu) subMenu);
                subMenuMap.put((SupportSubMenu) subMenu, other);
            }
            subMenu = other;
        }
        return subMenu;
    }

}
