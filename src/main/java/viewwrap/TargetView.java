/*
 * Contract for an image target exposing id, size, a k_2 state, the backing View, and drawing
 * setters that return a boolean.
 */
package viewwrap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import q9.k_2;

public interface TargetView {

    int getId();

    int getHeight();

    int getWidth();

    boolean setBackground(Drawable drawable);

    View getView();

    k_2 getViewState();

    boolean setImageBitmap(Bitmap bitmap);

    boolean isAttached();
}
