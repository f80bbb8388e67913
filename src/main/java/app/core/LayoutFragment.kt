/*
 * Base Fragment that inflates the given layout through the Fragment constructor. It calls subclass
 * hooks in lifecycle order: initArguments in onCreate, initViews in onViewCreated, and onStartView
 * on every onStart.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import factory.ErrorHandler

abstract class LayoutFragment(
    @LayoutRes layoutId: Int
) : Fragment(layoutId) {
    override fun onStart() {
        super.onStart()
        onStartView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    abstract fun initViews()
    abstract fun initArguments()
    abstract fun onStartView()

    lateinit var errorHandler: ErrorHandler
}
