/*
 * Binds the activity_report_room_detail layout to typed fields. These cover a toolbar, a picture,
 * a call button, a copy icon, a barrier, and paired title and value texts for room title, address,
 * telephone, fax and remarks. The one-argument inflate delegates with no parent and no attachment.
 * bind checks fourteen child ids in a fixed order and stops at the first missing one, naming it in
 * the exception. contentLayout is not looked up: it is the root itself, so rootView and
 * contentLayout refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.VPRToolbar;

public final class IxriRioDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint helper rather than a visible widget, but still required, so a layout without it
   * fails to bind.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Resolved in bind from the id call, not from an id matching the field name.
   */
  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final AppCompatImageView copy;

  /**
   * Same reference as rootView; bind assigns the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView picture;

  @NonNull
  public final AppCompatTextView roomAddress;

  @NonNull
  public final AppCompatTextView roomAddressTitle;

  @NonNull
  public final AppCompatTextView roomFax;

  @NonNull
  public final AppCompatTextView roomFaxTitle;

  @NonNull
  public final AppCompatTextView roomRemarks;

  @NonNull
  public final AppCompatTextView roomRemarksTitle;

  @NonNull
  public final AppCompatTextView roomTel;

  @NonNull
  public final AppCompatTextView roomTelTitle;

  @NonNull
  public final AppCompatTextView roomTitle;

  @NonNull
  public final VPRToolbar toolbar;

  public IxriRioDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton callButton, @NonNull AppCompatImageView copy,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView picture,
      @NonNull AppCompatTextView roomAddress, @NonNull AppCompatTextView roomAddressTitle,
      @NonNull AppCompatTextView roomFax, @NonNull AppCompatTextView roomFaxTitle,
      @NonNull AppCompatTextView roomRemarks, @NonNull AppCompatTextView roomRemarksTitle,
      @NonNull AppCompatTextView roomTel, @NonNull AppCompatTextView roomTelTitle,
      @NonNull AppCompatTextView roomTitle, @NonNull VPRToolbar toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.callButton = callButton;
    this.copy = copy;
    this.contentLayout = contentLayout;
    this.picture = picture;
    this.roomAddress = roomAddress;
    this.roomAddressTitle = roomAddressTitle;
    this.roomFax = roomFax;
    this.roomFaxTitle = roomFaxTitle;
    this.roomRemarks = roomRemarks;
    this.roomRemarksTitle = roomRemarksTitle;
    this.roomTel = roomTel;
    this.roomTelTitle = roomTelTitle;
    this.roomTitle = roomTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, nothing is attached here and the
   * caller decides where the root goes.
   */
  @NonNull
  public static IxriRioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxriRioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_report_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxriRioDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The view with id call becomes the callButton field.
      id = R.id.call;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly. This step cannot break out of the
      // block, but it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.picture;
      ShapeableImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // Each value text and its title is required. For example, a layout lacking only
      // room_fax_title passes room_fax and then fails, naming room_fax_title.
      id = R.id.room_address;
      AppCompatTextView roomAddress = ViewBindings.findChildViewById(rootView, id);
      if (roomAddress == null) {
        break missingId;
      }

      id = R.id.room_address_title;
      AppCompatTextView roomAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomAddressTitle == null) {
        break missingId;
      }

      id = R.id.room_fax;
      AppCompatTextView roomFax = ViewBindings.findChildViewById(rootView, id);
      if (roomFax == null) {
        break missingId;
      }

      id = R.id.room_fax_title;
      AppCompatTextView roomFaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomFaxTitle == null) {
        break missingId;
      }

      id = R.id.room_remarks;
      AppCompatTextView roomRemarks = ViewBindings.findChildViewById(rootView, id);
      if (roomRemarks == null) {
        break missingId;
      }

      id = R.id.room_remarks_title;
      AppCompatTextView roomRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomRemarksTitle == null) {
        break missingId;
      }

      id = R.id.room_tel;
      AppCompatTextView roomTel = ViewBindings.findChildViewById(rootView, id);
      if (roomTel == null) {
        break missingId;
      }

      id = R.id.room_tel_title;
      AppCompatTextView roomTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTelTitle == null) {
        break missingId;
      }

      id = R.id.room_title;
      AppCompatTextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only when every other required view was
      // found.
      id = R.id.toolbar;
      VPRToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving it the same reference already held by
      // contentLayout.
      return new IxriRioDetailBinding((ConstraintLayout) rootView, barrier, callButton, copy,
          contentLayout, picture, roomAddress, roomAddressTitle, roomFax, roomFaxTitle, roomRemarks,
          roomRemarksTitle, roomTel, roomTelTitle, roomTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
