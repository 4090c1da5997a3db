/*
 * Holds typed references to the views of a message list item (item_message_mine). inflate loads
 * the layout with an optional parent and passes the root to bind. bind looks up eight child views
 * by id, in field order. The root is a ClickEventDetectConstraintLayout, which is both rootView
 * and container. Any missing child ends the lookup with a NullPointerException naming its id, so a
 * holder that is returned has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.message.ui.widget.ClickEventDetectConstraintLayout;

public final class MineMessageBinding implements ViewBinding {
  /**
   * The app's ClickEventDetectConstraintLayout, so the layout root must be of this type or the
   * casts in bind fail.
   */
  @NonNull
  public final ClickEventDetectConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialButton open;

  /**
   * The same object as rootView; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final ClickEventDetectConstraintLayout container;

  @NonNull
  public final MaterialCheckBox select;

  @NonNull
  public final AppCompatTextView serviceName;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView unread;

  public MineMessageBinding(@NonNull ClickEventDetectConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull ShapeableImageView icon,
      @NonNull MaterialButton open, @NonNull ClickEventDetectConstraintLayout container,
      @NonNull MaterialCheckBox select, @NonNull AppCompatTextView serviceName,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView unread) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.open = open;
    this.container = container;
    this.select = select;
    this.serviceName = serviceName;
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
  public static MineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, if requested, so bind
    // always gets the item root.
    View root = inflater.inflate(R.layout.item_message_mine, parent, false);
    // When the flag is true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error message can name the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.open;
      MaterialButton open = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      // Needs no lookup and so can never be the missing view, but a root of another type throws
      // ClassCastException here.
      ClickEventDetectConstraintLayout container = (ClickEventDetectConstraintLayout) rootView;

      // Checked after the container cast; missing views before this point are reported first.
      id = R.id.select;
      MaterialCheckBox select = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.service_name;
      AppCompatTextView serviceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread;
      AppCompatImageView unread = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed.
      return new MineMessageBinding((ClickEventDetectConstraintLayout) rootView, content, icon,
          open, container, select, serviceName, time, title, unread);
    }
    // For example, with content, icon and open found but select missing, the message names the
    // select id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
