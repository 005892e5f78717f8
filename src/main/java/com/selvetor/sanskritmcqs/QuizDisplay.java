/*
 * Runs one multiple-choice quiz on screen: onCreate empties the saved-response table, loads the
 * questions for the category held in QuizCounter from the quiz table, shuffles them and shows the
 * first. Each tap on an option button saves the response, colours that button green or red, and
 * plays a sound when sound is on. It then calls nextQuestion and showResult, each of which may
 * post a task delayed by one second. These methods share currentIndex: while it is below the
 * question count the next question is shown, and once it reaches the count the result screen opens
 * with the category id. A banner ad is requested on create and for every question, and two back
 * presses within a second call finishAffinity.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.MobileAds;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Question;
import app.quiz.SoundPlayer;
import app.quiz.QuizCounter;
import app.db.QuizDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All four option buttons are routed to this activity's onClick, which tells them apart by view
 * id.
 */
public class QuizDisplay extends AppCompatActivity implements View.OnClickListener {




    // Other
    public int currentIndex;
    /**
     * Running sum of progressStep, raised once per shown question; the bar's max is set to 100.
     */
    public int progress;
    /**
     * Number of the question on screen, starting at 1; it is raised in showQuestion and numbers
     * the saved responses.
     */
    public int questionNumber;
    /**
     * Percent added per question: 100 divided by the question count, rounded up.
     */
    public Double progressStep;
    public int totalQuestions;
    /**
     * Posts the one-second delayed tasks for the next question and for the result screen on the
     * thread that ran onCreate.
     */
    public Handler handler;
    /**
     * Even means sound on and odd means off; only the sound icon listener changes it.
     */
    public int soundState;
    public ImageView soundIcon;
    public SoundPlayer soundPlayer;


    // Quiz = View
    public List<Question> questions;
    public TextView questionText;
    public TextView quizTitleText;
    public TextView questionNumberText;
    public Button btnOne;
    public Button btnTwo;
    public Button btnThree;
    public Button btnFour;
    /**
     * Answer text of the question on screen; a pick is right only if its button text equals it.
     */
    public String correctAnswer;

    // Quiz Details
    public QuizDatabase quizDatabase;
    public ProgressBar progressBar;
    public int catId;
    public String quizTitle;

    // save response
    public QuizDatabase responseDatabase;
    /**
     * Copies of the question on screen, kept so onClick can save them together with the user's
     * pick.
     */
    public String currentQuestion, optionA, optionB, optionC, optionD, selectedAnswer;

    // double back press to exit
    public static long lastBackPressed = 0;

    /**
     * catId, quizTitle and soundToggleCount are read from this object. onPause resets
     * soundToggleCount to 0, and onResume puts this screen's soundState back into it.
     */
    public QuizCounter quizCounter;

    // adMob
    public AdView adView;


    /**
     * Shows the question at list index label and advances the counters: progress grows by
     * progressStep and questionNumber by one, so each call must be for a new question. The
     * question and its options are also copied into fields for onClick to save. label must be
     * below totalQuestions, which callers check through currentIndex. With 4 questions the step is
     * 25, so the bar reads 25, 50, 75 and 100 across the four calls.
     */
    public final void showQuestion(int label) {

        // adMob
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        progress = (int) (progress + progressStep);
        progressBar.setProgress(progress);

        questionNumberText.setText("" + totalQuestions);
        questionNumber++;
        questionNumberText.setText("" + questionNumber);

        // Show question and options
        questionText.setText(questions.get(label).question);
        String question = questions.get(label).question;
        btnOne.setText(questions.get(label).optionA);
        btnTwo.setText(questions.get(label).optionB);
        btnThree.setText(questions.get(label).optionC);
        btnFour.setText(questions.get(label).optionD);

        correctAnswer = questions.get(label).answer;

        currentQuestion = questions.get(label).question;
        optionA = questions.get(label).optionA;
        optionB = questions.get(label).optionB;
        optionC = questions.get(label).optionC;
        optionD = questions.get(label).optionD;

    }

