/*
 * TargetView with no real View behind it: height and width come from the e_2 provider, state from
 * the stored k_2, and drawing calls report success without doing anything.
 */
package viewwrap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import q9.e_2;
import q9.k_2;

public class SimpleTargetView implements TargetView {
    public final e_2 sizeProvider;
    public final k_2 viewState;

    public SimpleTargetView(e_2 sizeProvider, k_2 viewState) {
        this.sizeProvider = sizeProvider;
        this.viewState = viewState;
    }

    @Override
    public int getId() {
        // super.hashCode resolves to Object's identity hash, so each instance keeps its own id for
        // its lifetime.
        return super.hashCode();
    }

    @Override
    public int getHeight() {
        return sizeProvider.a();
    }

    @Override
    public int getWidth() {
        return sizeProvider.b();
    }

    @Override
    public boolean setBackground(Drawable drawable) {
        // Reports success without storing the drawable; setImageBitmap does the same with the
        // bitmap.
        return true;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public k_2 getViewState() {
        return viewState;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }

    @Override
    public boolean isAttached() {
        // Always reports not attached, in line with getView returning null.
        return false;
    }
}
