/*
 * Lists quiz categories from the catquiz table and opens the quiz screen for the one tapped.
 * onCreate sets up the title bar and banner ad, bumps the shared QuizCounter statics, reads every
 * catquiz row into QuizCategory objects and binds them to a RecyclerView through CatQuizAdapter. A
 * tap hands the row's id and quizno on through the static fields QuizCounter.catId and quizTitle
 * rather than Intent extras, then starts QuizDisplay.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CatQuizAdapter;
import app.db.QuizDatabase;
import app.model.QuizCategory;
import app.quiz.QuizCounter;
import app.touch.RecyclerTouchListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CatQuiz extends AppCompatActivity {

    public AdView adView;
    public CatQuizAdapter quizAdapter;
    public  RecyclerView recyclerView;
    public QuizDatabase databaseHelper;
    /**
     * Holds the rows in catquiz _id order; the adapter and the click handler use this same list,
     * so a tapped position indexes both.
     */
    public List<QuizCategory> quizList;
    /**
     * count holds the value just written to QuizCounter.quizCount.
     */
    public int quizNumber,count;;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_quiz);
        // set title on action bar
        getSupportActionBar().setTitle("प्रश्नोत्तरी चुनें");
        // set back button on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //AdMob Initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // nothing to do once ads are initialized
            }
        });
        //Ad Mob Code
        adView=findViewById(R.id.adViewCatQuiz);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        QuizCounter cQuiz= new QuizCounter();
        // QuizCounter fields are static, so each creation of this screen raises counter and
        // quizCount by one; for example a quizCount of 2 becomes 3.
        QuizCounter.counter++;
        count = QuizCounter.quizCount + 1;
        QuizCounter.quizCount = count;
        // currentCount goes back to 0 every time this screen is created.
        QuizCounter.currentCount = 0;
        recyclerView = findViewById(R.id.recycler_view_cat_quiz);

        // This manager is replaced further down, just before the adapter is set, by one built from
        // the application context.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        databaseHelper = new QuizDatabase(this);
        quizList = new ArrayList<>();
        // load the quiz categories
        ArrayList<QuizCategory> categories = new ArrayList<>();
        SQLiteDatabase quizDb = databaseHelper.getReadableDatabase();
        // Reads every column, but only _id and quizno are used; getColumnIndexOrThrow throws if
        // either column is absent.
        Cursor quizCursor = quizDb.rawQuery("Select * from catquiz order by _id ;", null);
        if (quizCursor == null) {
            Log.d("Error", "Data Not Fetched");
        }
        StringBuffer buffer = new StringBuffer();
        while (quizCursor.moveToNext()) {
            QuizCategory category = new QuizCategory();
            int id = quizCursor.getInt(quizCursor.getColumnIndexOrThrow("_id"));
            String quizNo = quizCursor.getString(quizCursor.getColumnIndexOrThrow("quizno"));
            category.id = id;
            // categoryName receives the quizno text, which becomes the title handed on through
            // QuizCounter.quizTitle on a tap.
            category.categoryName = quizNo;
            buffer.append(category);
            categories.add(category);
        }
        quizCursor.close();
        quizDb.close();
        quizList= categories;

        quizAdapter = new CatQuizAdapter(quizList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(quizAdapter);

        // register the item touch listener
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new CatQuizItemListener() {
            @Override
            public void onClick(int position) {
                // hand the tapped category to the quiz screen through the shared counter
                QuizCounter.catId = quizList.get(position).id;
                QuizCounter.quizTitle = quizList.get(position).categoryName;
                startActivity(new Intent(CatQuiz.this, QuizDisplay.class));
            }

            @Override
            public void onLongClick(int position) {
            }
        }));
    }

    /**
     * The listener RecyclerTouchListener hands the tapped row's position to.
     */
    public interface CatQuizItemListener extends RecyclerTouchListener.RecyclerItemListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Only forwards to the superclass; the list is built once in onCreate and not reloaded on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
