/*
 * Gives typed access to a services header row: a background image, a title text and an optional
 * middle guideline inside a ConstraintLayout root. bind requires the image and title but accepts a
 * missing guideline, storing null for it. inflate creates the row and calls bind.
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

public final class ItemServiceHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Null when the layout has no gl_middle guideline; readers must check before using it.
   */
  @Nullable
  public final Guideline middleGuideline;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemServiceHeaderBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView backgroundImage, @Nullable final Guideline middleGuideline,
      @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.middleGuideline = middleGuideline;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceHeaderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      final AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The id is reassigned here but no break follows, so a missing guideline never causes the
      // throw.
      id = R.id.gl_middle;
      final Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);

      // Setting id before the title lookup keeps the error message accurate: a missing title
      // reports title, not gl_middle.
      id = R.id.title;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemServiceHeaderBinding((ConstraintLayout) rootView, backgroundImage,
          middleGuideline, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemServiceHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView that follows.
    final View root = inflater.inflate(R.layout.item_service_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
