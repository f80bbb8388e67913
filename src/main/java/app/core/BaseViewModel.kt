/*
 * Base ViewModel that is a CoroutineScope over viewModelScope, so its launched coroutines are
 * cancelled when it is cleared; subclasses report progress through loadingState and errors through
 * failureEvent.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import factory.Failure
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val failureEvent: SingleLiveEvent<Failure> = SingleLiveEvent()

    /**
     * Turns loading off before the failure is delivered.
     */
    fun postFailure(failure: Failure) {
        loadingState.postValue(false)
        failureEvent.postValue(failure)
    }

    fun CoroutineScope.launchLoading(
        block: suspend () -> Unit
    ) {
        // Loading is posted true before the block runs and false after it returns.
        launch {
            loadingState.postValue(true)
            block()
            loadingState.postValue(false)
        }
    }
}
