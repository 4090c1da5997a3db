/*
 * Inflates the announcement fragment's layout and binds six views under its root with a loop over
 * an id array. If any view is absent, bind throws a NullPointerException that names it before any
 * binding is built. Casts at construction give three of the views their specific types, and the
 * other three stay plain Views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

/**
 * Holds the views of fragment_message_anc: the announcement list in its pull-to-refresh layout,
 * the content frame the failure layout goes into, the delete button in its container and the
 * push-notification banner.
 */
public final class MessageAncFragmentBinding implements ViewBinding {
  /**
   * Holds the view given to bind itself, exposed both here as a public field and through getRoot.
   */
  @NonNull
  public final View root;

  @NonNull
  public final View buttonContainer;

  @NonNull
  public final ViewGroup content;

  @NonNull
  public final View delete;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View managePushNotifications;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private MessageAncFragmentBinding(@NonNull View root, @NonNull View buttonContainer,
      @NonNull ViewGroup content, @NonNull View delete, @NonNull RecyclerView list,
      @NonNull View managePushNotifications, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.delete = delete;
    this.list = list;
    this.managePushNotifications = managePushNotifications;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageAncFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind gets the layout's root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_anc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAncFragmentBinding bind(@NonNull View rootView) {
    // The order of this array fixes the indexes used in the constructor call below. Reordering it
    // without changing those indexes would put views into the wrong fields or fail a cast.
    int[] ids = {R.id.button_container, R.id.content, R.id.delete, R.id.list,
        R.id.manage_push_notifications, R.id.refresh_layout};
    View[] views = new View[ids.length];
    // Fails on the first missing id in array order, so a layout missing both delete and list
    // reports delete.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Only index 1, 3 and 5 are cast. For example, views[3] came from R.id.list and must be a
    // RecyclerView, or this throws ClassCastException.
    return new MessageAncFragmentBinding(rootView, views[0], (ViewGroup) views[1], views[2],
        (RecyclerView) views[3], views[4], (SwipeRefreshLayout) views[5]);
  }
}
