/*
 * Puts one pin per contact from an XML file in internal storage, selected by category with an
 * XPath, and opens a details dialog when a pin is tapped. onCreate checks the fine-location
 * permission before requesting the map, so the flag is set by the time onMapReady reads it.
 * onMapReady stores the map, shows a wide default view, moves to the user on the first location
 * fix, then parses contacts and adds pins. contacts and markerIdToContactsIdx are shared state:
 * each marker id maps to an index in contacts, which showMoreInfo uses to build the dialog.
 */
package hk.gov.alvilio.mobile.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.contactus.Contact;
import hk.gov.alvilio.mobile.contactus.ContactUsXMLParser;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

/**
 * Map of report rooms read from the local contacts XML, keeping only contacts with category
 * "IxriRio"; tapping a pin opens a details dialog.
 */
public class IxriRioMapActivity extends FragmentActivity implements OnMapReadyCallback {

	private static final String LOG_TAG = "IxriRioMapActivity";
	/**
	 * Filled in onMapReady; it stays null if parsing fails, and then no markers exist, so
	 * showMoreInfo is not reached through a pin tap.
	 */
	private ArrayList<Contact> contacts;
	/**
	 * Values are indexes into the full contacts list, so skipped contacts leave gaps: if contact 1
	 * is skipped, the markers map to 0 and 2.
	 */
	private Map<String, Integer> markerIdToContactsIdx;
	public static final String LINE_SEP = System.getProperty("line.separator");
	/**
	 * Set only by checkPermissions in onCreate; nothing shown here updates it afterward.
	 */
	private boolean locationPermissionGranted = false;
	
