/*
 * Robolectric tests that walk a quiz from the category list through the questions to the result
 * and review screens. setUp seeds two categories through Screens and points QuizCounter at
 * category 1, titled First, with sound on. Sounds are observed through ShadowSoundPool: since
 * SoundPlayer starts a new sound only when its load completes, each test reports the load before
 * checking playback. Delayed steps, such as moving to the next question, run only when the paused
 * main looper is advanced.
 */
package com.selvetor.sanskritmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.db.QuizDatabase;
import app.quiz.QuizCounter;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    @Before
    public void setUp() {
        Screens.seedQuiz();
        QuizCounter.catId = 1;
        QuizCounter.quizTitle = "First";
        // Reset because the speaker test's clicks change it, and the first click there must mute.
        QuizCounter.soundToggleCount = 0;
    }

    private static int drawableOf(ImageView view) {
        // Gives the resource id the drawable was created from, so icons are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String startedClass(Activity activity) {
        // Each call consumes one recorded start, so calls must follow the presses in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the button whose text is (or, for a wrong answer, is not) the correct answer. */
    private static Button answer(QuizDisplay quiz, boolean right) {
        for (Button button : new Button[] {quiz.btnOne, quiz.btnTwo, quiz.btnThree, quiz.btnFour}) {
            // Comparing with right picks a match when right is true and a mismatch when it is
            // false; the first such button from btnOne to btnFour is tapped.
            if (button.getText().toString().equals(quiz.correctAnswer) == right) {
                button.performClick();
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void tappingACategoryRowOpensTheQuizOfThatCategory() {
        CatQuiz list = Robolectric.buildActivity(CatQuiz.class).setup().get();
        // Runs pending layout so the RecyclerView has child rows to read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.recyclerView;
        View row = rows.getChildAt(1);
        assertEquals("Second", Screens.text(row, R.id.tvQuizNo));
        // Touches down at the row's centre and up 50 ms later, so the tap travels through the
        // list's own touch handling rather than a direct click on the row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(QuizDisplay.class.getName(), started.getComponent().getClassName());
        QuizDisplay quiz = Robolectric.buildActivity(QuizDisplay.class, started).setup().get();
        // The title and the one-question count come from the tapped row, not from setUp's First
        // category.
        assertEquals("Second", quiz.quizTitleText.getText().toString());
        assertEquals(1, quiz.totalQuestions);
        assertEquals("Q4", quiz.questionText.getText().toString());
    }

    @Test
    public void answeringEveryQuestionEndsOnTheResultWithItsCounts() {
        QuizDisplay quiz = Robolectric.buildActivity(QuizDisplay.class).setup().get();
        ShadowSoundPool sounds = shadowOf(quiz.soundPlayer.soundPool);
        for (int n = 1; n <= 3; n++) {
            assertEquals("" + n, quiz.questionNumberText.getText().toString());
            // Questions 1 and 2 are answered right and question 3 wrong, giving 2 right out of 3.
            boolean right = n < 3;
            Button tapped = answer(quiz, right);
            int colour = ContextCompat.getColor(quiz, right ? R.color.colorGreen : R.color.colorRed);
            assertEquals(colour, ((ColorDrawable) tapped.getBackground()).getColor());
            // btnOne is disabled whichever option was tapped, showing that the options lock after
            // one answer.
            assertFalse(quiz.btnOne.isEnabled());
            // Completing the load is what lets the feedback sound play; without it,
            // wasResourcePlayed stays false.
            sounds.notifyResourceLoaded(right ? R.raw.correct : R.raw.wrong, true);
            // One second of looper time runs the delayed move to the next question, or to the
            // result after the third.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(sounds.wasResourcePlayed(R.raw.correct));
        assertTrue(sounds.wasResourcePlayed(R.raw.wrong));
        // After the last answer the bar is full.
        assertEquals(100, quiz.progressBar.getProgress());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResult.class.getName(), next.getComponent().getClassName());

        QuizResult result = Robolectric.buildActivity(QuizResult.class, next).setup().get();
        View screen = result.getWindow().getDecorView();
        assertEquals("2", Screens.text(screen, R.id.correct_answer));
        assertEquals("1", Screens.text(screen, R.id.wrong_answer));
        assertEquals("3", Screens.text(screen, R.id.tvTotalQuestions));
        // 2 of 3 is 66.67%, shown as 66, so the percentage is truncated rather than rounded.
        assertEquals("66%", Screens.text(screen, R.id.tvScorePercentage));
        assertEquals("अच्छा स्कोर ।", Screens.text(screen, R.id.tvMessageCongrats));
        // Two seconds let the score view's progress settle at 66.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(66f, result.scoreProgressView.getProgress(), 0.01f);
        shadowOf(result.soundPlayer.soundPool).notifyResourceLoaded(R.raw.result_sound, true);
        assertTrue(shadowOf(result.soundPlayer.soundPool).wasResourcePlayed(R.raw.result_sound));
    }

    @Test
    public void theSpeakerIconMutesAndUnmutes() {
        QuizDisplay quiz = Robolectric.buildActivity(QuizDisplay.class).setup().get();
        ShadowSoundPool sounds = shadowOf(quiz.soundPlayer.soundPool);
        // The first click mutes, swapping the icon to noaudio.
        quiz.soundIcon.performClick();
        assertEquals(R.drawable.noaudio, drawableOf(quiz.soundIcon));
        answer(quiz, true);
        // muted, the sound is not even loaded
        assertThrows(IllegalArgumentException.class, () -> sounds.notifyResourceLoaded(R.raw.correct, true));
        // Lets the delayed move run so a fresh question is up before the next answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        quiz.soundIcon.performClick();
        assertEquals(R.drawable.audio, drawableOf(quiz.soundIcon));
        answer(quiz, true);
        // Unmuted again, the tap loads the sound, so this load report now succeeds.
        sounds.notifyResourceLoaded(R.raw.correct, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.correct));
    }

    @Test
    public void resultButtonsOpenTheirScreens() {
        Screens.saveResponses(1, 2);
        QuizResult result = Robolectric.buildActivity(QuizResult.class).setup().get();
        // Each button starts one screen, and startedClass reads them back in press order.
        result.playAgainButton.performClick();
        assertEquals(QuizDisplay.class.getName(), startedClass(result));
        result.resultButton.performClick();
        assertEquals(QuizResultAnalysis.class.getName(), startedClass(result));
        result.mainMenuButton.performClick();
        assertEquals(MainActivity.class.getName(), startedClass(result));
        result.shareButton.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.selvetor.sanskritmcqs"));
    }

    @Test
    public void percentageTruncatesAndPicksTheMessageOfItsBand() {
        // Each row holds right, total, shown percentage and message; 7 of 9 is 77.8% and shows as
        // 77. As the cases bound them, 77 and 60 share a message, 80 has the escaped one, 59 and
        // 50 share another, and 49 has a fourth.
        Object[][] cases = {
            {7, 9, "77%", "अच्छा स्कोर ।"},
            {4, 5, "80%", "\u092c\u0939\u0941\u0924 \u0905\u091a\u094d\u091b\u0947, \u0906\u0917\u0947 \u092c\u095d\u0924\u0947 \u0930\u0939\u0947\u0902 \u0964"},
            {3, 5, "60%", "अच्छा स्कोर ।"},
            {59, 100, "59%", "सामान्य स्कोर, और प्रयास करें ।"},
            {1, 2, "50%", "सामान्य स्कोर, और प्रयास करें ।"},
            {49, 100, "49%", "सुधार की आवश्यकता है ।"},
        };
        for (Object[] c : cases) {
            // saveResponses empties userresponse first, so each case sees only its own rows.
            Screens.saveResponses((Integer) c[0], (Integer) c[1]);
            View screen = Robolectric.buildActivity(QuizResult.class).setup().get().getWindow().getDecorView();
            assertEquals(c[2], Screens.text(screen, R.id.tvScorePercentage));
            assertEquals(c[3], Screens.text(screen, R.id.tvMessageCongrats));
        }
    }

    @Test
    public void reviewListsEachResponseWithItsMark() {
        Screens.saveResponses(1, 2);
        // The third response's user answer has a trailing space and the review marks it wrong, so
        // answers are compared exactly, without trimming.
        new QuizDatabase(RuntimeEnvironment.getApplication()).saveResponse(3, "Q3.question", "right", "A. right", "B. b", "C. c", "D. d", "right ");
        QuizResultAnalysis review = Robolectric.buildActivity(QuizResultAnalysis.class).setup().get();
        RecyclerView rows = review.resultRecycler;
        assertEquals(3, rows.getAdapter().getItemCount());
        int[] marks = {R.drawable.right, R.drawable.wrong, R.drawable.wrong};
        int[] colours = {R.color.colorGreen, R.color.colorRed, R.color.colorRed};
        for (int i = 0; i < 3; i++) {
            // Scrolling and then idling lays out row i, so it has a view holder to read.
            rows.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("Q" + (i + 1) + ".question", Screens.text(row, R.id.txtQuizAnalysisQuestion));
            assertEquals("A. right", Screens.text(row, R.id.txtQuizAnalysisOp1));
            assertEquals("D. d", Screens.text(row, R.id.txtQuizAnalysisOp4));
            assertEquals("right", Screens.text(row, R.id.txtQuizAnalysisCorrectAnswer));
            TextView yours = row.findViewById(R.id.txtQuizAnalysisYourAnswer);
            // The user's answer is coloured green when it matches and red otherwise, like the
            // right or wrong mark beside it.
            assertEquals(ContextCompat.getColor(review, colours[i]), yours.getCurrentTextColor());
            assertEquals(marks[i], drawableOf(row.findViewById(R.id.imgViewResultAnalysis)));
        }
    }
}
