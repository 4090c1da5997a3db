/*
 * Binds the item_setting_switch layout, a settings row with a toggle. inflate creates the row, and
 * bind looks up the check icon, divider, name and switch by id in that order. It wraps them in one
 * holder, or throws with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class ItemSettingSwitchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The field name differs from its id: this view is found with R.id.check.
   */
  public final AppCompatImageView checkIcon;

  public final MaterialDivider divider;

  public final AppCompatTextView name;

  public final SwitchMaterial toggle;

  public ItemSettingSwitchBinding(ConstraintLayout rootView,
      AppCompatImageView checkIcon, MaterialDivider divider,
      AppCompatTextView name, SwitchMaterial toggle) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.name = name;
    this.toggle = toggle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSettingSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingSwitchBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // A layout that gives this view any id other than check fails here, and the exception
      // reports the check id.
      id = R.id.check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // All four children were found; only the root cast can still fail, with ClassCastException
      // for a non-ConstraintLayout root.
      return new ItemSettingSwitchBinding((ConstraintLayout) rootView, checkIcon, divider, name,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
