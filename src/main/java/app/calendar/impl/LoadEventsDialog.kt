/*
 * Runs one load of calendar events inside a full-screen dialog and closes it when the load ends or
 * fails. The view model comes from a factory that the component injects in initArguments, so
 * injection must come before the first access to viewModel.
 */
package app.calendar.impl

import androidx.fragment.app.viewModels
import app.core.FullScreenDialogFragment
import com.cherepanovky.callbackit.R
import di.GoogleCalendarComponentProvider
import feature.GoogleCalendarFeature
import registry.ComponentRegistry

/**
 * Loads the calendar events of the new account into the reminders, then closes.
 */
class LoadEventsDialog : FullScreenDialogFragment(R.layout.dialog_load_events) {
    private val viewModel by viewModels<LoadEventsViewModel> { viewModelFactory }

    override fun initArguments() {
        ComponentRegistry.getComponent(GoogleCalendarFeature::class.java, GoogleCalendarComponentProvider::class.java)
            .getComponent().inject(this)
    }

    override fun initViews() {
        // Only false closes the dialog; null (not started) and true (loading) keep it open.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading -> if (loading == false) dismiss() }
        viewModel.failureEvent.observe(viewLifecycleOwner) { failure ->
            errorHandler.handle(requireActivity().findViewById(android.R.id.content), failure)
            dismiss()
        }
    }

    override fun bindData() {
        // It starts only while the state is null, so a recreated dialog that keeps its view model
        // does not load a second time.
        if (viewModel.loadingState.value == null) with(viewModel) { launchLoading { load() } }
    }
}
