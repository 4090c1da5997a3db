/*
 * Gives typed access to the bottom navigation bar's tabs, badge and backgrounds inside a
 * ConstraintLayout root. bind looks up each child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first required view it could not find. The
 * constructor only stores what bind found. The badge is the one view allowed to be missing, so it
 * is the only nullable field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.TabTextView;

public final class BottomNavBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Null when the layout has no badge view; bind does not require it.
   */
  @Nullable
  public final ShapeableImageView badgeImage;

  @NonNull
  public final AppCompatImageView eReportBg;

  @NonNull
  public final TabTextView eReportTab;

  @NonNull
  public final AppCompatImageView eReportTabReal;

  @NonNull
  public final TabTextView homeTab;

  @NonNull
  public final TabTextView messageTab;

  @NonNull
  public final TabTextView moreTab;

  @NonNull
  public final TabTextView settingTab;

  @NonNull
  public final View tabBackground;

  public BottomNavBinding(@NonNull final ConstraintLayout root,
      @Nullable final ShapeableImageView badgeImage,
      @NonNull final AppCompatImageView eReportBackground, @NonNull final TabTextView eReportTab,
      @NonNull final AppCompatImageView eReportTabReal, @NonNull final TabTextView homeTab,
      @NonNull final TabTextView messageTab, @NonNull final TabTextView moreTab,
      @NonNull final TabTextView settingTab, @NonNull final View tabBackground) {
    this.root = root;
    this.badgeImage = badgeImage;
    this.eReportBg = eReportBackground;
    this.eReportTab = eReportTab;
    this.eReportTabReal = eReportTabReal;
    this.homeTab = homeTab;
    this.messageTab = messageTab;
    this.moreTab = moreTab;
    this.settingTab = settingTab;
    this.tabBackground = tabBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each required lookup that returns null breaks out of this labelled block and falls through
    // to the throw below; reaching the return means every required view exists.
    missingId: {
      id = R.id.badge;
      // No null check follows: a missing badge is passed on as null rather than failing the bind.
      final ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.e_report_bg;
      final AppCompatImageView eReportBackground = ViewBindings.findChildViewById(rootView, id);
      if (eReportBackground == null) {
        break missingId;
      }

      id = R.id.e_report_tab;
      final TabTextView eReportTab = ViewBindings.findChildViewById(rootView, id);
      if (eReportTab == null) {
        break missingId;
      }

      id = R.id.e_report_tab_real;
      final AppCompatImageView eReportTabReal = ViewBindings.findChildViewById(rootView, id);
      if (eReportTabReal == null) {
        break missingId;
      }

      id = R.id.home_tab;
      final TabTextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.message_tab;
      final TabTextView messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = R.id.more_tab;
      final TabTextView moreTab = ViewBindings.findChildViewById(rootView, id);
      if (moreTab == null) {
        break missingId;
      }

      id = R.id.setting_tab;
      final TabTextView settingTab = ViewBindings.findChildViewById(rootView, id);
      if (settingTab == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      final View tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      // Assumes the root itself is a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new BottomNavBinding((ConstraintLayout) rootView, badgeImage, eReportBackground,
          eReportTab, eReportTabReal, homeTab, messageTab, moreTab, settingTab, tabBackground);
    }
    // Example: if home_tab is absent, id still equals R.id.home_tab here, so the message ends with
    // that view's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
