/*
 * Abstract pair of steps: write one value, or collect an iterator, each given a continuation.
 */
package sequences;

import G2.Y_2;

import java.util.Iterator;

public abstract class IteratorConsumer<T> {
	public abstract void write(Object value, Ra.h_2 continuation);

	public abstract Object collect(Iterator iterator, Y_2 continuation);
}
