/*
 * Inflates the service search layout, or wraps one already inflated, and exposes its card root and
 * its text field as typed fields. Both inflate overloads end in bind, which finds the field under
 * the root and throws a NullPointerException naming the id when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import hk.gov.alvilio.mobile.R;

/**
 * Binds layout_service_search. Every view is required; bind names the first missing id.
 */
public final class LayoutServiceSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText searchView;

  private LayoutServiceSearchBinding(@NonNull MaterialCardView rootView, @NonNull TextInputEditText searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere and its layout
    // params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the layout's own root for bind,
    // since inflate with true would return the parent instead. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.search_view;
      TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other view throws
      // ClassCastException here.
      return new LayoutServiceSearchBinding((MaterialCardView) rootView, searchView);
    }
    // getResourceName turns the int id into its full name, in the form package:id/search_view, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
