/*
 * Gives typed access to a toolbar layout whose root is a MaterialToolbar containing a navigation
 * icon and a title text. bind resolves both children by id and throws, naming the first missing
 * one. ActivitySplashBinding calls bind on an included toolbar view only when that view exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class LayoutToolbarBinding implements ViewBinding {

  /**
   * Root view of the layout, which getRoot returns.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final AppCompatTextView titleText;

  public LayoutToolbarBinding(@NonNull final MaterialToolbar toolbar,
      @NonNull final AppCompatImageView navigationIcon, @NonNull final AppCompatTextView titleText) {
    this.toolbar = toolbar;
    this.navigationIcon = navigationIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return toolbar;
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_icon;
      final AppCompatImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.title;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialToolbar.
      return new LayoutToolbarBinding((MaterialToolbar) rootView, navigationIcon, titleText);
    }
    // id is R.id.navigation_icon or R.id.title, depending on which lookup failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
