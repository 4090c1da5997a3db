/*
 * Inflates or wraps a chat screen layout and holds typed references to its views, so callers reach
 * them without repeated lookups. Both inflate variants end in bind. bind finds each required child
 * by id, wraps the toolbar child in its own binding, and either builds this object or throws with
 * the first id it could not find. The root must be a ConstraintLayout, and rootLayout is the same
 * object as rootView.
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

public final class ChatBotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatTextView headline;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Binding built by LayoutToolbarBinding.bind over the toolbar child view; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  public ChatBotBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView content,
      @NonNull Guideline glHorizontal, @NonNull AppCompatImageView headImage,
      @NonNull AppCompatTextView headline, @NonNull ConstraintLayout rootLayout,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.glHorizontal = glHorizontal;
    this.headImage = headImage;
    this.headline = headline;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only uses parent to build layout params and addView
    // below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id
    // holding the first missing view; the checks run in field order, which decides what is
    // reported when several are absent.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_55;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // No search here: the root itself is rootLayout, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ChatBotBinding((ConstraintLayout) rootView, content, glHorizontal, headImage,
          headline, rootLayout, binding_toolbar);
    }
    // Example: a layout without the headline view passes three checks and arrives here with id
    // equal to R.id.headline, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
