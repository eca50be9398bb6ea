/*
 * Drives the search list. The activity opens with a doctype extra and an optional keyword extra
 * and starts the place picker for a result at once. After a picked position it fills
 * R.id.DentistList from the places service. The before step starts that service and makes
 * AsyncTasks run on the calling thread, so idling the looper after the result is enough for the
 * rows to be there. searchNearStephansplatz, pick and rows are also used by other activity tests.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import placesservice.PlacesWebService;

@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest {
    @Before
    public void startPlacesService() throws Exception {
        PlacesWebService.start();
        // Runnable::run as the executor runs each background task synchronously, so the test never
        // waits on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the list for this search and picks 48.2, 16.37 in the picker it opens at once. */
    static DoctorListActivity searchNearStephansplatz(String doctype, String keyword) {
        Intent intent = new Intent().putExtra("doctype", doctype).putExtra("keyword", keyword);
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        pick(list, Activity.RESULT_OK);
        return list;
    }

    static void pick(DoctorListActivity list, int resultCode) {
        // The picker must be the next activity started for a result, and each pick takes it off
        // the queue; a second pick needs a new start, such as the button click in the first test.
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION, picker.getAction());
        // The same position is sent with either result code; with RESULT_CANCELED the test expects
        // it to be ignored.
        Intent position = new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 48.2).putExtra(PlacePicker.EXTRA_LONGITUDE, 16.37);
        shadowOf(list).receiveResult(picker, resultCode, position);
        // Idling the main looper runs the posted work that fills the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's three texts; the last one's colour is checked against open or closed. */
    static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        // A list that has no adapter yet gives an empty result instead of failing.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index.
            android.view.View row = listView.getAdapter().getView(i, null, listView);
            TextView right = row.findViewById(R.id.rightTextView);
            rows.add(((TextView) row.findViewById(R.id.leftTextView)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.centreTextView)).getText() + " | " + right.getText());
            // Only a right-hand text of exactly open or closed has its colour checked, green for
            // open and red for closed; other texts, such as saved types, are not checked.
            if (right.getText().toString().matches("open|closed")) {
                assertEquals(right.getText().equals("open") ? Color.GREEN : Color.RED, right.getCurrentTextColor());
            }
        }
        return rows;
    }

    @Test
    public void pickListsTheDoctorsWithin10KmAndCancelKeepsTheList() {
        DoctorListActivity list = searchNearStephansplatz("doctor", null);
        List<String> doctors = rows(list.findViewById(R.id.DentistList));
        // Six entries in the service's order for a doctor search; the last is a hospital that also
        // carries the doctor type.
        assertEquals(List.of(
                "Dr. Anna Berger | Kärntner Straße 10, 1010 Wien | open",
                "Dr. Markus Huber | Mariahilfer Straße 50, 1070 Wien | open",
                "Dr. Eva Novak | Landstraßer Hauptstraße 20, 1030 Wien | closed",
                "Dr. Paul Gruber | Währinger Straße 30, 1090 Wien | open",
                "Dr. Lisa Wagner | Favoritenstraße 100, 1100 Wien | closed",
                "Klinik Alsergrund | Spitalgasse 18, 1090 Wien | open"), doctors);

        // Reopening the picker and cancelling must leave the earlier rows exactly as they were.
        list.findViewById(R.id.button_pickplace).performClick();
        pick(list, Activity.RESULT_CANCELED);
        assertEquals(doctors, rows(list.findViewById(R.id.DentistList)));
    }

    @Test
    public void keywordNarrowsTheList() {
        // The keyword cuts the doctor search from six rows to two, and a dentist search with its
        // own keyword gives a single row.
        DoctorListActivity list = searchNearStephansplatz("doctor", "ophthalmologist");
        assertEquals(List.of(
                "Dr. Markus Huber | Mariahilfer Straße 50, 1070 Wien | open",
                "Dr. Eva Novak | Landstraßer Hauptstraße 20, 1030 Wien | closed"),
                rows(list.findViewById(R.id.DentistList)));
        assertEquals(List.of("Dr. Sophie Mayer, Zahnärztin | Josefstädter Straße 15, 1080 Wien | open"),
                rows(searchNearStephansplatz("dentist", "Zahnärztin").findViewById(R.id.DentistList)));
    }
}
