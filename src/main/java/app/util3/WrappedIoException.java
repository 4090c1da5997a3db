/*
 * Unchecked exception that carries an IOException as its cause, via UncheckedIOException.
 */
package app.util3;

import java.io.IOException;
import java.io.UncheckedIOException;

public class WrappedIoException extends UncheckedIOException {
    public WrappedIoException(IOException cause) {
        super(cause);
    }
}
