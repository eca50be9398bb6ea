// Stand-in for Google Maps' MarkerOptions (Google Play services).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    String title;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

    /** The text map draws no positions, only the camera's. */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The colour the stand-in map draws this marker's title in. */
    public int color() {
        return android.graphics.Color.HSVToColor(new float[]{icon.hue, 1.0f, 0.7f});
    }

    public String getTitle() {
        return title;
    }
}
