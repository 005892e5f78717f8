/*
 * Keeps quiz content and the user's answers in a local SQLite file through Android's open helper.
 * The helper calls onCreate on first open and onUpgrade when the stored schema version is below 2.
 * insertQuiz writes one question into quiz, and saveResponse records one answered question
 * together with the user's choice into userresponse. getUserResponses reads every userresponse row
 * back as Question objects. Each method opens the database itself and closes it before returning.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Question;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase extends SQLiteOpenHelper {

    public QuizDatabase(Context context) {

        super(context, "sanskritmcqs.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // No column is declared as a key or as unique, so inserting the same _id twice stores two
        // rows. Columns declared INT still accept other values under SQLite's type affinity.
        sqLiteDatabase.execSQL("CREATE TABLE catquiz (_id INT  , quizno TEXT )");
        sqLiteDatabase.execSQL("CREATE TABLE quiz (catid INT  , _id INT, question TEXT, answer TEXT, opta TEXT, optb TEXT, optc TEXT, optd TEXT )");

        sqLiteDatabase.execSQL("CREATE TABLE developer_info (_id INT  , developer TEXT )");
        sqLiteDatabase.execSQL(" CREATE TABLE userresponse (_id INT  , question TEXT, answer TEXT, opta TEXT, optb TEXT, optc TEXT, optd TEXT, useranswer TEXT )");
        sqLiteDatabase.execSQL("CREATE TABLE version_info (_id INT , version_from_web TEXT )");
        sqLiteDatabase.execSQL("CREATE TABLE contributed_by (_id INT  , contributed_by TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade discards all six tables and their data, then rebuilds the empty schema, so
        // loaded questions and saved responses do not survive a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS catquiz");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS quiz");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS developer_info");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS userresponse");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS version_info");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS contributed_by");
        onCreate(sqLiteDatabase);
    }

    public void insertQuiz(int catId, int id, String question, String ans, String opta, String optb, String optc, String optd) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("catid", catId);
        values.put("_id", id);
        values.put("question", question);
        values.put("answer", ans);
        values.put("opta", opta);
        values.put("optb", optb);
        values.put("optc", optc);
        values.put("optd", optd);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is not
        // checked here.
        db.insert("quiz", null, values);
        db.close();
    }

    /**
     * Stores a full copy of the question text and options next to the user's answer, so a review
     * needs only this table and no join with quiz.
     */
    public void saveResponse(int id, String question, String ans, String opta, String optb, String optc, String optd, String userans) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("question", question);
        values.put("answer", ans);
        values.put("opta", opta);
        values.put("optb", optb);
        values.put("optc", optc);
        values.put("optd", optd);
        values.put("useranswer", userans);
        db.insert("userresponse", null, values);
        db.close();
    }

    public List<Question> getUserResponses() {


        List<Question> response = new ArrayList<Question>();

        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY is given, so rows come back in whatever order SQLite returns them.
        Cursor cr = db.rawQuery("Select * from userresponse ;", null);
        if (cr == null) {
            Log.d("Error", "Data Not Fetched");
        }
        StringBuffer buffer = new StringBuffer();
        while (cr.moveToNext()) {
            Question question = new Question();
            // Columns are looked up by name; getColumnIndexOrThrow throws IllegalArgumentException
            // if the table lacks one.
            int id = cr.getInt(cr.getColumnIndexOrThrow("_id"));
            String quest = cr.getString(cr.getColumnIndexOrThrow("question"));
            String ans = cr.getString(cr.getColumnIndexOrThrow("answer"));
            String opta = cr.getString(cr.getColumnIndexOrThrow("opta"));
            String optb = cr.getString(cr.getColumnIndexOrThrow("optb"));
            String optc = cr.getString(cr.getColumnIndexOrThrow("optc"));
            String optd = cr.getString(cr.getColumnIndexOrThrow("optd"));
            String userans = cr.getString(cr.getColumnIndexOrThrow("useranswer"));

            question.question = quest;
            question.answer = ans;
            question.optionA = opta;
            question.optionB = optb;
            question.optionC = optc;
            question.optionD = optd;
            question.userAnswer = userans;
            buffer.append(question);


            // An empty table gives an empty list, not null.
            response.add(question);
        }

        db.close();
        cr.close();
        return response;
    }
}
