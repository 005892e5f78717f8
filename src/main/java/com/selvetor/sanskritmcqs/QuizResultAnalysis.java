/*
 * Lists the responses returned by QuizDatabase.getUserResponses() in a RecyclerView, one row per
 * answered question through ResultAnalysisAdapter, under a banner ad. All setup happens once in
 * onCreate, and the list is not reloaded on resume.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultAnalysisAdapter;
import app.db.QuizDatabase;
import app.model.Question;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class QuizResultAnalysis extends AppCompatActivity {

    public List<Question> answeredQuestions;
    public QuizDatabase quizDatabase;

    public ResultAnalysisAdapter resultAdapter;

    public RecyclerView resultRecycler;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_analysis);

        getSupportActionBar().setTitle("प्रश्नोत्तरी के परिणाम का विश्लेषण");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //add back button

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        adView= findViewById(R.id.adViewQuizResultAnalysis);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        resultRecycler = findViewById(R.id.recycler_view_result_analysis);
        // Tells the RecyclerView that its size does not depend on the adapter's contents, so item
        // changes need not re-measure it.
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(new LinearLayoutManager(QuizResultAnalysis.this));
        quizDatabase = new QuizDatabase(this);
        answeredQuestions = new ArrayList<>();

        // Replaces the empty list created just above; the adapter receives the list returned by
        // the database.
        answeredQuestions = quizDatabase.getUserResponses();

        resultAdapter = new ResultAnalysisAdapter(answeredQuestions);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // This second layout manager replaces the one set a few lines up, so the one built on the
        // application context is what lays out the rows.
        resultRecycler.setLayoutManager(mLayoutManager);
        resultRecycler.setItemAnimator(new DefaultItemAnimator());
        resultRecycler.setAdapter(resultAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
