package com.selvetor.sanskritmcqs;

import a.b.k.h;
import a.b.k.r;
import a.q.d.k;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CatQuizAdapter;
import app.db.QuizDatabase;
import app.quiz.QuizCategory;
import app.quiz.QuizCounter;
import app.touch.RecyclerTouchListener;

import b.d.b.b.a.d_2;
import b.d.b.b.a.u.c_2;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CatQuiz extends h {

    public AdView adView;
    public CatQuizAdapter quizAdapter;
    public  RecyclerView recyclerView;
    public QuizDatabase databaseHelper;
    public List<QuizCategory> quizList;
    public int quizNumber,count;;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_quiz);
        // set title on action bar
        h().a("प्रश्नोत्तरी चुनें");
        // set back button on action bar
        h().c(true);
        //AdMob Initialize
        r.a(this, new c_2() {
            @Override
            public void a(b.d.b.b.a.u.b_2 status) {
                // nothing to do once ads are initialized
            }
        });
        //Ad Mob Code
        adView=findViewById(R.id.adViewCatQuiz);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        QuizCounter cQuiz= new QuizCounter();
        // These counters are static and shared beyond this screen. Each time it opens, counter and
        // quizCount rise by one and currentCount restarts at zero.
        QuizCounter.counter++;
        // count holds the new total that is written back. For example, quizCount 3 becomes count 4
        // and quizCount 4.
        count = QuizCounter.quizCount + 1;
        QuizCounter.quizCount = count;
        QuizCounter.currentCount = 0;
        recyclerView = findViewById(R.id.recycler_view_cat_quiz);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        databaseHelper = new QuizDatabase(this);
        quizList = new ArrayList<>();
        // load the quiz categories
        ArrayList<QuizCategory> categories = new ArrayList<>();
        SQLiteDatabase quizDb = databaseHelper.getReadableDatabase();
        // Rows arrive in ascending _id order, so list positions follow category ids.
        Cursor quizCursor = quizDb.rawQuery("Select * from catquiz order by _id ;", null);
        if (quizCursor == null) {
            Log.d("Error", "Data Not Fetched");
        }
        StringBuffer buffer = new StringBuffer();
        while (quizCursor.moveToNext()) {
            QuizCategory category = new QuizCategory();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column,
            // instead of returning -1.
            int id = quizCursor.getInt(quizCursor.getColumnIndexOrThrow("_id"));
            String quizNo = quizCursor.getString(quizCursor.getColumnIndexOrThrow("quizno"));
            category.id = id;
            category.quizNo = quizNo;
            buffer.append(category);
            categories.add(category);
        }
        quizCursor.close();
        quizDb.close();
        quizList= categories;

        // The adapter gets the same list object held in quizList, not a copy made here.
        quizAdapter = new CatQuizAdapter(quizList);

        // This replaces the layout manager set earlier, and only this one stays attached.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new k());
        recyclerView.setAdapter(quizAdapter);

        // register the item touch listener
        recyclerView.p.add(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.RecyclerItemListener() {}));
    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
