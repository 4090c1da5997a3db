/*
 * Gives typed access to the promotion screen's close button, countdown text and image under a
 * ConstraintLayout root. bind resolves the three children by id and throws, naming the first
 * missing one. inflate creates the tree and defers to bind.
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

public final class FragmentPromotionBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The promoImage argument is kept in the field named image.
   */
  public FragmentPromotionBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView closeButton,
      @NonNull final AppCompatTextView countDownText, @NonNull final AppCompatImageView promoImage) {
    this.root = root;
    this.closeButton = closeButton;
    this.countDownText = countDownText;
    this.image = promoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in the order close, count_down, image; only the first missing one is reported,
    // because each null breaks out of this block at once.
    missingId: {
      id = R.id.close;
      final AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_down;
      final AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.image;
      final AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPromotionBinding((ConstraintLayout) rootView, closeButton, countDownText,
          promoImage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null
    // for the addView below.
    final View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
