/*
 * Binds a message list item that shows a removed message (item_message_removed): a
 * ConstraintLayout root with a checkbox and a title. inflate loads the layout and passes the root
 * to bind. bind takes the container from the root itself and then finds select and title by id. If
 * either one is missing, bind throws a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class RemovedMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCheckBox select;

  @NonNull
  public final AppCompatTextView title;

  public RemovedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialCheckBox select,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params only; the root is added to the parent below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovedMessageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; the container step does not touch it because it cannot be
    // missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.select;
      MaterialCheckBox select = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both select and title were found.
      return new RemovedMessageBinding((ConstraintLayout) rootView, container, select, title);
    }
    // Names the first missing view, for example the title id when select was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
