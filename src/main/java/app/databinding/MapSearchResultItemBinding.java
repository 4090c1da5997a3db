/*
 * Binds the item_map_search_result layout, whose root is itself the only view: an
 * AppCompatTextView. Both fields therefore reference the same object. bind does no child lookups,
 * only a null check and a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import hk.gov.alvilio.mobile.R;

public final class MapSearchResultItemBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  public MapSearchResultItemBinding(AppCompatTextView rootView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static MapSearchResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapSearchResultItemBinding bind(View rootView) {
    // A cast of null succeeds in Java, so without this check bind would return a binding whose two
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new MapSearchResultItemBinding((AppCompatTextView) rootView, textView);
  }
}
