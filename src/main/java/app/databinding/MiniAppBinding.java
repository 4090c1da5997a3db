/*
 * Binds the activity_mini_app layout, a ConstraintLayout root containing a RecyclerView list, a
 * MaterialButton and a VPRToolbar. The one-argument inflate delegates with no parent and no
 * attachment. The three-argument form inflates detached, adds the root to the parent on request
 * and calls bind. bind requires all three children, checking mini_list, preview, then toolbar, and
 * throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;

public final class MiniAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView miniList;

  @NonNull
  public final MaterialButton preview;

  @NonNull
  public final VPRToolbar toolbar;

  public MiniAppBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView miniList,
      @NonNull MaterialButton preview, @NonNull VPRToolbar toolbar) {
    this.rootView = rootView;
    this.miniList = miniList;
    this.preview = preview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; addView below runs only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mini_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // miniList comes from id mini_list. It is checked first, so a layout without it fails before
      // preview or toolbar are looked up.
      id = R.id.mini_list;
      RecyclerView miniList = ViewBindings.findChildViewById(rootView, id);
      if (miniList == null) {
        break missingId;
      }

      id = R.id.preview;
      MaterialButton preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MiniAppBinding((ConstraintLayout) rootView, miniList, preview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
