/*
 * Binds the layout_home_head_image layout, a ConstraintLayout root with one AppCompatImageView.
 * inflate creates the tree unattached, adds the root to parent if asked, then calls bind. bind
 * returns the binding, or throws a NullPointerException naming head_image when that child is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class HomeHeadImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView headImage;

  public HomeHeadImageBinding(ConstraintLayout root,
      AppCompatImageView headImage) {
    this.root = root;
    this.headImage = headImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HomeHeadImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_home_head_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeHeadImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.head_image;
      AppCompatImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      return new HomeHeadImageBinding((ConstraintLayout) rootView, headImage);
    }
    // Reached only through the break above, with id equal to the head_image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
