/*
 * Holds one reschedule option row's text and delete button, each found by id once when bind wraps
 * the row's root. The delete button is typed View, so any view type fits. A missing id leaves that
 * field null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class ItemRescheduleBinding implements ViewBinding {
    private final View root;
    public final TextView tvReschedule;
    public final View btnDeleteReschedule;

    private ItemRescheduleBinding(View root) {
        this.root = root;
        this.tvReschedule = root.findViewById(R.id.tvReschedule);
        this.btnDeleteReschedule = root.findViewById(R.id.btnDeleteReschedule);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemRescheduleBinding bind(View root) {
        return new ItemRescheduleBinding(root);
    }
}
