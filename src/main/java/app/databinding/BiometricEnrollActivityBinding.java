/*
 * Gives typed access to the views of the activity_biometric_enroll layout, so callers avoid
 * repeated findViewById lookups. inflate and inflateWithParent build the view tree and pass its
 * root to bind. bind looks up each required child by ID and wraps the header, overlay and toolbar
 * includes in their own bindings. It either returns an instance with every field set or throws an
 * exception that names the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class BiometricEnrollActivityBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the root view for both fields.
   */
  public final RelativeLayout root;

  public final RelativeLayout rootLayout;

  public final Button enableButton;

  public final TextView skipLabel;

  /**
   * These are bindings of included layouts. Each is built by calling its own bind on the child
   * view found by ID.
   */
  public final HkpfLogoBinding header;

  public final OverlayBinding overlay;

  public final ScrollView scrollView;

  public final LayoutToolbarBinding toolbar;

  public BiometricEnrollActivityBinding(RelativeLayout root,
      RelativeLayout rootLayout, Button enableButton,
      TextView skipLabel, HkpfLogoBinding header, OverlayBinding overlay,
      ScrollView scrollView, LayoutToolbarBinding toolbar) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.enableButton = enableButton;
    this.skipLabel = skipLabel;
    this.header = header;
    this.overlay = overlay;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the root's layout params are not resolved against any container.
   */
  public static BiometricEnrollActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static BiometricEnrollActivityBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root and not the parent.
    // addView then does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_biometric_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BiometricEnrollActivityBinding bind(View rootView) {
    // id holds the ID of the current lookup. When a lookup returns null, the break leaves the
    // block with id still naming that view, and the lines after the block turn it into the
    // exception message.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a RelativeLayout, before any
      // child is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.btnEnable;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skipLabel == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include's root view is handed to its binding, which runs its own required-view checks.
      HkpfLogoBinding headerBinding = HkpfLogoBinding.bind(header);

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      OverlayBinding overlayBinding = OverlayBinding.bind(overlay);

      id = R.id.scrollableContents;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(toolbar);

      return new BiometricEnrollActivityBinding((RelativeLayout) rootView, rootLayout, enableButton,
          skipLabel, headerBinding, overlayBinding, scrollView, toolbarBinding);
    }
    // Resolves the numeric ID to its resource name, so the message names the view and not a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
