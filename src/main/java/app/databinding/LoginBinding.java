/*
 * Two-way data binding for the login screen layout. The constructor has mapBindings gather 16
 * views into an array by id, then passes them as typed references to LoginBindingBase, wrapping
 * the header, overlay and toolbar views in their own bindings. dirtyFlags records what needs
 * refreshing: setModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings then copies
 * the model's username and password into the two EditTexts and, on a full rebind, attaches text
 * watchers. Those watchers call the inverse listeners, which write edited text back into the
 * current model. Updates of the flag word are guarded by the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;

public class LoginBinding extends LoginBindingBase {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.overlay, 5);
    sViewsWithIds.put(R.id.scrollableContents, 6);
    sViewsWithIds.put(R.id.firstTimeLoginMessage, 7);
    sViewsWithIds.put(R.id.invalidEmail, 8);
    sViewsWithIds.put(R.id.emptyEmail, 9);
    sViewsWithIds.put(R.id.emptyPasswordMessage, 10);
    sViewsWithIds.put(R.id.invalidEmailPassword, 11);
    sViewsWithIds.put(R.id.linkupAlready, 12);
    sViewsWithIds.put(R.id.connectFailed, 13);
    sViewsWithIds.put(R.id.btnLogin, 14);
    sViewsWithIds.put(R.id.btnSkip, 15);
  }
  public LoginBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size, covering slots 0 through 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields. Each included binding is null when its view
    // was not found in the layout.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.Button) bindings[14]
        , (hk.gov.alvilio.mobile.auth.login.component.ClickableTextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , bindings[4] != null ? HkpfLogoBinding.bind((android.view.View) bindings[4]) : null
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , bindings[5] != null ? OverlayBinding.bind((android.view.View) bindings[5]) : null
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , bindings[3] != null ? LayoutToolbarBinding.bind((android.view.View) bindings[3]) : null
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        );
    // Clears the tags on the root and both inputs once the views have been mapped, so the tags do
    // not remain on those views.
    this.rootLayout.setTag(null);
    this.usernameInput.setTag(null);
    this.passwordInput.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 0x2, so the first executeBindings both fills the text and attaches the
    // watchers.
    invalidateAll();
  }
  // 0x1: model changed, 0x2: full rebind requested
  public long dirtyFlags = -1L;
  @Override
  public void invalidateAll() {
    // The flag word is shared with setModel and executeBindings, which may run on other threads,
    // so every access takes this lock.
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, 0x1 or 0x2, means a rebind is still owed.
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  @Override
  public void setModel(LoginRequestModel model) {
    // The field is written before the flag, so a rebind triggered by the flag reads the new model.
    this.model = model;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    // Notifies listeners under property id 1 for the model before the rebind is scheduled.
    this.notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    // Takes a copy of the flags and clears them under the lock, so a change made while binding
    // sets a fresh bit for the next pass instead of being lost.
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final LoginRequestModel model = this.model;
    final String modelUsername;
    final String modelPassword;
      // For example, flags 0x2 give 0x2 & 0x3 = 2, which is non-zero, so both strings are read. A
      // null model sends null text to both inputs.
      long modelDirtyFlags = dirtyFlags & 0x3L;
      modelUsername = (modelDirtyFlags != 0) ? ((model != null) ? model.getUsername() : null) : null;
      modelPassword = (modelDirtyFlags != 0) ? ((model != null) ? model.getPassword() : null) : null;
    // True for either a model change or a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, modelUsername);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, modelPassword);
    }
    // The watchers are attached only on a full rebind (bit 0x2), not on every model change, so
    // that setting text does not add them again.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameInputandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
    }
  }
  /**
   * Called by the username watcher when the text changes. It reads the current text and writes it
   * into the model.
   */
  @NonNull
  public androidx.databinding.InverseBindingListener usernameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.username
      //         is model.setUsername((java.lang.String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInput);
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      LoginRequestModel model = LoginBinding.this.model;



      // With no model set, the edited text is dropped and nothing is stored.
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {




        model.setUsername(((String) (callbackArg_0)));
      }
    }
  };
  /**
   * Same as the username listener, but for the password input and model.setPassword.
   */
  @NonNull
  public androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.password
      //         is model.setPassword((java.lang.String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      LoginRequestModel model = LoginBinding.this.model;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {




        model.setPassword(((String) (callbackArg_0)));
      }
    }
  };
}
