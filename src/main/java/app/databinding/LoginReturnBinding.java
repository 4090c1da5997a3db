/*
 * Concrete data binding for a RelativeLayout root holding one Button, with no variables to bind.
 * The two-argument constructor maps the root's views into a two-slot array, using sViewsWithIds to
 * place the btnReturnLogin view at index 1. It passes that array to the three-argument
 * constructor, which stores the views, tags the root and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hk.gov.alvilio.mobile.R;

public class LoginReturnBinding extends LoginReturnBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Non-zero from the start, so hasPendingBindings reports true until executeBindings clears it;
   * invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 1 must match the bindings[1] slot that the constructor casts to Button.
    sViewsWithIds.put(R.id.btnReturnLogin, 1);
  }

  public LoginReturnBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public LoginReturnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked by this binding.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[0]
      , (Button) bindings[1]
      );
    this.loginRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With nothing to bind, executing only clears the dirty flags, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
