/*
 * Follows saved places from start to finish. Two places are stored with consent already YES, and
 * the start screen's saved-places button yields the intent that opens GDAListActivity. Its rows
 * are read through the shared rows helper. A tap must start SingleDocViewActivity with the first
 * place's map, and a long tap must remove that place from both the list and the database.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDAListActivityTest {
    @Test
    public void savedPlacesListOpenOnTheMapAndDeleteOnLongTap() {
        DocFinderDBHelper db = new DocFinderDBHelper(RuntimeEnvironment.getApplication());
        // Consent is stored as YES first because the saved-places button is not clickable
        // otherwise, as MainActivityTest checks.
        db.setDSGVOAccepted("YES");
        db.DBInsertGDA(DocFinderDBHelperTest.place("a"));
        db.DBInsertGDA(DocFinderDBHelperTest.place("b"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.zeigegespeicherteButton).performClick();
        Intent saved = shadowOf(main).getNextStartedActivity();

        GDAListActivity list = Robolectric.buildActivity(GDAListActivity.class, saved).setup().get();
        ListView rows = list.findViewById(R.id.GDAList);
        assertEquals(List.of("Dr. a | a Street 1 | Doctor,Hospital", "Dr. b | b Street 1 | Doctor,Hospital"),
                DoctorListActivityTest.rows(rows));

        // Each row is built fresh from the adapter, so the click runs the listener bound to
        // position 0.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleDocViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("a", ((HashMap<String, Object>) map.getSerializableExtra("docPlace")).get("GDAPID"));

        rows.getAdapter().getView(0, null, rows).performLongClick();
        // The same ListView is read again; the long tap's refill has put a new adapter on it.
        assertEquals(List.of("Dr. b | b Street 1 | Doctor,Hospital"), DoctorListActivityTest.rows(rows));
        assertFalse(db.DBCheckPlaceAlreadySaved("a"));
    }
}
