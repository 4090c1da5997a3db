/*
 * Signals a serialization failure. It is an IllegalArgumentException, so handlers for that type
 * catch it too, and the cause is optional.
 */
package serialization;

public class SerializationException extends IllegalArgumentException {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
