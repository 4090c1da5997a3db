/*
 * Wraps item_logout so the settings list can reach its logout button. bind makes a single lookup,
 * for id logout, and throws naming it if the view is absent. Both paths through inflate end there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import hk.gov.alvilio.mobile.R;

/**
 * Binds item_logout, the last row of the settings list; logoutButton is the view with id logout.
 */
public final class ItemLogoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton logoutButton;

  /**
   * Public, so a binding can be built from existing views without the lookup.
   */
  public ItemLogoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton logoutButton) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoutBinding bind(@NonNull View rootView) {
    int id = R.id.logout;
    MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
    if (logoutButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout.
    return new ItemLogoutBinding((FrameLayout) rootView, logoutButton);
  }
}
