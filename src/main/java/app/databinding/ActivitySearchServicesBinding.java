/*
 * Wraps activity_search_services so the search screen reaches its cancel text, history area and
 * result list as typed fields. bind checks the ids one by one in a fixed order and stops at the
 * first missing one, whose resource name goes into the thrown exception. inflate always goes
 * through bind, so both paths apply the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hk.gov.alvilio.mobile.R;

/**
 * Binds activity_search_services. Every view is required; bind names the first missing id.
 */
public final class ActivitySearchServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final LayoutServiceSearchBinding searchHistories;

  @NonNull
  public final ConstraintLayout searchHistoriesLayout;

  @NonNull
  public final Flow historiesFlow;

  @NonNull
  public final RecyclerView list;

  private ActivitySearchServicesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancel, @NonNull LayoutServiceSearchBinding searchHistories, @NonNull ConstraintLayout searchHistoriesLayout, @NonNull Flow historiesFlow, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.searchHistories = searchHistories;
    this.searchHistoriesLayout = searchHistoriesLayout;
    this.historiesFlow = historiesFlow;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchServicesBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.search_histories;
      View searchHistoriesView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoriesView == null) {
        break missingId;
      }
      // The nested binding for search_histories is built straight away, so any view missing inside
      // it throws from that bind before the remaining ids here are checked.
      LayoutServiceSearchBinding searchHistories = LayoutServiceSearchBinding.bind(searchHistoriesView);

      id = R.id.search_histories_layout;
      ConstraintLayout searchHistoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoriesLayout == null) {
        break missingId;
      }

      // The field is historiesFlow, but the id looked up is search_histories_flow.
      id = R.id.search_histories_flow;
      Flow historiesFlow = ViewBindings.findChildViewById(rootView, id);
      if (historiesFlow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast needs a ConstraintLayout root.
      return new ActivitySearchServicesBinding((ConstraintLayout) rootView, cancel, searchHistories, searchHistoriesLayout, historiesFlow, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
