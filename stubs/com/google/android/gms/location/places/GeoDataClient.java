// Stand-in for Google Play services' GeoDataClient: getPlaceById looks the ids up in the data file of
// the Places web service stand-in (placesservice.PlacesWebService) instead of Google's servers.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import placesservice.PlacesWebService;

public class GeoDataClient {
    /**
     * The Play services client knows many place types, but this stub maps only these four names; a
     * name's index in TYPE_NAMES picks its code in TYPE_CODES.
     */
    private static final List<String> TYPE_NAMES = Arrays.asList("dentist", "doctor", "hospital", "pharmacy");
    private static final int[] TYPE_CODES = {Place.TYPE_DENTIST, Place.TYPE_DOCTOR, Place.TYPE_HOSPITAL, Place.TYPE_PHARMACY};

    /** Successful with the places of these ids; unsuccessful when one of them is unknown. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> found = new ArrayList<>();
        try {
            JSONArray places = PlacesWebService.places();
            for (String placeId : placeIds) {
                for (int i = 0; i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    if (place.getString("id").equals(placeId)) {
                        found.add(toPlace(place));
                    }
                }
            }
        } catch (JSONException e) {
            return new Task<>(null, false);
        }
        boolean successful = placeIds.length > 0 && found.size() == placeIds.length;
        return new Task<>(successful ? new PlaceBufferResponse(found) : null, successful);
    }

    private static Place toPlace(JSONObject place) throws JSONException {
        List<Integer> types = new ArrayList<>();
        JSONArray typeNames = place.getJSONArray("types");
        for (int i = 0; i < typeNames.length(); i++) {
            types.add(TYPE_CODES[TYPE_NAMES.indexOf(typeNames.getString(i))]);
        }
        return new Place(place.getString("id"), place.getString("name"), place.getString("address"),
                place.getString("phone"), new LatLng(place.getDouble("lat"), place.getDouble("lng")),
                types, (float) place.getDouble("rating"));
    }
}
