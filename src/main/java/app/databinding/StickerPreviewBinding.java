/*
 * Binds the sticker preview dialog layout (dialog_sticker_preview): a LinearLayoutCompat root
 * holding copy and share text views and the sticker image. inflate loads the layout with an
 * optional parent and passes the root to bind. bind looks up the three children by id in that
 * order. The first one not found makes bind throw a NullPointerException naming it, so a returned
 * holder never has a null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class StickerPreviewBinding implements ViewBinding {
  /**
   * The layout root must be a LinearLayoutCompat, because bind casts to it when building the
   * holder.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final AppCompatImageView sticker;

  public StickerPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView copy, @NonNull AppCompatTextView share,
      @NonNull AppCompatImageView sticker) {
    this.rootView = rootView;
    this.copy = copy;
    this.share = share;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the dialog root itself; the parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_sticker_preview, parent, false);
    // When true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the failure path can report it.
    int id;
    missingId: {
      id = R.id.copy;
      AppCompatTextView copy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatTextView share = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sticker;
      AppCompatImageView sticker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after all three lookups succeed.
      return new StickerPreviewBinding((LinearLayoutCompat) rootView, copy, share, sticker);
    }
    // For example, with copy found and share missing, the message names the share id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
