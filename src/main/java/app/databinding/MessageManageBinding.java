/*
 * Holds typed references to a bar of five text actions on a ConstraintLayout root. inflate
 * inflates the layout, attaches it to parent only on request, and passes the root to bind. bind
 * finds each action by id in a fixed order and throws NullPointerException with the resource name
 * of the first one not found. The root cast happens only after all five are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class MessageManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final AppCompatTextView selectAll;

  /**
   * Same field name as in MessageItemBinding, but here it is a text view rather than an image
   * view, so the two bindings' unread fields are not interchangeable.
   */
  @NonNull
  public final AppCompatTextView unread;

  @NonNull
  public final AppCompatTextView unselectAll;

  public MessageManageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView edit, @NonNull AppCompatTextView selectAll,
      @NonNull AppCompatTextView unread, @NonNull AppCompatTextView unselectAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit = edit;
    this.selectAll = selectAll;
    this.unread = unread;
    this.unselectAll = unselectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_message_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageManageBinding bind(@NonNull View rootView) {
    int id;
    // The check order is cancel, edit, select-all, unread, unselect-all; when several are missing,
    // the earliest in that order is the one reported.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.unread;
      AppCompatTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      id = R.id.unselect_all;
      AppCompatTextView unselectAll = ViewBindings.findChildViewById(rootView, id);
      if (unselectAll == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only once every
      // child was found.
      return new MessageManageBinding((ConstraintLayout) rootView, cancel, edit, selectAll, unread,
          unselectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
