/*
 * Binds the item_sticker_packs layout to typed fields: headline and sub-headline texts, an
 * animated mark, an add icon, a divider and a LinearLayoutCompat row. inflate creates the tree
 * detached, attaches it only when asked and hands it to bind. bind looks up six children in the
 * order animated_mark, divider, headline, sticker_add, sticker_row and sub_headline, and throws
 * naming the first missing one. layout is not a child but the root itself, so rootView and layout
 * reference the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class StickerPacksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView animatedMark;

  /**
   * Typed as plain View, so a view of any class with the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView headline;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView stickerAdd;

  /**
   * The lookup result is cast on assignment, so a sticker_row view that is not a
   * LinearLayoutCompat throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat stickerRow;

  @NonNull
  public final AppCompatTextView subHeadline;

  public StickerPacksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView animatedMark, @NonNull View divider,
      @NonNull AppCompatTextView headline, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView stickerAdd, @NonNull LinearLayoutCompat stickerRow,
      @NonNull AppCompatTextView subHeadline) {
    this.rootView = rootView;
    this.animatedMark = animatedMark;
    this.divider = divider;
    this.headline = headline;
    this.layout = layout;
    this.stickerAdd = stickerAdd;
    this.stickerRow = stickerRow;
    this.subHeadline = subHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; addView below runs only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPacksBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animated_mark;
      AppCompatImageView animatedMark = ViewBindings.findChildViewById(rootView, id);
      if (animatedMark == null) {
        break missingId;
      }

      id = R.id.divider;
      // The target type is View itself, so only the absence of the id can fail this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // Cast directly from the root. It sits between headline and sticker_add in the order but
      // never breaks out of the block.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.sticker_add;
      AppCompatImageView stickerAdd = ViewBindings.findChildViewById(rootView, id);
      if (stickerAdd == null) {
        break missingId;
      }

      id = R.id.sticker_row;
      LinearLayoutCompat stickerRow = ViewBindings.findChildViewById(rootView, id);
      if (stickerRow == null) {
        break missingId;
      }

      id = R.id.sub_headline;
      AppCompatTextView subHeadline = ViewBindings.findChildViewById(rootView, id);
      if (subHeadline == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving it the same reference as layout.
      return new StickerPacksBinding((ConstraintLayout) rootView, animatedMark, divider, headline,
          layout, stickerAdd, stickerRow, subHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
