/*
 * Shows the saved places from the database helper as rows of name, address and types, and builds
 * the list again on each resume. A tap on a row hands that row's saved map to
 * SingleDocViewActivity under the "docPlace" extra. A long tap deletes the place by its GDAPID and
 * rebuilds the whole list through fillList, so the rows follow the database after either path.
 */
package com.synolor.finders.docfinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the saved places. Tapping a row shows it on the map, a long tap deletes it.
 */
public class GDAListActivity extends AppCompatActivity {

    /**
     * Read again on every resume, so a place saved or deleted elsewhere shows up.
     */
    public void fillList() {
        DocFinderDBHelper docFinderDBHelper = new DocFinderDBHelper(getApplicationContext());
        // A new adapter over a fresh read replaces the old one on each call, so no stale rows stay
        // behind; DBReadGDAList gives one map per saved place.
        SimpleListViewAdapter arrayAdapter = new SimpleListViewAdapter(this, R.layout.list_row, docFinderDBHelper.DBReadGDAList());
        ListView myListView = (ListView) findViewById(R.id.GDAList);
        myListView.setAdapter(arrayAdapter);
    }

    /**
     * Binds each saved-place map to R.layout.list_row, reading GDAName, GDAAddr and GDATypes as
     * strings.
     */
    public class SimpleListViewAdapter extends ArrayAdapter<HashMap<String, Object>> {

        public SimpleListViewAdapter(Context context, int resource, List<HashMap<String, Object>> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                // Only a missing convertView is inflated, and recycled rows are reused. The
                // listeners below are set again on every bind, so a reused row always acts on the
                // place it now shows.
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_row, null);
            }

            // Final, so both listeners capture this row's map rather than a later position's.
            final HashMap<String, Object> gda = getItem(position);

            ((TextView) view.findViewById(R.id.leftTextView)).setText((String) gda.get("GDAName"));
            ((TextView) view.findViewById(R.id.centreTextView)).setText((String) gda.get("GDAAddr"));
            ((TextView) view.findViewById(R.id.rightTextView)).setText((String) gda.get("GDATypes"));

            // The saved map carries the keys SingleDocViewActivity reads.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GDAListActivity.this, SingleDocViewActivity.class);
                    intent.putExtra("docPlace", gda);
                    startActivity(intent);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The row's own GDAPID picks the record to delete, and the refill on the next
                    // line removes the row from view at once.
                    new DocFinderDBHelper(getApplicationContext()).DBDeleteGDA((String) gda.get("GDAPID"));
                    fillList();
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gda_list);

        // ActionBar adjustment
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillList();
    }
}
