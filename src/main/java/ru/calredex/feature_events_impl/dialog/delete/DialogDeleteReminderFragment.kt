/*
 * Shows a confirmation dialog for deleting a reminder, drawn full screen with no title and a
 * transparent background. onCreate builds the ViewModelFactory from the events component's
 * dependencies and assigns navigator. The lazy viewModels delegate reads that factory on first
 * access, which happens in onActivityCreated, after onCreate. onViewCreated attaches click
 * listeners to the no and yes buttons. onActivityCreated connects the view model's delete state,
 * its one-shot done event and its deleting flag to observers, and the deleting flag drives the
 * progress bar. This order matters: the factory must exist before the view model is first read,
 * and the binding needs the view.
 */
package ru.calredex.feature_events_impl.dialog.delete

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.cherepanovky.callbackit.R
import deletion.DeleteDoneObserver
import deletion.DeleteReminderViewModel
import deletion.DeleteStateObserver
import deletion.DialogClickListener
import deletion.ProgressVisibilityObserver
import factory.ErrorHandler
import app.events.reminders.EventsViewModel
import eventsapi.AppComponent
import eventsdi.EventsComponent
import javax.inject.Inject
import ru.calredex.feature_events_impl.databinding.DialogDeleteReminderBinding
import registry.ComponentRegistry
import extensions.observe
import extensions.observeEvent
import extensions.viewBinding
import viewmodel.ViewModelFactory

class DialogDeleteReminderFragment : DialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var navigator: ErrorHandler
    /**
     * The view model is created on first access, using whatever viewModelFactory holds at that
     * moment.
     */
    private val viewModel: DeleteReminderViewModel by viewModels { viewModelFactory }
    /**
     * The binding binds to the view inflated in onCreateView, so it is only usable once that view
     * exists.
     */
    private val binding: DialogDeleteReminderBinding by viewBinding(DialogDeleteReminderBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_delete_reminder, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, which shows the dialog, so the full-screen size applies
        // to the window that is already shown.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The no button passes code 1 and the yes button passes code 0; DialogClickListener
        // decides what each code means.
        binding.btnNo.setOnClickListener(DialogClickListener(this, 1))
        binding.btnYes.setOnClickListener(DialogClickListener(this, 0))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature only works before content is set on the window, so it is applied here,
        // before the dialog is returned and filled.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            observe(deleteState, DeleteStateObserver(this@DialogDeleteReminderFragment))
            observeEvent(deleteDone, DeleteDoneObserver(this@DialogDeleteReminderFragment))
            // The progress bar view is handed over directly, so its visibility follows isDeleting.
            observe(isDeleting, ProgressVisibilityObserver(binding.pbDeleteEvent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventsComponent = ComponentRegistry.getComponent(AppComponent::class.java, EventsComponent::class.java)
        with(eventsComponent.dependencies()) {
            // EventsViewModel is resolved through the repositories' provider factory, while
            // DeleteReminderViewModel uses the dependencies' own providerFactory.
            viewModelFactory = ViewModelFactory(
                mapOf(
                    EventsViewModel::class.java to repositories.providerFactory,
                    DeleteReminderViewModel::class.java to providerFactory
                )
            )
            // Although the field is named navigator, it holds the repositories' ErrorHandler.
            navigator = repositories.errorHandler
        }
    }

}
