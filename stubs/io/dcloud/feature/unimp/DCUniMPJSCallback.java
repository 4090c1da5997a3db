// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud, not served).
package io.dcloud.feature.unimp;

/** Answers a mini program's event back to it. */
public interface DCUniMPJSCallback {
    void invoke(Object data);
}
