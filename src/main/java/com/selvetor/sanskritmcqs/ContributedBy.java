/*
 * Shows the contributor name from the contributed_by table on a screen with a back-arrow title bar
 * and a banner ad, following the same steps as About_Us: set the layout, start the ads SDK, load
 * the banner, read row 1 and fill the TextView.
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

public class ContributedBy extends AppCompatActivity {

    public QuizDatabase databaseHelper;
    public String contributorName;
    public TextView contributorView;
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributed_by);
        // set title on action bar
        getSupportActionBar().setTitle("संकलनकर्ता");
        // set back button on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // nothing to do once ads are initialized
            }
        });
        // The banner is looked up by adViewBannerDeveloper, the same id About_Us uses; if
        // activity_contributed_by has no view with that id, adView is null and loadAd throws.
        adView=findViewById(R.id.adViewBannerDeveloper);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        databaseHelper = new QuizDatabase(this);
        SQLiteDatabase aboutDb = databaseHelper.getReadableDatabase();
        // Only row 1 is read; with no match, contributor stays empty and the TextView is blank.
        String sql = "Select contributed_by from contributed_by where _id =1;";
        String contributor = "";
        Cursor contributorCursor = aboutDb.rawQuery(sql,null);
        while(contributorCursor.moveToNext()){
            contributor = contributorCursor.getString(contributorCursor.getColumnIndexOrThrow("contributed_by"));
        }
        // The string was copied out of the cursor, so closing here does not affect the text set
        // below.
        aboutDb.close();
        contributorCursor.close();
        contributorName = contributor;
        contributorView = findViewById(R.id.tvContributor);
        contributorView.setText(contributorName);
    }
}
