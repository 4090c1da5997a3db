/*
 * Gives typed access to the services screen, whose root is itself a SwipeRefreshLayout holding an
 * emergency icon and a RecyclerView. bind finds the two children by id and reuses the root as
 * refreshLayout, so root and refreshLayout always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

public final class FragmentServicesBinding implements ViewBinding {

  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final AppCompatImageView emergencyIcon;

  @NonNull
  public final RecyclerView servicesList;

  /**
   * Same instance as root, since bind passes the root view for both.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentServicesBinding(@NonNull final SwipeRefreshLayout root,
      @NonNull final AppCompatImageView emergencyIcon, @NonNull final RecyclerView servicesList,
      @NonNull final SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.emergencyIcon = emergencyIcon;
    this.servicesList = servicesList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The emergency icon is required; a missing one jumps to the throw with id still set to it.
      id = R.id.emergency;
      final AppCompatImageView emergencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emergencyIcon == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      // There is no lookup for the refresh layout: the root is cast directly, so a root of any
      // other type throws ClassCastException rather than the missing-view error.
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentServicesBinding((SwipeRefreshLayout) rootView, emergencyIcon, servicesList,
          refreshLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; bind then runs on the
    // attached root.
    final View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
