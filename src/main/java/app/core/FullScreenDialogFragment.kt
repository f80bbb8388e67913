/*
 * Base DialogFragment that inflates a layout supplied by the subclass and shows it full screen,
 * with no title and a transparent window background. Subclass hooks run in a fixed order:
 * initArguments in onCreate, then initViews and then bindData once the view exists. errorHandler
 * and viewModelFactory are lateinit and must be assigned before they are read.
 */
package app.core

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import factory.ErrorHandler
import viewmodel.ViewModelFactory

abstract class FullScreenDialogFragment(
    @LayoutRes val layoutId: Int
) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the full-screen size and transparent background are
        // applied again each time the dialog comes back.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so it is done
        // here at creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    lateinit var errorHandler: ErrorHandler
    lateinit var viewModelFactory: ViewModelFactory

    abstract fun initViews()
    abstract fun initArguments()
    abstract fun bindData()
}
