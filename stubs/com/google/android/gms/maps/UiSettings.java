// Stand-in for Google Maps' UiSettings (Google Play services): the text map has no zoom controls.
package com.google.android.gms.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
