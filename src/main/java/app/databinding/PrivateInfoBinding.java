/*
 * Binds the activity_private_info layout, a ConstraintLayout root with a RecyclerView list and a
 * VPRToolbar. inflate without a parent delegates to the full form, which inflates detached,
 * attaches only on request and calls bind. bind finds list and toolbar or throws naming the
 * missing one. contentLayout is the root itself, so rootView and contentLayout are the same
 * object.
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

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;

public final class PrivateInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Not a separate child: bind sets it to the root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VPRToolbar toolbar;

  public PrivateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ConstraintLayout contentLayout, @NonNull VPRToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_private_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id lookup, so it never triggers the missing-view
      // exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrivateInfoBinding((ConstraintLayout) rootView, list, contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
