/*
 * Checks the start screen's consent gate, its menu and where it navigates. start can store a
 * consent answer before MainActivity is built, so each test begins from a known database state.
 * Ads load only after a YES answer, and pausing and resuming the controller is what makes the
 * screen read an answer that has changed.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Six pairs of a category button followed by its label; both views of a pair must start the
     * same search.
     */
    private static final int[] MENU = {R.id.findDoctorsButton, R.id.doctorstext, R.id.findpharmaciesButton,
            R.id.pharmaciestext, R.id.findhospitalsButton, R.id.hospitaltext, R.id.findDentistsButton,
            R.id.dentisttext, R.id.findDermatologistButton, R.id.dermatologisttext, R.id.findOrthopedistButton,
            R.id.orthopedisttext};
    /**
     * One doctype and keyword per MENU pair, where a null keyword means an unnarrowed search; MENU
     * index 8, the dermatologist button, gives SEARCHES[8 / 2] = SEARCHES[4], a doctor search with
     * keyword dermatologist.
     */
    private static final String[][] SEARCHES = {{"doctor", null}, {"pharmacy", null}, {"hospital", null},
            {"dentist", null}, {"doctor", "dermatologist"}, {"doctor", "orthopedist"}};

    private static ActivityController<MainActivity> start(String consent) {
        // A null consent leaves the database as it is, so the answer reads "EMPTY".
        if (consent != null) {
            new DocFinderDBHelper(RuntimeEnvironment.getApplication()).setDSGVOAccepted(consent);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void freshStartOpensTheDsgvoScreenOnce() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity main = controller.get();
        assertFalse(main.globInterstitialad.isLoaded());
        Intent dsgvo = shadowOf(main).getNextStartedActivity();
        assertEquals(DSGVOActivity.class.getName(), dsgvo.getComponent().getClassName());
        // Only one consent screen is started at launch; the second lookup returns null.
        assertNull(shadowOf(main).getNextStartedActivity());

        Robolectric.buildActivity(DSGVOActivity.class, dsgvo).setup().get().findViewById(R.id.acceptButton).performClick();
        // Once accepted, a resume must not start the consent screen again and must load the
        // interstitial.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.powerbutton).isClickable());
        assertTrue(main.globInterstitialad.isLoaded());
    }

    @Test
    public void consentYesEnablesAdsAndButtonsAndAnythingElseLocksThem() {
        ActivityController<MainActivity> controller = start("YES");
        MainActivity main = controller.get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals("Ad", ((android.widget.TextView) main.findViewById(R.id.adView)).getText().toString());
        for (int id : new int[]{R.id.powerbutton, R.id.zeigegespeicherteButton}) {
            assertTrue(main.findViewById(id).isClickable());
            // Full alpha marks an enabled button; a locked one is dimmed to 0.2, as checked below.
            assertEquals(1.0f, main.findViewById(id).getAlpha(), 0);
        }
        // Opening the menu here shows that a NO answer read on resume also makes the already
        // opened items unclickable.
        main.findViewById(R.id.powerbutton).performClick();

        new DocFinderDBHelper(main).setDSGVOAccepted("NO");
        controller.pause().resume();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
        for (int id : new int[]{R.id.powerbutton, R.id.zeigegespeicherteButton}) {
            assertFalse(main.findViewById(id).isClickable());
            assertEquals(0.2f, main.findViewById(id).getAlpha(), 0);
        }
        for (int id : MENU) {
            assertFalse(main.findViewById(id).isClickable());
        }
        // None of this may have started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void powerButtonOpensAndClosesTheMenu() {
        MainActivity main = start("YES").get();
        // The first click opens the menu and the second closes it; both times the items'
        // animations must keep their end state through fillAfter.
        for (boolean open : new boolean[]{true, false}) {
            main.findViewById(R.id.powerbutton).performClick();
            for (int id : MENU) {
                assertEquals(open, main.findViewById(id).isClickable());
                assertTrue(main.findViewById(id).getAnimation().getFillAfter());
            }
        }
    }

    @Test
    public void eachCategoryOpensItsListThroughTheAdAndWithoutOne() {
        MainActivity main = start("YES").get();
        for (int branch = 0; branch < 2; branch++) {
            if (branch == 1) {
                // The viewer saw the ad and nothing loads the next one: the list opens directly.
                AdListener shown = main.globInterstitialad.getAdListener();
                // The empty listener stops the activity's own onAdClosed from running during this
                // show, and the original listener is put back for the clicks that follow.
                main.globInterstitialad.setAdListener(new AdListener() {});
                main.globInterstitialad.show();
                main.globInterstitialad.setAdListener(shown);
            }
            // The menu has to be opened before its items respond.
            main.findViewById(R.id.powerbutton).performClick();
            for (int i = 0; i < MENU.length; i++) {
                main.findViewById(MENU[i]).performClick();
                Intent list = shadowOf(main).getNextStartedActivity();
                assertEquals(DoctorListActivity.class.getName(), list.getComponent().getClassName());
                // i / 2 maps a button and its label to the same search.
                assertEquals(SEARCHES[i / 2][0], list.getStringExtra("doctype"));
                assertEquals(SEARCHES[i / 2][1], list.getStringExtra("keyword"));
            }
            // After branch 0 the ad is still loaded; after branch 1 it stays unloaded, so every
            // click there took the direct path.
            assertEquals(branch == 0, main.globInterstitialad.isLoaded());
        }
    }
}
