package app.menu

import android.content.Context
import android.view.SubMenu
import androidx.core.internal.view.SupportSubMenu

/**
 * A framework SubMenu over a support submenu.
 */
class SubMenuWrapper(val context: Context, subMenu: SupportSubMenu) : SubMenu by subMenu
