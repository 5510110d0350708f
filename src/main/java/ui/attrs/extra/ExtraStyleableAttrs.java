/*
 * More attribute-id arrays that are read by index, like those in StyleableAttrs. The class is
 * abstract, so it cannot be instantiated directly.
 */
package ui.attrs.extra;

public abstract class ExtraStyleableAttrs {
    public static final int[] rowAttrs = {2130968653, 2130968654, 2130969944};
    public static final int[] tileAttrs = {2130968685, 2130968692, 2130968693, 2130969279, 2130970020};
    public static final int[] bannerAttrs = {2130968744, 2130969437, 2130969843, 2130969845, 2130969926, 2130969927, 2130970372};
    public static final int[] labelAttrs = {2130969824, 2130969921, 2130969922};
    public static final int[] iconAttrs = {2130968969, 2130969593, 2130970031};
    public static final int[] gridAttrs = {2130969391, 2130969398, 2130970139, 2130970142, 2130970143, 2130970344, 2130970356,
            2130970357};
    /**
     * Points at the generated styleable array instead of listing ids, so it follows the resource
     * definitions as they change.
     */
    public static final int[] AspectRatioFrameLayout = com.rallemex.rallemex.R.styleable.AspectRatioFrameLayout;
}
