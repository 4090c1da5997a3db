/*
 * Wraps layout_citizen_eye so callers reach the card's image as a typed field. bind does one
 * lookup for image and throws with that id's name if it is absent. inflate always goes through
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

/**
 * Binds layout_citizen_eye, the home card that opens the Citizen Eye screen.
 */
public final class LayoutCitizenEyeBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView image;

  private LayoutCitizenEyeBinding(@NonNull View rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCitizenEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root. Attaching to parent is done below on request and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_citizen_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCitizenEyeBinding bind(@NonNull View rootView) {
    // There is only one required view, so no labelled block is needed; the id is kept for the
    // message.
    int id = R.id.image;
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutCitizenEyeBinding(rootView, image);
  }
}
