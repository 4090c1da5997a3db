/*
 * Gives typed access to the views of the item_banner_weather layout. inflate builds the tree and
 * delegates to bind. bind finds six children by id in a fixed order: four text views for humidity,
 * temperature, range and update time, a linear layout named warns, and an image view. The first
 * lookup that returns null ends the search, and its id is resolved to a resource name for the
 * exception message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hk.gov.alvilio.mobile.R;

public final class ItemBannerWeatherBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView humidity;

  public final AppCompatTextView temperature;

  public final AppCompatTextView temperatureMinMax;

  public final AppCompatTextView updateTime;

  /**
   * Typed as a LinearLayout rather than a single widget, so it can hold any number of child views.
   */
  public final LinearLayout warns;

  public final AppCompatImageView weatherImage;

  public ItemBannerWeatherBinding(ConstraintLayout rootView,
      AppCompatTextView humidity, AppCompatTextView temperature,
      AppCompatTextView temperatureMinMax, AppCompatTextView updateTime,
      LinearLayout warns, AppCompatImageView weatherImage) {
    this.rootView = rootView;
    this.humidity = humidity;
    this.temperature = temperature;
    this.temperatureMinMax = temperatureMinMax;
    this.updateTime = updateTime;
    this.warns = warns;
    this.weatherImage = weatherImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBannerWeatherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerWeatherBinding bind(View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: with humidity present but
      // temperature absent, the exception names temperature and the later views are never checked.
      id = R.id.humidity;
      AppCompatTextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.temperature;
      AppCompatTextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_min_max;
      AppCompatTextView temperatureMinMax = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMinMax == null) {
        break missingId;
      }

      id = R.id.update_time;
      AppCompatTextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.warns;
      LinearLayout warns = ViewBindings.findChildViewById(rootView, id);
      if (warns == null) {
        break missingId;
      }

      id = R.id.weather_image;
      AppCompatImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every child field in the holder is
      // non-null.
      return new ItemBannerWeatherBinding((ConstraintLayout) rootView, humidity, temperature,
          temperatureMinMax, updateTime, warns, weatherImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
