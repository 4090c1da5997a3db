// Stand-in for WindVane's WVEventListener (WindVane SDK, not served).
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int eventId, WVEventContext context, Object... args);
}
