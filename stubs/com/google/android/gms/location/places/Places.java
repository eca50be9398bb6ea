// Stand-in for Google Play services' Places entry point.
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {
    public static GeoDataClient getGeoDataClient(Context context, Object options) {
        return new GeoDataClient();
    }
}
