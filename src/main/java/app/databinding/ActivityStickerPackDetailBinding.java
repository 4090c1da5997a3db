/*
 * Wraps activity_sticker_pack_detail so the pack detail screen reaches its button, texts, grid and
 * toolbar as typed fields. bind looks up add_sticker, headline, list, share and toolbar in that
 * order, saving each id first. It leaves the labelled block at the first miss, so the exception
 * names that view. inflate always calls bind, while the public constructor skips the lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import hk.gov.alvilio.mobile.R;

/**
 * Binds activity_sticker_pack_detail: toolbar, headline, the sticker grid (list), the add button
 * (add_sticker) and share.
 */
public final class ActivityStickerPackDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addSticker;

  @NonNull
  public final AppCompatTextView headline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments follow the field order, and bind passes them in the same order as its lookups.
   */
  public ActivityStickerPackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addSticker, @NonNull AppCompatTextView headline,
      @NonNull RecyclerView list, @NonNull AppCompatTextView share,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addSticker = addSticker;
    this.headline = headline;
    this.list = list;
    this.share = share;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root. Attaching is separate and, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sticker_pack_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerPackDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.add_sticker;
      MaterialButton addSticker = ViewBindings.findChildViewById(rootView, id);
      if (addSticker == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Both headline and share are AppCompatTextView, so only the id tells them apart.
      id = R.id.share;
      AppCompatTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five views were found. The root must be a ConstraintLayout for the
      // cast.
      return new ActivityStickerPackDetailBinding((ConstraintLayout) rootView, addSticker, headline,
          list, share, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
