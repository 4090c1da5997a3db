/*
 * Collects the views of the item_service_search layout into final fields. bind runs five id
 * lookups on the inflated root, covering three icons, the search card and the text input. It
 * builds the holder only if all five are found; otherwise it throws with the name of the first
 * missing id. Both inflate paths end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class ItemServiceSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView bookmark;

  public final AppCompatImageView filter;

  public final AppCompatImageView history;

  public final MaterialCardView search;

  /**
   * Distinct from search: this is the editable text input, while search is a MaterialCardView.
   */
  public final TextInputEditText searchView;

  public ItemServiceSearchBinding(ConstraintLayout rootView,
      AppCompatImageView bookmark, AppCompatImageView filter,
      AppCompatImageView history, MaterialCardView search,
      TextInputEditText searchView) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.filter = filter;
    this.history = history;
    this.search = search;
    this.searchView = searchView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemServiceSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent supplies layout params, and it must be non-null
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemServiceSearchBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bookmark;
      AppCompatImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.history;
      AppCompatImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // search and search_view are separate ids, so a layout that defines only one of them still
      // fails here or at the next lookup.
      id = R.id.search;
      MaterialCardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups; a different root type throws
      // ClassCastException here.
      return new ItemServiceSearchBinding((ConstraintLayout) rootView, bookmark, filter, history,
          search, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