	/**
	 * Initial camera target, shown at zoom 10 until a location fix arrives.
	 */
	private static final LatLng HONG_KONG = new LatLng(22.28552, 114.15769);
	/**
	 * Zoom used when centring on the user, both on the first fix and in locateMe.
	 */
	private static final int DEFAULT_ZOOM_LEVEL = 15;
	/**
	 * Null until onMapReady runs; a locateMe click before that throws inside its try and is only
	 * logged.
	 */
	GoogleMap map = null; 

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gmap);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_map);
		((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.nearestIxriRio.title"));
		
		// Must come before getMapAsync so onMapReady sees the flag; it only checks the permission
		// and never asks the user for it.
		checkPermissions();;
		// Created before the map callback so the marker loop in onMapReady has a map to fill.
		markerIdToContactsIdx = new HashMap<String, Integer>();
		
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		
	}

	@Override
	public void onMapReady (GoogleMap map) {
		this.map=map;
		// Enabling the my-location layer without a granted permission would throw a
		// SecurityException.
		if (locationPermissionGranted) map.setMyLocationEnabled(true);
		
		UiSettings uiSettings = this.map.getUiSettings();
		// The built-in button is hidden; centring on the user is left to locateMe.
		uiSettings.setMyLocationButtonEnabled(false);
		
		this.map.setBuildingsEnabled(true);
		this.map.setIndoorEnabled(false);
		this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		
		// Wide starting view, replaced by the user's position on the first location fix.
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(HONG_KONG, 10f));
		if (locationPermissionGranted) {
			this.map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
	            @Override
	            public void onMyLocationChange(Location location) {
	                // The listener removes itself on its first call, so it centres on the user
	                // once and later fixes do not pull the camera away while the user pans.
	                IxriRioMapActivity.this.map.setOnMyLocationChangeListener(null);
	                if (IxriRioMapActivity.this.map != null) {
	                   LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
	                   IxriRioMapActivity.this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM_LEVEL));
	                }
	            }
	        });
		}
		
		this.map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			public boolean onMarkerClick (Marker marker) {
				// Only pins added by the loop below are in the map; returning false keeps the
				// map's default marker behaviour after the dialog is opened.
				if (markerIdToContactsIdx.containsKey(marker.getId())){
					Integer contactIndex = markerIdToContactsIdx.get(marker.getId());
					showMoreInfo(marker.getTitle(), contactIndex);
				}
				return false;
			}
		});
		String cu_data_path = IOUtil.getStoragePath(this, IOUtil.PathType.INTERNAL) + FMA.content.getWord("$.contactUs.xmlData");
		
		try {
    		InputSource source = new InputSource (new BufferedInputStream ( new FileInputStream(cu_data_path) ) );
        	ContactUsXMLParser xmlParser = new ContactUsXMLParser();
        	// The XPath keeps only contact elements whose category child equals "IxriRio".
        	contacts = xmlParser.parseData(source, "/contacts/contact[category=\"IxriRio\"]");
    	} 
		catch (Exception e) {
			if (FMA.E) Log.e(LOG_TAG, "get contacts failed: " + e.getMessage());
			// On a read or parse failure no pins are added, but the map stays usable.
			return;
		}
		for (int i=0; i < contacts.size(); ++i) {
			// Each contact is handled in its own try, so one bad coordinate (a
			// NumberFormatException) drops only that pin, and the catch below logs its title.
			try {
				double latitude = Double.parseDouble(contacts.get(i).getLatitude());
			    double longitude = Double.parseDouble(contacts.get(i).getLongitude());
			    String tel = contacts.get(i).getTel();
			    // these numbers get no marker
			    if (tel.equalsIgnoreCase("0000 0001") || tel.equalsIgnoreCase("0000 0002")
			    		|| tel.equalsIgnoreCase("0000 0003") || tel.equalsIgnoreCase("0000 0004")
			    		|| tel.equalsIgnoreCase("0000 0005")) continue; 
			    
			    Marker marker = this.map.addMarker(new MarkerOptions()
			    		.position(new LatLng(latitude, longitude))
			    		.title(contacts.get(i).getTitle())
			    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.stat_pin)));
			    // i is the position in the full contacts list, not a count of pins added.
			    markerIdToContactsIdx.put(marker.getId(), i);
			}
			catch (Exception e) {
				if (FMA.E) Log.e(LOG_TAG, "failed at " + contacts.get(i).getTitle() + ": " + e.getMessage());
			}
		}
	}
	
	private void checkPermissions(){
		// Only ACCESS_FINE_LOCATION is checked; coarse location alone leaves the flag false.
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
			locationPermissionGranted=true;
		}
	}

	protected void onResume() {
	    super.onResume();
		FMA.setLocale(this);
		UsageLogUtil.addLog(IxriRioMapActivity.this, "nearestIxriRio");
	}
	
	public void back2home(View v) {
		Navigator.toPage (this, "home");
	} 

	public void locateMe(View viewClicked) {
		try {
			if (!locationPermissionGranted) return;
			LocationManager locMan = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			// getLastKnownLocation can return null when the network provider has no cached fix;
			// getLatitude then throws, the catch logs it, and the camera does not move.
			Location lastLoc = locMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			double latitude = lastLoc.getLatitude();
			double longitude = lastLoc.getLongitude();
	
			LatLng center = new LatLng(latitude, longitude);
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM_LEVEL));
		}
		catch(Exception e) {
			if (FMA.E) Log.v(LOG_TAG, "LocateMe failed -" + e.toString());
		}
	} 
	
	/**
	 * contactIndex must be an index into contacts, as stored in markerIdToContactsIdx.
	 */
	public void showMoreInfo(String title, int contactIndex) {
		// contactIndex comes from markerIdToContactsIdx, so it indexes the same list that produced
		// the pin.
		final Contact contact = contacts.get(contactIndex);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.mapdialog, (ViewGroup)findViewById(R.id.map_dialog));
		((TextView)dialogView.findViewById(R.id.map_dialog_text)).setText(title);
		((TextView)dialogView.findViewById(R.id.map_dialog_text2)).setText(contact.getAddress());
		TextView telView = (TextView)dialogView.findViewById(R.id.map_dialog_text3);
		// Four cases: tel and fax give "Tel: x  Fax: y", a single value shows alone, and with
		// neither the view is made INVISIBLE, which still keeps its space in the layout.
		if (!contact.getTel().isEmpty() && !contact.getFax().isEmpty()) {
			telView.setText(FMA.content.getWord("$.contactUs.tel") + ": " + contact.getTel() + "  " + FMA.content.getWord("$.contactUs.fax") + ": " + contact.getFax());
		}
		else if (!contact.getFax().isEmpty()) {
			telView.setText(FMA.content.getWord("$.contactUs.fax") + ": " + contact.getFax());
		}
		else if (!contact.getTel().isEmpty()) {
			telView.setText(FMA.content.getWord("$.contactUs.tel") + ": " + contact.getTel());
		}
		else {
			telView.setVisibility(View.INVISIBLE);
		}
		
		WebView webView = (WebView)dialogView.findViewById(R.id.map_dialog_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient (new WebChromeClient());
		// The template is read from internal storage, and each "%@" in it is replaced by the image
		// address.
		String htmlTemplate = readHtmlTempate();
		String img = contact.getImg();
		// A contact without an image gets a fixed placeholder image instead.
		if (img.isEmpty()) img = "https://www.agency.example/info/img/location/HKI/blank.jpg";
		String html = htmlTemplate.replace("%@", img);
		
		webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", "");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		// The dial button appears only when a phone number exists; ACTION_CALL places the call
		// directly, so for "2345 6789" it calls "tel:23456789" without showing the dialer first.
		if (!contact.getTel().isEmpty()){
			builder.setPositiveButton(FMA.content.getWord("$.contactUs.dial"), new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int which) {
				       String telUri = "tel:" + removeSpaces(contact.getTel());
				       Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));
				       startActivity(dialIntent);
				   }
			});
		}
		builder.setNegativeButton(FMA.content.getWord("$.misc.cancel"), new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
			       dialog.cancel();
			   }
			});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private String readHtmlTempate() {
		String path = "www/ixririo.html"; 
		return IOUtil.readInternalStorage(this, path);		
	}
	
	public String removeSpaces(String input) {
		// Only the space character is a delimiter and empty tokens are not returned, so "2345
		// 6789" becomes "23456789", while tabs and other characters are kept.
		StringTokenizer st = new StringTokenizer(input," ",false);
		String withoutSpaces="";
		while (st.hasMoreElements()) withoutSpaces += st.nextElement();
		return withoutSpaces;
	}
}
