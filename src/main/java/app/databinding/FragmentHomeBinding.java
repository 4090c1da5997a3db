/*
 * Wraps fragment_home so the home screen reaches its list, pull-to-refresh, greeting toolbar and
 * floating button as typed fields. bind checks chat_bot, list, refresh and toolbar in that order
 * and throws naming the first one missing. Only when all four exist does it bind the toolbar's
 * nested views. There is no single-argument inflate, so callers must pass a parent and an attach
 * flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.widget.floating.FloatingView;

/**
 * Binds fragment_home: the section list inside its pull-to-refresh, the greeting toolbar
 * (layout_home_toolbar) and the floating chat button.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the ConstraintLayout roots of the activity bindings.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingView chatBot;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoginGreetingBinding toolbar;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FloatingView chatBot,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoginGreetingBinding toolbar) {
    this.rootView = rootView;
    this.chatBot = chatBot;
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root, not the parent, comes back. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_bot;
      FloatingView chatBot = ViewBindings.findChildViewById(rootView, id);
      if (chatBot == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a plain View because its typed form is the nested LoginGreetingBinding built
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // LoginGreetingBinding.bind runs only now, after all outer ids were found, so a view missing
      // inside the toolbar is reported after any missing outer one.
      return new FragmentHomeBinding((FrameLayout) rootView, chatBot, list, refresh,
          LoginGreetingBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
