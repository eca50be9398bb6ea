/*
 * Checks the map view of a single place. Built from a "docPlace" map, its map fragment's view
 * holds a camera line and then a marker line. The camera must end with the place's position at
 * zoom 15, and the marker must show name and address joined by " : ", green when GDAOpen is open
 * and red when it is closed. A tap on the marker must start SingleDoctorActivity with the place id
 * under place_id and finish the map view.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SingleDocViewActivityTest {
    /** The stand-in map's lines: the camera, then the marker. */
    private static ViewGroup map(HashMap<String, Object> place) {
        SingleDocViewActivity view = Robolectric.buildActivity(SingleDocViewActivity.class,
                new Intent().putExtra("docPlace", place)).setup().get();
        // The fragment registered under R.id.map supplies the view whose children are read.
        return (ViewGroup) view.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    @Test
    public void markerShowsThePlaceAndOpensItsDetails() {
        HashMap<String, Object> place = DocFinderDBHelperTest.place("a");
        place.put("GDAOpen", "open");
        ViewGroup map = map(place);
        assertEquals(2, map.getChildCount());
        assertTrue(((TextView) map.getChildAt(0)).getText().toString().endsWith("48.2, 16.37, zoom 15.0"));
        TextView marker = (TextView) map.getChildAt(1);
        assertEquals("Dr. a : a Street 1", marker.getText().toString());
        // Colour is checked by comparing channels, green above red, not against one exact value.
        int green = marker.getCurrentTextColor();
        assertTrue(Color.green(green) > Color.red(green));

        marker.performClick();
        SingleDocViewActivity activity = (SingleDocViewActivity) map.getContext();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleDoctorActivity.class.getName(), details.getComponent().getClassName());
        // The saved GDAPID reaches the details screen under the key place_id.
        assertEquals("a", ((HashMap<String, String>) details.getSerializableExtra("place")).get("place_id"));
        assertTrue(activity.isFinishing());

        place.put("GDAOpen", "closed");
        // A new activity is built from the changed map, since the first one has already finished.
        int red = ((TextView) map(place).getChildAt(1)).getCurrentTextColor();
        assertTrue(Color.red(red) > Color.green(red));
    }
}
