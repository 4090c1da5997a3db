/*
 * Gives typed access to a service group row: a drop-down icon and a name text inside a
 * ConstraintLayout root. bind resolves both by id and either returns the binding or throws a
 * NullPointerException naming the first missing view. inflate creates the row and calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class ItemServiceGroupBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView dropDownIcon;

  @NonNull
  public final AppCompatTextView nameText;

  public ItemServiceGroupBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView dropDownIcon, @NonNull final AppCompatTextView nameText) {
    this.root = root;
    this.dropDownIcon = dropDownIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceGroupBinding bind(@NonNull final View rootView) {
    int id;
    // Both children are required; if the icon is missing, the name lookup never runs.
    missingId: {
      id = R.id.drop_down_icon;
      final AppCompatImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.name;
      final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout.
      return new ItemServiceGroupBinding((ConstraintLayout) rootView, dropDownIcon, nameText);
    }
    // id holds whichever lookup failed, for example R.id.name when only the text is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemServiceGroupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent-specific layout params;
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_service_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
