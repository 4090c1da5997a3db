/*
 * Holds typed references to a screen with a proceed button and two included layouts, a header and
 * a toolbar, each wrapped in its own binding. Both inflate variants end in bind. bind casts the
 * root to LinearLayout first, then looks up each child in turn. A missing view stops the lookup
 * and throws with the resource name of the id being sought.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class LinkUpSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnProceed;

  /**
   * Binding over the header child view, through which that layout's own views are reached.
   */
  @NonNull
  public final HkpfLogoBinding header;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  public LinkUpSuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull Button btnProceed, @NonNull HkpfLogoBinding header,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnProceed = btnProceed;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_first_time_link_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkUpSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are missing; rootLayout and rootView end up as the
      // same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are checked by HkpfLogoBinding.bind, and a failure there is
      // reported from that bind.
      HkpfLogoBinding binding_header = HkpfLogoBinding.bind(header);

      // The header binding is built before the toolbar is looked up, so a header with missing
      // children fails before the toolbar's absence is checked.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new LinkUpSuccessBinding((LinearLayout) rootView, rootLayout, btnProceed,
          binding_header, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
