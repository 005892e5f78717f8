/*
 * Static counters and selections passed between screens, with a few static accessors; values last
 * for the process and start at zero or null, so tests reset the ones they read.
 */
package app.quiz;

/**
 * Quiz state shared across screens: every field is static, so a fresh instance reads what another
 * screen set.
 */
public class QuizCounter {
    public static int counter;
    public static int quizCount;
    public static int currentCount;
    public static int catId;
    public static String quizTitle;
    public static int soundToggleCount;
    public static int attemptCount;
    public static int currentQuizIndex;

    public static int getAttemptCount() {
        return attemptCount;
    }

    public static void setAttemptCount(int count) {
        attemptCount = count;
    }

    public static void setCurrentQuizIndex(int index) {
        currentQuizIndex = index;
    }
}
