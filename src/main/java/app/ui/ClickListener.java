/*
 * Click handler whose behaviour depends on an int kind given at construction, together with an
 * untyped target. Kind 0 treats the target as the main activity: it refreshes the drawer's
 * view-model data and opens the navigation drawer. Every other kind treats the target as a Kotlin
 * Function0 and invokes it. The caller must pair each kind with a target of the matching type, or
 * the cast fails with a ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import com.cherepanovky.callbackit.CallBackItMainActivity;
import com.cherepanovky.callbackit.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CallBackItMainActivity activity = (CallBackItMainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MainViewModel mainViewModel = activity.model;
                // The model is set after construction; clicking before that throws instead of
                // returning.
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                // Refresh the drawer header, then open the drawer
                mainViewModel.drawerHeader.postValue(mainViewModel.headerSource.getHeader());
                // postValue delivers on the main thread later, so observers see the header and
                // version after this handler returns. Only the last value posted before delivery
                // reaches them.
                MutableLiveData<String> versionName = mainViewModel.versionName;
                mainViewModel.drawerEvents.onDrawerOpen();
                versionName.postValue("2.0.88");
                DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
                // The drawer is looked up by view id inside the drawer layout, and a missing view
                // stops the click with an exception.
                View drawerView = drawerLayout.findViewById(R.id.navigationView);
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + "LEFT");
                }
                drawerLayout.openDrawer(drawerView);
                break;

            default:
                // Reached for any kind other than 0, including negative values.
                Function0<?> action = (Function0<?>) target;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                break;
        }
    }
}
