/*
 * Contract for an exchange that can be aborted and exposes an okio Sink for its body.
 */
package app.stream;

import okio.Sink;

public interface Exchange {
    void abort();

    Sink body();
}
