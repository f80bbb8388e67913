package app.menu

import android.content.Context
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenuItem

/**
 * A framework MenuItem over a support menu item.
 */
class MenuItemWrapper(context: Context, item: SupportMenuItem) : MenuItemWrapperICS(context, item)
