/*
 * Holds typed references to the views of the item_citizen_eye_service layout. inflate creates the
 * tree detached, adds it to the parent only when attachToParent is true, and delegates to bind.
 * bind resolves content, icon and name by id and throws naming the first one missing. Unlike most
 * bindings here, the root is kept as a plain View, so any root type is accepted. The gl_end and
 * gl_start guidelines are optional and may be null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class CitizenEyeServiceBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so bind stores the root without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Null when the inflated layout lacks gl_end; bind does not require it.
   */
  @Nullable
  public final Guideline glEnd;

  @Nullable
  public final Guideline glStart;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  public CitizenEyeServiceBinding(@NonNull View rootView, @NonNull ConstraintLayout content,
      @Nullable Guideline glEnd, @Nullable Guideline glStart, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.content = content;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CitizenEyeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and gets a parent only through the addView below. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_citizen_eye_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitizenEyeServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      // content is checked first. If it is absent, id still holds R.id.content when the block is
      // left, so the message names it.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      Guideline glEnd = ViewBindings.findChildViewById(rootView, R.id.gl_end);

      Guideline glStart = ViewBindings.findChildViewById(rootView, R.id.gl_start);

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so no ClassCastException can arise from the root
      // here.
      return new CitizenEyeServiceBinding(rootView, content, glEnd, glStart, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
