/*
 * Binds the item_map_nearest_report_rooms layout: a MaterialCardView root wrapping a
 * ConstraintLayout content area, an info image, a ShapeableImageView picture, a title and a title
 * placeholder. inflate inflates unattached, adds the root to parent when attachToParent is set,
 * and passes it to bind. bind fetches the five children in declaration order. It either returns a
 * binding with every field non-null or throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class NearestReportRoomsItemBinding implements ViewBinding {
  /**
   * Root card of the item; bind casts the inflated root to this type.
   */
  public final MaterialCardView root;

  public final ConstraintLayout content;

  public final AppCompatImageView info;

  public final ShapeableImageView picture;

  public final AppCompatTextView title;

  public final AppCompatTextView titlePlaceholder;

  public NearestReportRoomsItemBinding(MaterialCardView root,
      ConstraintLayout content, AppCompatImageView info,
      ShapeableImageView picture, AppCompatTextView title,
      AppCompatTextView titlePlaceholder) {
    this.root = root;
    this.content = content;
    this.info = info;
    this.picture = picture;
    this.title = title;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static NearestReportRoomsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the inflated card itself. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_map_nearest_report_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NearestReportRoomsItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set. A layout missing both info and title
    // therefore reports info, which is checked first.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.picture;
      ShapeableImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_placeholder;
      AppCompatTextView titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView. The child
      // lookups before it have all succeeded by then.
      return new NearestReportRoomsItemBinding((MaterialCardView) rootView, content, info, picture,
          title, titlePlaceholder);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
