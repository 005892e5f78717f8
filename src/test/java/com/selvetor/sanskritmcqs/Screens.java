package com.selvetor.sanskritmcqs;

import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.db.QuizDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: waiting for Volley's answers on the main looper, and reading the app's tables. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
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
        return rows("catquiz") > 0 && rows("quiz") > 0 && rows("developer_info") > 0 && rows("contributed_by") > 0
                && RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).contains("versionFromWeb");
    }
}
