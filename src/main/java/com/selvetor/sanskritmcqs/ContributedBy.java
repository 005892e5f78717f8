package com.selvetor.sanskritmcqs;

import a.b.k.h;
import a.b.k.r;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import app.db.QuizDatabase;

import b.d.b.b.a.d_2;
import b.d.b.b.a.u.c_2;

import com.google.android.gms.ads.AdView;

public class ContributedBy extends h {

    public QuizDatabase databaseHelper;
    public String contributorName;
    public TextView contributorView;
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributed_by);
        // set title on action bar
        h().a("संकलनकर्ता");
        // set back button on action bar
        h().c(true);
        // The initialization callback does nothing, so the banner request does not depend on it
        // finishing.
        r.a(this, new c_2() {
            @Override
            public void a(b.d.b.b.a.u.b_2 status) {
                // nothing to do once ads are initialized
            }
        });
        // This reuses the About Us banner id, so activity_contributed_by must declare
        // adViewBannerDeveloper or the ad request throws.
        adView=findViewById(R.id.adViewBannerDeveloper);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        databaseHelper = new QuizDatabase(this);
        SQLiteDatabase aboutDb = databaseHelper.getReadableDatabase();
        String sql = "Select contributed_by from contributed_by where _id =1;";
        String contributor = "";
        Cursor contributorCursor = aboutDb.rawQuery(sql,null);
        // Only the row with _id 1 is read. With no match the view shows an empty string, and with
        // several the last wins.
        while(contributorCursor.moveToNext()){
            contributor = contributorCursor.getString(contributorCursor.getColumnIndexOrThrow("contributed_by"));
        }
        aboutDb.close();
        contributorCursor.close();
        contributorName = contributor;
        contributorView = findViewById(R.id.tvContributor);
        contributorView.setText(contributorName);
    }
}
