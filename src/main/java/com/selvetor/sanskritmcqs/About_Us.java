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

public class About_Us extends h {

    public QuizDatabase databaseHelper;
    public String developerName;
    public TextView developerView;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);
        // set title on action bar
        h().a("About Us");
        // set back button on action bar
        h().c(true);
        // The initialization result is ignored, and the banner request below is sent without
        // waiting for it.
        r.a(this, new c_2() {
            @Override
            public void a(b.d.b.b.a.u.b_2 status) {
                // nothing to do once ads are initialized
            }
        });
        // This id must exist in activity_about__us, or adView is null and the ad request throws.
        adView=findViewById(R.id.adViewBannerDeveloper);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        databaseHelper = new QuizDatabase(this);
        SQLiteDatabase aboutDb = databaseHelper.getReadableDatabase();
        String sql = "Select developer from developer_info where _id =1;";
        String developer = "";
        Cursor developerCursor = aboutDb.rawQuery(sql,null);
        // If no row has _id 1, developer stays empty and the view shows blank text. If several
        // rows match, the last one read wins.
        while(developerCursor.moveToNext()){
            developer = developerCursor.getString(developerCursor.getColumnIndexOrThrow("developer"));
        }
        aboutDb.close();
        developerCursor.close();
        developerName = developer;
        developerView = findViewById(R.id.tvDeveloper);
        developerView.setText(developerName);
    }
}
