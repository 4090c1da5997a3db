/*
 * Binds the splash screen's layout: a static table maps nine view ids to slots, mapBindings fills
 * a ten-slot array from the root, and the constructor casts those slots into the views
 * ScreenBinding stores. Each of the three included layouts is wrapped with its own bind method
 * only when its view was found, otherwise null is stored. No layout variables exist, so the
 * dirty-flag methods only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import hk.gov.alvilio.mobile.R;

public class ActivitySplashBinding extends ScreenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers 1 to 9 index the bindings array the constructor reads; changing a slot here means
   * changing the matching cast below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set, so a new binding reports pending bindings until executeBindings
   * runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.overlay, 3);
    sViewsWithIds.put(R.id.layout_contents, 4);
    sViewsWithIds.put(R.id.layout_loading, 5);
    sViewsWithIds.put(R.id.img_hkpf_logo, 6);
    sViewsWithIds.put(R.id.layout_failed, 7);
    sViewsWithIds.put(R.id.btnBackToLoginPage, 8);
    sViewsWithIds.put(R.id.txtEnquiry, 9);
  }

  public ActivitySplashBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivitySplashBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[8], bindings[2] != null ? HkpfLogoBinding.bind((View) bindings[2]) : null,
        (ImageView) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[7],
        (LinearLayout) bindings[5], (RelativeLayout) bindings[0], bindings[3] != null ? OverlayBinding.bind((View) bindings[3]) : null, bindings[1] != null ? LayoutToolbarBinding.bind((View) bindings[1]) : null,
        (TextView) bindings[9]);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no variables to push into views, so executing only marks the binding clean.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }
}
