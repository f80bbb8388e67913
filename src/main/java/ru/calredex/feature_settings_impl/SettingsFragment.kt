/*
 * Settings screen that shows SettingsViewModel state in switches, number fields and labels, and
 * sends user edits back to the view model. initArguments injects the dependencies from the
 * registry's settings component. The view model is built lazily from the injected factory, so
 * injection has to run before viewModel is first read. onViewCreated binds the observers through
 * initViews and sets the toolbar title, while onStartView attaches the click, check and text
 * listeners. A ringtone pick runs from a view model event through chooseRingtone to a
 * RingtoneChooser intent, and in result mode the chosen URI returns through onActivityResult to
 * setRingtone.
 */
package ru.calredex.feature_settings_impl

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import feature.settings.SettingsApi
import com.cherepanovky.callbackit.R
import component.SettingsComponent
import app.core.LayoutFragment
import registry.ComponentRegistry
import extensions.observe
import extensions.observeEvent
import extensions.observeEvents
import extensions.viewBinding
import navigation.Navigator
import factory.Failure
import ru.calredex.feature_settings_impl.databinding.FragmentSettingsBinding
import settings.RingtoneChooser
import settings.SettingsViewModel
import viewmodel.ViewModelFactory
import extensions.showOrGone
import extensions.textChanges
import javax.inject.Inject

