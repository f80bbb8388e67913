/*
 * Full-screen dialog that asks the user to sign in with a Google account and, once authorization
 * succeeds, closes and navigates to the event-loading dialog. Button taps go to the view model,
 * and its observed streams drive permission Intents, the title text, the progress bar, failures
 * and the account-added flag. Activity results come back through onActivityResult, which passes a
 * picked account name or a successful authorization to the view model.
 */
package ru.calredex.feature_google_calendar_impl.addaccount

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.FullScreenDialogFragment
import com.cherepanovky.callbackit.R
import factory.Failure
import extensions.observe
import extensions.observeEvents
import extensions.setVisible
import extensions.viewBinding
import ru.calredex.feature_google_calendar_impl.databinding.DialogAddGoogleAccountBinding
import calendar.account.AccountPermissionManager
import di.GoogleCalendarComponentProvider
import feature.GoogleCalendarFeature
import registry.ComponentRegistry
import javax.inject.Inject

class AddGoogleAccountDialog : FullScreenDialogFragment(R.layout.dialog_add_google_account) {

    /**
     * Set only by initDI; as a lateinit field, reading it before injection throws.
     */
    @Inject
    lateinit var accountPermissionManager: AccountPermissionManager

    private val viewModel by viewModels<AddGoogleAccountViewModel> { viewModelFactory }

    private val binding by viewBinding(DialogAddGoogleAccountBinding::bind)

    override fun bindData() {
        with(binding) {
            btnNo.setOnClickListener { dismiss() }
            btnYes.setOnClickListener { viewModel.onSignInClicked() }
        }
    }

    override fun initViews() {
        with(viewModel) {
            // Each emitted Intent is started with the authorization request code, so its result
            // reaches the second check in onActivityResult.
            observe(requestPermission, ::requestPermissionsForAccount)
            observe(accountAdded, ::accountAdded)
            observe(message, ::setMessage)
            observe(loading, ::loading)
            observeEvents(failure, ::showFailure)
        }
    }

    override fun initArguments() {
        initDI()
    }

    private fun initDI() {
        ComponentRegistry.getComponent(GoogleCalendarFeature::class.java, GoogleCalendarComponentProvider::class.java)
            .getComponent()
            .inject(this)
    }

    private fun requestPermissionsForAccount(intent: Intent) {
        startActivityForResult(intent, accountPermissionManager.requestCodeAuthorization)
    }

    /**
     * Only true closes the dialog and opens the event-loading dialog; false changes nothing.
     */
    private fun accountAdded(isEnabled: Boolean) {
        when (isEnabled) {
            true -> {
                dismiss()
                findNavController().navigate(R.id.action_addGoogleAccountDialog_to_DialogLoadEvents)
            }
            false -> Unit
        }
    }

    /**
     * True, meaning an account is already present, shows the change-account text; false shows the
     * default sign-in prompt.
     */
    private fun setMessage(isAccountContained: Boolean) {
        binding.tvTitleDialog.setText(
            when (isAccountContained) {
                true -> R.string.message_change_account
                else -> R.string.messageUseGoogleAccountDialog
            }
        )
    }

    private fun loading(isLoading: Boolean) {
        binding.pbAccountDialog.setVisible(isLoading)
    }

    private fun showFailure(failure: Failure) {
        // The event is logged and the error is shown only while the view exists, but the dialog is
        // dismissed either way.
        viewModel.firebaseAnalytics.logEvent("dialog_add_account_failure", Bundle())
        view?.let { errorHandler.handle(it, failure) }
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Account picker result carries the chosen account name
        val accountName = if (requestCode == accountPermissionManager.requestCodeGoogleAccountDialog && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        } else {
            null
        }
        accountName?.let { name ->
            viewModel.onGoogleAccountSelected(name)
        }
        // Runs after every result, whatever its request code or outcome.
        accountPermissionManager.resetPermissionsState()
        // On successful authorization the view model's stored accountName is passed on, and true
        // is pushed into accountAdded, whose observer dismisses and navigates.
        if (requestCode == accountPermissionManager.requestCodeAuthorization && resultCode == Activity.RESULT_OK) {
            viewModel.onAccountSelected(viewModel.accountName)
            viewModel.accountAdded.value = true
        }
    }
}
