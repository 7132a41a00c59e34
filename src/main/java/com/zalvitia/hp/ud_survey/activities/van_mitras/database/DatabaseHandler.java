/*
 * Stores beat coordinate records in a local SQLite table and reads them back. addBeats inserts
 * each BeatPojo as one row, getNoOfRowsCountDistrict counts the rows, and getBeats maps every row
 * back into a BeatPojo. Each of these methods opens the database through the helper and closes it
 * before returning, so no connection stays open between calls. The column name constants are
 * shared by the CREATE statement, the inserts and the reads, so renaming one changes all three.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.van_mitras.modal.BeatPojo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on existing installs.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "V1.db";
    private static final String TABLE_BEAT_COORDINATES = "mst_beatcoordinates";
    private static final String KEY_ID = "id";
    private static final String CIRCLE = "circle";
    private static final String DIVISION = "division";
    private static final String RANGE = "range_name";
    private static final String BLOCK = "block";
    private static final String BEAT = "beat";
    private static final String BEAT_NAME = "beat_name";
    private static final String WL_NAME = "wl_name";
    private static final String SHAPE_AREA = "shape_area";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id through AUTOINCREMENT; the other columns accept NULL because none of
        // them is declared NOT NULL.
        String CREATE_BEAT_COORDINATES_TABLE = "CREATE TABLE " + TABLE_BEAT_COORDINATES + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CIRCLE + " TEXT, "
                + DIVISION + " TEXT, "
                + RANGE + " TEXT, "
                + BLOCK + " TEXT, "
                + BEAT + " TEXT, "
                + BEAT_NAME + " TEXT, "
                + WL_NAME + " TEXT, "
                + SHAPE_AREA + " REAL, "
                + LATITUDE + " REAL, "
                + LONGITUDE + " REAL" + ")";
        db.execSQL(CREATE_BEAT_COORDINATES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all its rows and recreates it empty, so stored beats
        // must be loaded again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEAT_COORDINATES);
        onCreate(db);
    }

    /**
     * Each BeatPojo becomes its own insert, and its id is not written, so SQLite assigns fresh
     * ids; calling this twice with the same list stores every row twice. An empty list inserts
     * nothing and still returns true.
     */
    public Boolean addBeats(List<BeatPojo> beats) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < beats.size(); i++) {
            BeatPojo district = beats.get(i);
            ContentValues values = new ContentValues();
            values.put(CIRCLE, district.getCircle());
            values.put(DIVISION, district.getDivision());
            values.put(RANGE, district.getRangeName());
            values.put(BLOCK, district.getBlock());
            values.put(BEAT, district.getBeat());
            values.put(BEAT_NAME, district.getBeatName());
            values.put(WL_NAME, district.getWlName());
            values.put(SHAPE_AREA, district.getShapeArea());
            values.put(LATITUDE, district.getLatitude());
            values.put(LONGITUDE, district.getLongitude());
            db.insert(TABLE_BEAT_COORDINATES, null, values);
        }
        db.close();
        try {
            return true;
        } catch (Exception e) {
            Log.d("Got Error ..", e.getLocalizedMessage());
            return false;
        }
    }

    public int getNoOfRowsCountDistrict() {
        // Counts rows by selecting every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_BEAT_COORDINATES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
    public List<BeatPojo> getBeats() {
        List<BeatPojo> districtList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_BEAT_COORDINATES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                BeatPojo district = new BeatPojo();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column name is
                // missing from the result.
                district.setId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
                district.setCircle(cursor.getString(cursor.getColumnIndexOrThrow(CIRCLE)));
                district.setDivision(cursor.getString(cursor.getColumnIndexOrThrow(DIVISION)));
                district.setRangeName(cursor.getString(cursor.getColumnIndexOrThrow(RANGE)));
                district.setBlock(cursor.getString(cursor.getColumnIndexOrThrow(BLOCK)));
                district.setBeat(cursor.getString(cursor.getColumnIndexOrThrow(BEAT)));
                district.setBeatName(cursor.getString(cursor.getColumnIndexOrThrow(BEAT_NAME)));
                district.setWlName(cursor.getString(cursor.getColumnIndexOrThrow(WL_NAME)));
                district.setShapeArea(cursor.getDouble(cursor.getColumnIndexOrThrow(SHAPE_AREA)));
                district.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(LATITUDE)));
                district.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(LONGITUDE)));
                districtList.add(district);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return districtList;
    }


}
