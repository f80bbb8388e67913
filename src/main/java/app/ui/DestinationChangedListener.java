/*
 * Reacts to navigation destination changes for one of two host activities, chosen by the kind
 * given at construction. For kind 0 the host is the main activity: the home destination shows the
 * toolbar and unlocks the drawer, while any other destination hides the toolbar and keeps the
 * drawer shut. For every other kind the host is the notification activity, which is sent back when
 * the new destination arrives with a null argument bundle. A kind paired with the wrong host type
 * fails at its cast.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.core.NavActivity;

import com.cherepanovky.callbackit.CallBackItMainActivity;
import com.cherepanovky.callbackit.notifications.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {

    public final NavActivity host;
    public final int kind;

    public DestinationChangedListener(NavActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        switch (kind) {
            case 0:
                CallBackItMainActivity activity = (CallBackItMainActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(destination, "destination");
                // Toolbar and drawer are only available on the home destination
                if (destination.getId() == activity.homeDestinationId) {
                    activity.getBinding().toolbar.setVisibility(View.VISIBLE);
                    // Unlocking lets the user open the drawer by swipe again after it was locked
                    // on another destination.
                    activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {
                    activity.getBinding().toolbar.setVisibility(View.GONE);
                    // LOCK_MODE_LOCKED_CLOSED closes an open drawer and stops the user from
                    // swiping it open, so the drawer cannot show over non-home screens.
                    activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;

            default:
                NotificationActivity notificationActivity = (NotificationActivity) host;
                Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
                Intrinsics.checkNotNullParameter(navController, "controller");
                Intrinsics.checkNotNullParameter(destination, "destination");
                // A destination reached without arguments closes the screen
                if (arguments == null) {
                    notificationActivity.onBackPressed();
                }
                break;
        }
    }
}
