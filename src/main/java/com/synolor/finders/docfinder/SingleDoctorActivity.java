/*
 * Shows details of one place, identified by the "place_id" in the incoming "place" extra, and
 * offers dial, calendar, map and save actions. onCreate stores the id, starts an asynchronous
 * place lookup, and wires the four buttons. The lookup callback fills the views and sets
 * phoneNumber, name, address and placeTransferObject. The buttons read these fields at click time,
 * so they see lookup data only once the callback has run. The map button passes
 * placeTransferObject to SingleDocViewActivity, and the save button writes it through
 * DocFinderDBHelper when the place is not already stored.
 */
package com.synolor.finders.docfinder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SingleDoctorActivity extends AppCompatActivity  {

    /**
     * Set in onCreate before getPlaceDetails runs, because the lookup reads this field rather than
     * the map argument.
     */
    String placeid;
    /**
     * This and the next two fields are written only by the lookup callback and stay null until it
     * succeeds.
     */
    String phoneNumber;
    String name;
    String address;
    /**
     * This map is filled only inside the lookup callback. The map and save buttons do nothing
     * while it is empty, before the lookup completes or after it failed.
     */
    HashMap<String, Object> placeTransferObject;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The activity finishes on the up arrow, and the item is still passed on to the default
        // handling, whose result is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_doctor);
        // Created before the lookup starts, so the callback and the click handlers always find a
        // map to fill or test.
        placeTransferObject = new HashMap<String, Object>();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The map carries "place_id" and may carry "opennow"; the open status is not part of the
        // lookup result and is only copied from here.
        HashMap<String, String> place = (HashMap<String, String>) getIntent().getExtras().get("place");
        placeid = place.get("place_id");

        // This only starts the request and returns before any place data exists.
        getPlaceDetails(place);

        ImageButton dialButton = (ImageButton)findViewById(R.id.button_phone);
        dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent theIntent = new Intent(Intent.ACTION_DIAL);
                theIntent.setData(Uri.parse("tel:" + phoneNumber));
                // Without a matching app the tap does nothing, rather than failing when the
                // activity is started.
                if (theIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(theIntent);
                }
            }
        });

        ImageButton calendarButton = (ImageButton)findViewById(R.id.button_calendar);
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens an insert-event screen prefilled with the place name and address, and
                // the user picks the time there.
                Intent theIntent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, name)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, address);
                if (theIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(theIntent);
                }
            }
        });

        ImageButton mapButton = (ImageButton)findViewById(R.id.button_map);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!placeTransferObject.isEmpty()) {
                    Intent theIntent = new Intent(SingleDoctorActivity.this,SingleDocViewActivity.class);
                    theIntent.putExtra("docPlace",placeTransferObject);
                    startActivity(theIntent);
                }
            }
        });

        final DocFinderDBHelper docFinderDBHelper = new DocFinderDBHelper( getApplicationContext() );
        ImageButton saveButton = (ImageButton)findViewById(R.id.button_save);
        // The saved state is checked once, when the screen is created. If the place is already
        // stored, the button is deactivated and gets no listener.
        if(docFinderDBHelper.DBCheckPlaceAlreadySaved(placeid)){
            saveButton.setActivated(false);
        } else {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!placeTransferObject.isEmpty()) {
                        // A new helper is created on each tap to insert the current place map.
                        DocFinderDBHelper mDocFinderDBHelper = new DocFinderDBHelper( getApplicationContext() );
                        mDocFinderDBHelper.DBInsertGDA(placeTransferObject);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    protected void getPlaceDetails(final HashMap<String,String> gdaDetails) {
        // The client is requested with null options.
        GeoDataClient geoDataClient = Places.getGeoDataClient(this,null);
        geoDataClient.getPlaceById(placeid).addOnCompleteListener(
                new OnCompleteListener<PlaceBufferResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<PlaceBufferResponse> task) {
                        // A failed lookup is ignored: the views stay empty, and
                        // placeTransferObject stays empty so the map and save buttons do nothing.
                        if(task.isSuccessful()){
                            // Each place in the buffer overwrites the same fields and views, so
                            // the last place wins.
                            for(Place place: task.getResult()){
                                String gdaPhone = (String)place.getPhoneNumber();
                                String gdaAddr = (String)place.getAddress();
                                String gdaName = (String)place.getName();
                                LatLng gdaLatLng = place.getLatLng();
                                String gdaTypeString = "";
                                // Raw list of Integer type codes; only doctor, dentist, hospital
                                // and pharmacy map to labels, and all other codes are skipped.
                                List gdaTypes = place.getPlaceTypes();
                                if(gdaTypes != null) {
                                    Iterator gdaTypesIterator = gdaTypes.iterator();
                                    while (gdaTypesIterator.hasNext()) {
                                        Integer gdaTypeInt = (Integer) gdaTypesIterator.next();
                                        if (gdaTypeInt == Place.TYPE_DOCTOR) {
                                            gdaTypeString += getApplicationContext().getString(R.string.doctor) + ",";
                                        } else if (gdaTypeInt == Place.TYPE_DENTIST) {
                                            gdaTypeString += getApplicationContext().getString(R.string.dentist) + ",";
                                        } else if (gdaTypeInt == Place.TYPE_HOSPITAL) {
                                            gdaTypeString += getApplicationContext().getString(R.string.hospital) + ",";
                                        } else if (gdaTypeInt == Place.TYPE_PHARMACY) {
                                            gdaTypeString += getApplicationContext().getString(R.string.pharma) + ",";
                                        }
                                    }
                                    // The trailing comma is removed: doctor and hospital build
                                    // "Doctor,Hospital," and this leaves "Doctor,Hospital".
                                    if(gdaTypeString.length() > 0) {
                                        gdaTypeString = gdaTypeString.substring(0, gdaTypeString.lastIndexOf(","));
                                    }
                                }
                                Float gdaRating = place.getRating();
                                placeTransferObject.put("GDAPID",place.getId());
                                placeTransferObject.put("GDAName",gdaName);
                                placeTransferObject.put("GDAPhone",gdaPhone);
                                placeTransferObject.put("GDAAddr",gdaAddr);
                                placeTransferObject.put("GDALatLng",gdaLatLng);
                                placeTransferObject.put("GDATypes",gdaTypeString);
                                placeTransferObject.put("GDARating",gdaRating);
                                // GDAOpen comes from the incoming extra, and SingleDocViewActivity
                                // uses it to color its marker.
                                placeTransferObject.put("GDAOpen",gdaDetails.get("opennow"));
                                TextView phoneTextView = (TextView) findViewById(R.id.docTel);
                                phoneTextView.setText(gdaPhone);
                                phoneNumber = gdaPhone;
                                TextView nameTextView = (TextView)findViewById(R.id.docName);
                                nameTextView.setText(gdaName);
                                name = gdaName;
                                TextView addressTextView = (TextView)findViewById(R.id.docAddress);
                                addressTextView.setText(gdaAddr);
                                address = gdaAddr;
                                Switch gdaOpenSwitch =  (Switch) findViewById(R.id.openSwitch);
                                String openNowS = gdaDetails.get("opennow");
                                boolean isOpen = false;
                                // The switch is checked only for exactly "open"; null or any other
                                // value leaves it off.
                                if (openNowS != null && openNowS.equals("open")) {
                                    isOpen = true;
                                }
                                gdaOpenSwitch.setChecked(isOpen);
                                RatingBar gdaRatingBar = (RatingBar)findViewById(R.id.ratingBar);
                                gdaRatingBar.setRating(gdaRating);
                                ListView typesListView = (ListView)findViewById(R.id.gdatypelist);

                                // The list gets an adapter only when at least one type was
                                // recognized. Splitting on "," undoes the join, so
                                // "Doctor,Hospital" gives two rows.
                                if(gdaTypeString.length() > 0) {
                                    String[] gdaTypesStringArray = gdaTypeString.split(",");
                                    ListAdapter typeAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, gdaTypesStringArray);
                                    typesListView.setAdapter(typeAdapter);
                                }
                            }
                            // The response buffer is released after the loop; the values taken
                            // from each Place were copied into fields and views beforehand.
                            task.getResult().release();
                        }
                    }
                }
        );
    }
}
