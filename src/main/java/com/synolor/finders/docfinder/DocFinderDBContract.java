/*
 * Holds the table and column names that DocFinderDBHelper uses both in its SQL strings and as
 * ContentValues keys. The private constructor keeps the class from being created. Each nested
 * class also gets _ID from BaseColumns.
 */
package com.synolor.finders.docfinder;

import android.provider.BaseColumns;

public class DocFinderDBContract {

    private DocFinderDBContract() {
    }

    public static class GDAData implements BaseColumns {
        public static final String TABLE_NAME = "DocFinder";
        public static final String COLUMN_NAME_DNAME = "name";
        /**
         * The address column is named "stree". Renaming it changes the schema, and only a
         * DATABASE_VERSION change makes the helper rebuild the tables.
         */
        public static final String COLUMN_NAME_DADDRESS = "stree";
        public static final String COLUMN_NAME_DTEL = "tel";
        public static final String COLUMN_NAME_DTYPE = "type";
        public static final String COLUMN_NAME_PID = "pid";
        public static final String COLUMN_NAME_DLAT = "lat";
        public static final String COLUMN_NAME_DLONG = "lng";
        public static final String COLUMN_NAME_RATING = "rating";
    }

    /**
     * ImpfData declares no names of its own, only the inherited BaseColumns ones.
     */
    public static class ImpfData implements BaseColumns {
    }

    public static class DSGVOData implements BaseColumns {
        public static final String TABLE_NAME = "DSGVOData";
        public static final String COLUMN_NAME_ACCEPTED = "accepted";
    }
}
