/*
 * Contract for returning a Context derived from a given one.
 */
package app.intercept;

import android.content.Context;

public interface ContextTransformer {
    Context transform(Context c);
}
