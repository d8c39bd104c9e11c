/*
 * Lists saved trainings newest first, each row showing its id, squats, duration and formatted
 * date. loadItems reads the table directly, converts each row into the list item type with a
 * device-formatted date and attaches a new adapter to the ListView. onResume decides whether to
 * reload from the instance flag loaded and the static flag needsReload, which other screens can
 * set. Back and add buttons share one listener type that is told apart by an action code, and list
 * taps and long taps each have their own listener.
 */
package com.renreto.squats;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.cache.HistoryButtonListener;
import app.cache.HistoryItemClickListener;
import app.cache.HistoryItemLongClickListener;
import app.cache.ItemAdapter;
import app.cache.DatabaseHelper;
import app.cache.SessionRecord;
import app.cache.TrainingRecord;

// Aktivität, die die gespeicherten Trainings anzeigt
public class History extends BaseActivity {

    public ListView lv;
    public ArrayList<SessionRecord> items;
    /**
     * onResume sets this to false after each check, and this class never sets it to true.
     */
    public boolean loaded = false;
    // Variable, die bestimmen soll, ob die Liste neu geladen werden muss oder nicht
    public static boolean needsReload;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layHistory));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // Elemente des Layouts
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ImageView ivShare = (ImageView) findViewById(R.id.ivShare);
        // Titel setzen
        tvTitle.setText(getResources().getText(R.string.history));
        // Share-Button verstecken
        ivShare.setVisibility(View.GONE);
        ivBack.setOnClickListener(new HistoryButtonListener(this, 0));
        lv = (ListView) findViewById(R.id.history_list);
        // ImageButton, um manuell ein Training hinzuzufügen
        ImageButton imAdd = (ImageButton) findViewById(R.id.imbAdd);
        imAdd.setOnClickListener(new HistoryButtonListener(this, 1));
        // Listview-Listener
        lv.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
        lv.setOnItemClickListener(new HistoryItemClickListener(1, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        //Liste wird neu geladen, wenn needsReload auf true gesetzt ist oder die Liste noch nie geladen wurde
        if (loaded == false || needsReload == true) {
            loadItems();
        }
        needsReload = false;
        loaded = false;
    }

    //Funktion, um die Liste der bisherigen Trainingseinheiten zu laden
    public final void loadItems() {
        //Öffnen der Datenbank
        DatabaseHelper mydb;
        mydb = new DatabaseHelper(History.this);
        // The query runs on the helper's database field, which is filled here with a readable
        // database.
        mydb.database = mydb.getReadableDatabase();
        ArrayList<TrainingRecord> db = new ArrayList<>();
        //Auslesen der Datenbank
        Cursor res = mydb.database.rawQuery("Select * from main_table WHERE ID > 2 ORDER BY ID DESC", null);
        if (res.moveToFirst()) {
            do {
                TrainingRecord rec = new TrainingRecord();
                rec.id = res.getInt(0);
                rec.squats = res.getInt(1);
                rec.calories = res.getDouble(2);
                rec.durationMillis = res.getDouble(3);
                rec.startTime = res.getString(4);
                rec.stopTime = res.getString(5);
                rec.year = res.getInt(6);
                rec.month = res.getInt(7);
                rec.day = res.getInt(8);
                db.add(rec);
            } while (res.moveToNext());
        }
        //Schließen der DB
        res.close();
        // All rows are read into memory before the cursor and database are closed, so the list
        // below no longer needs the database.
        mydb.close();
        items = new ArrayList<>();
        Calendar mCalendar = Calendar.getInstance(Locale.GERMANY);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        //Daten transformieren
        for (int ctr = 0; ctr < db.size(); ctr++) {
            // The 1-based stored month becomes Calendar's 0-based month, and the device's short
            // date format gives the shown text.
            mCalendar.set(db.get(ctr).year, db.get(ctr).month - 1, db.get(ctr).day);
            String datum = dateFormat.format(mCalendar.getTime());
            SessionRecord temp = new SessionRecord();
            temp.id = db.get(ctr).id;
            temp.squats = db.get(ctr).squats;
            temp.durationMillis = db.get(ctr).durationMillis;
            temp.date = datum;
            items.add(temp);
        }
        // Verbinden der Daten mit der ListView
        ItemAdapter adapter = new ItemAdapter(History.this, 0, items, 1);
        adapter.host = this;
        adapter.items = items;
        lv.setAdapter(adapter);
    }
}
