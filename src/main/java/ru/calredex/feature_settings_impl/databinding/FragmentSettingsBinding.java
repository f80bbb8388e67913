/*
 * Looks up every view of the settings screen under one root at bind time. These are five
 * CompoundButton switches, text labels and descriptions, three EditTexts for input, and account
 * and sound views. The included toolbar is bound through its own binding. Typing the switches as
 * CompoundButton gives callers checked state and change listeners without knowing the concrete
 * widget.
 */
package ru.calredex.feature_settings_impl.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;

public final class FragmentSettingsBinding implements ViewBinding {
    private final View root;
    public final ToolbarBinding toolbar;
    /**
     * CompoundButton.setChecked notifies any attached OnCheckedChangeListener, so setting a switch
     * from stored state also reaches such a listener.
     */
    public final CompoundButton swIncoming;
    public final CompoundButton swOutgoing;
    public final CompoundButton swIncomingMissed;
    public final CompoundButton swWhatsApp;
    public final CompoundButton swLongAlarm;
    public final TextView tvDurationAlarm;
    public final TextView tvDurationDelayAlarm;
    public final TextView tvRepeatTimesAlarm;
    public final TextView tvDurationAlarmDescription;
    public final TextView tvDurationDelayAlarmDescription;
    public final TextView tvRepeatTimesAlarmDescription;
    public final TextView tvSetGoogleAccount;
    public final TextView tvCurrentRingtone;
    /**
     * These fields hold text, not numbers; converting it to a number is left to whoever reads
     * them.
     */
    public final EditText etDurationAlarm;
    public final EditText etDurationDelayAlarm;
    public final EditText etRepeatTimesAlarm;
    public final View accountGroup;
    public final View btnLogOut;
    public final View clSound;

    private FragmentSettingsBinding(View root) {
        this.root = root;
        // The toolbar's back button and title are reached through this field, not through fields
        // of this class.
        this.toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        this.swIncoming = root.findViewById(R.id.swIncoming);
        this.swOutgoing = root.findViewById(R.id.swOutgoing);
        this.swIncomingMissed = root.findViewById(R.id.swIncomingMissed);
        this.swWhatsApp = root.findViewById(R.id.swWhatsApp);
        this.swLongAlarm = root.findViewById(R.id.swLongAlarm);
        this.tvDurationAlarm = root.findViewById(R.id.tvDurationAlarm);
        this.tvDurationDelayAlarm = root.findViewById(R.id.tvDurationDelayAlarm);
        this.tvRepeatTimesAlarm = root.findViewById(R.id.tvRepeatTimesAlarm);
        this.tvDurationAlarmDescription = root.findViewById(R.id.tvDurationAlarmDescription);
        this.tvDurationDelayAlarmDescription = root.findViewById(R.id.tvDurationDelayAlarmDescription);
        this.tvRepeatTimesAlarmDescription = root.findViewById(R.id.tvRepeatTimesAlarmDescription);
        this.tvSetGoogleAccount = root.findViewById(R.id.tvSetGoogleAccount);
        this.tvCurrentRingtone = root.findViewById(R.id.tvCurrentRingtone);
        this.etDurationAlarm = root.findViewById(R.id.etDurationAlarm);
        this.etDurationDelayAlarm = root.findViewById(R.id.etDurationDelayAlarm);
        this.etRepeatTimesAlarm = root.findViewById(R.id.etRepeatTimesAlarm);
        // accountGroup, btnLogOut and clSound are plain Views, so without a cast only generic View
        // operations such as visibility and clicks are available.
        this.accountGroup = root.findViewById(R.id.accountGroup);
        this.btnLogOut = root.findViewById(R.id.btnLogOut);
        this.clSound = root.findViewById(R.id.clSound);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSettingsBinding bind(View root) {
        return new FragmentSettingsBinding(root);
    }
}
