/*
 * Lists places near a location chosen with PlacePicker. onCreate reads the "doctype" and "keyword"
 * extras and opens the picker at once, and the button opens it again. onActivityResult stores the
 * picked LatLng, and doCurrentPlace builds a nearby-search URL and runs
 * GetNearbyPlacesData_forList. That task downloads the response off the UI thread, then in
 * onPostExecute parses it with DataParser and fills the ListView through SimpleListViewAdapter.
 * Tapping a row starts SingleDoctorActivity with that place's map as the extra "place".
 */
package com.synolor.finders.docfinder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

public class DoctorListActivity extends AppCompatActivity {

    /**
     * Set from the "doctype" extra and sent unencoded as the type parameter of the search.
     */
    public String docType;
    /**
     * Replaced by every finished search and handed to a new adapter.
     */
    public List<HashMap<String, String>> nearByPlaces;

    /**
     * Request code that onActivityResult matches to recognise results coming back from the picker.
     */
    private int PLACE_PICKER_REQUEST = 92;

    /**
     * Optional; when null, getUrl leaves out the keyword parameter.
     */
    public String keyWord = null;       // für die Suche
    /**
     * Set only in onActivityResult, so doCurrentPlace must not run before a place has been picked.
     */
    private LatLng mLastKnownLatLng;
    private Location mLastKnownLocation;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private boolean mLocationPermissionGranted;
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * params[0] must be the URL string. Download errors are logged, and onPostExecute receives
     * null or "", which DataParser turns into an empty list.
     */
    public class GetNearbyPlacesData_forList extends AsyncTask<Object, String, String> {


        String googlePlacesData;
        String url;
        Context mContext;

        public GetNearbyPlacesData_forList(Context context) {
            mContext = context;
        }


        @Override
        protected String doInBackground(Object... params) {
            try {
                Log.d("GetNearbyPlacesData", "doInBackground entered");
                url = (String) params[0];
                DownloadUrl downloadUrl = new DownloadUrl();
                googlePlacesData = downloadUrl.readUrl(url);
                Log.d("GooglePlacesReadTask", "doInBackground Exit");
            } catch (Exception e) {
                Log.d("GooglePlacesReadTask", e.toString());
            }
            return googlePlacesData;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("GooglePlacesReadTask", "onPostExecute Entered");
            DataParser dataParser = new DataParser();
            // Runs on the UI thread after the download, so the ListView can be changed here
            // directly.
            nearByPlaces = dataParser.parse(result);
            fillList(nearByPlaces);
            Log.d("GooglePlacesReadTask", "onPostExecute Exit");
        }
    }

    public void fillList(List<HashMap<String, String>> nearByPlaces){
        // A new adapter per search replaces the rows of the previous search.
        SimpleListViewAdapter arrayAdapter = new SimpleListViewAdapter(this, R.layout.list_row, nearByPlaces);
        ListView myListView = (ListView) findViewById(R.id.DentistList);
        myListView.setAdapter(arrayAdapter);

    }

    public class SimpleListViewAdapter extends ArrayAdapter<HashMap<String, String>> {

        public SimpleListViewAdapter(Context context, int resource, List<HashMap<String, String>> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled row view is reused, and a new one is inflated only when none is passed
            // in.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_row, null);
            }

            final HashMap<String, String> place = getItem(position);

            if (place != null) {
                TextView leftTextView = (TextView) view.findViewById(R.id.leftTextView);
                TextView centreTextView = (TextView) view.findViewById(R.id.centreTextView);
                TextView rightTextView = (TextView) view.findViewById(R.id.rightTextView);

                if (leftTextView != null) {
                    leftTextView.setText((place.get("place_name")));
                }

                if (centreTextView != null) {
                    centreTextView.setText(place.get("vicinity"));
                }

                if (rightTextView != null) {

                    // "open" shows the localized open text in green, and any other value shows the
                    // closed text in red. A missing value gives null, which the TextView shows as
                    // empty.
                    String status = place.get("opennow");

                    if (status != null) {
                        if (status.equals("open")) {
                            rightTextView.setTextColor(Color.GREEN);
                            status = getContext().getString(R.string.open);
                        } else {
                            rightTextView.setTextColor(Color.RED);
                            status = getContext().getString(R.string.closed);
                        }
                    }
                    rightTextView.setText(status);
                }
            }

            // The listener is set again on every call, so a recycled view always opens the place
            // at its current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DoctorListActivity.this, SingleDoctorActivity.class);
                    // HashMap is Serializable, so the whole map travels in the Intent.
                    intent.putExtra("place", place);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // ======================
    private void getDeviceLocation() {

        // Opens the picker instead of reading the device location. If Play services are missing or
        // need repair, the error is only logged and the list stays empty.
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(DoctorListActivity.this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("Exception: %s", e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request code leaves the last location and list as they are.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(this, data);
            mLastKnownLatLng = place.getLatLng();
            doCurrentPlace();
        }
    }


    private String getUrl(double latitude, double longitude, String nearbyPlace, String keyWord) {
        // The base URL comes from the system property "docfinder.places.url", with the Places
        // nearby-search endpoint as fallback. For example, lat 52.5, lng 13.4, type "doctor" and
        // keyword "zahn arzt" give
        // "location=52.5,13.4&radius=10000&type=doctor&sensor=true&keyword=zahn%20arzt&key=...",
        // with a radius in meters.
        StringBuilder googlePlaceUrl = new StringBuilder(System.getProperty("docfinder.places.url", "https://maps.googleapis.com/maps/api/place/nearbysearch/json?"));
        googlePlaceUrl.append("location=" + latitude + "," + longitude);
        googlePlaceUrl.append("&radius=" + 10000);
        googlePlaceUrl.append("&type=" + nearbyPlace);
        googlePlaceUrl.append("&sensor=true");
        if (keyWord != null) {
            googlePlaceUrl.append("&keyword=" + Uri.encode(keyWord));
        }
        googlePlaceUrl.append("&key=" + "YOUR_API_KEY");
        Log.d("getUrl", googlePlaceUrl.toString());
        return (googlePlaceUrl.toString());
    }

    public void doCurrentPlace() {

        GetNearbyPlacesData_forList getNearbyPlacesData = new GetNearbyPlacesData_forList(this);

        String url = getUrl(mLastKnownLatLng.latitude, mLastKnownLatLng.longitude, docType, keyWord);

        // execute takes varargs, so this one-element array arrives as params in doInBackground.
        Object[] DataTransfer = new Object[1];
        DataTransfer[0] = url;

        getNearbyPlacesData.execute(DataTransfer);
    }

    // ======================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent has no extras, so this screen must be started
        // with at least "doctype".
        docType = extras.getString("doctype");      // Doctor Type aus dem Intent

        // für die Suche
        keyWord = extras.getString("keyword");

        // Construct a FusedLocationProviderClient.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // ActionBar adjustment
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitle());

        // Opens the picker as soon as the screen is created, so a search begins without a tap.
        getDeviceLocation();

        // Lets the user pick another place, which starts a new search through onActivityResult.
        Button button_pickplace = (Button) findViewById(R.id.button_pickplace);
        button_pickplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    startActivityForResult(builder.build(DoctorListActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesNotAvailableException e) {
                    Log.e("Exception: %s", e.getMessage());
                } catch (GooglePlayServicesRepairableException e) {
                    Log.e("Exception: %s", e.getMessage());
                }

            }
        });

    }
}
