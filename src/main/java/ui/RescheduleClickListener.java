/*
 * Handles three click actions of the reschedule-creation area in CreateRescheduleView, chosen by
 * mode. Mode 0 opens the create layout, 1 closes it, and any other value validates the number
 * field and submits. Opening and closing swap visibility between btnCreateReschedule and
 * clCreateReschedule so only one shows. Submitting reads fragment.units and fragment.selectedUnit,
 * which ItemClickListener sets from the chosen list position. It then reports the unit and the
 * parsed number through fragment.onRescheduleCreated.
 */
package ui;

import android.content.Context;
import android.view.View;

import com.cherepanovky.callbackit.R;
import com.google.android.material.textfield.TextInputLayout;

import databinding.RescheduleViewBinding;


import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import reschedule.model.RescheduleUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RescheduleClickListener implements android.view.View.OnClickListener {
    /**
     * 0 and 1 come from the three-argument constructor; the two-argument constructor fixes 2,
     * which reaches the default branch.
     */
    public final int mode;

    public final CreateRescheduleView fragment;

    public final RescheduleViewBinding viewBinding;

    public RescheduleClickListener(CreateRescheduleView fragment, RescheduleViewBinding viewBinding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.viewBinding = viewBinding;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                CreateRescheduleView fragment = this.fragment;
                RescheduleViewBinding viewBinding = this.viewBinding;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
                View createButton = viewBinding.btnCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createButton, "viewBinding.btnCreateReschedule");
                // 8 is View.GONE, so the button stops taking layout space while the create layout
                // takes its place.
                createButton.setVisibility(8);
                View createLayout = viewBinding.clCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createLayout, "viewBinding.clCreateReschedule");
                createLayout.setVisibility(View.VISIBLE);
                // onCreateClick runs after the views switch, so its handler sees the create layout
                // already visible.
                fragment.onCreateClick.invoke();
                return;
            }
            case 1: {
                CreateRescheduleView fragment = this.fragment;
                RescheduleViewBinding viewBinding = this.viewBinding;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
                View createLayout = viewBinding.clCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createLayout, "viewBinding.clCreateReschedule");
                // Closing only swaps visibility back; it does not clear the text in etNumberUnit.
                createLayout.setVisibility(8);
                View createButton = viewBinding.btnCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createButton, "viewBinding.btnCreateReschedule");
                createButton.setVisibility(0);
                return;
            }
            default: {
                RescheduleViewBinding viewBinding = this.viewBinding;
                CreateRescheduleView fragment = this.fragment;
                Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CharSequence text = viewBinding.etNumberUnit.getText();
                Intrinsics.checkNotNullExpressionValue(text, "viewBinding.etNumberUnit.text");
                // An empty field shows an error on tilNumberUnit and stops, so the lookup and the
                // callback below never run.
                if (text.length() == 0) {
                    TextInputLayout textInputLayout = viewBinding.tilNumberUnit;
                    Context context = fragment.context;
                    if (context != null) {
                        textInputLayout.setError(context.getString(R.string.error_add_reschedule_empty_number));
                        return;
                    } else {
                        // Reached when fragment.context was never set; it must be set before this
                        // branch runs.
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                }
                Function2<RescheduleUnit, Integer, Unit> callback = fragment.onRescheduleCreated;
                Map<Integer, RescheduleUnit> map = fragment.units;
                Integer key = fragment.selectedUnit;
                Intrinsics.checkNotNullParameter(map, "<this>");
                Object unit;
                // A missing key throws NoSuchElementException, while a key mapped to null passes
                // null on.
                unit = map.get(key);
                // containsKey runs only when get returns null, so a present non-null key needs one
                // lookup. Example: with units {0: u}, selectedUnit 0 gives u and selectedUnit 1
                // throws.
                if (unit == null && !map.containsKey(key)) {
                    throw new NoSuchElementException("Key " + key + " is missing in the map.");
                }
                int number;
                try {
                    // Example: "12" gives 12. Text that is not a whole int, such as "1.5" or a
                    // value above 2147483647, throws, and the click returns with no error shown
                    // and the create layout still open.
                    number = Integer.parseInt(viewBinding.etNumberUnit.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The callback gets the unit and number before the create layout closes, so it
                // runs while clCreateReschedule is still visible.
                callback.invoke((RescheduleUnit) unit, number);
                View createLayout = viewBinding.clCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createLayout, "viewBinding.clCreateReschedule");
                createLayout.setVisibility(8);
                View createButton = viewBinding.btnCreateReschedule;
                Intrinsics.checkNotNullExpressionValue(createButton, "viewBinding.btnCreateReschedule");
                createButton.setVisibility(0);
                return;
            }
        }
    }

    public RescheduleClickListener(RescheduleViewBinding viewBinding, CreateRescheduleView fragment) {
        this.mode = 2;
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }
}
