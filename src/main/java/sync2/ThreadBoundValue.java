/*
 * Holds a value that only the thread which constructed it can read. Other threads should check
 * hasValue first, because getValue throws for them.
 */
package sync2;

public class ThreadBoundValue {

	public final Thread owner;
	public final Object value;

	public ThreadBoundValue(Object value) {
		this.value = value;
		this.owner = Thread.currentThread();
	}

	public Object getValue() {
		if (hasValue()) {
			return this.value;
		} else {
			throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
		}
	}

	public boolean hasValue() {
		return this.owner == Thread.currentThread();
	}
}
