/*
 * Edits one reminder through a form whose state lives in EventViewModel. initArguments injects the
 * fragment from the registry component and makes the fragment its own permission callback.
 * viewModelFactory must be injected before viewModel is first read, because the factory lambda
 * dereferences it. initViews turns each button and the date and time fields into an
 * EventClickListener action, and binds LiveData back to the fields, the pickers and navigation.
 * Picking a contact runs through the permission result, which replays the pick click once access
 * is granted. It then runs through onActivityResult, which hands the picked Uri to the view model.
 */
package ru.calredex.feature_events_impl.event

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.api.EventsFeatureApi
import app.core.LayoutFragment
import app.event.EventClickListener
import app.event.EventViewModel
import app.event.EventViewModelFactory
import app.event.ReminderRef
import app.events.di.FeatureComponent
import com.cherepanovky.callbackit.R
import extensions.viewBinding
import pub.devrel.easypermissions.EasyPermissions
import registry.ComponentRegistry
import ru.calredex.feature_events_impl.databinding.FragmentEventBinding

/**
 * Creates or edits a reminder; its buttons are EventClickListener actions 0 to 7.
 */
class EventFragment : LayoutFragment(R.layout.fragment_event), EasyPermissions.PermissionCallbacks {
    lateinit var viewModelFactory: EventViewModelFactory

    /** Answers the contacts permission request. */
    lateinit var contactsPermissionChecker: EasyPermissions.PermissionCallbacks

    /** Set once a contacts permission request has been denied. */
    var contactsPermissionDenied = false

    val viewModel: EventViewModel by viewModels {
        // The saved-state factory takes the fragment's arguments as defaults, so the
        // SavedStateHandle given to viewModelFactory.create starts with keys such as reminderId.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                modelClass.cast(viewModelFactory.create(handle))!!
        }
    }

    val binding by viewBinding(FragmentEventBinding::bind)

    /**
     * Returns null when the fragment has no arguments; with arguments but no reminderId key, the
     * ref wraps a null id.
     */
    fun readArgs(): ReminderRef? = arguments?.let { ReminderRef(it.getString("reminderId")) }

    override fun initArguments() {
        ComponentRegistry.getComponent(EventsFeatureApi::class.java, FeatureComponent::class.java).inject(this)
        // Permission results are forwarded to this field, so by default the grant and deny
        // callbacks below handle them.
        contactsPermissionChecker = this
    }

    override fun initViews() {
        // The list index becomes the action number, from 0 for btnBack to 7 for etTimeEvent, so
        // reordering the list changes what each view does.
        listOf(binding.btnBack, binding.btnSave, binding.btnDelete, binding.btnPickContact, binding.btnWhatsApp,
            binding.btnDial, binding.etDateEvent, binding.etTimeEvent).forEachIndexed { action, view ->
            view.setOnClickListener(EventClickListener(this, action))
        }
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed,
        // and a recreated view does not collect old observers.
        val owner = viewLifecycleOwner
        viewModel.run {
            eventItem.observe(owner) {
                binding.etContactNameEvent.setText(it.contactName)
                binding.etPhoneNumberEvent.setText(it.phoneNumber)
                binding.etDescriptionEvent.setText(it.description)
            }
            // A null number is ignored, and the field keeps what it already shows.
            phoneNumber.observe(owner) { number -> number?.let { binding.etPhoneNumberEvent.setText(it) } }
            eventDate.observe(owner) { binding.etDateEvent.setText(it) }
            eventTime.observe(owner) { binding.etTimeEvent.setText(it) }
            eventDateContentDescription.observe(owner) { binding.etDateEvent.contentDescription = it }
            // The contact value is destructured into name and number, which replace both fields
            // together.
            contact.observe(owner) { (name, number) ->
                binding.etContactNameEvent.setText(name)
                binding.etPhoneNumberEvent.setText(number)
            }
            selectedDate.observe(owner) {
                // DatePickerDialog takes and returns months as 0 to 11, so it.month must be in
                // that range, and onDatePicked receives 2 for March.
                DatePickerDialog(requireContext(), { _, year, month, day -> onDatePicked(year, month, day) }, it.year, it.month, it.day).show()
            }
            selectedTime.observe(owner) {
                // width is passed as the initial hour and height as the initial minute; true shows
                // a 24-hour clock.
                TimePickerDialog(requireContext(), { _, hour, minute -> onTimePicked(hour, minute) }, it.width, it.height, true).show()
            }
            // Each saved emission pops this screen off the back stack.
            saved.observe(owner) { findNavController().popBackStack() }
            // errorHandler receives the fragment's root view along with the failure.
            failureEvent.observe(owner) { errorHandler.handle(requireView(), it) }
        }
    }

    override fun onStartView() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with this request code counts; a cancelled picker or a result
        // without a data Uri is ignored.
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            data?.data?.let(viewModel::onContactPicked)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions checks the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on contactsPermissionChecker.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, contactsPermissionChecker)
    }

    /** With contacts access granted, the pick click goes on to the contact picker. */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The clicked view is not available here, so a new action 3 listener is clicked with the
        // root view. requireView throws if the view is already gone.
        EventClickListener(this, ACTION_PICK_CONTACT).onClick(requireView())
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Nothing in this class clears the flag, so it stays true once any request has been
        // denied.
        contactsPermissionDenied = true
    }

    private companion object {
        /**
         * Must match the request code the contact picker is started with, or its result is dropped
         * in onActivityResult.
         */
        const val REQUEST_CODE_PICK_CONTACT = 1006
        /**
         * Equals btnPickContact's index in the click list built in initViews.
         */
        const val ACTION_PICK_CONTACT = 3
    }
}
