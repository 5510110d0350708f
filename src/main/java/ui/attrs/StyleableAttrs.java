/*
 * Holds int arrays of attribute ids. Each array is handed to an attribute read, and the value for
 * the id at position i is then read back at index i. Position is therefore part of each array's
 * contract, and the same id can sit at different indices in different arrays. Every array is
 * public and mutable.
 */
package ui.attrs;

public final class StyleableAttrs {
    /**
     * A single entry, so index 0 is the only valid read.
     */
    public static final int[] badgeAttrs = {2130968658};
    public static final int[] buttonAttrs = {2130969134, 2130969190};
    /**
     * Shows one id at different positions: 2130969039 is index 1 here and index 3 in
     * backgroundAttrs.
     */
    public static final int[] cardAttrs = {2130968658, 2130969039, 2130969951, 2130969952, 2130969953, 2130969955, 2130969956};
    /**
     * Starts with one framework-range id followed by app ids. Reading index 0 returns the value
     * for that first id.
     */
    public static final int[] backgroundAttrs = {16842964, 2130968986, 2130968987, 2130969039, 2130969254, 2130969997, 2130970008,
            2130970129, 2130970130, 2130970293, 2130970369, 2130970370};
    public static final int[] chipAttrs = {2130970418, 2130970433};
    public static final int[] dialogAttrs = {2130969403, 2130969404};
    public static final int[] sliderAttrs = {2130968683, 2130969184};
    public static final int[] spinnerAttrs = {16843037, 2130969211, 2130969444, 2130969844, 2130969875};
    /**
     * 2130969190 appears here at index 2 and in buttonAttrs at index 1, so code reading by index
     * must use the index that belongs to this array.
     */
    public static final int[] tabAttrs = {2130968665, 2130969183, 2130969190, 2130970065};
    /**
     * Inserting or removing an id shifts every later index, so code that reads this array by index
     * must change with it.
     */
    public static final int[] textAttrs = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968748,
            2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
            2130968758, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969094, 2130969095,
            2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969208,
            2130969209, 2130969210, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217, 2130969226, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969375, 2130969376, 2130969378, 2130969380, 2130969381, 2130969860,
            2130969861, 2130969862, 2130969863, 2130969864, 2130969877, 2130969878, 2130969879, 2130969896, 2130969897,
            2130969898, 2130969997, 2130970008, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108,
            2130970109, 2130970147, 2130970148, 2130970149};

    /**
     * CSTextView: background, maxWidth, maxHeight, cornerSize, fitLeftDrawable, fitRightDrawable,
     * shapeAppearance, shapeAppearanceOverlay, strokeColor, strokeWidth, textLinkFont,
     * touchAreaPadding. Ascending like the others: the framework ids, then the app's, whose ids
     * follow their names' order.
     */
    public static final int[] toolbarAttrs = {android.R.attr.background, android.R.attr.maxWidth,
            android.R.attr.maxHeight, com.rallemex.rallemex.R.attr.cornerSize,
            com.rallemex.rallemex.R.attr.fitLeftDrawable, com.rallemex.rallemex.R.attr.fitRightDrawable,
            com.rallemex.rallemex.R.attr.shapeAppearance, com.rallemex.rallemex.R.attr.shapeAppearanceOverlay,
            com.rallemex.rallemex.R.attr.strokeColor, com.rallemex.rallemex.R.attr.strokeWidth,
            com.rallemex.rallemex.R.attr.textLinkFont, com.rallemex.rallemex.R.attr.touchAreaPadding};
    /**
     * TextInputLayout's own attributes (CSTextInputLayout reads them by material's indices).
     */
    public static final int[] textInputLayoutAttrs = com.google.android.material.R.styleable.TextInputLayout;

    /**
     * A private constructor stops instances from being made; the class only holds static arrays.
     */
    private StyleableAttrs() {
    }
}
