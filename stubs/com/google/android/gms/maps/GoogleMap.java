// Stand-in for Google Maps' GoogleMap (Google Play services), which needs Google's map renderer and
// servers: this map draws its camera and each marker as a line of text in the fragment's view, a
// marker's title in its hue's colour. A click on a marker's line is a click on its info window.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ViewGroup view;
    private final TextView camera;
    private final UiSettings uiSettings = new UiSettings();
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(ViewGroup view) {
        this.view = view;
        camera = new TextView(view.getContext());
        view.addView(camera);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker();
        TextView line = new TextView(view.getContext());
        line.setText(options.getTitle());
        line.setTextColor(options.color());
        line.setTextSize(20);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        view.addView(line);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera.setText("Camera: " + update.target.latitude + ", " + update.target.longitude
                + ", zoom " + update.zoom);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
