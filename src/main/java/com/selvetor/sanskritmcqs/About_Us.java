/*
 * Shows the developer name stored in the local quiz database on a screen with a back-arrow title
 * bar and a banner ad. onCreate does it all in order: set the layout, start the ads SDK and load
 * the banner, read the developer column of developer_info row 1, then put that text in the
 * TextView.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import app.db.QuizDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

public class About_Us extends AppCompatActivity {

    public QuizDatabase databaseHelper;
    public String developerName;
    public TextView developerView;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);
        // set title on action bar
        getSupportActionBar().setTitle("About Us");
        // set back button on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // nothing to do once ads are initialized
            }
        });
        adView=findViewById(R.id.adViewBannerDeveloper);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        databaseHelper = new QuizDatabase(this);
        SQLiteDatabase aboutDb = databaseHelper.getReadableDatabase();
        // Only row 1 is asked for; if no row matches, developer stays the empty string and the
        // TextView shows nothing.
        String sql = "Select developer from developer_info where _id =1;";
        String developer = "";
        Cursor developerCursor = aboutDb.rawQuery(sql,null);
        // Each row read overwrites developer, so if several rows came back the last one would win.
        while(developerCursor.moveToNext()){
            developer = developerCursor.getString(developerCursor.getColumnIndexOrThrow("developer"));
        }
        // Only the copied string is used after this point, so the database and cursor can be
        // closed before the view is filled.
        aboutDb.close();
        developerCursor.close();
        developerName = developer;
        developerView = findViewById(R.id.tvDeveloper);
        developerView.setText(developerName);
    }
}
