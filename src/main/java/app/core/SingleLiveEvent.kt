package app.core

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that marks each new value as pending, so the wrapping observer can deliver it once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    /**
     * Regista um observador para este LiveData, garantindo que o mesmo
     * seja notificado apenas uma vez por evento.
     *
     * @param owner Ciclo de vida do componente associado ao observador.
     * @param observer Observador que será notificado.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Verifica se já existe algum observador ativo
        if (hasActiveObservers()) {
            // Emite um aviso no log
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Chama o método pai para registrar o observador
        super.observe(owner, SingleEventObserver(this, observer))
    }

    /**
     * Marca o evento como pendente e define o novo valor.
     *
     * @param o Evento atual.
     */
    override fun setValue(o: T?) {
        // The flag is raised before the superclass call, so an observer notified from that call
        // already sees it.
        pending.set(true)
        super.setValue(o)
    }
}
