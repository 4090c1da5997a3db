/*
 * Abstract base holding the views of a screen with loading, contents and failed sections, a back
 * button, an enquiry text and three optional included layouts. A subclass such as
 * ActivitySplashBinding finds these views and passes them in. This constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores each view once in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  /**
   * This field and the overlay and toolbar bindings below are null when their included layout is
   * missing from the view tree, so callers must check them.
   */
  @Nullable
  public final HkpfLogoBinding headerBinding;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @Nullable
  public final OverlayBinding overlayBinding;

  @Nullable
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView enquiryText;

  @SuppressWarnings("unchecked")
  public ScreenBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final Button backButton,
      @Nullable final HkpfLogoBinding headerBinding, @NonNull final ImageView logoImage,
      @NonNull final LinearLayout contentsLayout, @NonNull final LinearLayout failedLayout,
      @NonNull final LinearLayout loadingLayout, @NonNull final RelativeLayout toolbar,
      @Nullable final OverlayBinding overlayBinding,
      @Nullable final LayoutToolbarBinding toolbarBinding,
      @NonNull final TextView enquiryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerBinding = headerBinding;
    this.logoImage = logoImage;
    this.contentsLayout = contentsLayout;
    this.failedLayout = failedLayout;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.overlayBinding = overlayBinding;
    this.toolbarBinding = toolbarBinding;
    this.enquiryText = enquiryText;
  }
}
