package com.selvetor.sanskritmcqs;

import a.b.k.h;
import a.b.k.r;
import a.q.d.k;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ResultAnalysisAdapter;
import app.db.QuizDatabase;
import app.quiz.Question;
import b.d.b.b.a.u.c_2;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every stored response for review, reading them again from QuizDatabase each time the
 * screen is created.
 */
public class QuizResultAnalysis extends h {

    public List<Question> answeredQuestions;
    public QuizDatabase quizDatabase;

    public ResultAnalysisAdapter resultAdapter;

    public RecyclerView resultRecycler;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_analysis);

        h().a("प्रश्नोत्तरी के परिणाम का विश्लेषण");

        h().c(true); //add back button

        r.a(this, new c_2() {
            @Override
            public void a(b.d.b.b.a.u.b_2 status) {
            }
        });

        adView= findViewById(R.id.adViewQuizResultAnalysis);
        b.d.b.b.a.d_2 adRequest = new b.d.b.b.a.d_2.a_2().a();
        adView.a(adRequest);

        resultRecycler = findViewById(R.id.recycler_view_result_analysis);
        // With a fixed size set, changes in the adapter's content never resize the RecyclerView
        // itself.
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(new LinearLayoutManager(QuizResultAnalysis.this));
        quizDatabase = new QuizDatabase(this);
        answeredQuestions = new ArrayList<>();

        // Replaces the empty list created just above, so the adapter gets exactly what
        // getUserResponses returns.
        answeredQuestions = quizDatabase.getUserResponses();

        resultAdapter = new ResultAnalysisAdapter(answeredQuestions);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Replaces the manager set a few lines earlier; only this one, built on the application
        // context, stays attached.
        resultRecycler.setLayoutManager(mLayoutManager);
        resultRecycler.setItemAnimator(new k());
        resultRecycler.setAdapter(resultAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
