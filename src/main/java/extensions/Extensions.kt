/*
 * Fragment and view helpers, seen from Java as static methods of FragmentExtensions because of the
 * JvmName. Observers are bound to the view lifecycle, so they stop with the view and are not
 * stacked when the view is recreated, and the view binding is cached once per view.
 */
@file:JvmName("FragmentExtensions")

package extensions

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.event.Event
import app.core.event.EventObserver
import factory.Failure
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding, bound once per view and dropped when the view is destroyed.
 */
fun <VB : ViewBinding> Fragment.viewBinding(factory: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    object : ReadOnlyProperty<Fragment, VB>, LifecycleEventObserver {
        private var binding: VB? = null

        // Built lazily on the first read after the view exists; requireView throws
        // IllegalStateException before onCreateView or after the view is destroyed.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): VB =
            binding ?: factory(thisRef.requireView()).also {
                binding = it
                // The observer is added once per binding, on that view's own lifecycle, so each
                // recreated view is watched anew.
                thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Dropping the binding keeps the destroyed view from being held and makes the next
            // read bind the new view.
            if (event == Lifecycle.Event.ON_DESTROY) binding = null
        }
    }

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * ACTION_CALL places the call at once and needs the CALL_PHONE permission; dialIntent only opens
 * the dialer.
 */
fun createCallIntent(phoneNumber: String): Intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))

fun <T> Fragment.observe(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(viewLifecycleOwner, observer)

fun <T> Fragment.observe(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(viewLifecycleOwner) { action(it) }

/** Hands each event's content to the observer once. */
fun <T> Fragment.observeEvent(liveData: LiveData<Event<T>>, observer: Observer<in T>) =
    liveData.observe(viewLifecycleOwner, EventObserver { observer.onChanged(it) })

fun Fragment.observeFailure(liveData: LiveData<Failure>, action: (Failure) -> Unit) = observe(liveData, action)

infix fun View.showOrGone(show: Boolean) = setVisible(show)

/** Hands each event's content to the action once. */
fun <T> Fragment.observeEvents(liveData: LiveData<Event<T>>, action: (T) -> Unit) = observeEvent(liveData, Observer { action(it) })

/** The text after each change. */
fun EditText.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // A null text is sent as an empty string; trySend never suspends inside the listener,
            // and its result is ignored.
            trySend(text?.toString().orEmpty())
        }
        override fun afterTextChanged(text: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    // Runs when the collector stops and removes the watcher; without it callbackFlow ends with
    // IllegalStateException once the block returns.
    awaitClose { removeTextChangedListener(watcher) }
}

/** A call started from outside an activity, so in a new task. */
fun callIntent(phoneNumber: String?): Intent = createCallIntent(phoneNumber.orEmpty()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun dialIntent(phoneNumber: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

/**
 * Throws IllegalStateException when no NavController sits above the fragment.
 */
fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
