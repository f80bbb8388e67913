/*
 * Passes a change to the wrapped observer only if it atomically clears the owning
 * SingleLiveEvent's pending flag, so each pending value reaches at most one observer and later
 * deliveries are dropped.
 */
package app.core;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent owner;
    public final Observer observer;

    @Override
    public final void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.owner;
        Observer observer2 = this.observer;
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer2.onChanged(obj);
        }
    }

    public SingleEventObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
