/*
 * Wraps item_load_more_footer so a paging footer reaches its three state views as typed fields.
 * bind finds end, error and loading in that order and throws naming the first missing id. inflate
 * always goes through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

/**
 * Holds the views of item_load_more_footer: the spinner while a page loads, the retry text after
 * a failure and the end-of-list text.
 */
public final class ItemLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View end;

  @NonNull
  public final View error;

  @NonNull
  public final View loading;

  private ItemLoadMoreFooterBinding(@NonNull View root, @NonNull View end, @NonNull View error,
      @NonNull View loading) {
    this.root = root;
    this.end = end;
    this.error = error;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreFooterBinding bind(@NonNull View rootView) {
    // The order of ids fixes both which missing id is reported first and which array slot feeds
    // each constructor argument: 0 is end, 1 is error, 2 is loading.
    int[] ids = {R.id.end, R.id.error, R.id.loading};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Throws inside the loop, so later ids are not looked up once one is missing.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is not cast, so any view type works as the layout root.
    return new ItemLoadMoreFooterBinding(rootView, views[0], views[1], views[2]);
  }
}
