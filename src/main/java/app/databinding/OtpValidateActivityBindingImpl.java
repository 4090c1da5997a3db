/*
 * Implements the OTP activity binding. The static map gives each view ID a slot in the array that
 * mapBindings fills. The second constructor casts those slots into the typed fields and wraps
 * included layouts in their own bindings. mDirtyFlags records what changed: setOtpRequestModel
 * sets bit 0x1, invalidateAll sets 0x2, and both schedule executeBindings. executeBindings copies
 * the model's OTP into the edit text and, on a full pass, installs otpAfterChanged. That listener
 * writes edited text back to the model, so model and field stay linked in both directions.
 */
package app.databinding;

import android.view.View;

import hk.gov.alvilio.mobile.R;

public class OtpValidateActivityBindingImpl extends OtpValidateActivityBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fills slots 2 to 18. Slots 0 and 1, the root layout and the OTP edit text, are not listed
     * here, yet the constructor reads them from the mapped array like the others.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.scrollableContents, 5);
        sViewsWithIds.put(R.id.lblAuthTitle, 6);
        sViewsWithIds.put(R.id.lblAuthMessage, 7);
        sViewsWithIds.put(R.id.lblPrefix, 8);
        sViewsWithIds.put(R.id.otpEmpty, 9);
        sViewsWithIds.put(R.id.otpInvalid, 10);
        sViewsWithIds.put(R.id.otpExpired, 11);
        sViewsWithIds.put(R.id.connectFailed, 12);
        sViewsWithIds.put(R.id.btnNext, 13);
        sViewsWithIds.put(R.id.layoutCountDown, 14);
        sViewsWithIds.put(R.id.lblResend, 15);
        sViewsWithIds.put(R.id.layoutResend, 16);
        sViewsWithIds.put(R.id.lblNotReceive, 17);
        sViewsWithIds.put(R.id.btnResend, 18);
    }
    /**
     * Bit 0x1 means the model was replaced and bit 0x2 means a full rebind. The initial -1 sets
     * every bit until invalidateAll overwrites it in the constructor.
     */
    public long mDirtyFlags = -1L;

    public OtpValidateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots cover indices 0 through 18, the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public OtpValidateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing included root gives a null nested binding here instead of an exception, unlike
        // the bind methods of the plain view bindings.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (app.databinding.HkpfLogoBinding) (bindings[3] != null ? app.databinding.HkpfLogoBinding.bind((View)bindings[3]) : null)
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (app.databinding.OverlayBinding) (bindings[4] != null ? app.databinding.OverlayBinding.bind((View)bindings[4]) : null)
            , (android.widget.ScrollView) bindings[5]
            , (app.databinding.LayoutToolbarBinding) (bindings[2] != null ? app.databinding.LayoutToolbarBinding.bind((View)bindings[2]) : null)
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags on the two views in slots 0 and 1. setRootTag then ties this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.otpEditText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so that both the text and the watcher are applied.
        // otpAfterChanged is already assigned, because field initializers run before the
        // constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped. 0x2 alone still passes
                // the 0x3 mask, so the text is still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOtpRequestModel(hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel OtpRequestModel) {
        this.mOtpRequestModel = OtpRequestModel;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass resets the text but does not reinstall the text
            // watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock. A change made during this pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel otpRequestModel = mOtpRequestModel;
        java.lang.String otpRequestModelOtp = null;
        // Read only when bit 0x1 or 0x2 is set. A null model gives null text, which clears the
        // field.
        otpRequestModelOtp = (((dirtyFlags & 0x3L) != 0 && otpRequestModel != null) ? otpRequestModel.getOtp() : null);
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpEditText, otpRequestModelOtp);
        }
        // Only a pass with bit 0x2 reaches here. For example, flags of 0x1 from setOtpRequestModel
        // skip this step.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otpEditText, null, null, null, otpAfterChanged);
        }
    }
    // Writes the edited OTP text back into the request model
    public androidx.databinding.InverseBindingListener otpAfterChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean OtpRequestModelJavaLangObjectNull = false;
            hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel OtpRequestModel = null;
            java.lang.String OtpRequestModelOtp = null;
            // Reads the current field text as a String each time the watcher reports a change.
            java.lang.String otptextViewTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otpEditText);

            OtpRequestModelOtp = otptextViewTextAttrChanged;
            OtpRequestModel = mOtpRequestModel;

            OtpRequestModelJavaLangObjectNull = (OtpRequestModel) != (null);
            // With no model bound, the edit is not stored anywhere.
            if (OtpRequestModelJavaLangObjectNull) {

                OtpRequestModel.setOtp(((java.lang.String) (OtpRequestModelOtp)));
            }
        }
    };
}
