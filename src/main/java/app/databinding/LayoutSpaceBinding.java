/*
 * Wraps a layout with no child views of interest, so the binding holds only its root. bind rejects
 * a null root with a NullPointerException whose message is "rootView", and inflate creates the
 * layout and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import hk.gov.alvilio.mobile.R;

public final class LayoutSpaceBinding implements ViewBinding {

  @NonNull
  public final View root;

  public LayoutSpaceBinding(@NonNull final View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSpaceBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSpaceBinding(rootView);
  }

  @NonNull
  public static LayoutSpaceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    final View root = inflater.inflate(R.layout.layout_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
