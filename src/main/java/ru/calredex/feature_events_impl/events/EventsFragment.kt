/*
 * Shows reminders for a chosen month and year and connects toolbar controls, pull-to-refresh and
 * row swipes to EventsViewModel. initArguments injects the lateinit fields from ComponentRegistry,
 * so it must run before viewModel is first read. Click listeners send user actions to the view
 * model, and the observers registered in initViews write its LiveData values back into the views.
 * A right swipe opens a delete dialog and a left swipe starts a call. The swiped row's adapter
 * position is kept so that row can be redrawn when it stays in the list.
 */
package ru.calredex.feature_events_impl.events

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.EventsFeatureApi
import app.auth.FeatureNavigator
import app.auth.GoogleAccountFeatureStarter
import app.core.LayoutFragment
import app.core.adapter.EventViewHolder
import app.core.adapter.ItemAdapter
import app.core.event.EventObserver
import extensions.createCallIntent
import extensions.viewBinding
import viewmodel.ViewModelFactory
import registry.ComponentRegistry
import app.events.di.FeatureComponent
import app.events.reminders.EventsViewModel
import app.events.reminders.ReminderItem
import app.events.reminders.SwipeCallback
import ui.DropDownClickListener
import ui.ItemClickListener
import com.cherepanovky.callbackit.R
import javax.inject.Inject
import factory.Failure
import ru.calredex.feature_events_impl.databinding.FragmentEventsBinding

