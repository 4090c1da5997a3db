/*
 * Holds typed references to the views of one message list item under a custom
 * ClickEventDetectConstraintLayout root. Only the three-argument inflate exists; it inflates,
 * attaches if asked, and calls bind. bind looks up ten children by id in a fixed order and builds
 * the binding only when all are found. Otherwise it throws NullPointerException naming the first
 * missing id. The root doubles as rootLayout.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.message.ui.widget.ClickEventDetectConstraintLayout;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ClickEventDetectConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ConstraintLayout firstLine;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatImageView important;

  @NonNull
  public final MaterialButton readMore;

  @NonNull
  public final ClickEventDetectConstraintLayout rootLayout;

  @NonNull
  public final MaterialCheckBox select;

  /**
   * Typed only as View, so any view class with this id in the layout passes the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View state;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView unread;

  public MessageItemBinding(@NonNull ClickEventDetectConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull ConstraintLayout firstLine,
      @NonNull ShapeableImageView icon, @NonNull AppCompatImageView important,
      @NonNull MaterialButton readMore, @NonNull ClickEventDetectConstraintLayout rootLayout,
      @NonNull MaterialCheckBox select, @NonNull View state, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView unread) {
    this.rootView = rootView;
    this.content = content;
    this.firstLine = firstLine;
    this.icon = icon;
    this.important = important;
    this.readMore = readMore;
    this.rootLayout = rootLayout;
    this.select = select;
    this.state = state;
    this.time = time;
    this.title = title;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ClickEventDetectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; addView below attaches when asked and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_message_anc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so whichever check breaks leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_line;
      // Every lookup starts from the root, so a child nested inside firstLine or any other group
      // is still found directly.
      ConstraintLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.important;
      AppCompatImageView important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      id = R.id.read_more;
      MaterialButton readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // The cast does no search and does not change id; a root of another class throws
      // ClassCastException here, after the first five children were found.
      ClickEventDetectConstraintLayout rootLayout = (ClickEventDetectConstraintLayout) rootView;

      id = R.id.select;
      MaterialCheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.state;
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread;
      AppCompatImageView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new MessageItemBinding((ClickEventDetectConstraintLayout) rootView, content, firstLine,
          icon, important, readMore, rootLayout, select, state, time, title, unread);
    }
    // Example: a layout lacking the unread icon passes the first nine checks and arrives here with
    // id equal to R.id.unread, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
