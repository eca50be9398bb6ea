// Stand-in for Google Play services' Place: one place of the Places stand-in's data file, or a
// bare position picked with the stand-in PlacePicker.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The Play services Place is an interface the library implements; here it is a plain class, and
 * each getter returns just what the constructor got, nulls included.
 */
public class Place {
    public static final int TYPE_DENTIST = 28;
    public static final int TYPE_DOCTOR = 30;
    public static final int TYPE_HOSPITAL = 50;
    public static final int TYPE_PHARMACY = 72;

    private final String id;
    private final String name;
    private final String address;
    private final String phoneNumber;
    private final LatLng latLng;
    private final List<Integer> placeTypes;
    private final float rating;

    public Place(String id, String name, String address, String phoneNumber, LatLng latLng,
                 List<Integer> placeTypes, float rating) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.latLng = latLng;
        this.placeTypes = placeTypes;
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getPhoneNumber() {
        return phoneNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Integer> getPlaceTypes() {
        return placeTypes;
    }

    public float getRating() {
        return rating;
    }
}
