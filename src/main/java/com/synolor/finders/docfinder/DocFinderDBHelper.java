/*
 * SQLite helper for DocFinder.db with two tables: saved places (GDAData) and a one-row consent
 * value (DSGVOData). Every public method opens its own database, does one task and closes it, so
 * callers just create a helper and call methods. Place rows go in and come out as HashMaps with
 * the keys "GDAPID", "GDAName", "GDAAddr", "GDAPhone", "GDATypes", "GDARating" and "GDALatLng",
 * and DBInsertGDA and DBReadGDAList use the same keys. Any change of schema version drops and
 * recreates both tables, which loses saved places and consent.
 */
package com.synolor.finders.docfinder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

public class DocFinderDBHelper extends SQLiteOpenHelper {

    /**
     * A different number here makes the next open call onUpgrade or onDowngrade, and both wipe
     * both tables.
     */
    public static final int DATABASE_VERSION = 5;
    public static final String DATABASE_NAME = "DocFinder.db";

    /**
     * The consent table is meant to hold one row with _ID 1, kept that way by setDSGVOAccepted.
     */
    private static final String SQL_CREATE_ENTRIES_DSGVOData =
            "CREATE TABLE " + DocFinderDBContract.DSGVOData.TABLE_NAME + " (" +
                    DocFinderDBContract.DSGVOData._ID + " INTEGER PRIMARY KEY," +
                    DocFinderDBContract.DSGVOData.COLUMN_NAME_ACCEPTED + " STRING)";

    private static final String SQL_DELETE_ENTRIES_DSGVOData =
            "DROP TABLE IF EXISTS " + DocFinderDBContract.DSGVOData.TABLE_NAME;

    private static final String SQL_CREATE_ENTRIES_GDAData =
            "CREATE TABLE " + DocFinderDBContract.GDAData.TABLE_NAME + " (" +
                    DocFinderDBContract.GDAData._ID + " INTEGER PRIMARY KEY," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DNAME + " STRING," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DADDRESS + " STRING," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DTEL + " STRING," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DTYPE + " STRING," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_PID + " STRING," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DLAT + " REAL," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_DLONG + " REAL," +
                    DocFinderDBContract.GDAData.COLUMN_NAME_RATING + " REAL)";

    private static final String SQL_DELETE_ENTRIES_GDAData =
            "DROP TABLE IF EXISTS " + DocFinderDBContract.GDAData.TABLE_NAME;

    private static final String SQL_DELETE_ENTRIES_IMPFDATA =
            "DROP TABLE IF EXISTS " + DocFinderDBContract.GDAData.TABLE_NAME;

    private Context context;

