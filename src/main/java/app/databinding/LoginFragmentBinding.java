/*
 * Connects a login screen layout to a LoginRequestModel through androidx data binding. The
 * constructor maps up to 25 views into a slot array using viewsWithIds and the included-layout
 * table, hands them to the ActivityLoginBinding superclass, and schedules a full rebind.
 * setLoginRequest and invalidateAll record pending work as bits in mDirtyFlags. executeBindings
 * takes and clears those bits, copies model values into the two edit texts, installs text watchers
 * on a full rebind, and then runs the three included bindings. The inverse listeners push edited
 * text back into the model.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hk.gov.alvilio.mobile.auth.login.component.ClickableTextView;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;

public class LoginFragmentBinding extends ActivityLoginBinding {

    /**
     * Describes the three layouts included directly under slot 0, and the slots 6, 7 and 8 that
     * their bindings occupy.
     */
    public static final  ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps a view id to its slot in the array built by mapBindings; slots 0, 1 and 2 are not
     * listed here, and those are the views whose tags the constructor clears.
     */
    public static final  SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before
     * invalidateAll() runs at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    public LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // 25 is the highest slot index used, 24, plus one; a larger layout needs this count and
        // the IncludedLayouts size raised together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts,
                viewsWithIds));
    }

    public LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root, Object[] bindings) {
        // Slots 3, 4 and 5 are optional includes: each is bound only when mapBindings found a view
        // for it, and otherwise null is passed.
        super(bindingComponent, root, 3, (android.widget.RelativeLayout) bindings[0],
                (LoginReturnBinding) bindings[7],
                (LoginReturnBinding) bindings[6],
                (LoginReturnBinding) bindings[8],
                (android.widget.Button) bindings[17],
                (ClickableTextView) bindings[19],
                (android.widget.Button) bindings[22],
                (android.widget.Button) bindings[15],
                (ClickableTextView) bindings[23],
                (ClickableTextView) bindings[18],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                bindings[4] != null ? HkpfLogoBinding.bind((android.view.View) bindings[4])
                    : null,
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[13],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[21],
                (android.widget.LinearLayout) bindings[20],
                bindings[5] != null ? OverlayBinding.bind((android.view.View) bindings[5]) : null,
                (androidx.core.widget.NestedScrollView) bindings[9],
                bindings[3] != null ? LayoutToolbarBinding.bind((android.view.View) bindings[3]) : null,
                (android.widget.EditText) bindings[1],
                (android.widget.TextView) bindings[24],
                (android.widget.EditText) bindings[2]
        );
        // These three views were located without an id entry; their tags are cleared once they are
        // mapped into the array.
        this.rootLayout.setTag(null);
        // Registers each included binding as a child of this one, matching the three bindings that
        // are invalidated, checked and executed below.
        setContainedBinding(this.headerView);
        setContainedBinding(this.logoView);
        setContainedBinding(this.footerView);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        setRootTag(root);
        // Replaces the initial all-bits value with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }
    /**
     * Runs when the text watcher installed in executeBindings reports a change; with no model set,
     * the edit is discarded.
     */
    public InverseBindingListener emailListener=new InverseBindingListener(){					@Override					public void onChange() {						String textValue=TextViewBindingAdapter.getTextString(passwordInput);						LoginRequestModel model=loginRequest;						if(model!=null){							model.setEmail(textValue);						}					}				};
    public InverseBindingListener passwordListener=new InverseBindingListener(){					@Override					public void onChange() {						String textValue=TextViewBindingAdapter.getTextString(usernameInput);						LoginRequestModel model=loginRequest;						if(model!=null){							model.setPassword(textValue);						}					}				};
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_biometric_disabled", "layout_biometric_changed", "layout_biometric_revoked"},
            new int[] {6, 7, 8},
            new int[] {hk.gov.alvilio.mobile.R.layout.layout_biometric_disabled, hk.gov.alvilio.mobile.R.layout.layout_biometric_changed, hk.gov.alvilio.mobile.R.layout.layout_biometric_revoked});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.toolbar, 3);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.header, 4);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.overlay, 5);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.scrollableContents, 9);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.invalidEmailMessage, 10);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.emptyEmailMessage, 11);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.emptyPasswordMessage, 12);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.invalidUserMessage, 13);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.connectFailed, 14);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnLogin, 15);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.layoutBiometric, 16);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnBiometric, 17);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnRegister, 18);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnForgotPassword, 19);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.layoutThirdParty, 20);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.layoutDalleTro, 21);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnDalleTro, 22);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.btnMoreInfo, 23);
        viewsWithIds.put(hk.gov.alvilio.mobile.R.id.txtEnquiry, 24);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: any pending 0x8 is dropped, which loses nothing because 0x10
                // falls inside the same 0x18 mask and triggers the same reads.
                mDirtyFlags = 0x10L;
        }
        // Included bindings track their own dirty state, so each one must be invalidated
        // separately.
        logoView.invalidateAll();
        headerView.invalidateAll();
        footerView.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a concurrent executeBindings cannot clear the flags
            // mid-check; the child bindings are checked after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (logoView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoginRequest(hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel LoginRequest) {
        this.loginRequest = LoginRequest;
        synchronized(this) {
            // Set before notifying and requesting a rebind, so the pass that runs already sees bit
            // 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setLoginRequest during this pass
            // sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginRequestPassword = null;
        java.lang.String loginRequestEmail = null;
        hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel loginRequest = this.loginRequest;

        // 0x8: login request replaced, 0x10: full rebind
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null model, both strings stay null and null is what the setText calls
                // below receive.
                if (loginRequest != null) {
                    // read loginRequest.password
                    loginRequestPassword = loginRequest.getPassword();
                    // read loginRequest.email
                    loginRequestEmail = loginRequest.getEmail();
                }
        }
        // Example: after setLoginRequest alone, dirtyFlags is 0x8, so 0x8 & 0x18 is non-zero and
        // the text is refreshed, while the 0x10 test below fails and the watchers are left as they
        // were.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, loginRequestEmail);
            TextViewBindingAdapter.setText(this.usernameInput, loginRequestPassword);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are installed only on a full rebind, so a model change alone skips this
            // step.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, passwordListener);
        }
        // Included bindings run after this binding's own values, in the same order in which they
        // were invalidated.
        executeBindingsOn(logoView);
        executeBindingsOn(headerView);
        executeBindingsOn(footerView);
    }
}
