/*
 * Binds the map call-out layout, whose root view is itself the only view of interest, a
 * TabTextView. inflate loads layout_map_call_out and bind wraps the root without searching for
 * children, so rootView and tab are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.TabTextView;

public final class MapCallOutBinding implements ViewBinding {
  @NonNull
  public final TabTextView rootView;

  /**
   * The same object as rootView, because the layout's root is the tab itself.
   */
  @NonNull
  public final TabTextView tab;

  public MapCallOutBinding(@NonNull TabTextView rootView, @NonNull TabTextView tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public TabTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_call_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCallOutBinding bind(@NonNull View rootView) {
    // Fails fast with the name rootView when given null, instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root of any other type throws ClassCastException here.
    TabTextView tab = (TabTextView) rootView;

    return new MapCallOutBinding((TabTextView) rootView, tab);
  }
}
