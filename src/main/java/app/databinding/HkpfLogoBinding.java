/*
 * Gives typed access to the single ImageView inside a LinearLayout root. Only bind is offered, so
 * callers must already hold the inflated view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class HkpfLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgHkpfLogo;

  public HkpfLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHkpfLogo) {
    this.rootView = rootView;
    this.imgHkpfLogo = imgHkpfLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HkpfLogoBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after the break the exception can name the missing
    // img_hkpf_logo.
    int id;
    missingId: {
      id = R.id.img_hkpf_logo;
      ImageView imgHkpfLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHkpfLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new HkpfLogoBinding((LinearLayout) rootView, imgHkpfLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
