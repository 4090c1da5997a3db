/*
 * Gives typed access to a service list row: an icon, a name, an info icon and a divider inside a
 * ConstraintLayout root that also serves as the content layout. bind resolves the four children by
 * id and throws with the first missing view's resource name. inflate creates the row before
 * calling bind.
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

import com.google.android.material.divider.MaterialDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class ItemServiceListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, since bind stores the root view in both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView nameText;

  public ItemServiceListBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout contentLayout, @NonNull final MaterialDivider divider,
      @NonNull final AppCompatImageView icon, @NonNull final AppCompatImageView infoIcon,
      @NonNull final AppCompatTextView nameText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.icon = icon;
    this.infoIcon = infoIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceListBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // There is no id lookup for the content layout, because it is the root itself; a wrong root
      // type fails at this cast, not at a null check.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here on, each required lookup sets id first, so any break leaves id naming the view
      // that was not found.
      id = R.id.divider;
      final MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      final AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.name;
      final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as contentLayout.
      return new ItemServiceListBinding((ConstraintLayout) rootView, contentLayout, divider, icon,
          infoIcon, nameText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call below.
    final View root = inflater.inflate(R.layout.item_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
