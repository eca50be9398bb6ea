/*
 * Builds the start screen of the finder: a power button that expands six category buttons with
 * labels, a button for saved entries, a consent button, and a banner and an interstitial ad. The
 * consent status from DocFinderDBHelper controls the screen. onCreate reads it to decide on the
 * banner. onResume reads it again and passes it to doButtons, which either opens DSGVOActivity,
 * enables ads and buttons, or hides ads and locks the menu. A category click either shows a loaded
 * interstitial and leaves navigation to MyAdListener.onAdClosed, or starts DoctorListActivity at
 * once with the same "doctype" and "keyword" extras.
 */
package com.synolor.finders.docfinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Keeps the menu state in isFabOpen and the interstitial in globInterstitialad, and both are
 * shared between the click handlers, onResume and doButtons.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * True while the category menu counts as expanded; it starts false, so the first power click
     * opens the menu. animateFAB flips it, and doButtons forces it to true just before calling
     * animateFAB.
     */
    private Boolean isFabOpen = false;
    /**
     * animateFAB sets the six category buttons clickable or not, while doButtons alone decides
     * whether fabpower can be clicked.
     */
    private FloatingActionButton fabdoctors,fabpharmacies,fabhospitals,fabdentists,fabdermatologist,faborthopedist,fabpower;
    /**
     * fab_open, fab_close, text_open and text_close are loaded once in onCreate and reused on
     * every toggle; animateFAB picks the open or close pair from isFabOpen.
     */
    private Animation fab_open,fab_close,rotate_forward,rotate_backward,text_open,text_close;
    /**
     * Labels next to the category buttons; each has a click handler that behaves like its button's
     * handler, and animateFAB switches their clickability together with the buttons.
     */
    private TextView textdoctors,textpharma,texthospitals,textdentists,textdermatologist,textorthopedist;

    /**
     * Same object as the local mInterstitialAd in onCreate, kept in a field so onResume can hand
     * it to doButtons, which requests the ad.
     */
    InterstitialAd globInterstitialad;

        /**
         * Runs once per activity instance. It reads consent, initialises ads, looks up views,
         * wires every click handler and finally attaches the ad listener; onResume follows and
         * applies the status through doButtons.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            /*
                Lädt initial den gespeicherten Status der DSGVO und zeigt die Werbung und sonstige Buttons an.

                Dafuer muss der Status der DSGVO bestimmt werden.
             */
            DocFinderDBHelper dh = new DocFinderDBHelper(this.getApplicationContext());
            // The status is compared against "YES" and "EMPTY" only; because equals is called on
            // the literal, a null status falls into the "anything else" case without throwing.
            String status = dh.getDSVGVOAccepted();

            // App-ID initialisieren.
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

            // Only an explicit "YES" makes the banner visible and requests an ad here. Any other
            // status leaves the banner as the layout defines it until doButtons runs in onResume.
            if("YES".equals(status) ) {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            // The animations must be loaded before animateFAB can run, which happens at the latest
            // in onResume via doButtons when consent is not "YES".
            fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            fab_close = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_close);
            text_open = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.text_open);
            text_close = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.text_close);

            fabpower = findViewById(R.id.powerbutton);
            fabdoctors = findViewById(R.id.findDoctorsButton);
            fabpharmacies = findViewById(R.id.findpharmaciesButton);
            fabhospitals = findViewById(R.id.findhospitalsButton);
            fabdentists = findViewById(R.id.findDentistsButton);
            fabdermatologist = findViewById(R.id.findDermatologistButton);
            faborthopedist = findViewById(R.id.findOrthopedistButton);

            textdoctors = findViewById(R.id.doctorstext);
            textpharma = findViewById(R.id.pharmaciestext);
            texthospitals = findViewById(R.id.hospitaltext);
            textdentists = findViewById(R.id.dentisttext);
            textdermatologist = findViewById(R.id.dermatologisttext);
            textorthopedist = findViewById(R.id.orthopedisttext);

            // Declared final so the anonymous click handlers below can capture it; its ad listener
            // is attached only at the end of onCreate.
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // The interstitial is requested by doButtons, which onResume runs right after
            // onCreate, and only when consent is "YES".

            fabpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The power button only toggles the category menu and never navigates.
                animateFAB();
            }
        });

            // When an interstitial is loaded, the shared MyAdListener receives the target
            // activity, doctype "doctor" and a null keyword, and the ad is shown; navigation then
            // happens in onAdClosed. setKeyWord(null) clears a keyword left over from an earlier
            // dermatologist or orthopedist click, since one listener instance serves every button.
            // The cast on getAdListener holds because setAdListener at the end of onCreate
            // installs a MyAdListener, and isLoaded can only be true after doButtons has requested
            // an ad.
            textdoctors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        // show returns at once and nothing after it starts an activity, so on this
                        // path the list opens only when the user closes the ad.
                        mInterstitialAd.show();
                    } else {
                        // Direct path taken when no interstitial is ready. Examples are consent
                        // not being "YES", so loadAd was never called, or a request that has not
                        // finished yet. The extras match what onAdClosed would send.
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the doctors label: the same doctype "doctor" and no keyword on both
            // paths.
            fabdoctors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Pharmacy category: doctype "pharmacy" with no keyword, on both the ad path and the
            // direct path.
            textpharma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("pharmacy");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "pharmacy");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the pharmacies label with identical extras.
            fabpharmacies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("pharmacy");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "pharmacy");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Hospital category: doctype "hospital" with no keyword on both paths.
            texthospitals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("hospital");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "hospital");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the hospitals label with identical extras.
            fabhospitals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("hospital");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "hospital");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Dentist category: doctype "dentist" with no keyword on both paths.
            textdentists.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("dentist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "dentist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the dentists label with identical extras.
            fabdentists.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("dentist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord(null);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "dentist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Dermatologists have no doctype of their own. The doctype stays "doctor" and the
            // keyword "dermatologist" narrows the list; the keyword goes to the listener on the ad
            // path and into the "keyword" extra on the direct path.
            textdermatologist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord("dermatologist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        showDoctorList.putExtra("keyword", "dermatologist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the dermatologist label: doctype "doctor" plus keyword
            // "dermatologist".
            fabdermatologist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord("dermatologist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        showDoctorList.putExtra("keyword", "dermatologist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Orthopedists follow the dermatologist pattern: doctype "doctor" with keyword
            // "orthopedist" on both paths.
            textorthopedist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord("orthopedist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        showDoctorList.putExtra("keyword", "orthopedist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Button twin of the orthopedist label with identical extras.
            faborthopedist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mInterstitialAd.isLoaded()) {
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActContext(getApplicationContext());
                        ((MyAdListener)mInterstitialAd.getAdListener()).setActivityToStartFrom(MainActivity.this);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setNextActivity(DoctorListActivity.class);
                        ((MyAdListener)mInterstitialAd.getAdListener()).setDocType("doctor");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setKeyWord("orthopedist");
                        ((MyAdListener)mInterstitialAd.getAdListener()).setThisad(mInterstitialAd);

                        mInterstitialAd.show();
                    } else {
                        Intent showDoctorList = new Intent(MainActivity.this, DoctorListActivity.class);
                        showDoctorList.putExtra("doctype", "doctor");
                        showDoctorList.putExtra("keyword", "orthopedist");
                        MainActivity.this.startActivity(showDoctorList);
                    }

                }
            });

            // Opens the saved entries list; this handler always starts GDAListActivity and never
            // goes through the interstitial.
            Button b = (Button) findViewById(R.id.zeigegespeicherteButton);
            // Starts fully opaque; doButtons sets alpha and clickability again on every resume, so
            // this value holds only until then.
            b.setAlpha(1.0f);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent starteNeuesActivity = new Intent(MainActivity.this, GDAListActivity.class);
                    startActivity(starteNeuesActivity);
                }
            });

            // doButtons never changes this button, so the consent screen can be reached whatever
            // the stored status is.
            Button dsgvobutton = (Button) findViewById(R.id.dsgvobutton);
            dsgvobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent starteNeuesActivity = new Intent(MainActivity.this, DSGVOActivity.class);
                    startActivity(starteNeuesActivity);
                }
            });

            // Must be attached before any interstitial can load. Every category handler casts
            // getAdListener to MyAdListener, and the first load happens in doButtons, called from
            // onResume after onCreate returns.
            mInterstitialAd.setAdListener(new MyAdListener());
            // Publishes the interstitial for onResume; without this assignment doButtons would
            // call loadAd on null when the status is "YES".
            globInterstitialad=mInterstitialAd;

            // Logs the status read at start under the tag MAIN.
            Log.d("MAIN","DSGVO: "+status);

        }

    /**
     * The status is applied on every resume, the first start included, so that a change made in
     * DSGVOActivity takes effect on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A new helper reads the current status on each resume, so a value stored while another
        // activity was in front is picked up.
        DocFinderDBHelper dh = new DocFinderDBHelper(this.getApplicationContext());
        String status = dh.getDSVGVOAccepted();
        // Passes the field rather than a local, because the interstitial only exists as an object
        // created in onCreate.
        doButtons(status,globInterstitialad);
    }

    /**
     * Applies a consent status to the screen. "EMPTY" opens DSGVOActivity and changes nothing
     * here. "YES" shows and loads the banner, requests an interstitial, and enables and fully
     * shows the power and saved-entries buttons. Any other value, null included, hides the banner,
     * closes the category menu, and dims the power and saved buttons to 0.2 alpha while making
     * them unclickable. The "YES" branch needs a non-null mInterstitialAd.
     */
    public void doButtons(String status,InterstitialAd mInterstitialAd) {
        // When DSGVOActivity finishes, this activity resumes and onResume calls this method again
        // with the newly stored answer.
        if ("EMPTY".equals(status)) {
            Intent starteNeuesActivity = new Intent(this, DSGVOActivity.class);
            startActivity(starteNeuesActivity);

        }else{
            // The saved-entries button is enabled or disabled in both remaining branches, so it is
            // looked up once here.
            Button b = (Button) findViewById(R.id.zeigegespeicherteButton);

            // With consent the banner is requested again even if onCreate already requested it,
            // because this branch runs on every resume.
            if ("YES".equals(status)) {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                // A fresh interstitial is requested on each resume with consent;
                // MyAdListener.onAdClosed also requests one after each shown ad, so one is
                // normally ready for the next click.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Re-enables the toggle that the else branch may have disabled on an earlier
                // resume.
                fabpower.setClickable(true);
                fabpower.setAlpha(1.0f);

                b.setClickable(true);
                b.setAlpha(1.0f);

            }else{
                // INVISIBLE keeps the banner's space in the layout, unlike GONE, so the other
                // views do not shift.
                AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.setVisibility(View.INVISIBLE);

                // Making the power button unclickable stops touches from reaching its toggle
                // handler, so the menu cannot be reopened without consent.
                fabpower.setClickable(false);
                fabpower.setAlpha(0.2f);
                // Forcing true makes the following animateFAB take its closing branch whatever the
                // current state. Example: the menu is already closed (false), it is set to true,
                // then animateFAB plays the close animations, makes all twelve views unclickable
                // and sets the flag back to false.
                isFabOpen = true;
                animateFAB();

                b.setClickable(false);
                b.setAlpha(0.2f);

            }
        }
    }

    /**
     * Toggles the category menu based on isFabOpen. Closing plays fab_close and text_close on all
     * six button-label pairs and makes all twelve views unclickable. Opening plays the open
     * animations and makes them clickable. The flag is flipped at the end of each branch, so two
     * calls in a row return to the starting state.
     */
    public void animateFAB(){

        // The branch describes the current state: true means the menu is open and is about to be
        // closed.
        if(isFabOpen){

            fabdoctors.startAnimation(fab_close);
            textdoctors.startAnimation(text_close);

            fabpharmacies.startAnimation(fab_close);
            textpharma.startAnimation(text_close);

            fabhospitals.startAnimation(fab_close);
            texthospitals.startAnimation(text_close);

            fabdentists.startAnimation(fab_close);
            textdentists.startAnimation(text_close);

            fabdermatologist.startAnimation(fab_close);
            textdermatologist.startAnimation(text_close);

            faborthopedist.startAnimation(fab_close);
            textorthopedist.startAnimation(text_close);

            // Clickability is switched as well as animated, because a view animation only changes
            // how the views are drawn, not whether they accept touches.
            fabdoctors.setClickable(false);
            fabpharmacies.setClickable(false);
            fabhospitals.setClickable(false);
            fabdentists.setClickable(false);
            fabdermatologist.setClickable(false);
            faborthopedist.setClickable(false);
            textdoctors.setClickable(false);
            textpharma.setClickable(false);
            texthospitals.setClickable(false);
            textdentists.setClickable(false);
            textorthopedist.setClickable(false);
            textdermatologist.setClickable(false);

            // Set last, so the whole closing branch runs under the old value.
            isFabOpen = false;
        } else {

            // Opening mirrors the closing branch with the open animations for each button-label
            // pair.
            fabdoctors.startAnimation(fab_open);
            textdoctors.startAnimation(text_open);

            fabpharmacies.startAnimation(fab_open);
            textpharma.startAnimation(text_open);

            fabhospitals.startAnimation(fab_open);
            texthospitals.startAnimation(text_open);

            fabdentists.startAnimation(fab_open);
            textdentists.startAnimation(text_open);

            fabdermatologist.startAnimation(fab_open);
            textdermatologist.startAnimation(text_open);

            faborthopedist.startAnimation(fab_open);
            textorthopedist.startAnimation(text_open);

            // The labels are enabled too, because each label has its own navigation handler.
            fabdoctors.setClickable(true);
            fabpharmacies.setClickable(true);
            fabhospitals.setClickable(true);
            fabdentists.setClickable(true);
            fabdermatologist.setClickable(true);
            faborthopedist.setClickable(true);
            textdoctors.setClickable(true);
            textpharma.setClickable(true);
            texthospitals.setClickable(true);
            textdentists.setClickable(true);
            textdermatologist.setClickable(true);
            textorthopedist.setClickable(true);
            // After this, the next power click takes the closing branch.
            isFabOpen = true;

        }

    }

}
