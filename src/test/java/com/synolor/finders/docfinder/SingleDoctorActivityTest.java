/*
 * Checks the details screen for a place reached from a doctor search, and for an id the service
 * does not know. It covers the shown fields, the phone and calendar buttons, which start an
 * activity only when the package manager finds a handler, and the map and save buttons. Those two
 * hand on or store a map with the keys GDAPID, GDALatLng, GDAOpen and GDATypes. The service is
 * started and AsyncTasks run on the calling thread before each test, so the details are loaded by
 * the time setup returns.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import placesservice.PlacesWebService;

@RunWith(RobolectricTestRunner.class)
public class SingleDoctorActivityTest {
    @Before
    public void startPlacesService() throws Exception {
        PlacesWebService.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Taps the row of Klinik Alsergrund (hospital and doctor, open) in a doctor search. */
    private static SingleDoctorActivity openKlinikAlsergrund() {
        // The same search as the list test; row index 5 is its sixth row, the hospital entry.
        DoctorListActivity list = DoctorListActivityTest.searchNearStephansplatz("doctor", null);
        ListView rows = list.findViewById(R.id.DentistList);
        rows.getAdapter().getView(5, null, rows).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        shadowOf(list).clearNextStartedActivities();
        // The details activity is built from the exact intent the row tap started, with the extras
        // the list put into it.
        return Robolectric.buildActivity(SingleDoctorActivity.class, details).setup().get();
    }

    private static String text(SingleDoctorActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedRowShowsThePlacesDetails() {
        SingleDoctorActivity details = openKlinikAlsergrund();
        assertEquals("Klinik Alsergrund", text(details, R.id.docName));
        assertEquals("+43 1 404 00 00", text(details, R.id.docTel));
        assertEquals("Spitalgasse 18, 1090 Wien", text(details, R.id.docAddress));
        assertTrue(((Switch) details.findViewById(R.id.openSwitch)).isChecked());
        assertEquals(3.5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        ListView types = details.findViewById(R.id.gdatypelist);
        // One entry per type, in the service's order, Hospital before Doctor.
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("Hospital", types.getAdapter().getItem(0));
        assertEquals("Doctor", types.getAdapter().getItem(1));
    }

    @Test
    public void unknownPlaceLeavesTheFieldsEmpty() {
        HashMap<String, String> place = new HashMap<>();
        place.put("place_id", "unknown");
        // Only place_id is given and the service has no entry for it, so every field stays empty
        // and the types list gets no adapter.
        SingleDoctorActivity details = Robolectric.buildActivity(SingleDoctorActivity.class,
                new Intent().putExtra("place", place)).setup().get();
        assertEquals("", text(details, R.id.docName));
        assertEquals("", text(details, R.id.docTel));
        assertNull(((ListView) details.findViewById(R.id.gdatypelist)).getAdapter());
        details.findViewById(R.id.button_map).performClick();
        // With nothing loaded, the map button starts nothing.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void dialAndCalendarStartOnlyWithAHandler() {
        SingleDoctorActivity details = openKlinikAlsergrund();
        // Built as the screen is expected to build them, so that filterEquals can compare action,
        // data and category; it ignores extras.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+43 1 404 00 00"));
        Intent event = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        details.findViewById(R.id.button_phone).performClick();
        details.findViewById(R.id.button_calendar).performClick();
        // With no handler resolved yet, neither button starts an activity.
        assertNull(shadowOf(details).getNextStartedActivity());

        for (Intent handled : new Intent[]{dial, event}) {
            // A ResolveInfo with just a package and an activity name is enough for the package
            // manager to report a handler for each intent.
            ResolveInfo handler = new ResolveInfo();
            handler.activityInfo = new android.content.pm.ActivityInfo();
            handler.activityInfo.packageName = "handler";
            handler.activityInfo.name = "handler.Activity";
            shadowOf(details.getPackageManager()).addResolveInfoForIntent(handled, handler);
        }
        details.findViewById(R.id.button_phone).performClick();
        assertTrue(dial.filterEquals(shadowOf(details).getNextStartedActivity()));
        details.findViewById(R.id.button_calendar).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertTrue(event.filterEquals(started));
        // Extras are checked on their own, since filterEquals leaves them out.
        assertEquals("Klinik Alsergrund", started.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Spitalgasse 18, 1090 Wien", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void mapShowsThePlaceAndSaveStoresItOnce() {
        SingleDoctorActivity details = openKlinikAlsergrund();
        details.findViewById(R.id.button_map).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(SingleDocViewActivity.class.getName(), map.getComponent().getClassName());
        HashMap<String, Object> place = (HashMap<String, Object>) map.getSerializableExtra("docPlace");
        assertEquals("hos-alser", place.get("GDAPID"));
        // The position travels as a LatLng and is checked by its longitude within 1e-9.
        assertEquals(16.3468, ((LatLng) place.get("GDALatLng")).longitude, 1e-9);
        assertEquals("open", place.get("GDAOpen"));

        details.findViewById(R.id.button_save).performClick();
        assertEquals(details.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        DocFinderDBHelper db = new DocFinderDBHelper(details);
        // Types are stored as one comma-joined string in the order the screen lists them.
        assertEquals("Hospital,Doctor", db.DBReadGDAList().get(0).get("GDATypes"));

        SingleDoctorActivity again = openKlinikAlsergrund();
        // performClick returns false when no click listener ran, so a place that is already saved
        // leaves the save button without one; the single row below confirms that no second insert
        // happened.
        assertFalse(again.findViewById(R.id.button_save).performClick());
        assertEquals(1, db.DBReadGDAList().size());
    }
}
