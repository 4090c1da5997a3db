/*
 * Interceptor contract over an inflate request, where a chain exposes its request and can proceed
 * with one.
 */
package app.intercept;

public interface Interceptor2 {
    InflateResult intercept(Chain2 chain);

    public interface Chain2 {
        InflateResult proceed(InflateRequest req);
        InflateRequest request();
    }
}
