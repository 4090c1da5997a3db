/*
 * Binds the views of the activity_bookmark layout: a content frame, a divider, a RecyclerView list
 * and a VPRToolbar under a ConstraintLayout root. inflate forwards to inflateWithParent, which
 * inflates the layout and passes its root to bind. bind looks up each child in a fixed order. It
 * either returns an instance with all fields set or throws for the first child not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;

public final class BookmarkActivityBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FrameLayout content;

  public final View divider;

  public final RecyclerView list;

  /**
   * Same object as root, because bind uses the cast root view for both fields.
   */
  public final ConstraintLayout rootContainer;

  public final VPRToolbar toolbar;

  public BookmarkActivityBinding(ConstraintLayout root, FrameLayout content,
      View divider, RecyclerView list,
      ConstraintLayout rootContainer, VPRToolbar toolbar) {
    this.root = root;
    this.content = content;
    this.divider = divider;
    this.list = list;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static BookmarkActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static BookmarkActivityBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself. addView attaches it afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookmarkActivityBinding bind(View rootView) {
    int id;
    // On any failed lookup, the break exits with id still set to that view's ID, which the code
    // below uses to build the exception.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only when content, divider and list all exist.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BookmarkActivityBinding((ConstraintLayout) rootView, content, divider, list,
          rootContainer, toolbar);
    }
    // Turns the ID into its resource name, so the NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
