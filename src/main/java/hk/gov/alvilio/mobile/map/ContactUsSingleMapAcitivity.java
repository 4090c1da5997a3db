/*
 * Shows a single location on a map, taking the title, latitude and longitude as string extras of
 * the launching intent. onCreate sets the locale, builds a custom title bar and asks the map
 * fragment for its map asynchronously. onMapReady then parses the coordinates, configures the map
 * and drops one pin at that point. back2home sends the user to the "home" page through Navigator.
 */
package hk.gov.alvilio.mobile.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.Navigator;

import java.util.Locale;

public class ContactUsSingleMapAcitivity extends FragmentActivity implements OnMapReadyCallback {

	private static final String LOG_TAG = "ContactUsSingleMapAcitivity";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);
		// Verbose logging happens only while the FMA.V flag is set.
		if (FMA.V) Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gmap);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_home);
		((TextView)findViewById(R.id.title)).setText((getIntent()).getStringExtra("title"));
		
		// The cast needs the R.id.map fragment in the gmap layout to be a SupportMapFragment;
		// getMapAsync later calls onMapReady on the main thread once the map exists.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// Double.parseDouble throws on a missing extra (NullPointerException) or a non-numeric one
		// (NumberFormatException), and nothing here catches it, so the launcher must pass both
		// coordinates as decimal strings.
		double latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
		double longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
		LatLng position = new LatLng(latitude, longitude);

		// setMyLocationEnabled throws a SecurityException without a location permission, so it is
		// called only when fine or coarse location is held; here it switches the layer off.
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
			map.setMyLocationEnabled(false);
		}

		map.setBuildingsEnabled(true);
		map.setIndoorEnabled(false);
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		// The camera animates from the map's default view to the pin at zoom 15.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));

		map.addMarker(new MarkerOptions()
				.position(position)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.stat_pin)));
	}

	public void back2home(View v) {
		Navigator.toPage(this, "home");
	} 
}
