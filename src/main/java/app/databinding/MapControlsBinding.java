/*
 * Gives typed access to three buttons of a control row that was inflated elsewhere. There is no
 * inflate, so callers pass bind a view they already hold.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import hk.gov.alvilio.mobile.R;

/**
 * Binds layout_map_control, the map's control buttons (included as control in activity_map).
 */
public final class MapControlsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton awaitLoadedButton;

  public final MaterialButton awaitReadyButton;

  public final MaterialButton zoomToScaleButton;

  private MapControlsBinding(LinearLayout rootView, MaterialButton awaitLoadedButton,
      MaterialButton awaitReadyButton, MaterialButton zoomToScaleButton) {
    this.rootView = rootView;
    this.awaitLoadedButton = awaitLoadedButton;
    this.awaitReadyButton = awaitReadyButton;
    this.zoomToScaleButton = zoomToScaleButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the buttons up in the order await_loaded, await_ready, zoom_to_scale and stops at the
   * first absent one. A layout missing the last two therefore reports only await_ready_button.
   */
  public static MapControlsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id set to the id that failed, so one throw site
    // serves all three buttons.
    missingId: {
      id = R.id.await_loaded_button;
      MaterialButton awaitLoadedButton = ViewBindings.findChildViewById(rootView, id);
      if (awaitLoadedButton == null) {
        break missingId;
      }

      id = R.id.await_ready_button;
      MaterialButton awaitReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (awaitReadyButton == null) {
        break missingId;
      }

      id = R.id.zoom_to_scale_button;
      MaterialButton zoomToScaleButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomToScaleButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all three
      // buttons were found.
      return new MapControlsBinding((LinearLayout) rootView, awaitLoadedButton, awaitReadyButton,
          zoomToScaleButton);
    }
    // The exception message carries the full resource name of the missing id, not the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
