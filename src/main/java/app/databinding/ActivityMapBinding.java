/*
 * Holds typed references to the views of the activity_map layout. inflate creates the tree and
 * passes its root to bind, which finds the controls include, the feature tab list, the map view
 * and the toolbar by id. The controls include is wrapped in its own binding. The root itself
 * doubles as rootLayout. Any absent child stops bind with an exception naming that child's
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;
import hk.gov.alvilio.mobile.report_room.ui.map.MapView;

public final class ActivityMapBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MapControlsBinding control;

  public final RecyclerView featureTab;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object as rootView.
   */
  public final ConstraintLayout rootLayout;

  public final MapView mapView;

  public final VPRToolbar toolbar;

  public ActivityMapBinding(ConstraintLayout rootView,
      MapControlsBinding control, RecyclerView featureTab,
      ConstraintLayout rootLayout, MapView mapView,
      VPRToolbar toolbar) {
    this.rootView = rootView;
    this.control = control;
    this.featureTab = featureTab;
    this.rootLayout = rootLayout;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, so parent only supplies layout params
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMapBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.control;
      View control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }
      MapControlsBinding binding_control = MapControlsBinding.bind(control);

      id = R.id.feature_tab;
      RecyclerView featureTab = ViewBindings.findChildViewById(rootView, id);
      if (featureTab == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the map
      // view and toolbar lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMapBinding((ConstraintLayout) rootView, binding_control, featureTab,
          rootLayout, mapView, toolbar);
    }
    // id still holds the lookup that failed, for example R.id.map_view when control and
    // feature_tab were found but the map view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
