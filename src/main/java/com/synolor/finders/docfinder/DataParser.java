/*
 * Turns a JSON text with a top-level "results" array into a list of string maps, one per usable
 * entry. parse pulls out the array, getPlaces walks it, and getPlace flattens each object into the
 * fixed keys place_name, place_id, vicinity, lat, lng, reference and opennow. JSON errors are
 * logged and never passed to the caller, so bad input yields fewer entries or an empty list.
 */
package com.synolor.finders.docfinder;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {

    public List<HashMap<String, String>> parse(String jSONdata) {
        JSONArray jsonarray = null;
        try {
            Log.d("Places", "parse");
            JSONObject jsonobj = new JSONObject(jSONdata);
            // If the text is not a JSON object or has no "results" array, the JSONException leaves
            // jsonarray null, and getPlaces then returns an empty list.
            jsonarray = jsonobj.getJSONArray("results");
        } catch (JSONException e) {
            Log.d("Places", "parse error");
            e.printStackTrace();
        }
        return getPlaces(jsonarray);
    }

    private List<HashMap<String, String>> getPlaces(JSONArray jsonarray) {
        // A null array counts as zero entries, so the loop is skipped and an empty list comes
        // back.
        int placesCount = jsonarray != null ? jsonarray.length() : 0;
        List<HashMap<String, String>> placesList = new ArrayList<>();
        HashMap<String, String> placeMap = null;

        Log.d("Places", "getPlaces");

        // An entry whose get throws JSONException, or that getPlace returns empty, is skipped,
        // and the rest are still added.
        for (int i = 0; i < placesCount; i++) {
            try {
                placeMap = getPlace((JSONObject) jsonarray.get(i));
                // getPlace does every read before its first put, so a failed read leaves its map
                // empty; this test drops such entries.
                if (!placeMap.isEmpty()) {
                    placesList.add(placeMap);
                }
                Log.d("Places", "Adding places");

            } catch (JSONException e) {
                Log.d("Places", "Error in Adding places");
                e.printStackTrace();
            }
        }
        return placesList;
    }

    /**
     * Optional fields fall back to defaults: name and vicinity to "-NA-", place_id to "", and
     * opennow to "closed". isNull is true both for a missing key and for a JSON null. The fields
     * geometry.location.lat, geometry.location.lng and reference are required, and an entry
     * without "reference" comes back as an empty map.
     */
    private HashMap<String, String> getPlace(JSONObject googlePlaceJson) {
        HashMap<String, String> googlePlacesMap = new HashMap<>();
        String placeName = "-NA-";
        String vicinity = "-NA-";
        String placeId = "";
        Boolean openNow = false;
        String latitude = "";
        String longitude = "";
        String reference = "";

        Log.d("getPlace", "Entered");

        try {
            if (!googlePlaceJson.isNull("name")) {
                placeName = googlePlaceJson.getString("name");
            }
            if (!googlePlaceJson.isNull("vicinity")) {
                vicinity = googlePlaceJson.getString("vicinity");
            }

            if (!googlePlaceJson.isNull("place_id")) {
                placeId = googlePlaceJson.getString("place_id");
            }

            // If opening_hours is present but has no open_now, getBoolean throws, and the whole
            // entry comes back empty rather than just closed.
            if (!googlePlaceJson.isNull("opening_hours")) {
                JSONObject openHours = googlePlaceJson.getJSONObject("opening_hours");
                openNow = openHours.getBoolean("open_now");
            }

            // getString turns a numeric coordinate into its text, for example 52.52 becomes
            // "52.52", so lat and lng are stored as strings.
            latitude = googlePlaceJson.getJSONObject("geometry").getJSONObject("location").getString("lat");
            longitude = googlePlaceJson.getJSONObject("geometry").getJSONObject("location").getString("lng");

            reference = googlePlaceJson.getString("reference");

            googlePlacesMap.put("place_name", placeName);
            googlePlacesMap.put("place_id", placeId);
            googlePlacesMap.put("vicinity", vicinity);
            googlePlacesMap.put("lat", latitude);
            googlePlacesMap.put("lng", longitude);
            googlePlacesMap.put("reference", reference);

            // "opennow" is "open" only when open_now was true; a missing opening_hours also gives
            // "closed".
            if (openNow) {
                googlePlacesMap.put("opennow", "open");
            } else {
                googlePlacesMap.put("opennow", "closed");
            }
            Log.d("getPlace", "Putting Places");

        } catch (JSONException e) {
            Log.d("getPlace", "Error");
            e.printStackTrace();
        }
        return googlePlacesMap;
    }
}
