/*
 * Inflates one row of the mini-app list, or wraps a row already inflated, and exposes its icon,
 * name and id views. inflate always ends in bind, which checks the three ids in turn and throws a
 * NullPointerException naming the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

/**
 * Binds item_mini_app_list. Every view is required; bind names the first missing id.
 */
public final class MiniAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView miniAppIcon;

  @NonNull
  public final TextView miniAppName;

  @NonNull
  public final TextView miniAppId;

  private MiniAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView miniAppIcon,
      @NonNull TextView miniAppName, @NonNull TextView miniAppId) {
    this.rootView = rootView;
    this.miniAppIcon = miniAppIcon;
    this.miniAppName = miniAppName;
    this.miniAppId = miniAppId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the row's own root for bind. Adding to parent is left to
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_mini_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw below, with id set to the id that was not
    // found.
    missingId: {
      id = R.id.mini_app_icon;
      ImageView miniAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniAppIcon == null) {
        break missingId;
      }

      id = R.id.mini_app_name;
      TextView miniAppName = ViewBindings.findChildViewById(rootView, id);
      if (miniAppName == null) {
        break missingId;
      }

      id = R.id.mini_app_id;
      TextView miniAppId = ViewBindings.findChildViewById(rootView, id);
      if (miniAppId == null) {
        break missingId;
      }

      // The row root must be a LinearLayout or this cast throws ClassCastException even though all
      // views were found.
      return new MiniAppItemBinding((LinearLayout) rootView, miniAppIcon, miniAppName, miniAppId);
    }
    // getResourceName gives the full name of the missing id, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
