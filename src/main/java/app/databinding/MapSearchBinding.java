/*
 * Inflates the map search views into a caller's parent and binds the icon, result list, text field
 * and its card from that parent. inflate must be given a parent, because the merged views are
 * added straight into it. bind checks the four ids in order and throws a NullPointerException
 * naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import hk.gov.alvilio.mobile.R;

/**
 * Binds layout_map_search, a merge layout: its views are added to the given parent, which is also
 * the root.
 */
public final class MapSearchBinding implements ViewBinding {
  /**
   * Holds the caller's parent, not a view of the layout, so getRoot returns a view this binding
   * did not create.
   */
  private final View rootView;

  /**
   * Bound from the id go.
   */
  public final AppCompatImageView goIcon;

  public final RecyclerView searchResultList;

  public final AppCompatEditText searchView;

  public final MaterialCardView searchViewContainer;

  private MapSearchBinding(View rootView, AppCompatImageView goIcon,
      RecyclerView searchResultList, AppCompatEditText searchView,
      MaterialCardView searchViewContainer) {
    this.rootView = rootView;
    this.goIcon = goIcon;
    this.searchResultList = searchResultList;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag, because the two-argument inflate always adds the merged views
   * to parent.
   */
  public static MapSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // A merge layout has nowhere to put its views without a parent, so null is rejected before
      // inflating.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_map_search, parent);
    // Binds from parent, because the merged children have no common root of their own to search
    // from.
    return bind(parent);
  }

  /**
   * Unlike the other bindings, the root is never cast, so any view type can be passed here.
   */
  public static MapSearchBinding bind(View rootView) {
    int id;
    missingId: {
      // The field name differs from the id: goIcon is looked up under go.
      id = R.id.go;
      AppCompatImageView goIcon = ViewBindings.findChildViewById(rootView, id);
      if (goIcon == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      MaterialCardView searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      // The root passes through unchanged to the constructor, so getRoot returns exactly the view
      // given to bind.
      return new MapSearchBinding(rootView, goIcon, searchResultList, searchView,
          searchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
