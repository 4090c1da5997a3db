/*
 * Long counterpart of IntProgressionIterator: it starts at first and adds step until the value
 * equals end.
 */
package progression;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

/**
 * An iterator over a progression of values of type `Long`.
 */
public final class LongProgressionIterator extends LongIterator {
	public final long end;
	public final long step;
	public boolean more;
	public long next;

	public LongProgressionIterator(long first, long last, long step) {
		this.step = step;
		this.end = last;
		// The range is empty when a positive step has first above last, or when a zero or negative
		// step has first below last.
		boolean nonEmpty = true;
		if (step > 0) {

			if (first > last) {
				nonEmpty = false;
			}
		} else {

			if (first < last) {
				nonEmpty = false;
			}
		}
		this.more = nonEmpty;
		this.next = this.more ? first : this.end;
	}

	@Override
	public boolean hasNext() {
		return this.more;
	}

	@Override
	public long nextLong() {
		long value = this.next;
		// Example: first 10, last 4, step -3 yields 10, 7, 4, and reaching the value equal to end
		// clears more.
		if (value == this.end) {
			if (!this.more) {
				throw new NoSuchElementException();
			}
			this.more = false;
		} else {
			this.next += this.step;
		}
		return value;
	}
}