    public DocFinderDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES_GDAData);
        db.execSQL(SQL_CREATE_ENTRIES_DSGVOData);
    }

    /**
     * DROP TABLE IF EXISTS keeps the upgrade from failing when a table is already missing;
     * onCreate then builds both tables empty.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES_GDAData);
        db.execSQL(SQL_DELETE_ENTRIES_DSGVOData);
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, so the same wipe-and-recreate is used here to
     * let an older version open the file.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Does the same wipe as a version change but on demand, on the writable database, and closes
     * it afterwards.
     */
    public void DBResetDB() {
        final SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(SQL_DELETE_ENTRIES_GDAData);
        db.execSQL(SQL_DELETE_ENTRIES_DSGVOData);
        db.execSQL(SQL_CREATE_ENTRIES_GDAData);
        db.execSQL(SQL_CREATE_ENTRIES_DSGVOData);
        db.close();
        Log.d("RESETTING DB", "--------> RESET");
    }

    /**
     * Returns true when at least one row has this pid, and closes the cursor and the database on
     * both paths. String.valueOf turns a null id into the text "null", which is then matched as a
     * pid.
     */
    public boolean DBCheckPlaceAlreadySaved (String placeID) {

        String selectPlaceID = "select " + DocFinderDBContract.GDAData.COLUMN_NAME_PID + " from " + DocFinderDBContract.GDAData.TABLE_NAME + " where " + DocFinderDBContract.GDAData.COLUMN_NAME_PID + " = ?";

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor queryCursor = db.rawQuery(selectPlaceID, new String[]{String.valueOf(placeID)});

        if (queryCursor.getCount() > 0) {
            queryCursor.close();
            db.close();
            return true;
        }
        queryCursor.close();
        db.close();
        return false;
    }

    /**
     * The update path targets only _ID 1, so it relies on the insert path having written that id.
     * For example, a first call with "YES" inserts (1, "YES"), and a later call with "NO" turns it
     * into (1, "NO").
     */
    public void setDSGVOAccepted(String dsgvoAccepted) {
        final SQLiteDatabase db = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put(DocFinderDBContract.DSGVOData.COLUMN_NAME_ACCEPTED, dsgvoAccepted);

        final String query = "select " + DocFinderDBContract.DSGVOData._ID + " from " + DocFinderDBContract.DSGVOData.TABLE_NAME;
        Cursor queryResultCursor = db.rawQuery(query, null);

        // Daten vorhanden, deshalb UPDATE
        if (queryResultCursor.getCount() > 0) {
            String whereClause = DocFinderDBContract.DSGVOData._ID + "=" + 1;
            db.update(DocFinderDBContract.DSGVOData.TABLE_NAME, values, whereClause, null);
        } else {
            // wenn leer, dann INSERT
            values.put(DocFinderDBContract.DSGVOData._ID, 1);    // id muss explizit "1" gesetzt werden!
            db.insert(DocFinderDBContract.DSGVOData.TABLE_NAME, null, values);
        }

        queryResultCursor.close();
        db.close();
    }

    /**
     * Reads "accepted" from the first row of the consent table. "EMPTY" is returned only when the
     * table has no row, and DSGVOActivity compares against that exact text.
     */
    public String getDSVGVOAccepted() {
        String result = "EMPTY";
        final String query = "select " + DocFinderDBContract.DSGVOData.COLUMN_NAME_ACCEPTED + " from " + DocFinderDBContract.DSGVOData.TABLE_NAME;

        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor queryCursor = db.rawQuery(query, null);

        if (queryCursor.getCount() > 0) {
            queryCursor.moveToFirst();
            result = queryCursor.getString(0);
        }
        queryCursor.close();
        db.close();
        return result;
    }

    // GDA DB Operations

    public ArrayList<HashMap<String, Object>> DBReadGDAList() {
        final String ITEM_PID = "GDAPID";
        final String ITEM_NAME = "GDAName";
        final String ITEM_ADDR = "GDAAddr";
        final String ITEM_TEL = "GDAPhone";
        final String ITEM_TYPE = "GDATypes";
        final String ITEM_LATLNG = "GDALatLng";
        final String ITEM_RATING = "GDARating";

        HashMap<String, Object> rowItem = new HashMap<>();
        ArrayList<HashMap<String, Object>> GDAList = new ArrayList<>();

        // Daten auslesen und in Liste packen
        SQLiteDatabase db = getReadableDatabase();
        // The select order fixes the cursor indexes used below: 0 pid, 1 stree, 2 name, 3 tel, 4
        // type, 5 lat, 6 lng, 7 rating. The query has no ORDER BY, so row order is whatever SQLite
        // returns, and an empty table gives an empty list.
        Cursor queryData = db.rawQuery("select " + DocFinderDBContract.GDAData.COLUMN_NAME_PID + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DADDRESS + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DNAME + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DTEL + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DTYPE + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DLAT + "," + DocFinderDBContract.GDAData.COLUMN_NAME_DLONG + "," + DocFinderDBContract.GDAData.COLUMN_NAME_RATING + " from " + DocFinderDBContract.GDAData.TABLE_NAME, null);
        if (queryData.getCount() > 0) {
            queryData.moveToFirst();
            while (!queryData.isAfterLast()) {
                // A new map for each row keeps list entries from sharing one map.
                rowItem = new HashMap<>();
                rowItem.put(ITEM_PID, queryData.getString(0));
                rowItem.put(ITEM_ADDR, queryData.getString(1));
                rowItem.put(ITEM_NAME, queryData.getString(2));
                rowItem.put(ITEM_TEL, queryData.getString(3));
                rowItem.put(ITEM_TYPE, queryData.getString(4));
                // The rating is boxed as a Float, the same type that DBInsertGDA casts "GDARating"
                // back to.
                rowItem.put(ITEM_RATING, queryData.getFloat(7));

                // LatLng des Hausarztes
                double gdalat = queryData.getDouble(5);
                double gdalng = queryData.getDouble(6);
                LatLng gdaLatLng = new LatLng(gdalat, gdalng);
                rowItem.put(ITEM_LATLNG, gdaLatLng);

                GDAList.add(rowItem);
                queryData.moveToNext();
            }
        }
        queryData.close();
        db.close();
        return GDAList;
    }


    // Schreibe GDA in lokale DB
    public void DBInsertGDA(HashMap<String, Object> GDA) {
        // pid has no UNIQUE constraint, so inserting the same place twice gives two rows;
        // DBCheckPlaceAlreadySaved is the check for an existing one.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        double gdalat = 0.0;
        double gdalng = 0.0;

        // The casts require "GDARating" to be a Float and "GDALatLng" a LatLng. A missing value or
        // a wrong type throws, and the catch skips the insert, so no partial row is written. The
        // finally block closes the database in every case.
        try {
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_PID, (String) GDA.get("GDAPID"));
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DNAME, (String) GDA.get("GDAName"));
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DADDRESS, (String) GDA.get("GDAAddr"));
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DTEL, (String) GDA.get("GDAPhone"));
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DTYPE, (String) GDA.get("GDATypes"));
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_RATING, (float) ((Float) GDA.get("GDARating")));

            // Lat und Lng des Hausarztes extrahieren
            LatLng latLng = (LatLng) GDA.get("GDALatLng");
            gdalat = latLng.latitude;
            gdalng = latLng.longitude;

            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DLAT, gdalat);
            cv.put(DocFinderDBContract.GDAData.COLUMN_NAME_DLONG, gdalng);

            db.insert(DocFinderDBContract.GDAData.TABLE_NAME, null, cv);
        } catch (Exception e) {
            Log.d("DBHelper", e.getMessage());
        } finally {
            db.close();
        }
    }

    // GDA aus der DB löschen nach PlaceId
    public void DBDeleteGDA(String placeid) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Deletes every row with this pid, passed as a bound argument; if no row matches,
            // nothing changes.
            db.delete(DocFinderDBContract.GDAData.TABLE_NAME, DocFinderDBContract.GDAData.COLUMN_NAME_PID + " = ?", new String[]{placeid});
        } catch (Exception e) {
            Log.d("DBHelper", e.getMessage());
        } finally {
            db.close();
        }
    }

    public HashMap<String, Object> DBReadGDA() {
        return null;
    }

}
