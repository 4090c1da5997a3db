/*
 * Unchecked exception that carries any other throwable as its cause.
 */
package app.util3;

public final class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