internal class SettingsFragment : LayoutFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var ringtoneChooser: RingtoneChooser

    /**
     * Built on first access from viewModelFactory, a lateinit field, so any read before
     * initArguments has injected it throws UninitializedPropertyAccessException.
     */
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(factory = FragmentSettingsBinding::bind)

    override fun initArguments() {
        ComponentRegistry.getComponent(SettingsApi::class.java, SettingsComponent::class.java)
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh its state each time the screen comes back to the
        // foreground.
        viewModel.onResume()
    }

    override fun initViews() {
        with(viewModel) {
            observe(googleAccount, ::setGoogleAccount)
            observe(logoutVisible, ::setLogoutVisibility)
            // Calling setChecked from these observers also fires any check listener already
            // attached in onStartView when the state actually changes, so observed values can be
            // passed back to the view model setters.
            observe(incomingEnabled, binding.swIncoming::setChecked)
            observe(outgoingEnabled, binding.swOutgoing::setChecked)
            observe(incomingMissedEnabled, binding.swIncomingMissed::setChecked)
            observe(incomingMissedAvailable, binding.swIncomingMissed::setEnabled)
            observe(whatsAppEnabled, binding.swWhatsApp::setChecked)
            observe(ringtoneUri, ::setRingtoneTitle)
            observe(ringtoneSilent, ::setRingtoneSilentTitle)
            observe(longAlarmEnabled, binding.swLongAlarm::setChecked)
            // One flag drives the enabled state of the long-alarm switch's nine dependent labels
            // and fields, so turning the switch off greys out the whole duration, delay and repeat
            // group.
            observe(longAlarmEnabled, binding.tvDurationAlarm::setEnabled)
            observe(longAlarmEnabled, binding.etDurationAlarm::setEnabled)
            observe(longAlarmEnabled, binding.tvDurationDelayAlarm::setEnabled)
            observe(longAlarmEnabled, binding.etDurationDelayAlarm::setEnabled)
            observe(longAlarmEnabled, binding.tvRepeatTimesAlarm::setEnabled)
            observe(longAlarmEnabled, binding.etRepeatTimesAlarm::setEnabled)
            observe(longAlarmEnabled, binding.tvDurationAlarmDescription::setEnabled)
            observe(longAlarmEnabled, binding.tvDurationDelayAlarmDescription::setEnabled)
            observe(longAlarmEnabled, binding.tvRepeatTimesAlarmDescription::setEnabled)

            // Numeric values are shown through toString, so a duration of 30 appears as the text
            // "30".
            observe(durationAlarm) { binding.etDurationAlarm.setText(it.toString()) }
            observe(durationDelayAlarm) { binding.etDurationDelayAlarm.setText(it.toString()) }
            observe(accountVisible, binding.accountGroup::showOrGone)
            observe(repeatTimesAlarm) { binding.etRepeatTimesAlarm.setText(it.toString()) }

            // Each ringtone chooser event carries a pair of strings that chooseRingtone turns into
            // a picker launch.
            observeEvent(ringtoneChooserEvent, ::chooseRingtone)

            observeEvents(failure, ::showFailure)
        }
    }

    override fun onStartView() {
        binding.tvSetGoogleAccount.setOnClickListener { viewModel.onGoogleAccountClick() }
        binding.btnLogOut.setOnClickListener { viewModel.logOut() }
        binding.swIncoming.setOnCheckedChangeListener { _, isChecked -> viewModel.setIncomingEnabled(isChecked) }
        binding.swIncomingMissed.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIncomingMissedEnabled(isChecked)
        }
        binding.swOutgoing.setOnCheckedChangeListener { _, isChecked -> viewModel.setOutgoingEnabled(isChecked) }
        binding.clSound.setOnClickListener { viewModel.onRingtoneClick() }
        binding.swWhatsApp.setOnCheckedChangeListener { _, isChecked -> viewModel.setWhatsAppEnabled(isChecked) }
        binding.toolbar.btnBack.setOnClickListener { navigator.back() }
        binding.swLongAlarm.setOnCheckedChangeListener { _, isChecked -> viewModel.setLongAlarmEnabled(isChecked) }

        val etDurationAlarm = binding.etDurationAlarm
        // On focus the caret moves to the end of the text, so typing appends: a field holding "30"
        // gets its caret at index 2.
        etDurationAlarm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) etDurationAlarm.setSelection(etDurationAlarm.length())
        }
        // The view model receives the whole stream of text changes once, not single values. The
        // two fields below are wired the same way.
        viewModel.setDurationAlarm(etDurationAlarm.textChanges())

        val etDurationDelayAlarm = binding.etDurationDelayAlarm
        etDurationDelayAlarm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) etDurationDelayAlarm.setSelection(etDurationDelayAlarm.length())
        }
        viewModel.setDurationDelayAlarm(etDurationDelayAlarm.textChanges())

        val etRepeatTimesAlarm = binding.etRepeatTimesAlarm
        etRepeatTimesAlarm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) etRepeatTimesAlarm.setSelection(etRepeatTimesAlarm.length())
        }
        viewModel.setRepeatTimesAlarm(etRepeatTimesAlarm.textChanges())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        val tvTitle = binding.toolbar.tvTitle
        val title = getString(R.string.title_toolbar_settings)
        tvTitle.text = title
        tvTitle.contentDescription = getString(R.string.content_description_title_screen, title)
    }

    /**
     * Only a successful result with request code 999 and non-null data is handled. A null picked
     * URI is ignored, which is what the ringtone picker returns for its silent choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is the request code of the ringtone picker
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 999 &&
            data != null
        ) {
            val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (uri != null) {
                viewModel.setRingtone(uri)
            }
        }
    }

    /**
     * An empty name shows the default prompt and clears the content description. Any other name is
     * shown as-is and read out through the formatted account description.
     */
    private fun setGoogleAccount(accountName: String) {
        with(binding.tvSetGoogleAccount) {
            if (accountName.isEmpty()) {
                contentDescription = null
                text = getString(R.string.tvSetGoogleAccount)
                return
            }

            contentDescription = context.getString(
                R.string.settings_content_description_account,
                accountName,
            )

            text = accountName
        }
    }

    private fun setLogoutVisibility(visible: Boolean) {
        binding.btnLogOut showOrGone visible
    }

    private fun setRingtoneTitle(uri: Uri) {
        with(binding.tvCurrentRingtone) {
            // getRingtone can return null for a URI it cannot resolve, and the label text then
            // becomes null, leaving it blank.
            val ringtone = RingtoneManager.getRingtone(this@SettingsFragment.context, uri)
            text = ringtone?.getTitle(this@SettingsFragment.context)
        }
    }

    /**
     * Only a true value writes the silent label. False leaves whatever setRingtoneTitle last
     * wrote, so the order in which the two observed values arrive decides the text.
     */
    private fun setRingtoneSilentTitle(visible: Boolean) {
        if (visible) {
            binding.tvCurrentRingtone.text = getString(R.string.settings_title_silent_ringtone)
        }
    }

    private fun showFailure(failure: Failure) {
        // Once the view is gone the failure is dropped instead of handed to errorHandler.
        view?.let { errorHandler.handle(it, failure) }
    }

    private fun chooseRingtone(channelAndRingtone: Pair<String, String>) {
        // The first pair element is used as the current ringtone URI and the second as the
        // notification channel id.
        val (ringtoneUri, channelId) = channelAndRingtone
        val startIntent = ringtoneChooser.prepareStartIntent(
            context = requireContext(),
            currentUri = ringtoneUri,
            channelId = channelId,
        )

        // START_ACTIVITY has no result callback, so its choice never reaches onActivityResult.
        // Only the for-result mode uses request code 999, which onActivityResult matches.
        when (startIntent.first) {
            RingtoneChooser.StartMode.START_ACTIVITY -> startActivity(startIntent.second)
            RingtoneChooser.StartMode.START_ACTIVITY_FOR_RESULT -> startActivityForResult(
                startIntent.second,
                999
            )
        }
    }
}
