/*
 * Abstract data-binding base holding a RelativeLayout and a Button. LoginReturnBinding extends it
 * and passes the mapped views in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginReturnBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout loginRoot;

  @NonNull
  public final Button returnLoginButton;

  /**
   * The binding component, root and local field count are handed to ViewDataBinding before the two
   * view fields are assigned.
   */
  public LoginReturnBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loginRoot, Button returnLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginRoot = loginRoot;
    this.returnLoginButton = returnLoginButton;
  }
}
