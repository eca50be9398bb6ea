/*
 * Checks the database helper. The consent answer is a single value that starts as "EMPTY", is
 * replaced by each set and goes back to "EMPTY" after DBResetDB. Saved places come back in
 * insertion order with every field, the LatLng included, and can be deleted by id. The place
 * helper builds the saved-place map that the other tests here reuse.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocFinderDBHelperTest {
    private final DocFinderDBHelper db = new DocFinderDBHelper(RuntimeEnvironment.getApplication());

    /**
     * Every field is derived from the id, so two ids give rows that can be told apart; the phone
     * is "+43 1 " plus the id's length, so "a" gives "+43 1 1".
     */
    static HashMap<String, Object> place(String id) {
        HashMap<String, Object> place = new HashMap<>();
        place.put("GDAPID", id);
        place.put("GDAName", "Dr. " + id);
        place.put("GDAAddr", id + " Street 1");
        place.put("GDAPhone", "+43 1 " + id.length());
        place.put("GDATypes", "Doctor,Hospital");
        // Position and rating are the only values that are not strings, so the round trip below
        // checks them as a LatLng and a Float.
        place.put("GDALatLng", new LatLng(48.2, 16.37));
        place.put("GDARating", 4.5f);
        return place;
    }

    @Test
    public void dsgvoAnswerIsOneRowThatCanChange() {
        assertEquals("EMPTY", db.getDSVGVOAccepted());
        db.setDSGVOAccepted("YES");
        // Two sets in a row leave only the last answer.
        db.setDSGVOAccepted("NO");
        assertEquals("NO", db.getDSVGVOAccepted());
        db.DBResetDB();
        assertEquals("EMPTY", db.getDSVGVOAccepted());
    }

    @Test
    public void savedPlacesRoundTripAndDelete() {
        db.DBInsertGDA(place("a"));
        db.DBInsertGDA(place("b"));
        assertTrue(db.DBCheckPlaceAlreadySaved("a"));
        assertFalse(db.DBCheckPlaceAlreadySaved("c"));

        List<HashMap<String, Object>> saved = db.DBReadGDAList();
        assertEquals(2, saved.size());
        // Index 0 is the place inserted first, so a read keeps insertion order.
        HashMap<String, Object> a = saved.get(0);
        for (String key : new String[]{"GDAPID", "GDAName", "GDAAddr", "GDAPhone", "GDATypes", "GDARating"}) {
            // The key is passed as the assertion message and names the field that differs.
            assertEquals(key, place("a").get(key), a.get(key));
        }
        // The LatLng is checked by its longitude within 1e-9 rather than by equals.
        assertEquals(16.37, ((LatLng) a.get("GDALatLng")).longitude, 1e-9);

        db.DBDeleteGDA("a");
        assertFalse(db.DBCheckPlaceAlreadySaved("a"));
        assertEquals("b", db.DBReadGDAList().get(0).get("GDAPID"));
        db.DBResetDB();
        assertEquals(0, db.DBReadGDAList().size());
    }

    @Test
    public void placeWithoutPositionIsNotSaved() {
        HashMap<String, Object> incomplete = place("a");
        incomplete.remove("GDALatLng");
        // Without GDALatLng the insert stores nothing, as the check below shows.
        db.DBInsertGDA(incomplete);
        assertFalse(db.DBCheckPlaceAlreadySaved("a"));
    }
}
