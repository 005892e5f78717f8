/*
 * Shows the score for the quiz just finished by reading the stored answers from QuizDatabase,
 * counting those whose selected answer equals the correct one, and showing the counts, a
 * percentage, an animated circle and a message band. All the work happens in onCreate, in order:
 * ads and sound start, the QuizCounter attempt count goes up only on a fresh start, the score is
 * computed, and then four buttons are wired. The result button leads to QuizResultAnalysis, either
 * at once or after an interstitial ad closes. Play again, main menu and share start other screens,
 * and this one is not finished.
 */
package com.selvetor.sanskritmcqs;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.TextView;

import app.db.QuizDatabase;
import app.quiz.QuizCounter;
import app.model.Question;
import app.quiz.SoundPlayer;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.eralp.circleprogressview.CircleProgressView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class QuizResult extends AppCompatActivity {

    public Button playAgainButton;
    public Button mainMenuButton;
    public Button shareButton;
    public TextView correctAnswerText, wrongAnswerText, totalQuestionsText, scorePercentageText, congratsMessage;
    public List<Question> answeredQuestions;
    public QuizDatabase quizDatabase;
    public SoundPlayer soundPlayer;
    public int correctAnswers; // correct answer count
    public int wrongAnswers; // wrong answer count
    /**
     * Counted in step with correctAnswers; this copy is the one that feeds the percentage
     * calculation.
     */
    public int correctTotal;
    /**
     * Loop counter kept as a field; after onCreate it equals the number of answered questions.
     */
    public int index;

    public CircleProgressView scoreProgressView;

    /**
     * Whole-number percentage from 0 to 100, also used to choose the message band.
     */
    public int scorePercent;

    //Interstitial Ad
    public InterstitialAd interstitialAd;

    /**
     * mainMenuButtonRef is looked up by the same view id as mainMenuButton, so both refer to one
     * button.
     */
    public Button resultButton, mainMenuButtonRef;

    /**
     * Holds the count read before this screen's increment, so after a fresh open it is one less
     * than the stored value.
     */
    public int attemptCount; // store attempt count

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        getSupportActionBar().setTitle("\u092a\u094d\u0930\u0936\u094d\u0928\u094b\u0924\u094d\u0924\u0930\u0940 \u092a\u0930\u093f\u0923\u093e\u092e");

        // Empty completion callback: the banner request below is sent without waiting for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        adView= findViewById(R.id.adViewQuizResult);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        soundPlayer = new SoundPlayer(QuizResult.this);
        // Runs on every onCreate, so the result sound also plays again when the screen is
        // recreated, for example after a rotation.
        soundPlayer.play(false, R.raw.result_sound);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //add back button

        playAgainButton = findViewById(R.id.play_again_button);
        mainMenuButtonRef = findViewById(R.id.main_menu_button);

        // A screen recreated from saved state, as after a rotation, does not add one again.
        attemptCount = QuizCounter.getAttemptCount();
        if (savedInstanceState == null)
            QuizCounter.setAttemptCount(attemptCount + 1);

        resultButton = findViewById(R.id.result_button);

        // text view
        congratsMessage = findViewById(R.id.tvMessageCongrats);
        totalQuestionsText = findViewById(R.id.tvTotalQuestions);
        scorePercentageText = findViewById(R.id.tvScorePercentage);
        correctAnswerText = findViewById(R.id.correct_answer);
        wrongAnswerText = findViewById(R.id.wrong_answer);


        quizDatabase = new QuizDatabase(this);
        // The score below is computed from every response this call returns; nothing here filters
        // them.
        answeredQuestions = quizDatabase.getUserResponses();
        correctAnswers = 0;
        wrongAnswers = 0;


        // Interstitial Ad

        interstitialAd = new InterstitialAd(this);
        // The interstitial is requested now so it may be ready by the time the result button is
        // tapped.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // When the ad was shown, closing it is what opens the analysis screen; a fresh ad is then
        // requested so a later tap can show one again.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(QuizResult.this, QuizResultAnalysis.class);
                startActivity(intent);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // calculate correct answer
        for (index = 0; index < answeredQuestions.size(); index++) {
            // An answer counts as correct only when the selected answer equals the correct answer
            // by equals(). Every other response counts as wrong, so correct plus wrong always
            // equals the list size.
            if (answeredQuestions.get(index).getSelectedAnswer().equals(answeredQuestions.get(index).getCorrectAnswer())) {
                correctTotal++;
                correctAnswers++;
            } else {
                wrongAnswers++;
            }
        }
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // be read as a string resource id.
        correctAnswerText.setText("" + correctAnswers);
        wrongAnswerText.setText("" + wrongAnswers);

        // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77, shown as 77%. That
        // selects the second message below. The bands are 80 and up, 60 to 79, 50 to 59, and under
        // 50.
        scorePercent = (correctTotal * 100) / answeredQuestions.size();

        totalQuestionsText.setText("" + answeredQuestions.size());
        scorePercentageText.setText(scorePercent + "%");

        //CircleProgressView
        scoreProgressView = findViewById(R.id.your_score);


        scoreProgressView.setTextEnabled(false);

        scoreProgressView.setInterpolator(new AccelerateDecelerateInterpolator());

        scoreProgressView.setStartAngle(-90f);

        // do the following to enable text
        scoreProgressView.setTextEnabled(true);
        scoreProgressView.setTextSize(60);
        scoreProgressView.setTextSuffix("%");



        // Set Width
        scoreProgressView.setCirclerWidth(10);

        // animate the progress up to the score
        CircleProgressView circleProgressView = scoreProgressView;
        float value = scorePercent;
        // ObjectAnimator drives the view's "progress" property by name through its setter. With a
        // single target value, the start is read from the view's current progress, so the arc
        // grows to scorePercent over 2000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(circleProgressView, "progress", value);

        animator.setDuration(2000);
        // Reuses the AccelerateDecelerateInterpolator set on the view above; the
        // DecelerateInterpolator fallback applies only if the view returns none.
        Interpolator interpolator = circleProgressView.getInterpolator();
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }

        animator.setInterpolator(interpolator);
        animator.start();




        // Display congrats message here

        if (scorePercent >= 80)
            congratsMessage.setText("\u092c\u0939\u0941\u0924 \u0905\u091a\u094d\u091b\u0947, \u0906\u0917\u0947 \u092c\u095d\u0924\u0947 \u0930\u0939\u0947\u0902 \u0964");
        else
        if (scorePercent >= 60 && scorePercent < 80)

            congratsMessage.setText("अच्छा स्कोर ।");
        else
        if (scorePercent >= 50 && scorePercent < 60)
            congratsMessage.setText("सामान्य स्कोर, और प्रयास करें ।");
        else
            congratsMessage.setText("सुधार की आवश्यकता है ।");



        playAgainButton = findViewById(R.id.play_again_button);
        // Runs on every onCreate, so the stored quiz position is back at 0 before any button can
        // start a new quiz.
        QuizCounter.setCurrentQuizIndex(0); // reset current index to 0

        // Starts QuizDisplay on top of this screen; the attempt count already went up when this
        // screen opened, not on this tap.
        playAgainButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(QuizResult.this, QuizDisplay.class);
                startActivity(intent);

            }
        });

        resultButton = findViewById(R.id.result_button);

        resultButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // If the ad has not loaded, the analysis screen opens at once; otherwise the ad is
                // shown and onAdClosed opens it.
                boolean ready = interstitialAd.isLoaded();
                if (ready) {
                    interstitialAd.show();
                } else {
                   Intent intent = new Intent(QuizResult.this, QuizResultAnalysis.class);
                   startActivity(intent);
                }

            }
        });

        mainMenuButton = findViewById(R.id.main_menu_button);

        shareButton = findViewById(R.id.share_button);

        // No intent flags are set and this screen is not finished here.
        mainMenuButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(QuizResult.this, MainActivity.class);
                startActivity(intent);

            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Plain-text send intent carrying a subject and body; the chooser lets the user
                // pick which app receives it.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSubText = "संस्कृत बस्तुनिष्ठ प्रश्न";
                // The link at the end is built from getPackageName(), so it matches the package
                // the app is installed under.
                String shareBody = "\u0938\u0902\u0938\u094d\u0915\u0943\u0924 \u0935\u093f\u0937\u092f \u0915\u094b \u0938\u0941\u0930\u0941\u091a\u093f\u0915\u0930 \u092c\u0928\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u090f\u0915 \u0928\u0935\u0940\u0928  \u090f\u092a\u094d\u092a (APP)  \u0915\u093e \u0938\u0943\u091c\u0928 \u0915\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948 \u0964 \u092f\u0939 \u090f\u092a\u094d\u092a (APP)  \u091b\u0920\u0940 \u0938\u0947 \u0906\u0920\u0935\u0940\u0902 \u0915\u0947 \u091b\u093e\u0924\u094d\u0930\u094b\u0902 \u0915\u0947 \u0932\u093f\u090f \u0909\u092a\u092f\u094b\u0917\u0940 \u0924\u0925\u093e \u0932\u093e\u092d\u0915\u093e\u0930\u0940 \u0939\u0948 \u0964 \u092f\u0939 \u0935\u094d\u092f\u093e\u0915\u0930\u0923 \u0924\u0925\u093e \u092a\u093e\u0920\u094d\u092f \u092a\u0941\u0938\u094d\u0924\u0915 \u092a\u0930 \u0906\u0927\u093e\u0930\u093f\u0924 \u0939\u0948 \u0964 \u0907\u0938 \u090f\u092a\u094d\u092a \u092e\u0947\u0902 \u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u092a\u094d\u0930\u0936\u094d\u0928  \u0915\u0947 \u091a\u093e\u0930 \u0909\u0924\u094d\u0924\u0930 \u0926\u093f\u090f \u0917\u090f \u0939\u0948\u0902 , \u0906\u092a\u0915\u094b \u0938\u0939\u0940 \u0909\u0924\u094d\u0924\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u093f\u0938\u0940 \u090f\u0915 \u0915\u094b \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0928\u093e \u0939\u0948 \u0964 \u0906\u0907\u090f, \u0916\u0947\u0932\u093f\u090f \u0914\u0930 \u0905\u092a\u0928\u093e \u0938\u0902\u0938\u094d\u0915\u0943\u0924- \u091c\u094d\u091e\u093e\u0928 \u092c\u095d\u093e\u0907\u090f\u0964...\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "आप इस ऐप्प को कैसे शेयर करना चाहेंगे ??"));

            }
        });
    }

    /**
     * Only defers to the superclass; nothing is refreshed on resume, so the score stays as
     * computed in onCreate.
     */
    @Override
    public void onResume() {

        super.onResume();
    }
}
