/*
 * Holds four fixed int style identifiers as static constants, reached without any instance.
 */
package app.theme;

/**
 * Style resource ids.
 */
public abstract class ThemeIds {

    public static final int idFirst = 2132017157;

    public static final int idSecond = 2132017756;

    public static final int idThird = 2132017768;

    public static final int idFourth = 2132017769;

}
