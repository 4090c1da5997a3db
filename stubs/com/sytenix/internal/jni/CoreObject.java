// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the stand-in core objects. There is no native handle; dispose/close only drop the object.
package com.sytenix.internal.jni;

public class CoreObject implements java.io.Closeable {
  public void dispose() {
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * What the stand-in core cannot compute fails with the core's own not-implemented error, thrown as the
   * public exception the Kotlin layer makes from a core error handle (as the native core does).
   */
  public static RuntimeException notImplemented(String what) {
    CoreError error = CoreError.notImplementedError(what);
    Throwable t;
    try {
      t = (Throwable) Class.forName("com.sytenix.internal.ErrorFactory")
          .getMethod("createThrowableFromCoreError", long.class).invoke(null, error.getHandle());
    } catch (ReflectiveOperationException e) {
      t = new UnsupportedOperationException(what + " is not implemented by the stand-in core.");
    }
    return sneaky(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
    throw (T) t;
  }
}
