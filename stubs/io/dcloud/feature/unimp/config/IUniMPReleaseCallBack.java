// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud, not served).
package io.dcloud.feature.unimp.config;

/** code 1 means the package was released. */
public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object message);
}
