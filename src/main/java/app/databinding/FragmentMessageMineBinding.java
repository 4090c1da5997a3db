/*
 * Gives typed access to the message list screen, whose ConstraintLayout root holds a delete button
 * in its container, a content frame, a RecyclerView and its SwipeRefreshLayout. inflate builds the
 * view tree and hands it to bind. bind resolves all five children by id and fails with the missing
 * id's resource name if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class FragmentMessageMineBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentMessageMineBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout buttonContainer,
      @NonNull final FrameLayout content, @NonNull final MaterialButton delete,
      @NonNull final RecyclerView list, @NonNull final SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.delete = delete;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMessageMineBinding bind(@NonNull final View rootView) {
    int id;
    // All five children are required; the first null lookup jumps straight to the throw, skipping
    // the later lookups.
    missingId: {
      id = R.id.button_container;
      final FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content;
      final FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      final MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMessageMineBinding((ConstraintLayout) rootView, buttonContainer, content, delete,
          list, refreshLayout);
    }
    // Reached only through a break, when id still holds the lookup that failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMessageMineBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root;
    // attaching is done separately below.
    final View root = inflater.inflate(R.layout.fragment_message_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after attaching means the returned object refers to the same views that are now in
    // parent.
    return bind(root);
  }
}
