/*
 * Empty subclass that only exposes what TextReaderBase provides.
 */
package app.io;

public abstract class StreamUtils extends TextReaderBase {
}
