/*
 * Binds a settings row from the item_setting layout: inflate builds the row, and bind finds its
 * arrow icon, divider, name text and value text by id. If any of them is absent, bind fails with
 * that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class ItemSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView arrow;

  /**
   * ItemSettingSwitchBinding also looks up R.id.divider and R.id.name, each within its own root.
   */
  public final MaterialDivider divider;

  public final AppCompatTextView name;

  public final AppCompatTextView value;

  public ItemSettingBinding(ConstraintLayout rootView, AppCompatImageView arrow,
      MaterialDivider divider, AppCompatTextView name,
      AppCompatTextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.name = name;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Nothing is attached automatically: parent only supplies layout params, and addView runs only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a row missing both arrow and value reports arrow.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the lookups; a root that is not a
      // ConstraintLayout throws here.
      return new ItemSettingBinding((ConstraintLayout) rootView, arrow, divider, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
