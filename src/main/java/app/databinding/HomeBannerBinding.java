/*
 * Binds the layout_home_banner layout: a RecyclerView named bannerViewPager and an IndicatorView
 * under a ConstraintLayout root. Only the three-argument inflate exists, so a caller always
 * chooses the parent and whether to attach. bind requires both children and throws for the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class HomeBannerBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView bannerViewPager;

  public final IndicatorView indicatorView;

  public HomeBannerBinding(ConstraintLayout root,
      RecyclerView bannerViewPager, IndicatorView indicatorView) {
    this.root = root;
    this.bannerViewPager = bannerViewPager;
    this.indicatorView = indicatorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false. The layout is inflated unattached and
   * added with addView, so the inflated root, not the parent, reaches bind.
   */
  public static HomeBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBannerBinding bind(View rootView) {
    int id;
    // Checks run in the order bannerViewPager then indicatorView. If both are missing, only
    // bannerViewPager is reported.
    missingId: {
      id = R.id.banner_view_pager;
      RecyclerView bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HomeBannerBinding((ConstraintLayout) rootView, bannerViewPager, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
