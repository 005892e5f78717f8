/*
 * Mutable holder pairing a category id with its name.
 */
package app.model;

/**
 * One row of catquiz: the category id and its name.
 */
public class QuizCategory {
    public int id;
    public String categoryName;
}
