// Stand-in for Google Play services' PlaceBufferResponse: the places a lookup found.
package com.google.android.gms.location.places;

import java.util.Iterator;
import java.util.List;

public class PlaceBufferResponse implements Iterable<Place> {
    private final List<Place> places;

    PlaceBufferResponse(List<Place> places) {
        this.places = places;
    }

    @Override
    public Iterator<Place> iterator() {
        return places.iterator();
    }

    /** Frees the places; the buffer is empty afterwards. */
    public void release() {
        places.clear();
    }
}
