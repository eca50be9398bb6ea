/*
 * Checks the consent screen. Each of its two buttons must store its answer through the database
 * helper and close the screen, back is refused until some answer is stored, and Up leads to
 * MainActivity. The field db reads the same application database the activity writes, so the
 * asserts see what the activity stored.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DSGVOActivityTest {
    private final DocFinderDBHelper db = new DocFinderDBHelper(org.robolectric.RuntimeEnvironment.getApplication());

    @Test
    public void acceptAndDeclineStoreTheAnswerAndClose() {
        // Each pair is a button id name and the answer it must store; the id is resolved by name
        // from the resources at run time.
        String[][] answers = {{"acceptButton", "YES"}, {"declineButton", "NO"}};
        for (String[] answer : answers) {
            // A fresh activity is built for each answer, because every click finishes the activity
            // it was made on.
            DSGVOActivity dsgvo = Robolectric.buildActivity(DSGVOActivity.class).setup().get();
            int id = dsgvo.getResources().getIdentifier(answer[0], "id", dsgvo.getPackageName());
            dsgvo.findViewById(id).performClick();
            assertEquals(answer[1], db.getDSVGVOAccepted());
            assertTrue(dsgvo.isFinishing());
        }
    }

    @Test
    public void backNeedsAnAnswerFirst() {
        DSGVOActivity dsgvo = Robolectric.buildActivity(DSGVOActivity.class).setup().get();
        dsgvo.onBackPressed();
        assertFalse(dsgvo.isFinishing());
        // The refusal shows the pleasechoose string as a toast.
        assertEquals(dsgvo.getString(R.string.pleasechoose), ShadowToast.getTextOfLatestToast());

        // An answer stored directly, without any click, is enough for back to close the screen.
        db.setDSGVOAccepted("NO");
        dsgvo.onBackPressed();
        assertTrue(dsgvo.isFinishing());
    }

    @Test
    public void upGoesToTheStartScreen() {
        DSGVOActivity dsgvo = Robolectric.buildActivity(DSGVOActivity.class).setup().get();
        // Up is handled through the parent named in the manifest.
        assertTrue(shadowOf(dsgvo).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), dsgvo.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
