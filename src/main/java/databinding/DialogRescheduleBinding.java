/*
 * Holds the reschedule dialog's option list and its progress view, each found by id once when bind
 * wraps an inflated root. pbChangeTime is typed View, so any view type fits. A missing id leaves
 * that field null.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class DialogRescheduleBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvReschedule;
    public final View pbChangeTime;

    private DialogRescheduleBinding(View root) {
        this.root = root;
        this.rvReschedule = root.findViewById(R.id.rvReschedule);
        this.pbChangeTime = root.findViewById(R.id.pbChangeTime);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogRescheduleBinding bind(View root) {
        return new DialogRescheduleBinding(root);
    }
}
