/*
 * Gives typed access to the views of the home map card layout. inflate loads layout_home_map and
 * hands the root to bind. bind resolves each required child by id in field order and stops at the
 * first missing one, throwing a NullPointerException that names that id. As a result, a layout
 * edit that drops, renames or retypes a child fails right when the binding is built, not later
 * when the field is used. The root must be a ConstraintLayout, because the constructor call casts
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.report_room.ui.map.MapView;

public final class HomeMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView headline;

  @NonNull
  public final ProgressBar loading;

  /**
   * The app's own MapView class from the report_room map package; bind's cast fails with
   * ClassCastException if the layout holds a different view type under map_view.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Looked up separately from mapView by its own id, map_view_container; both must exist for bind
   * to succeed.
   */
  @NonNull
  public final MaterialCardView mapViewContainer;

  @NonNull
  public final AppCompatTextView noSearch;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A MaterialButton found under the id view; the field name comes from that id and does not mean
   * the View type.
   */
  @NonNull
  public final MaterialButton view;

  public HomeMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView address,
      @NonNull AppCompatTextView headline, @NonNull ProgressBar loading,
      @NonNull MapView mapView, @NonNull MaterialCardView mapViewContainer,
      @NonNull AppCompatTextView noSearch, @NonNull AppCompatTextView title,
      @NonNull MaterialButton view) {
    this.rootView = rootView;
    this.address = address;
    this.headline = headline;
    this.loading = loading;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.noSearch = noSearch;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate step, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_home_map, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMapBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so a break leaves the missing view's id here for the message.
    int id;
    missingId: {
      id = R.id.address;
      AppCompatTextView address = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.map_view_container;
      MaterialCardView mapViewContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.no_search;
      AppCompatTextView noSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noSearch == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The last required lookup; if it fails, the message names the view id.
      id = R.id.view;
      MaterialButton view = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed, so no field of the holder is ever null.
      return new HomeMapBinding((ConstraintLayout) rootView, address, headline, loading, mapView,
          mapViewContainer, noSearch, title, view);
    }
    // getResourceName turns the numeric id into its resource name, for example the map_view name
    // when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
