/*
 * Holds typed references to the views of the guide activity layout. inflate loads
 * R.layout.activity_guide and passes the root to bind, which looks up each child by id and builds
 * the holder. bind checks the required children in a fixed order (indicator, skip, view pager) and
 * stops at the first one it cannot find, throwing with that id's resource name. The guideline is
 * looked up but may be null. The root ConstraintLayout is kept twice, as rootView and as root, and
 * both point to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.guide.GuideIndicator;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with the guideline id; bind never fails because of
   * it, so check for null before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final GuideIndicator indicator;

  /**
   * Same object as rootView, since bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final ViewPager2 viewPager;

  public GuideActivityBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline guideline,
      @NonNull GuideIndicator indicator, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView skip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicator = indicator;
    this.root = root;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's layout params
    // without adding it; adding is done just below, and only on request.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The guideline is optional and may be absent from the layout
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.indicator;
      GuideIndicator indicator = (GuideIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.skip;
      AppCompatTextView skip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new GuideActivityBinding((ConstraintLayout) rootView, guideline, indicator, root, skip,
          viewPager);
    }
    // Reached only through a break. For example, if the indicator is found but skip is not, id
    // still holds the skip id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
