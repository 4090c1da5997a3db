/*
 * Declares the typed view references and the model slot for the login layout on top of
 * ViewDataBinding. A subclass builds it with views already resolved. The included header, overlay
 * and toolbar are held as their own binding objects, and the rest as widgets. setModel is left
 * abstract so the subclass can mark the binding dirty and schedule a rebind. getModel only returns
 * the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;
import hk.gov.alvilio.mobile.auth.login.component.ClickableTextView;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;

/**
 * Its fields are final and set once by the constructor; only model changes afterwards.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final Button loginButton;

  public final ClickableTextView skipButton;

  public final TextView connectFailed;

  public final TextView emptyEmail;

  public final TextView emptyPasswordMessage;

  public final TextView firstTimeLoginMessage;

  /**
   * Holds the included logo binding. It may be null when the subclass found no header view.
   */
  public final HkpfLogoBinding header;

  public final TextView invalidEmail;

  public final TextView invalidEmailPassword;

  public final TextView linkupAlready;

  public final OverlayBinding overlay;

  public final NestedScrollView scrollableContents;

  public final LayoutToolbarBinding toolbar;

  public final EditText usernameInput;

  public final EditText passwordInput;

  /**
   * Written directly by setModel in the subclass and read by executeBindings and the inverse
   * listeners; null means the inputs show no text and edits are not stored.
   */
  public LoginRequestModel model;

  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, Button loginButton, ClickableTextView skipButton,
      TextView connectFailed, TextView emptyEmail, TextView emptyPasswordMessage,
      TextView firstTimeLoginMessage, HkpfLogoBinding header, TextView invalidEmail,
      TextView invalidEmailPassword, TextView linkupAlready, OverlayBinding overlay,
      NestedScrollView scrollableContents, LayoutToolbarBinding toolbar, EditText usernameInput,
      EditText passwordInput) {
    // _localFieldCount is passed to ViewDataBinding as the number of observable local fields this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.skipButton = skipButton;
    this.connectFailed = connectFailed;
    this.emptyEmail = emptyEmail;
    this.emptyPasswordMessage = emptyPasswordMessage;
    this.firstTimeLoginMessage = firstTimeLoginMessage;
    this.header = header;
    this.invalidEmail = invalidEmail;
    this.invalidEmailPassword = invalidEmailPassword;
    this.linkupAlready = linkupAlready;
    this.overlay = overlay;
    this.scrollableContents = scrollableContents;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
  }

  /**
   * Implementations must set model and mark the binding dirty so the inputs refresh on the next
   * executeBindings.
   */
  public abstract void setModel(@Nullable LoginRequestModel model);

  public LoginRequestModel getModel() {
    return model;
  }
}
