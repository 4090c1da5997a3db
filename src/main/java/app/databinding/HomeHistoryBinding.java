/*
 * Binds the layout_home_history layout: a RecyclerView list and an AppCompatTextView title under a
 * ConstraintLayout root. inflate creates the view tree, attaches it to parent if asked, and hands
 * the root to bind. bind requires both children and reports the first missing one by resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class HomeHistoryBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView list;

  public final AppCompatTextView title;

  public HomeHistoryBinding(ConstraintLayout root, RecyclerView list,
      AppCompatTextView title) {
    this.root = root;
    this.list = list;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HomeHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root view, not parent, is returned. addView then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_home_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeHistoryBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, a layout lacking only title reports title, even though list was found.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeHistoryBinding((ConstraintLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
