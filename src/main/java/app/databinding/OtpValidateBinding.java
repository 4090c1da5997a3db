/*
 * Connects an OTP entry screen to an OtpValidateRequestModel in both directions. executeBindings
 * copies the model's otp into the edit text, and a text watcher copies typed text back into the
 * model. ViewDataBinding.mapBindings fills a 19-slot array of views that the constructor hands to
 * the superclass, wrapping the included header, overlay and toolbar layouts in their own bindings
 * when present. Changes are tracked in dirtyFlags under this object's lock. Each rebind clears the
 * flags and does only the work their bits ask for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel;

public class OtpValidateBinding extends OtpValidateFragmentBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * Maps view ids to slots in the bindings array; slots 0 and 1, which the constructor uses for
	 * the root layout and the OTP edit text, are not in this map.
	 */
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	static {
		viewIdMap.put(R.id.toolbar, 2);
		viewIdMap.put(R.id.header, 3);
		viewIdMap.put(R.id.overlay, 4);
		viewIdMap.put(R.id.scrollableContents, 5);
		viewIdMap.put(R.id.lblAuthTitle, 6);
		viewIdMap.put(R.id.lblAuthMessage, 7);
		viewIdMap.put(R.id.lblPrefix, 8);
		viewIdMap.put(R.id.otpEmpty, 9);
		viewIdMap.put(R.id.otpInvalid, 10);
		viewIdMap.put(R.id.otpExpired, 11);
		viewIdMap.put(R.id.connectFailed, 12);
		viewIdMap.put(R.id.btnNext, 13);
		viewIdMap.put(R.id.layoutCountDown, 14);
		viewIdMap.put(R.id.lblResend, 15);
		viewIdMap.put(R.id.layoutResend, 16);
		viewIdMap.put(R.id.lblNotReceive, 17);
		viewIdMap.put(R.id.btnResend, 18);
	}
	
	@Nullable
	public InverseBindingListener otpListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String otp = TextViewBindingAdapter.getTextString(otpEditText);
			
			OtpValidateRequestModel otpRequestModel = OtpValidateBinding.this.otpRequestModel;
			if (otpRequestModel != null) {
				otpRequestModel.setOtp(otp);
			}
		}
	};
	// bit 1: request model changed, bit 2: text watcher still to be attached
	public long dirtyFlags = -1L;
	
	public OtpValidateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 19 is the slot count, matching the indices 0 to 18 used by the other constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
	}
	
	public OtpValidateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// Included layouts are bound only when their slot is non-null, so header, overlay and
		// toolbar may be null in this binding.
		super(bindingComponent, root, 0
				, (RelativeLayout) bindings[0]
				, (Button) bindings[13]
				, (TextView) bindings[18]
				, (TextView) bindings[12]
				, bindings[3] != null ? HkpfLogoBinding.bind((View) bindings[3]) : null
				, (LinearLayout) bindings[14]
				, (LinearLayout) bindings[16]
				, (TextView) bindings[7]
				, (TextView) bindings[6]
				, (TextView) bindings[17]
				, (TextView) bindings[8]
				, (TextView) bindings[15]
				, (TextView) bindings[9]
				, (TextView) bindings[11]
				, (TextView) bindings[10]
				, bindings[4] != null ? OverlayBinding.bind((View) bindings[4]) : null
				, (ScrollView) bindings[5]
				, bindings[2] != null ? LayoutToolbarBinding.bind((View) bindings[2]) : null
				, (EditText) bindings[1]
		);
		rootLayout.setTag(null);
		otpEditText.setTag(null);
		setRootTag(root);
		// Sets dirtyFlags to 2, so the first executeBindings both writes the model's otp, or null,
		// into the field and attaches the watcher.
		invalidateAll();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	
	@Override
	public void setOtpRequestModel(@Nullable OtpValidateRequestModel otpRequestModel) {
		this.otpRequestModel = otpRequestModel;
		synchronized(this) {
			// Only bit 1 is added, so the next pass rewrites the text but does not attach the
			// watcher again: for example, flags 0 become 1, and 1 & 3 is non-zero while 1 & 2 is
			// zero.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Flags are read and cleared together under the lock, so a change made while this method
		// runs sets fresh bits for the next pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean hasRequestModelDirty = (dirtyFlags & 3L) != 0;
		OtpValidateRequestModel otpRequestModel = this.otpRequestModel;
		String otpRequestModelOtp = null;
		if (hasRequestModelDirty) {
			if (otpRequestModel != null) {
				otpRequestModelOtp = otpRequestModel.getOtp();
			}
			// Runs when either bit is set; a null model writes null text.
			TextViewBindingAdapter.setText(otpEditText, otpRequestModelOtp);
		}
		if ((dirtyFlags & 2L) != 0) {
			TextViewBindingAdapter.setTextWatcher(otpEditText, null, null, null, otpListener);
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the flags rather than ORing them, so bit 1 and any others are dropped; bit
			// 2 alone still triggers both the text write and the watcher attach, because 2 & 3 is
			// non-zero.
			dirtyFlags = 2L;
		}
		requestRebind();
	}
}
