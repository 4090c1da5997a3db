/*
 * Wraps item_home_list_vertical so an adapter can reach a service's content, icon and title as
 * typed fields. bind resolves content, icon and title in that order and throws naming the first
 * that cannot be found. Only the three-argument inflate exists, so the caller chooses the parent
 * and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

/**
 * Binds item_home_list_vertical, one service of a home grid; its root is the content button.
 */
public final class ItemHomeListVerticalBinding implements ViewBinding {
  /**
   * rootView is kept as a plain View, so the layout root may be any view type; bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private ItemHomeListVerticalBinding(@NonNull View rootView, @NonNull View content,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The root is added to it below when attachToParent is
    // set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_list_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself carries the content id, so it is looked up on the root as well.
      id = R.id.content;
      // When this matches, content and getRoot() return the same view object.
      View content = rootView.getId() == id ? rootView : ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeListVerticalBinding(rootView, content, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
