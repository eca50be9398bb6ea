/*
 * Shows one place on a map and lets the user go back to its detail screen. onCreate only asks for
 * the map asynchronously, so all marker work happens in onMapReady once the map exists. onMapReady
 * reads the place map passed under "docPlace", adds a single marker colored by open status, and
 * centers the camera on it. The marker's tag carries the place id to the info-window listener,
 * which opens SingleDoctorActivity and closes this screen.
 */
package com.synolor.finders.docfinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class SingleDocViewActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, so it is null until the map callback has run.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_doc_view);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is not usable yet; getMapAsync calls onMapReady on this activity later, which is
        // why no marker code runs here.
        mapFragment.getMapAsync(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the up arrow is handled here; every other item falls through to the default
        // handling.
        if (id != android.R.id.home)    return super.onOptionsItemSelected(item);
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
            // The extra holds the GDA* keys filled by SingleDoctorActivity's lookup; this method
            // reads GDAPID, GDAName, GDAAddr, GDALatLng and GDAOpen.
            final HashMap<String, Object> gda = (HashMap<String, Object>) getIntent().getExtras().get("docPlace");
            // The tag has the same "place_id" shape that SingleDoctorActivity reads from its
            // "place" extra, so the info-window click can reopen the detail screen.
            final HashMap<String, String> tag = new HashMap<>();
            MarkerOptions mCurrLocationMarkerOptions = new MarkerOptions();
            tag.put("place_id",(String)gda.get("GDAPID"));
            String gdaName = (String)gda.get("GDAName");
            String gdaAddr = (String)gda.get("GDAAddr");
            mCurrLocationMarkerOptions.position((LatLng) gda.get("GDALatLng"));
            // For example, name "Clinic A" and address "1 Main St" give the title "Clinic A : 1
            // Main St".
            mCurrLocationMarkerOptions.title(gdaName + " : " + gdaAddr);
            mMap = googleMap;
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Green only when GDAOpen equals "open"; any other value, or null when no open status
            // was passed along, gives red.
            if (gda.get("GDAOpen") != null) {
                if (gda.get("GDAOpen").equals("open")) {
                    mCurrLocationMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                } else {
                    mCurrLocationMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                }
            } else {
                mCurrLocationMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            }
            // The tag is set on the returned Marker so the click listener below can read the place
            // id back from it.
            mMap.addMarker(mCurrLocationMarkerOptions).setTag(tag);
            // Centers on the same position as the marker, at zoom level 15.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) gda.get("GDALatLng"), 15.0f));

            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    HashMap<String, String> tag = (HashMap<String, String>)marker.getTag();
                    Intent theIntent = new Intent(SingleDocViewActivity.this, SingleDoctorActivity.class );
                    theIntent.putExtra("place",tag);
                    startActivity(theIntent);
                    // Finishing after the start means leaving the detail screen does not return to
                    // this map.
                    finish();
                }
            });
    }
}
