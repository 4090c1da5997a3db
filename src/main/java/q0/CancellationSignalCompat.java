/*
 * Tracks a one-way cancel flag; on the first cancel it runs the registered listener and cancels a
 * lazily created platform CancellationSignal. All state is guarded by the instance monitor, but
 * callbacks run outside it. inCallback marks that window, so setOnCancelListener waits until
 * callbacks finish before it swaps listeners.
 */
package q0;

import android.os.CancellationSignal;

public final class CancellationSignalCompat {
    public boolean canceled;
    public Object cancellationSignal;
    public boolean inCallback;
    public OnCancelListener listener;

    public interface OnCancelListener {
        void onCancel();
    }

    public boolean isCanceled() {
        synchronized (this) {
            return this.canceled;
        }
    }

    /**
     * A listener set after cancel runs at once on the caller's thread, outside the lock. Setting
     * the same listener again does nothing, and null just clears the current one.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            waitForCallbacksToComplete();
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        onCancelListener.onCancel();
    }

    public Object getCancellationSignal() {
        synchronized (this) {
            // Created on first request; if cancel already ran, the new signal is cancelled before
            // it is returned, so late callers still see the cancel.
            if (this.cancellationSignal == null) {
                CancellationSignal signal = new CancellationSignal();
                this.cancellationSignal = signal;
                if (this.canceled) {
                    signal.cancel();
                }
            }
            return this.cancellationSignal;
        }
    }

    public void cancel() {
        OnCancelListener onCancelListener;
        Object signal;
        synchronized (this) {
            // Only the first cancel goes on; later calls return at once and never rerun callbacks.
            if (!this.canceled) {
                this.canceled = true;
                this.inCallback = true;
                onCancelListener = this.listener;
                signal = this.cancellationSignal;
            } else {
                return;
            }
        }
        // Callbacks run without the lock, so isCanceled called from another thread during a
        // callback does not block; the listener runs first, then the platform signal.
        try {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            // Runs even if a callback throws, so threads waiting in setOnCancelListener are always
            // released.
            synchronized (this) {
                this.inCallback = false;
                notifyAll();
            }
        }
    }

    /**
     * Must be called while holding this object's monitor, as wait requires; interrupts are
     * swallowed and the wait goes on. A listener that calls setOnCancelListener from inside its
     * own callback would wait here indefinitely, since inCallback is cleared only after the
     * callbacks return.
     */
    public final void waitForCallbacksToComplete() {
        while (this.inCallback) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
