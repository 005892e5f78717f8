/*
 * Mutable holder for one question: public fields carry the text, the four options and the correct
 * answer, userAnswer stays null until it is set, and the two getters read the last two.
 */
package app.model;

/**
 * One quiz question with its four options and correct answer, and, once answered, the user's
 * answer.
 */
public class Question {
    public String question;
    public String answer;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String userAnswer;

    public String getSelectedAnswer() {
        return userAnswer;
    }

    public String getCorrectAnswer() {
        return answer;
    }
}
