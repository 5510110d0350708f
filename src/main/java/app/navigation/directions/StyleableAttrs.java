/*
 * Holds integer attribute-id arrays as static constants. One group is literal arrays named
 * attrSetN; the other is fields that point at arrays from the generated R.styleable class. The
 * class is abstract and has only static members, so code reads the arrays through the class name
 * and never needs an instance.
 */
package app.navigation.directions;

// Attribute id arrays used for styleable lookups.
public abstract class StyleableAttrs {
    /**
     * Every literal array lists its ids in ascending numeric order. A styled-attribute lookup
     * indexes its result by position in the array passed, so inserting, removing or reordering an
     * id shifts every later index. Any such edit must be matched wherever those positions are
     * used.
     */
    public static final int[] attrSet1 = {2130969443, 2130969446, 2130969448, 2130969476, 2130970030};
    /**
     * Fields are declared in lexical name order, so attrSet10 to attrSet19 sit between attrSet1
     * and attrSet2. Declaration order has no effect because each array is read by name.
     */
    public static final int[] attrSet10 = {2130969039, 2130969506};
    public static final int[] attrSet11 = {2130969149, 2130969150, 2130969151};
    public static final int[] attrSet12 = {2130968869, 2130969319, 2130969690, 2130969722, 2130969835, 2130969980, 2130970041, 2130970344, 2130970411};
    public static final int[] attrSet13 = {2130968623, 2130970038};
    public static final int[] attrSet14 = {2130969391, 2130970219};
    public static final int[] attrSet15 = {16843033, 16843041, 16843087, 16843088, 16843233, 2130969398};
    /**
     * A run of 29 consecutive ids; its length and order fix the index range, 0 to 28, of any
     * lookup made with it.
     */
    public static final int[] attrSet16 = {2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
            2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809,
            2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818,
            2130969819, 2130969820, 2130969821, 2130969822};
    public static final int[] attrSet17 = {2130968782, 2130969361};
    public static final int[] attrSet18 = {2130969146, 2130969335, 2130969904, 2130969905, 2130970279, 2130970300};
    public static final int[] attrSet19 = {16842804, 16842904, 16843087};
    public static final int[] attrSet2 = {16843087, 2130968634};
    public static final int[] attrSet20 = {2130969039, 2130969391, 2130969997, 2130970008, 2130970129, 2130970130, 2130970344};
    public static final int[] attrSet21 = {2130970022, 2130970033};
    public static final int[] attrSet22 = {2130968658, 2130968659, 2130969154};
    /**
     * A single-element array still goes through the same lookup, and its only valid index is 0.
     */
    public static final int[] attrSet23 = {2130970130};
    public static final int[] attrSet24 = {2130970036, 2130970037, 2130970039};
    public static final int[] attrSet3 = {16842804, 16843014, 16843015, 16843087, 16843121, 2130968771, 2130969447};
    public static final int[] attrSet4 = {2130970127};
    public static final int[] attrSet5 = {16842766, 2130969391, 2130969435, 2130970139, 2130970344};
    public static final int[] attrSet6 = {2130968741, 2130968742};
    public static final int[] attrSet7 = {2130969046, 2130969047, 2130969048, 2130969049, 2130969112, 2130969377, 2130969389,
            2130969714, 2130969981};
    public static final int[] attrSet8 = {2130968900, 2130968901, 2130968902, 2130968903, 2130969056, 2130969436, 2130969837,
            2130969838};
    public static final int[] attrSet9 = {2130968833, 2130968851, 2130969379, 2130969938};

    /**
     * The custom views' own attributes (declared in values/attrs_widgets.xml).
     */
    public static final int[] alertView = com.rallemex.rallemex.R.styleable.CSAlertView;
    /**
     * These assignments copy the array reference, not the contents, so each field is the same
     * array object as its generated styleable.
     */
    public static final int[] checkBox = com.rallemex.rallemex.R.styleable.CSCheckBox;
    /**
     * Constant-style names such as this one sit beside camel- and Pascal-case names; the casing
     * has no effect on behaviour.
     */
    public static final int[] DOCK_MENU_ITEM = com.rallemex.rallemex.R.styleable.DockMenuItem;
    public static final int[] switchMaterial = com.rallemex.rallemex.R.styleable.CSSwitchMaterial;
    public static final int[] PriceView = com.rallemex.rallemex.R.styleable.PriceView;
    public static final int[] CSToolbar = com.rallemex.rallemex.R.styleable.CSToolbar;
    public static final int[] OrderUpdateBoxView = com.rallemex.rallemex.R.styleable.OrderUpdateBoxView;
    public static final int[] reviewView = com.rallemex.rallemex.R.styleable.ReviewView;
    public static final int[] CSStepView = com.rallemex.rallemex.R.styleable.CSStepView;
    public static final int[] CountDownView = com.rallemex.rallemex.R.styleable.CountDownView;
    public static final int[] DROP_DOWN_TEXT_VIEW = com.rallemex.rallemex.R.styleable.DropDownTextView;
    public static final int[] questionAnswerView = com.rallemex.rallemex.R.styleable.QuestionAnswerView;
    public static final int[] dateBasedDiscountProgressView = com.rallemex.rallemex.R.styleable.DateBasedDiscountProgressView;
    public static final int[] AdditionalProductView = com.rallemex.rallemex.R.styleable.AdditionalProductView;
    /**
     * Field names need not match their source: parentView reads MotionView and couponStatus reads
     * CouponStatusButton, so search by the right-hand name.
     */
    public static final int[] parentView = com.rallemex.rallemex.R.styleable.MotionView;
    public static final int[] couponStatus = com.rallemex.rallemex.R.styleable.CouponStatusButton;
    public static final int[] ProductDetailEditableButton = com.rallemex.rallemex.R.styleable.ProductDetailEditableButton;
    public static final int[] ProductDetailDeliveryView = com.rallemex.rallemex.R.styleable.ProductDetailDeliveryView;
}
