/*
 * Binds the fragment_setting layout to typed fields. inflate inflates without attaching,
 * optionally adds the root to the parent, then calls bind. bind resolves the fragment container,
 * overlay include, settings list and toolbar in that order and builds the holder. The overlay is
 * wrapped through OverlayBinding.bind, and contentLayout is the root itself. Only the
 * three-argument inflate exists here, so callers always pass a parent and a flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;

public final class FragmentSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  /**
   * Alias of rootView: bind assigns the cast root here, not a looked-up child.
   */
  public final ConstraintLayout contentLayout;

  public final OverlayBinding overlay;

  public final RecyclerView settingList;

  public final VPRToolbar toolbar;

  public FragmentSettingBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainer, ConstraintLayout contentLayout,
      OverlayBinding overlay, RecyclerView settingList, VPRToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.overlay = overlay;
    this.settingList = settingList;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // Checked first, so if several views are missing the exception names fragment_container.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      OverlayBinding binding_overlay = OverlayBinding.bind(overlay);

      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingBinding((ConstraintLayout) rootView, fragmentContainer,
          contentLayout, binding_overlay, settingList, toolbar);
    }
    // getResourceName turns the failed numeric id into a readable name, so the
    // NullPointerException message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
