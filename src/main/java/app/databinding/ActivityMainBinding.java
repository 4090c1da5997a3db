/*
 * Wraps the view tree of the activity_main layout in typed fields. inflate builds the tree and
 * hands its root to bind, which looks up each required child by id and binds the nested overlay
 * and tab bar layouts through their own bind methods. The results are stored in a holder of final
 * fields. A missing child makes bind throw rather than return a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root a second time instead of looking a child up by
   * id.
   */
  public final ConstraintLayout rootContainer;

  public final OverlayBinding overlay;

  public final BottomNavBinding tabBar;

  public final ViewPager2 viewPager;

  public ActivityMainBinding(ConstraintLayout rootView,
      ConstraintLayout rootContainer, OverlayBinding overlay,
      BottomNavBinding tabBar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.overlay = overlay;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can still supply layout params; attaching happens
    // separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups run in field order, so if both overlay and tab_bar are absent the error names
      // overlay.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      OverlayBinding binding_overlay = OverlayBinding.bind(overlay);

      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      BottomNavBinding binding_tabBar = BottomNavBinding.bind(tabBar);

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, rootContainer, binding_overlay,
          binding_tabBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
