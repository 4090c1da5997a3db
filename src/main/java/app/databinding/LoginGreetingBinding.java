/*
 * Wraps an already inflated greeting view and exposes its greeting text, login button and username
 * view. There is no inflate method: callers inflate or include the layout themselves and pass its
 * root to bind. bind finds the three children by id in order, and the first missing one causes a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.TabTextView;

public final class LoginGreetingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView greeting;

  @NonNull
  public final MaterialButton login;

  /**
   * The app's TabTextView widget; bind's cast fails if the layout holds another type under the
   * username id.
   */
  @NonNull
  public final TabTextView username;

  public LoginGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView greeting, @NonNull MaterialButton login,
      @NonNull TabTextView username) {
    this.rootView = rootView;
    this.greeting = greeting;
    this.login = login;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast when the holder is built.
   */
  @NonNull
  public static LoginGreetingBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the id that was missing.
    int id;
    missingId: {
      id = R.id.greeting;
      AppCompatTextView greeting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.username;
      TabTextView username = (TabTextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new LoginGreetingBinding((ConstraintLayout) rootView, greeting, login, username);
    }
    // For example, with greeting present and login missing, the message names the login id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
