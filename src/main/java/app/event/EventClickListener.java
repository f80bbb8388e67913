/*
 * Handles clicks on the event screen's controls through one listener, where the action code fixed
 * at construction picks the behaviour. Most branches read the fragment's binding fields as text.
 * They either hand that text to EventViewModel (saving a reminder, seeding the date or time
 * pickers) or turn it into intents (dialing, messaging through WhatsApp, picking a contact).
 * Validation errors are shown on the matching text input layout rather than thrown. The contacts
 * branch follows the EasyPermissions flow: it picks directly when READ_CONTACTS is granted, opens
 * app settings after a denial with no rationale, and otherwise asks or explains first.
 */
package app.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import factory.ErrorHandler;
import app.ui.ClickListener;
import datetime.DateFormatter;

import com.cherepanovky.callbackit.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import factory.Failure;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import ru.calredex.feature_events_impl.event.EventFragment;

import factory.SnackbarHelper;

import extensions.FragmentExtensions;

import widget.SnackbarActionListener;

public final class EventClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 have their own cases. Any other value falls to the default branch, which seeds
     * the time picker.
     */
    public final int action;
    public final EventFragment EventFragment;

    public EventClickListener(EventFragment EventFragment, int action) {
        this.action = action;
        this.EventFragment = EventFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.EventFragment.requireActivity().onBackPressed();
                return;
            case 1:
                // isBlank treats whitespace-only text as empty. In that case no item is built, and
                // the error is set on the contact name layout instead.
                if (!StringsKt.isBlank(this.EventFragment.getBinding().etContactNameEvent.getText())) {
                    // The first and last constructor arguments are passed as null. The others are
                    // the current texts of the description, phone, name, date and time fields, in
                    // that order.
                    EventItem reminderItem = new EventItem((String) null, String.valueOf(this.EventFragment.getBinding().etDescriptionEvent.getText()), this.EventFragment.getBinding().etPhoneNumberEvent.getText().toString(), this.EventFragment.getBinding().etContactNameEvent.getText().toString(), this.EventFragment.getBinding().etDateEvent.getText().toString(), this.EventFragment.getBinding().etTimeEvent.getText().toString(), (String) null);
                    EventViewModel viewModel = this.EventFragment.getViewModel();
                    // The title comes from the view model, not from any form field.
                    reminderItem.title = viewModel.title;
                    viewModel.launchLoading(viewModel, new SaveReminderCoroutine(viewModel, reminderItem));
                } else {
                    this.EventFragment.getBinding().tilContactNameEvent.setError(this.EventFragment.getString(R.string.ContactNameIsEmpty));
                }
                return;
            case 2:
                // If there are no arguments or no reminderId, the click does nothing and no
                // navigation happens.
                ReminderRef reminderRef = this.EventFragment.readArgs();
                if (reminderRef != null) {
                    String reminderId = reminderRef.reminderId;
                    if (reminderId != null) {
                        NavController navController = FragmentExtensions.findNavController(this.EventFragment);
                        Bundle args = new Bundle();
                        // The delete dialog receives the id under the key "reminderId".
                        args.putString("reminderId", reminderId);
                        navController.navigate(R.id.action_eventFragment_to_dialogDeleteReminder, args, null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // This field is only null-checked here. When it is null, the click ends in the
                // uninitialized-property exception below instead of touching permissions.
                if (this.EventFragment.contactsPermissionChecker != null) {
                    // When READ_CONTACTS is already granted, the flow skips straight to the
                    // contact picker in the else branch.
                    if (!EasyPermissions.hasPermissions(this.EventFragment.requireContext(), "android.permission.READ_CONTACTS")) {
                        String[] strArr = {"android.permission.READ_CONTACTS"};
                        java.util.List<String> permissionsCollection = Arrays.asList(strArr);
                        ArrayList<String> permissionsList = new ArrayList<>(permissionsCollection);
                        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this.EventFragment);
                        Iterator<String> iterator = permissionsList.iterator();
                        // Set when any requested permission gets no rationale from the helper
                        boolean permanentlyDenied;
                        // This loop stops at the first permission without a rationale. With the
                        // single READ_CONTACTS entry, the result is simply the negation of
                        // shouldShowRequestPermissionRationale for it.
                        while (true) {
                            if (!iterator.hasNext()) {
                                permanentlyDenied = false;
                                break;
                            }
                            if (!helper.shouldShowRequestPermissionRationale(iterator.next())) {
                                permanentlyDenied = true;
                                break;
                            }
                        }
                        // Once a request has been denied and any permission is flagged, the
                        // settings dialog is launched in place of a permission request. Before the
                        // first request no permission has a rationale either.
                        if (permanentlyDenied && this.EventFragment.getContactsPermissionDenied()) {
                            // The settings screen is opened by starting EasyPermissions' holder
                            // activity with the dialog as an extra. Its result returns to the
                            // fragment under DEFAULT_SETTINGS_REQ_CODE.
                            AppSettingsDialog settingsDialog = new AppSettingsDialog.Builder(this.EventFragment).build();
                            Context context = this.EventFragment.requireContext();
                            Intent settingsIntent = new Intent(context, AppSettingsDialogHolderActivity.class);
                            settingsIntent.putExtra("extra_app_settings", settingsDialog);
                            Object host = this.EventFragment;
                            // The host is the fragment itself, so the Fragment branch performs the
                            // launch.
                            if (host instanceof Activity) {
                                ((Activity) host).startActivityForResult(settingsIntent, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
                            } else if (host instanceof Fragment) {
                                ((Fragment) host).startActivityForResult(settingsIntent, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
                            }
                            return;
                        }
                        String rationale = this.EventFragment.getString(R.string.request_permissions_contacts);
                        String[] strArr3 = {"android.permission.READ_CONTACTS"};
                        PermissionHelper<Fragment> requestHelper = PermissionHelper.newInstance(this.EventFragment);
                        // The rationale_ask text is used only when the looked-up rationale is
                        // null.
                        String rationaleText = rationale == null ? requestHelper.getContext().getString(R.string.rationale_ask) : rationale;
                        String positiveButton = requestHelper.getContext().getString(android.R.string.ok);
                        String negativeButton = requestHelper.getContext().getString(android.R.string.cancel);
                        String[] strArr4 = (String[]) strArr3.clone();
                        // This rechecks the permission. If it is granted, a result of all zeros
                        // (PERMISSION_GRANTED) is fed to EasyPermissions under the same code 10065
                        // as a real request, so callbacks run as if the user had just granted it.
                        if (EasyPermissions.hasPermissions(requestHelper.getContext(), (String[]) strArr4.clone())) {
                            Object obj = requestHelper.getHost();
                            String[] perms = (String[]) strArr4.clone();
                            int[] grantResults = new int[perms.length];
                            int length = perms.length;
                            for (int i = 0; i < length; i++) {
                                grantResults[i] = 0;
                            }
                            EasyPermissions.onRequestPermissionsResult(10065, perms, grantResults, obj);
                        } else {
                            boolean shouldShowRationale = false;
                            String[] perms2 = (String[]) strArr4.clone();
                            for (String permission : perms2) {
                                if (requestHelper.shouldShowRequestPermissionRationale(permission)) {
                                    shouldShowRationale = true;
                                    break;
                                }
                            }
                            // If any permission needs a rationale, the rationale dialog with OK
                            // and Cancel labels is shown before asking. Otherwise the system
                            // request is made directly.
                            if (shouldShowRationale) {
                                requestHelper.showRequestPermissionRationale(rationaleText, positiveButton, negativeButton, -1, 10065, perms2);
                            } else {
                                requestHelper.directRequestPermissions(10065, perms2);
                            }
                        }
                    } else {
                        // Opens the phone-number list of contacts. The chosen entry returns to the
                        // fragment's activity result with request code 1006.
                        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        this.EventFragment.startActivityForResult(intent, 1006);
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contactsPermissionChecker");
                throw null;
            case 4:
                EventViewModel viewModel_event = this.EventFragment.getViewModel();
                Bundle params = new Bundle();
                // The analytics event is logged on every click of this control, before the phone
                // number is validated.
                viewModel_event.getAnalyticsTracker().getAnalytics().logEvent("WhatsApp_button_click", params);
                // A blank phone number skips all WhatsApp checks and sets the error on the phone
                // layout at the end of this case.
                if (!StringsKt.isBlank(this.EventFragment.getBinding().etPhoneNumberEvent.getText())) {
                    String str = "com.whatsapp";
                    PackageManager pm = this.EventFragment.requireActivity().getPackageManager();
                    boolean enabled = false;
                    try {
                        // getApplicationInfo throws NameNotFoundException for a missing package,
                        // which leaves enabled false. So "not installed" and "installed but
                        // disabled" are treated alike.
                        enabled = pm.getApplicationInfo(str, 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    // The same lookup runs again. The snackbar is shown only if that second lookup
                    // also reports not enabled; otherwise the click ends with no visible effect.
                    if (!enabled) {
                        String str2 = "com.whatsapp";
                        PackageManager pm2 = this.EventFragment.requireActivity().getPackageManager();
                        boolean enabled2 = false;
                        try {
                            enabled2 = pm2.getApplicationInfo(str2, 0).enabled;
                        } catch (PackageManager.NameNotFoundException e2) {
                        }
                        if (!enabled2) {
                            // With no fragment view there is nothing to anchor a snackbar to, so
                            // nothing is shown.
                            View view2 = this.EventFragment.getView();
                            if (view2 != null) {
                                EventFragment eventFragment = this.EventFragment;
                                ErrorHandler errorHandler = eventFragment.errorHandler;
                                // If errorHandler is null, the uninitialized-property exception is
                                // thrown below.
                                if (errorHandler != null) {
                                    Failure.Unknown failure = Failure.Unknown.INSTANCE;
                                    WhatsAppInstallAction installAction = new WhatsAppInstallAction(eventFragment);
                                    if (failure instanceof Failure.Unknown) {
                                        ((SnackbarHelper) errorHandler.snackbarHelper).getClass();
                                        View rootView = view2.getRootView();
                                        // The snackbar is anchored to the root view and stays up
                                        // for LENGTH_LONG. Its action runs WhatsAppInstallAction
                                        // through a ClickListener of kind 1.
                                        Snackbar snackbar = Snackbar.make(rootView, rootView.getResources().getText(R.string.error_no_whatsapp), Snackbar.LENGTH_LONG);
                                        ClickListener actionListener = new ClickListener(1, installAction);
                                        CharSequence actionText = snackbar.getContext().getText(R.string.error_no_whatsapp_action);
                                        // The first child of the snackbar view is cast to
                                        // SnackbarContentLayout to reach its action button
                                        // directly.
                                        Button actionView = ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                                        // If the action text is empty, the button is hidden with 8
                                        // (GONE) and its listener and action are cleared.
                                        // Otherwise it is made visible with 0 (VISIBLE), labelled,
                                        // and wired through SnackbarActionListener.
                                        if (!TextUtils.isEmpty(actionText)) {
                                            snackbar.setAction(actionText, actionListener);
                                            actionView.setVisibility(0);
                                            actionView.setText(actionText);
                                            actionView.setOnClickListener(new SnackbarActionListener(snackbar, actionListener));
                                        } else {
                                            actionView.setVisibility(8);
                                            actionView.setOnClickListener(null);
                                            snackbar.setAction(null, null);
                                        }
                                        snackbar.show();
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
                                throw null;
                            }
                            return;
                        }
                        return;
                    }
                    // The raw field text is appended as is. For example, "123" becomes
                    // "smsto:123", and setPackage limits the SENDTO intent to WhatsApp before it
                    // is wrapped in a chooser with an empty title.
                    Uri url = Uri.parse("smsto:" + this.EventFragment.getBinding().etPhoneNumberEvent.getText().toString());
                    Intent i = new Intent("android.intent.action.SENDTO", url);
                    i.setPackage("com.whatsapp");
                    EventFragment eventFragment2 = this.EventFragment;
                    eventFragment2.startActivity(Intent.createChooser(i, ""));
                    return;
                }
                this.EventFragment.getBinding().tilPhoneNumberEvent.setError(this.EventFragment.getString(R.string.error_empry_phone_number));
                return;
            case 5:
                EventFragment eventFragment3 = this.EventFragment;
                // No blank check is made here, unlike the WhatsApp case, so an empty number still
                // builds a dial intent.
                eventFragment3.startActivity(FragmentExtensions.dialIntent(eventFragment3.getBinding().etPhoneNumberEvent.getText().toString()));
                return;
            case 6:
                EventViewModel viewModelDate = this.EventFragment.getViewModel();
                String date = this.EventFragment.getBinding().etDateEvent.getText().toString();
                // These getClass() calls only force a NullPointerException when dateFormatter is
                // null. The actual work is done by static DateFormatter methods.
                viewModelDate.dateFormatter.getClass();
                // The date field must match "EEE, dd MMM yyyy" in the device's default locale, or
                // parsing fails.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
                Date parsedDate;
                try {
                    parsedDate = formatter.parse(date);
                } catch (ParseException e) {
                    // A ParseException escapes unchecked from onClick, so unparseable date text
                    // crashes the click instead of being reported.
                    throw sneakyThrow(e);
                }
                viewModelDate.dateFormatter.getClass();
                int year = DateFormatter.getCalendarField(parsedDate, 1);
                viewModelDate.dateFormatter.getClass();
                viewModelDate.dateFormatter.getClass();
                // The date is split into three calendar fields and passed to YearMonthDay in the
                // order field 5, field 2, then the year taken from field 1.
                viewModelDate.selectedDate.setValue(new YearMonthDay(DateFormatter.getCalendarField(parsedDate, 5), DateFormatter.getCalendarField(parsedDate, 2), year));
                return;
            default:
                EventViewModel viewModel2 = this.EventFragment.getViewModel();
                viewModel2.dateFormatter.getClass();
                // The default branch combines the date and time texts and posts fields 11 and 12
                // of the result as the selected time.
                Date dateTime = DateFormatter.parseDateTime(this.EventFragment.getBinding().etDateEvent.getText().toString(), this.EventFragment.getBinding().etTimeEvent.getText().toString());
                viewModel2.dateFormatter.getClass();
                int hour = DateFormatter.getCalendarField(dateTime, 11);
                viewModel2.dateFormatter.getClass();
                viewModel2.selectedTime.setValue(new Dimensions(hour, DateFormatter.getCalendarField(dateTime, 12)));
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, the compiler accepts throwing a checked
        // exception without a throws clause. The RuntimeException return type lets callers write
        // throw sneakyThrow(e) so that flow analysis ends there.
        throw (T) thrown;
    }
}
