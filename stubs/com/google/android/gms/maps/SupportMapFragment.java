// Stand-in for Google Maps' SupportMapFragment (Google Play services): a support Fragment whose view
// holds the text map of the stand-in GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(32, 32, 32, 32);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pending != null) {
            getMapAsync(pending);
        }
    }

    /**
     * The library delivers the map asynchronously; here the callback runs inside this call once
     * the view exists, or else from onActivityCreated.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() == null) {
            pending = callback;
        } else {
            pending = null;
            callback.onMapReady(new GoogleMap((ViewGroup) getView()));
        }
    }
}
