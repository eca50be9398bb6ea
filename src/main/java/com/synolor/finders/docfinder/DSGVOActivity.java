/*
 * Shows a scrollable consent text with accept and decline buttons, and each button stores "YES" or
 * "NO" through DocFinderDBHelper.setDSGVOAccepted and then closes the screen. The back key is held
 * back until a choice has been stored; until then it only shows a toast.
 */
package com.synolor.finders.docfinder;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DSGVOActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsgvo);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView dsgvoTextView = findViewById(R.id.dsgvotext);
        // ScrollingMovementMethod lets the TextView scroll its own long text without being wrapped
        // in a ScrollView.
        dsgvoTextView.setMovementMethod(new ScrollingMovementMethod());

        FloatingActionButton acceptButton = (FloatingActionButton) findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper per click is enough, because setDSGVOAccepted opens and closes its
                // own database handle, so nothing stays open between clicks.
                DocFinderDBHelper mDBHelper = new DocFinderDBHelper(getApplicationContext());
                mDBHelper.setDSGVOAccepted("YES");
                finish();
            }
        });

        FloatingActionButton declineButton = (FloatingActionButton) findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DocFinderDBHelper mDBHelper = new DocFinderDBHelper(getApplicationContext());
                mDBHelper.setDSGVOAccepted("NO");
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        DocFinderDBHelper mDBHelper = new DocFinderDBHelper(getApplicationContext());
        // getDSVGVOAccepted returns "EMPTY" only when the consent table has no row, so back closes
        // the screen only once one of the two buttons has written a value.
        if ("EMPTY".equals(mDBHelper.getDSVGVOAccepted())) {
            Toast.makeText(getApplicationContext(), getString(R.string.pleasechoose), Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
