/*
 * Each helper opens its own QuizDatabase on the Robolectric application, so the rows it writes are
 * the ones activities built afterwards read, and its counts see what those activities stored.
 */
package com.selvetor.sanskritmcqs;

import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.db.QuizDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: waiting for Volley's answers on the main looper, and reading the app's tables. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Uses the wall clock because the replies come from other threads; each round runs queued
        // main-looper tasks, then sleeps 10 ms so those threads can post more.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition met on the last round still gives true.
        return condition.getAsBoolean();
    }

    /** Two categories: "First" with three questions, "Second" with one. */
    static void seedQuiz() {
        QuizDatabase quiz = new QuizDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = quiz.getWritableDatabase();
        db.execSQL("insert into catquiz (_id, quizno) values (?, ?), (?, ?)", new Object[] {1, "First", 2, "Second"});
        db.close();
        for (int i = 1; i <= 4; i++) {
            // i < 4 puts questions 1 to 3 in category 1 and question 4 in category 2, the ids
            // inserted above.
            quiz.insertQuiz(i < 4 ? 1 : 2, i, "Q" + i, "right" + i, "wrong" + i, "right" + i, "other" + i, "last" + i);
        }
    }

    /** Stores responses as QuizDisplay saves them: the first {@code correct} of {@code total} right. */
    static void saveResponses(int correct, int total) {
        QuizDatabase quiz = new QuizDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = quiz.getWritableDatabase();
        db.execSQL("delete from userresponse");
        db.close();
        for (int i = 1; i <= total; i++) {
            // Example: (1, 2) stores row 1 answered 'right', matching the stored answer, and row 2
            // answered 'wrong'.
            quiz.saveResponse(i, "Q" + i + ".question", "right", "A. right", "B. b", "C. c", "D. d", i <= correct ? "right" : "wrong");
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static long rows(String table) {
        SQLiteDatabase db = new QuizDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /** True once the four synced tables hold rows and the fetched web version is stored. */
    static boolean synced() {
        // False until all four tables hold rows and the key exists, so an idleUntil on it may wait
        // the full ten seconds.
        return rows("catquiz") > 0 && rows("quiz") > 0 && rows("developer_info") > 0 && rows("contributed_by") > 0
                && RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).contains("versionFromWeb");
    }
}