class EventsFragment : LayoutFragment(R.layout.fragment_events), SwipeCallback.SwipeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var googleAccountFeatureStarter: GoogleAccountFeatureStarter

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    val viewModel: EventsViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(FragmentEventsBinding::bind)

    private lateinit var popupMenu: PopupMenu
    /**
     * Adapter position of the last swiped row. It is redrawn after a call, or when the delete
     * dialog reports a result.
     */
    private var reminderPosition = 0
    /**
     * The fragment is the listener; onDestroyView clears it so the callback stops reaching the
     * fragment once its view is gone.
     */
    private val swipeCallback = SwipeCallback(this)

    private val adapter = ItemAdapter<EventViewHolder>().apply {
        // Every clickable row is cast to ReminderItem, and its id opens the event screen in edit
        // mode.
        listener = { item -> openEventScreen(reminderId = (item as ReminderItem).reminderId) }
    }

    /**
     * Lazy because requireContext is only valid once the fragment is attached; the adapter is
     * first built when setYears runs.
     */
    val yearsAdapter by lazy {
        ArrayAdapter<Int>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }

    override fun onDestroyView() {
        swipeCallback.listener = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code and grant results are not examined; any permission result triggers the
        // account check.
        viewModel.checkGoogleAccount()
    }

    override fun initArguments() {
        // Fills viewModelFactory, googleAccountFeatureStarter and featureNavigator.
        ComponentRegistry.getComponent(EventsFeatureApi::class.java, FeatureComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ask for contacts access unless a rationale should be shown first
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) return
        val showRationale = permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
        }
        if (!showRationale) {
            requestPermissions(permissions, REQUEST_CODE_READ_CONTACTS_PERMISSION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before popupMenu is assigned. This works because LiveData
        // delivers to viewLifecycleOwner only once it is started, and popupMenu is set by then.
        initViews()
        val context = requireContext()
        // Anchored to the month title, so the menu opens below it.
        popupMenu = PopupMenu(context, binding.toolbarMonths.tvToolbarMonths).apply {
            inflate(R.menu.menu_months)
        }

        binding.rvEventsFragment.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EventsFragment.adapter
            setHasFixedSize(true)
            swipeCallback.listener = this@EventsFragment
            // Swipes go through swipeCallback to onSwipeLeft or onSwipeRight.
            ItemTouchHelper(swipeCallback).attachToRecyclerView(this)
        }

        binding.toolbarMonths.tvYears.apply {
            background = null
            // Not focusable, so the year field opens its dropdown on click instead of taking
            // keyboard input.
            isFocusable = false
            isClickable = true
            setOnClickListener(DropDownClickListener(this, 0))
            onItemClickListener = ItemClickListener(1, this@EventsFragment)
        }
    }

    override fun onStartView() {
        binding.toolbarMonths.tvToolbarMonths.setOnClickListener { popupMenu.show() }
        binding.btnAddEvent.setOnClickListener { openEventScreen() }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            viewModel.onMonthSelected(menuItem.order)
            true
        }
        binding.srlEventList.setOnRefreshListener(RefreshListener(this))
        binding.toolbarMonths.ivToolbarSort.setOnClickListener {
            viewModel.onSortClicked()
        }
    }

    override fun initViews() {
        viewModel.run {
            failureEvent.observe(viewLifecycleOwner, ::showFailure)
            month.observe(viewLifecycleOwner, ::setCurrentMonth)
            emptyListVisible.observe(viewLifecycleOwner, ::setEmptyListVisibility)
            years.observe(viewLifecycleOwner, ::setYears)
            year.observe(viewLifecycleOwner, ::setCurrentYear)
            items.observe(viewLifecycleOwner, ::setItems)
            showAddGoogleAccount.observe(viewLifecycleOwner, ::showAddGoogleAccountDialog)
            loadingState.observe(viewLifecycleOwner, ::loading)
            sortAscending.observe(viewLifecycleOwner, ::setSorting)
            lastPhoneNumber.observe(viewLifecycleOwner, EventObserver(::openEventScreenWithLastPhoneNumber))
        }

        // Result channel of the delete dialog under KEY_RESULT; any value delivered here redraws
        // the swiped row.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>(KEY_RESULT)
            ?.observe(viewLifecycleOwner, ::deletingCanceled)
    }

    private fun showFailure(failure: Failure) {
        view?.let { errorHandler.handle(it, failure) }
    }

    private fun setCurrentMonth(index: Int) {
        // Throws if the index is outside the menu's items.
        popupMenu.menu.getItem(index).let { item ->
            item.isChecked = true
            binding.toolbarMonths.tvToolbarMonths.apply {
                text = item.title
                contentDescription =
                    getString(R.string.content_descriprion_month_menu, item.title)
            }
        }
    }

    private fun setEmptyListVisibility(visible: Boolean) {
        binding.emptyList.root.isVisible = visible
    }

    private fun setYears(data: List<Int>) {
        yearsAdapter.run {
            clear()
            addAll(data)
        }
        binding.toolbarMonths.tvYears.setAdapter(yearsAdapter)
    }

    private fun setCurrentYear(data: Int) {
        data.toString().let {
            binding.toolbarMonths.tvYears.apply {
                contentDescription =
                    getString(R.string.content_description_years_menu, it)
                // Passing false sets the text without filtering, so the dropdown still lists every
                // year.
                setText(it, false)
            }
        }

    }

    private fun setItems(items: List<Any>) {
        adapter.submitList(items)
    }

    private fun showAddGoogleAccountDialog(show: Boolean) {
        // A false value leaves navigation untouched.
        if (show) {
            featureNavigator.navigateToFeature(
                findNavController(),
                googleAccountFeatureStarter
                    .createNavGraph(
                        findNavController().navInflater
                    )
            )
        }
    }

    private fun loading(loading: Boolean) {
        binding.srlEventList.isRefreshing = loading
    }

    private fun setSorting(ascending: Boolean) {
        binding.toolbarMonths.ivToolbarSort.apply {
            isSelected = ascending
            contentDescription =
                getString(
                    if (ascending) R.string.events_content_description_button_sort_by_ascending
                    else R.string.events_content_description_button_sort_by_descending
                )
        }
    }

    private fun deletingCanceled(data: Boolean) {
        // The Boolean is ignored; the swiped row is rebound so it slides back into place.
        adapter.notifyItemRangeChanged(reminderPosition, 1)
    }

    override fun onSwipeRight(viewHolder: EventViewHolder) {
        handleItemAction(viewHolder = viewHolder, action = TYPE_DELETE)
    }

    override fun onSwipeLeft(viewHolder: EventViewHolder) {
        handleItemAction(viewHolder = viewHolder, action = TYPE_CALL)
    }

    private fun handleItemAction(viewHolder: EventViewHolder, action: Int) {
        val swipedItem = viewHolder.item
        // Only `ReminderItem` rows may be swiped; any other item type makes this cast throw.
        val item = viewHolder.item as ReminderItem

        val reminderId = item.reminderId
        // Adapter position of the swiped item, or -1 when no group holds it
        reminderPosition = adapter.run {
            // For each entry of currentList, the swiped item's index from indexOf is added to that
            // entry's list position. For example, a match at index 2 in the entry at position 1
            // gives 3.
            currentList.forEachIndexed { listPosition, group ->
                group.indexOf(swipedItem).takeIf { it >= 0 }?.let {
                    return@run listPosition + it
                }
                // Called for each entry that does not hold the swiped item.
                group.skip()
            }
            -1
        }
        when (action) {
            TYPE_CALL -> startActivity(createCallIntent(item.phoneNumber))
            // The row is not redrawn here; that waits for the dialog's result in deletingCanceled.
            TYPE_DELETE -> findNavController().navigate(
                R.id.action_eventsFragment_to_dialogDeleteReminder,
                Bundle().apply { putString("reminderId", reminderId) }
            )
        }
        // A call removes nothing from the list, so the swiped row is rebound at once to undo the
        // swipe.
        if (action == TYPE_CALL) {
            adapter.notifyItemRangeChanged(reminderPosition, 1)
        }
    }

    private fun openEventScreen(reminderId: String? = null, phoneNumber: String? = null) {
        Bundle().apply {
            putString("phoneNumber", phoneNumber)
            putString("reminderId", reminderId)
            // Always false here, so the event screen opens without rescheduling.
            putBoolean("rescheduleEvent", false)
        }.let { bundle ->
            findNavController().navigate(
                R.id.action_eventsFragment_to_eventFragment, bundle, null, FragmentNavigatorExtras(
                    binding.btnAddEvent to
                            getString(R.string.btn_transition_name)
                )
            )
        }
    }

    private fun openEventScreenWithLastPhoneNumber(lastPhoneNumber: String) {
        // An empty number becomes null, so the event screen receives no phone number.
        openEventScreen(phoneNumber = lastPhoneNumber.ifEmpty { null })
    }

    /**
     * Reads viewModel through the fragment at refresh time.
     */
    private class RefreshListener(private val fragment: EventsFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() = fragment.viewModel.onRefresh()
    }

    private companion object {
        /**
         * Used only when requesting the permission.
         */
        private const val REQUEST_CODE_READ_CONTACTS_PERMISSION = 302
        /**
         * TYPE_CALL and TYPE_DELETE pick the branch in handleItemAction.
         */
        private const val TYPE_CALL = 1
        private const val TYPE_DELETE = 2
        /**
         * Must match the key the delete dialog writes into this entry's saved state.
         */
        private const val KEY_RESULT = "result"
    }
}
