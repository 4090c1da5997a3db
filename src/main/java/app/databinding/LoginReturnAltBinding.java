/*
 * Abstract data-binding base that exposes a RelativeLayout and a Button as final fields. A
 * subclass supplies them, together with the root view and its local field count, through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginReturnAltBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout loginRoot;

  @NonNull
  public final Button returnLoginButton;

  /**
   * The first three arguments go straight to ViewDataBinding; the two views are stored only after
   * super returns.
   */
  public LoginReturnAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loginRoot, Button returnLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginRoot = loginRoot;
    this.returnLoginButton = returnLoginButton;
  }
}
