/*
 * Declares the data-binding base type for the OTP validation screen: final references to its
 * layout's views and included layouts, plus a mutable OtpValidateRequestModel variable. A subclass
 * locates the views and passes them to the constructor. The subclass also implements
 * setOtpRequestModel, which links the model to the view contents. Because it extends
 * ViewDataBinding, the text of its views can follow the model instead of being set only by hand.
 */
package app.databinding;

import android.view.View;

public abstract class OtpValidateActivityBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.RelativeLayout rootLayout;
  public final android.widget.Button nextButton;
  public final android.widget.TextView resendButton;
  public final android.widget.TextView connectFailedLabel;
  /**
   * header, overlay and toolbar are bindings of included layouts, not raw views. They are stored
   * exactly as passed, including null.
   */
  public final app.databinding.HkpfLogoBinding header;
  public final android.widget.LinearLayout countDownLayout;
  public final android.widget.LinearLayout resendLayout;
  public final android.widget.TextView authMessageLabel;
  public final android.widget.TextView authTitleLabel;
  public final android.widget.TextView notReceiveLabel;
  public final android.widget.TextView prefixLabel;
  public final android.widget.TextView resendLabel;
  public final android.widget.TextView otpEmptyLabel;
  public final android.widget.TextView otpExpiredLabel;
  public final android.widget.TextView otpInvalidLabel;
  /**
   * Included-layout binding, passed in by the subclass like header and toolbar.
   */
  public final app.databinding.OverlayBinding overlay;
  public final android.widget.ScrollView scrollView;
  public final app.databinding.LayoutToolbarBinding toolbar;
  public final android.widget.EditText otpEditText;
  /**
   * The bound variable. getOtpRequestModel reads it directly, and it is null until a model is set.
   */
  public hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel mOtpRequestModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Every other
   * argument is assigned unchanged to its final field, with no null checks.
   */
  public OtpValidateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rootLayout, android.widget.Button nextButton,
      android.widget.TextView resendButton, android.widget.TextView connectFailedLabel,
      app.databinding.HkpfLogoBinding header, android.widget.LinearLayout countDownLayout,
      android.widget.LinearLayout resendLayout, android.widget.TextView authMessageLabel,
      android.widget.TextView authTitleLabel, android.widget.TextView notReceiveLabel,
      android.widget.TextView prefixLabel, android.widget.TextView resendLabel,
      android.widget.TextView otpEmptyLabel, android.widget.TextView otpExpiredLabel,
      android.widget.TextView otpInvalidLabel, app.databinding.OverlayBinding overlay,
      android.widget.ScrollView scrollView, app.databinding.LayoutToolbarBinding toolbar, android.widget.EditText otpEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.connectFailedLabel = connectFailedLabel;
    this.header = header;
    this.countDownLayout = countDownLayout;
    this.resendLayout = resendLayout;
    this.authMessageLabel = authMessageLabel;
    this.authTitleLabel = authTitleLabel;
    this.notReceiveLabel = notReceiveLabel;
    this.prefixLabel = prefixLabel;
    this.resendLabel = resendLabel;
    this.otpEmptyLabel = otpEmptyLabel;
    this.otpExpiredLabel = otpExpiredLabel;
    this.otpInvalidLabel = otpInvalidLabel;
    this.overlay = overlay;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.otpEditText = otpEditText;
  }

  /**
   * Implementations must store the model in mOtpRequestModel, because the getter below reads only
   * that field.
   */
  public abstract void setOtpRequestModel(hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel otpRequestModel);

  /**
   * Returns null until a model has been stored.
   */
  public hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel getOtpRequestModel() {
    return mOtpRequestModel;
  }
}
