/*
 * Holds direct references to every view of the login screen, plus the LoginRequestModel variable
 * the layout binds to, so activity code reads widgets from fields instead of looking them up by
 * id. A concrete subclass supplies all of the views through the constructor. The constructor
 * passes the binding component, root view and local field count up to ViewDataBinding, then stores
 * each reference once in a final field. The loginRequest variable has an abstract setter, so the
 * subclass decides what setting it does, and getLoginRequest reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;
import hk.gov.alvilio.mobile.auth.login.component.ClickableTextView;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LoginReturnBaseBinding headerView;

  @NonNull
  public final LoginReturnBaseBinding logoView;

  @NonNull
  public final LoginReturnBaseBinding footerView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ClickableTextView forgotPasswordText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ClickableTextView termsText;

  @NonNull
  public final ClickableTextView privacyText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView helpText;

  /**
   * Nullable, like overlayBinding and toolbarBinding, because the included layout may be absent
   * from the inflated view tree; callers must null-check these three before use.
   */
  @Nullable
  public final HkpfLogoBinding headerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @Nullable
  public final OverlayBinding overlayBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @Nullable
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText usernameInput;

  /**
   * Current value of the layout variable, null until something stores one; because the field is
   * public, writing it directly does not go through setLoginRequest.
   */
  public LoginRequestModel loginRequest;

  @SuppressWarnings("unchecked")
  public ActivityLoginBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final RelativeLayout rootLayout,
      @NonNull final LoginReturnBaseBinding headerView,
      @NonNull final LoginReturnBaseBinding logoView, @NonNull final LoginReturnBaseBinding footerView,
      @NonNull final Button loginButton, @NonNull final ClickableTextView forgotPasswordText,
      @NonNull final Button submitButton, @NonNull final Button clearButton,
      @NonNull final ClickableTextView termsText, @NonNull final ClickableTextView privacyText,
      @NonNull final TextView phoneText, @NonNull final TextView emailText,
      @NonNull final TextView helpText, @Nullable final HkpfLogoBinding headerBinding,
      @NonNull final TextView titleText, @NonNull final TextView loginError,
      @NonNull final LinearLayout formLayout, @NonNull final LinearLayout buttonsLayout,
      @NonNull final LinearLayout footerLayout, @Nullable final OverlayBinding overlayBinding,
      @NonNull final NestedScrollView scrollView, @Nullable final LayoutToolbarBinding toolbarBinding,
      @NonNull final EditText passwordInput, @NonNull final TextView errorText,
      @NonNull final EditText usernameInput) {
    // The superclass must be initialised first; the local field count tells ViewDataBinding how
    // many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.logoView = logoView;
    this.footerView = footerView;
    this.loginButton = loginButton;
    this.forgotPasswordText = forgotPasswordText;
    this.submitButton = submitButton;
    this.clearButton = clearButton;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.helpText = helpText;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.loginError = loginError;
    this.formLayout = formLayout;
    this.buttonsLayout = buttonsLayout;
    this.footerLayout = footerLayout;
    this.overlayBinding = overlayBinding;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.usernameInput = usernameInput;
  }

  /**
   * Implemented by the concrete binding; the parameter is marked nullable, so passing null is
   * allowed.
   */
  public abstract void setLoginRequest(@Nullable LoginRequestModel loginRequest);

  @Nullable
  public LoginRequestModel getLoginRequest() {
    // Returns the field exactly as last stored, which may be null.
    return loginRequest;
  }
}
