package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import n.h;

/**
 * Keeps one wrapper per b0 item, so repeated calls for the same item return the same wrapper. The
 * maps are created on first use.
 */
public abstract class MenuWrapper {

    public final Context context;

    public h<b0.b_2, MenuItem> menuItemMap;
    public h<b0.c_2, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }


    /**
     * Only b0.b_2 items are wrapped. Any other item is returned unchanged.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {

        if (menuItem instanceof b0.b_2) {
            if (menuItemMap == null) {
                menuItemMap = new h<>();
            }

            MenuItem other = menuItemMap.getOrDefault(menuItem, null);

            if (other == null) {
                other = new MenuItemWrapper(context, (b0.b_2) menuItem);
                menuItemMap.put((b0.b_2) menuItem, other);
            }
            menuItem = other;
        }
        return menuItem;
    }


    /**
     * Only b0.c_2 submenus are wrapped, with the same caching as menu items.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {

        if (subMenu instanceof b0.c_2) {
            if (subMenuMap == null) {
                subMenuMap = new h<>();
            }
            SubMenu other = subMenuMap.getOrDefault(subMenu, null);

            if (other == null) {
                other = new SubMenuWrapper(context, (b0.c_2) subMenu);
                subMenuMap.put((b0.c_2) subMenu, other);
            }
            subMenu = other;
        }
        return subMenu;
    }

}
