/*
 * Binds the views of the guide page layout (fragment_guide). inflate loads the layout with an
 * optional parent and passes its root to bind. bind looks up the body, the center guideline, the
 * head image and the head line, in that order. Each child is required: the first one not found
 * ends the lookup, and bind throws a NullPointerException naming that id. The root must be a
 * ConstraintLayout, or the final cast throws ClassCastException.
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

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView body;

  /**
   * Looked up under the id gl_center_horizontal, so renaming that id in the layout breaks bind
   * even though the field name stays the same.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView headLine;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView body,
      @NonNull Guideline centerGuideline, @NonNull AppCompatImageView headImage,
      @NonNull AppCompatTextView headLine) {
    this.rootView = rootView;
    this.body = body;
    this.centerGuideline = centerGuideline;
    this.headImage = headImage;
    this.headLine = headLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so that bind always gets
    // the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report which id was missing.
    int id;
    missingId: {
      id = R.id.body;
      AppCompatTextView body = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.gl_center_horizontal;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_line;
      AppCompatTextView headLine = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      return new GuideBinding((ConstraintLayout) rootView, body, centerGuideline, headImage,
          headLine);
    }
    // For example, if body and the guideline are found but head_image is not, this resolves the
    // head_image id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
