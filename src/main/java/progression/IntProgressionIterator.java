/*
 * Iterates an Int progression: it starts at first and adds step until the value equals end.
 */
package progression;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 */
public final class IntProgressionIterator extends IntIterator {
	public final int end;
	public final int step;
	public boolean more;
	public int next;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.end = last;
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
		// An empty range parks next at end, so the first nextInt call hits the end branch at once
		// and throws.
		this.next = this.more ? first : this.end;
	}

	@Override
	public boolean hasNext() {
		return this.more;
	}

	@Override
	public int nextInt() {
		int value = this.next;
		// Example: first 1, last 5, step 2 yields 1, 3, 5, and after that hasNext is false.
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