    /**
     * Order matters here: the questions must be loaded before progressStep is derived from their
     * count, and the option buttons must be found before showQuestion sets their text.
     * currentIndex, progress and questionNumber start at 0 on each create.
     */
    public void onCreate(Bundle savedInstanceState) {
        ContextThemeWrapper context;
        LayoutInflater localLayoutInflater;
        Drawable localProgressDrawable;

        int theme;
        super.onCreate(savedInstanceState);
        setContentView(com.selvetor.sanskritmcqs.R.layout.activity_quiz_display);
        getSupportActionBar().setTitle("\u092a\u094d\u0930\u0936\u094d\u0928\u094b\u0924\u094d\u0924\u0930\u0940 \u0939\u0932 \u0915\u0930\u0947\u0902");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // adMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        // The banner gets its first ad here; showQuestion requests a new one for every question.
        adView = (AdView) findViewById(R.id.adViewQuizDisplay);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        quizCounter = new QuizCounter();

        soundPlayer = new SoundPlayer(this);

        // clear saved responses
        responseDatabase = new QuizDatabase(this);
        SQLiteDatabase deldb = responseDatabase.getWritableDatabase();
        // Empties userresponse, so saveResponse rows from an earlier run do not mix with this
        // run's answers.
        deldb.execSQL("delete from userresponse");
        deldb.close();

        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(androidx.appcompat.R.attr.dialogTheme, outValue, true);
        theme = outValue.resourceId;
        context = new ContextThemeWrapper(this, theme);
        localLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        localProgressDrawable = progressBar.getProgressDrawable();
        int color = ContextCompat.getColor(this, R.color.colorProgressBar);
        // SRC_IN tints the bar's drawable with colorProgressBar.
        localProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Stretches the bar to five times its height.
        progressBar.setScaleY(5F);
        progressBar.setProgress(30);

        soundIcon = findViewById(R.id.imageSound);
        soundIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // an even count means sound is on
                soundState = quizCounter.soundToggleCount;
                // soundState starts at 0, so sound is on until the icon is first tapped.
                if (soundState % 2 == 0) {
                    soundIcon.setImageResource(R.drawable.noaudio);
                    soundState++;
                    quizCounter.soundToggleCount = soundState;
                } else {
                    soundIcon.setImageResource(R.drawable.audio);
                    soundState++;
                    quizCounter.soundToggleCount = soundState;
                }
            }
        });

        currentIndex = 0;
        progress = 0;
        questionNumber = 0;

        handler = new Handler();

        // catId chooses which quiz rows are loaded; quizTitle is shown in the header.
        this.catId = quizCounter.catId;
        this.quizTitle = quizCounter.quizTitle;

        this.questionNumberText = ((TextView) findViewById(R.id.tvQNo));
        this.quizTitleText = ((TextView) findViewById(R.id.tvQuizNo));
        quizTitleText.setText(this.quizTitle);
        this.quizDatabase = new QuizDatabase(this);

        List<Question> questionList = new ArrayList<>();
        SQLiteDatabase db = quizDatabase.getReadableDatabase();
        // Every row whose catid equals catId becomes one Question; if no row matches, the list
        // stays empty and totalQuestions is 0.
        Cursor cursor = db.rawQuery("Select * from quiz where catid = " + catId + " ;", null);

        if (cursor == null) {
            Log.d("Error", "Data Not Fetched");
        }

        StringBuffer buffer = new StringBuffer();
        // Each row is read by column name; getColumnIndexOrThrow throws if a named column is
        // absent.
        while (cursor.moveToNext()) {
            Question item = new Question();

            int catid = cursor.getInt(cursor.getColumnIndexOrThrow("catid"));
            int entryId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
            String answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
            String optionA = cursor.getString(cursor.getColumnIndexOrThrow("opta"));
            String optionB = cursor.getString(cursor.getColumnIndexOrThrow("optb"));
            String optionC = cursor.getString(cursor.getColumnIndexOrThrow("optc"));
            String optionD = cursor.getString(cursor.getColumnIndexOrThrow("optd"));

            item.question = question;
            item.answer = answer;
            item.optionA = optionA;
            item.optionB = optionB;
            item.optionC = optionC;
            item.optionD = optionD;

            buffer.append(item);
            questionList.add(item);
        }

        // Both are closed once the rows are copied into Question objects, which hold plain
        // strings.
        cursor.close();
        db.close();
        this.questions = questionList;
        this.totalQuestions = this.questions.size();

        progressBar.setMax(100);
        // Example: 7 questions give 100 / 7 = 14.29, rounded up to 15 per question.
        this.progressStep = Double.valueOf(Math.ceil(100.0 / this.totalQuestions));
        progressBar.setProgress(0);

        // Initialize question and option views
        questionText = ((TextView) findViewById(R.id.quiz_question));

        btnOne = ((Button) findViewById(R.id.btn_one));
        btnOne.setOnClickListener(this);

        btnTwo = ((Button) findViewById(R.id.btn_two));
        btnTwo.setOnClickListener(this);

        btnThree = ((Button) findViewById(R.id.btn_three));
        btnThree.setOnClickListener(this);

        btnFour = ((Button) findViewById(R.id.btn_four));
        btnFour.setOnClickListener(this);

        // Shuffles in place after totalQuestions is set, so each run asks the same questions in a
        // new order; questions and questionList are the same list.
        Collections.shuffle(questions);

        // currentIndex becomes 1 and index 0 is shown. From here on, currentIndex is the index of
        // the next question to show and equals the number shown so far.
        if (currentIndex < totalQuestions) {
            currentIndex += 1;
            showQuestion(currentIndex - 1);
        }

    }

    /**
     * Handles the four option buttons the same way: save the response, judge it, then hand over to
     * nextQuestion and showResult. The saved row uses the questionNumber of the question on
     * screen, for example "Q1." plus its text for the first one. Options are prefixed "A. " to "D.
     * ", while selectedAnswer is the bare button text. A pick counts as correct when its button
     * text equals correctAnswer, and a sound plays only while soundState is even. nextQuestion
     * disables all four buttons at once, so no second tap is saved during the one-second wait.
     */
    public void onClick(View btnId) {
        int btn_color;

        switch (btnId.getId()) {
            case R.id.btn_one:
                // save response
                selectedAnswer = btnOne.getText().toString();
                responseDatabase.saveResponse(questionNumber, "Q" + questionNumber + "." + currentQuestion, correctAnswer, "A. " + optionA,
                        "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer);

                if (btnOne.getText().equals(correctAnswer)) {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.correct);
                    btn_color = getResources().getColor(R.color.colorGreen);
                    btnOne.setBackgroundColor(btn_color);
                } else {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.wrong);
                    btn_color = getResources().getColor(R.color.colorRed);
                    btnOne.setBackgroundColor(btn_color);
                }

                // Next Question
                nextQuestion();
                // Show Result Activity
                showResult();
                break;
            case R.id.btn_two:
                // save response
                selectedAnswer = btnTwo.getText().toString();
                responseDatabase.saveResponse(questionNumber, "Q" + questionNumber + "." + currentQuestion, correctAnswer, "A. " + optionA,
                        "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer);

                if (btnTwo.getText().equals(correctAnswer)) {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.correct);
                    btn_color = getResources().getColor(R.color.colorGreen);
                    btnTwo.setBackgroundColor(btn_color);
                } else {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.wrong);
                    btn_color = getResources().getColor(R.color.colorRed);
                    btnTwo.setBackgroundColor(btn_color);
                }

                // Next Question
                nextQuestion();
                // Show Result Activity
                showResult();
                break;
            case R.id.btn_three:
                // save response
                selectedAnswer = btnThree.getText().toString();
                responseDatabase.saveResponse(questionNumber, "Q" + questionNumber + "." + currentQuestion, correctAnswer, "A. " + optionA,
                        "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer);

                if (btnThree.getText().equals(correctAnswer)) {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.correct);
                    btn_color = getResources().getColor(R.color.colorGreen);
                    btnThree.setBackgroundColor(btn_color);
                } else {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.wrong);
                    btn_color = getResources().getColor(R.color.colorRed);
                    btnThree.setBackgroundColor(btn_color);
                }

                // Next Question
                nextQuestion();
                // Open Result Activity
                showResult();
                break;
            case R.id.btn_four:
                // save response
                selectedAnswer = btnFour.getText().toString();
                responseDatabase.saveResponse(questionNumber, "Q" + questionNumber + "." + currentQuestion, correctAnswer, "A. " + optionA,
                        "B. " + optionB, "C. " + optionC, "D. " + optionD, selectedAnswer);

                if (btnFour.getText().equals(correctAnswer)) {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.correct);
                    btn_color = getResources().getColor(R.color.colorGreen);
                    btnFour.setBackgroundColor(btn_color);
                } else {
                    if (soundState % 2 == 0)
                        soundPlayer.play(false, R.raw.wrong);
                    btn_color = getResources().getColor(R.color.colorRed);
                    btnFour.setBackgroundColor(btn_color);
                }

                // Next Question
                nextQuestion();
                // Show Result Activity
                showResult();
                break;
            default:
                break;
        }
    }

    /**
     * Disables the buttons and, if a question is left, posts a task for 1000 ms later. That task
     * restores the default button backgrounds, shows the question at currentIndex, advances
     * currentIndex and enables the buttons again. On the last question nothing is posted, so the
     * buttons stay disabled while showResult opens the result screen. Example with 3 questions:
     * after the first answer currentIndex is 1, so index 1 is shown and currentIndex becomes 2.
     */
    public final void nextQuestion() {
        btnOne.setEnabled(false);
        btnTwo.setEnabled(false);
        btnThree.setEnabled(false);
        btnFour.setEnabled(false);

        if (currentIndex < totalQuestions) {
            Runnable nextQuestionTask = new Runnable() {
                public void run() {
                    btnOne.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
                    btnTwo.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
                    btnThree.setBackgroundResource(R.drawable.round_rect_quiz_option_button);
                    btnFour.setBackgroundResource(R.drawable.round_rect_quiz_option_button);

                    // Post-increment: shows index currentIndex, then moves it on, so it keeps
                    // matching the count shown.
                    showQuestion(currentIndex++);

                    btnOne.setEnabled(true);
                    btnTwo.setEnabled(true);
                    btnThree.setEnabled(true);
                    btnFour.setEnabled(true);
                }
            };

            handler.postDelayed(nextQuestionTask, 1000L);
        }
    }

    /**
     * Puts this screen's soundState back into quizCounter, undoing the reset in onPause, so the
     * icon listener continues from the same on or off state.
     */
    @Override
    public void onResume() {
        super.onResume();
        quizCounter.soundToggleCount = soundState;
    }

    /**
     * Resets the shared count to 0 while paused; the soundState field itself is kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        quizCounter.soundToggleCount = 0;
    }

    /**
     * Called after nextQuestion on every answer, but acts only once currentIndex has reached
     * totalQuestions, that is after the last question was answered. It then opens QuizResult 1000
     * ms later, the same time the answer colour stays visible, and passes catId under the key
     * "catid". This activity is not finished here.
     */
    public void showResult() {
        if (currentIndex >= totalQuestions) {
            Runnable resultTask = new Runnable() {
                public void run() {

                    Intent intent = new Intent(QuizDisplay.this, QuizResult.class);
                    intent.putExtra("catid", catId);
                    startActivity(intent);

                }
            };

            handler.postDelayed(resultTask, 1000L);

        }


    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms call finishAffinity(). lastBackPressed is static, so it is kept across
        // instances. It is updated on every press.
        if (lastBackPressed + 1000 > System.currentTimeMillis()) {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            finishAffinity();

        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        lastBackPressed = System.currentTimeMillis();
    }

}
