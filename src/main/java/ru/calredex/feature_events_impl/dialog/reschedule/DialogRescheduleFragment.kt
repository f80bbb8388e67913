/*
 * Shows reschedule items in a full-screen dialog and relays the user's item switches to the view
 * model. The view model's LiveData drives four things: the list contents, the progress bar,
 * scrolling to the last item, and closing the dialog. Closing also navigates to the events screen.
 * Failures go to the shared error handler. The view model is built from the injected factory, so
 * injection in initArguments has to run before anything reads viewModel.
 */
package ru.calredex.feature_events_impl.dialog.reschedule

import adapters.AdapterItem
import adapters.ItemsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cherepanovky.callbackit.R
import databinding.DialogRescheduleBinding
import di.EventsComponent
import app.core.FullScreenDialogFragment
import factory.Failure
import feature.EventsFeature
import extensions.observe
import extensions.observeFailure
import extensions.viewBinding
import registry.ComponentRegistry
import ui.DialogRescheduleViewModel
import extensions.showOrGone

class DialogRescheduleFragment : FullScreenDialogFragment(R.layout.dialog_reschedule) {
    private val binding by viewBinding(DialogRescheduleBinding::bind)
    /**
     * The delegate is lazy and reads viewModelFactory on first access, which is why the injected
     * factory must already be set.
     */
    private val viewModel: DialogRescheduleViewModel by viewModels { viewModelFactory }
    private val adapter = ItemsAdapter<AdapterItem>()
    private lateinit var linearLayoutManager: LinearLayoutManager


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvReschedule.adapter = adapter
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvReschedule.layoutManager = linearLayoutManager
        binding.rvReschedule.setHasFixedSize(true)
        // Loading starts inside onViewCreated, so each new view of this dialog requests the items
        // again.
        with(viewModel) { launchLoading { loadRescheduleItems() } }
    }

    override fun bindData() {
        // Each toggle in the list passes the item and its new value to switchItemState, and the
        // view model then publishes a new list back through listItems.
        adapter.listener = { item, value ->
            viewModel.switchItemState(item, value)
        }
    }

    override fun initViews() = with(viewModel) {
        observe(listItems, ::setItems)
        observe(isLoadingLiveData, binding.pbChangeTime::showOrGone)
        // The dialog is dismissed first, then the events destination is opened with no arguments
        // and no navigation options.
        observe(isCloseDialogLiveData) {
            dismiss()
            findNavController().navigate(
                R.id.action_dialogRescheduleFragment_to_eventsFragment,
                null,
                null
            )
        }
        observe(isScrollToEndLiveData) {
            // This puts the last item at the top edge: with 5 items, position 4 is aligned at
            // offset 0.
            linearLayoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
        }
        observeFailure(failureLiveData, ::showFailure)
    }

    override fun initArguments() {
        ComponentRegistry.getComponent(EventsFeature::class.java, EventsComponent::class.java)
            .dialogRescheduleComponent()
            .inject(this)
    }

    private fun setItems(items: List<AdapterItem>) {
        adapter.setItems(items)
    }

    private fun showFailure(failure: Failure) {
        // If the view is already gone, the failure is dropped, because the handler needs a view.
        view?.let { errorHandler.handle(it, failure) }
    }
}
