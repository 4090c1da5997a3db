/*
 * Binds a map of data onto a view of a declared type and names the data keys it supports.
 */
package app.view2;

import android.view.View;

import java.util.Map;
import java.util.Set;

public interface ViewBinder {
    Set getSupportedKeys();
    Class getViewType();
    void bind(View view,Map data);
}
