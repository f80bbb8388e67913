/*
 * Holds one reminder row's views, each found by id once when bind wraps the row's root, so a
 * holder can reuse them without searching again. CollapseRunnable changes tvDescription through
 * this binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

import ru.calredex.feature_events_impl.events.view.ItemEventLayout;

public final class ItemReminderBinding implements ViewBinding {
    private final View root;
    public final ImageView btnExpandDescription;
    public final TextView tvDescription;
    public final ItemEventLayout descriptionLayout;
    public final TextView tvContactName;
    public final TextView tvPhoneNumber;
    public final TextView tvDate;
    public final TextView tvTime;

    private ItemReminderBinding(View root) {
        this.root = root;
        this.btnExpandDescription = root.findViewById(R.id.btnExpandDescription);
        this.tvDescription = root.findViewById(R.id.tvDescription);
        // The view with this id must be an ItemEventLayout, because findViewById's result is cast
        // on assignment and throws ClassCastException otherwise.
        this.descriptionLayout = root.findViewById(R.id.descriptionLayout);
        this.tvContactName = root.findViewById(R.id.tvContactName);
        this.tvPhoneNumber = root.findViewById(R.id.tvPhoneNumber);
        this.tvDate = root.findViewById(R.id.tvDate);
        this.tvTime = root.findViewById(R.id.tvTime);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bind does no checks: the root must come from a layout that has these ids, or the fields are
     * null.
     */
    public static ItemReminderBinding bind(View root) {
        return new ItemReminderBinding(root);
    }
}
