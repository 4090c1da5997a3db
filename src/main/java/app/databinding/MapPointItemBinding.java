/*
 * Binds the item_map_point layout. Its MaterialCardView root holds a ConstraintLayout content
 * area, title and body text views, and a placeholder text view for each of them. inflate inflates
 * unattached, adds the root to parent when asked, then calls bind. bind looks up the five children
 * in a fixed order and either returns an instance with every field set or throws naming the first
 * child it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class MapPointItemBinding implements ViewBinding {
  public final MaterialCardView root;

  public final AppCompatTextView body;

  /**
   * The real and placeholder views are separate, and all of them must exist for bind to succeed.
   */
  public final AppCompatTextView bodyPlaceholder;

  public final ConstraintLayout content;

  public final AppCompatTextView title;

  public final AppCompatTextView titlePlaceholder;

  public MapPointItemBinding(MaterialCardView root, AppCompatTextView body,
      AppCompatTextView bodyPlaceholder, ConstraintLayout content,
      AppCompatTextView title, AppCompatTextView titlePlaceholder) {
    this.root = root;
    this.body = body;
    this.bodyPlaceholder = bodyPlaceholder;
    this.content = content;
    this.title = title;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Passing parent lets the inflater resolve the root's layout params against it while
   * attachToRoot stays false. attachToParent true requires a non-null parent.
   */
  public static MapPointItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapPointItemBinding bind(View rootView) {
    int id;
    // Lookup order is body, body_placeholder, content, title, title_placeholder. When several are
    // missing, the first in this order is the one reported.
    missingId: {
      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_placeholder;
      AppCompatTextView bodyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bodyPlaceholder == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The cast throws ClassCastException when the layout root is not a MaterialCardView. By this
      // point all five child lookups have succeeded.
      return new MapPointItemBinding((MaterialCardView) rootView, body, bodyPlaceholder, content,
          title, titlePlaceholder);
    }
    // Converts the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
