/*
 * Holds fixed groups of int identifiers as public static int arrays, and after most arrays a run
 * of int constants whose values are positions within that array, so that arrayName[arrayNameAtN]
 * picks entry N. Nothing here computes or changes state at run time: the class has no methods, and
 * being abstract it cannot be instantiated itself, so its members are reached statically. Every
 * non-empty array lists its values in ascending order. The same value can sit at different
 * positions in different arrays, so a position constant is only meaningful against the array it
 * follows.
 */
package app.theme;

/**
 * Attribute sets used when reading styled attributes, each followed by the
 * positions of its attributes within the set.
 */
public abstract class StyleableAttrs {

    /**
     * Twenty-nine entries, positions 0 through 28. The final modifier fixes only the array
     * reference: an element written through it would change for every reader. Inserting or
     * removing a value shifts every later position, so each position constant after that point
     * would have to move with it.
     */
    public static final int[] largeAppAttrs = {2130968650, 2130968657, 2130968658, 2130968897, 2130968898, 2130968899,
            2130968900, 2130968901, 2130968902, 2130968943, 2130968965, 2130968966, 2130968998, 2130969125, 2130969133,
            2130969139, 2130969140, 2130969144, 2130969164, 2130969186, 2130969315, 2130969576, 2130969632, 2130969640,
            2130969641, 2130969776, 2130969780, 2130969921, 2130969936};

    /**
     * Constants exist for 18 of the 29 positions; positions 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and
     * 24 have none but still count toward the numbering. Example: largeAppAttrsAt22 is 22, and
     * largeAppAttrs[22] is 2130969632.
     */
    public static final int largeAppAttrsAt0 = 0;
    public static final int largeAppAttrsAt1 = 1;
    public static final int largeAppAttrsAt2 = 2;
    public static final int largeAppAttrsAt3 = 3;
    public static final int largeAppAttrsAt7 = 7;
    public static final int largeAppAttrsAt9 = 9;
    public static final int largeAppAttrsAt10 = 10;
    public static final int largeAppAttrsAt12 = 12;
    public static final int largeAppAttrsAt13 = 13;
    public static final int largeAppAttrsAt14 = 14;
    public static final int largeAppAttrsAt15 = 15;
    public static final int largeAppAttrsAt17 = 17;
    public static final int largeAppAttrsAt20 = 20;
    public static final int largeAppAttrsAt22 = 22;
    public static final int largeAppAttrsAt25 = 25;
    public static final int largeAppAttrsAt26 = 26;
    public static final int largeAppAttrsAt27 = 27;
    public static final int largeAppAttrsAt28 = 28;

    /**
     * One entry, so position 0 is the only valid index; the same value also heads
     * linearLayoutParamsAttrs.
     */
    public static final int[] layoutGravityAttrs = {16842931};

    public static final int layoutGravityAttrsAt0 = 0;

    /**
     * Single-entry set, read at position 0 only.
     */
    public static final int[] minWidthAttrs = {16843071};

    public static final int minWidthAttrsAt0 = 0;

    /**
     * Zero length with no position constants; indexing it at any position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrs = {};

    /**
     * Six entries that share values with largeAppAttrs at other positions: entries 3, 4 and 5 here
     * equal largeAppAttrs entries 13, 26 and 28, while entries 0 and 1 match its entries 0 and 1.
     * Constants from one array therefore cannot be used to index the other.
     */
    public static final int[] smallAppAttrs = {2130968650, 2130968657, 2130968812, 2130969125, 2130969780, 2130969936};

    /**
     * Position 1 has no constant; the other five positions do.
     */
    public static final int smallAppAttrsAt0 = 0;
    public static final int smallAppAttrsAt2 = 2;
    public static final int smallAppAttrsAt3 = 3;
    public static final int smallAppAttrsAt4 = 4;
    public static final int smallAppAttrsAt5 = 5;

    /**
     * Two entries and, unlike most sets here, no position constants after it.
     */
    public static final int[] appAttrPair = {2130969033, 2130969170};

    /**
     * Eight entries, and the constants that follow name each of positions 0 through 7.
     */
    public static final int[] layoutResourceAttrs = {16842994, 2130968725, 2130968728, 2130969304, 2130969305,
            2130969571, 2130969718, 2130969726};

    public static final int layoutResourceAttrsAt0 = 0;
    public static final int layoutResourceAttrsAt1 = 1;
    public static final int layoutResourceAttrsAt2 = 2;
    public static final int layoutResourceAttrsAt3 = 3;
    public static final int layoutResourceAttrsAt4 = 4;
    public static final int layoutResourceAttrsAt5 = 5;
    public static final int layoutResourceAttrsAt6 = 6;
    public static final int layoutResourceAttrsAt7 = 7;

    /**
     * A second zero-length array, distinct from emptyAttrs: both have length 0, yet comparing the
     * two references with == gives false.
     */
    public static final int[] secondEmptyAttrs = {};

    /**
     * Four entries; constants name positions 1 to 3 but not position 0.
     */
    public static final int[] srcAttrs = {16843033, 2130969745, 2130969918, 2130969919};

    public static final int srcAttrsAt1 = 1;
    public static final int srcAttrsAt2 = 2;
    public static final int srcAttrsAt3 = 3;

    /**
     * Four entries, each with its own position constant.
     */
    public static final int[] thumbAttrs = {16843074, 2130969912, 2130969913, 2130969914};

    public static final int thumbAttrsAt0 = 0;
    public static final int thumbAttrsAt1 = 1;
    public static final int thumbAttrsAt2 = 2;
    public static final int thumbAttrsAt3 = 3;

    /**
     * Seven entries, all named by constants; the value at position 0 also opens
     * textAppearanceAttrs and textInputAttrs.
     */
    public static final int[] compoundDrawableAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};

    public static final int compoundDrawableAttrsAt0 = 0;
    public static final int compoundDrawableAttrsAt1 = 1;
    public static final int compoundDrawableAttrsAt2 = 2;
    public static final int compoundDrawableAttrsAt3 = 3;
    public static final int compoundDrawableAttrsAt4 = 4;
    public static final int compoundDrawableAttrsAt5 = 5;
    public static final int compoundDrawableAttrsAt6 = 6;

    /**
     * Twenty-two entries. Constants cover positions 1 through 15, 18 and 19; positions 0, 16, 17,
     * 20 and 21 have none. Entries 16, 17, 20 and 21 hold the same four values that textStyleAttrs
     * keeps at its positions 12 through 15, where they do have constants.
     */
    public static final int[] textAppearanceAttrs = {16842804, 2130968642, 2130968643, 2130968644, 2130968645,
            2130968646, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986,
            2130969002, 2130969066, 2130969102, 2130969111, 2130969216, 2130969297, 2130969827, 2130969882};

    public static final int textAppearanceAttrsAt1 = 1;
    public static final int textAppearanceAttrsAt2 = 2;
    public static final int textAppearanceAttrsAt3 = 3;
    public static final int textAppearanceAttrsAt4 = 4;
    public static final int textAppearanceAttrsAt5 = 5;
    public static final int textAppearanceAttrsAt6 = 6;
    public static final int textAppearanceAttrsAt7 = 7;
    public static final int textAppearanceAttrsAt8 = 8;
    public static final int textAppearanceAttrsAt9 = 9;
    public static final int textAppearanceAttrsAt10 = 10;
    public static final int textAppearanceAttrsAt11 = 11;
    public static final int textAppearanceAttrsAt12 = 12;
    public static final int textAppearanceAttrsAt13 = 13;
    public static final int textAppearanceAttrsAt14 = 14;
    public static final int textAppearanceAttrsAt15 = 15;
    public static final int textAppearanceAttrsAt18 = 18;
    public static final int textAppearanceAttrsAt19 = 19;

    /**
     * The largest set, 127 entries at positions 0 through 126. Only positions 0, 1, 86 and 116
     * through 126 get constants. windowThemeAttrsAt126 indexes the final entry, so a value
     * appended to the end would sit at 127.
     */
    public static final int[] windowThemeAttrs = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968640, 2130968698, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731, 2130968759, 2130968770, 2130968825,
            2130968826, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968857, 2130968859, 2130968881,
            2130968912, 2130968962, 2130968963, 2130968964, 2130968968, 2130968973, 2130968991, 2130968992, 2130968995,
            2130968996, 2130968997, 2130969139, 2130969157, 2130969300, 2130969301, 2130969302, 2130969303, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969604,
            2130969605, 2130969606, 2130969631, 2130969633, 2130969650, 2130969652, 2130969653, 2130969654, 2130969691,
            2130969692, 2130969693, 2130969694, 2130969737, 2130969738, 2130969791, 2130969850, 2130969852, 2130969853,
            2130969854, 2130969856, 2130969857, 2130969858, 2130969859, 2130969870, 2130969871, 2130969939, 2130969940,
            2130969942, 2130969943, 2130969980, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999,
            2130970000, 2130970001, 2130970002, 2130970003};

    public static final int windowThemeAttrsAt0 = 0;
    public static final int windowThemeAttrsAt1 = 1;
    public static final int windowThemeAttrsAt86 = 86;
    public static final int windowThemeAttrsAt116 = 116;
    public static final int windowThemeAttrsAt117 = 117;
    public static final int windowThemeAttrsAt118 = 118;
    public static final int windowThemeAttrsAt119 = 119;
    public static final int windowThemeAttrsAt120 = 120;
    public static final int windowThemeAttrsAt121 = 121;
    public static final int windowThemeAttrsAt122 = 122;
    public static final int windowThemeAttrsAt123 = 123;
    public static final int windowThemeAttrsAt124 = 124;
    public static final int windowThemeAttrsAt125 = 125;
    public static final int windowThemeAttrsAt126 = 126;

    /**
     * One entry, indexed by singleAppAttrAt0.
     */
    public static final int[] singleAppAttr = {2130968622};

    public static final int singleAppAttrAt0 = 0;

    /**
     * Four entries with a constant for each position; buttonAttrs below has the same four-slot
     * layout.
     */
    public static final int[] checkMarkAttrs = {16843016, 2130968756, 2130968757, 2130968758};

    public static final int checkMarkAttrsAt0 = 0;
    public static final int checkMarkAttrsAt1 = 1;
    public static final int checkMarkAttrsAt2 = 2;
    public static final int checkMarkAttrsAt3 = 3;

    public static final int[] buttonAttrs = {16843015, 2130968722, 2130968732, 2130968733};

    public static final int buttonAttrsAt0 = 0;
    public static final int buttonAttrsAt1 = 1;
    public static final int buttonAttrsAt2 = 2;
    public static final int buttonAttrsAt3 = 3;

    /**
     * Eight entries with no position constants after them.
     */
    public static final int[] mediumAppAttrs = {2130968635, 2130968636, 2130968678, 2130968824, 2130968982, 2130969117,
            2130969736, 2130969893};

    /**
     * Nine entries, all named by constants; entry 5 equals entry 11 of largeAppAttrs.
     */
    public static final int[] linearLayoutAttrs = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968966,
            2130968971, 2130969504, 2130969714};

    public static final int linearLayoutAttrsAt0 = 0;
    public static final int linearLayoutAttrsAt1 = 1;
    public static final int linearLayoutAttrsAt2 = 2;
    public static final int linearLayoutAttrsAt3 = 3;
    public static final int linearLayoutAttrsAt4 = 4;
    public static final int linearLayoutAttrsAt5 = 5;
    public static final int linearLayoutAttrsAt6 = 6;
    public static final int linearLayoutAttrsAt7 = 7;
    public static final int linearLayoutAttrsAt8 = 8;

    /**
     * Four entries without position constants; its first value equals the single entry of
     * layoutGravityAttrs.
     */
    public static final int[] linearLayoutParamsAttrs = {16842931, 16842996, 16842997, 16843137};

    /**
     * Two entries, both with constants.
     */
    public static final int[] dropDownOffsetAttrs = {16843436, 16843437};

    public static final int dropDownOffsetAttrsAt0 = 0;
    public static final int dropDownOffsetAttrsAt1 = 1;

    /**
     * Six entries. Entries 0 through 4 reappear in menuItemAttrs at positions 1, 2, 4, 5 and 6. So
     * menuGroupAttrsAt2 and menuItemAttrsAt4 each pick 16843156, the same value, from their own
     * arrays.
     */
    public static final int[] menuGroupAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int menuGroupAttrsAt0 = 0;
    public static final int menuGroupAttrsAt1 = 1;
    public static final int menuGroupAttrsAt2 = 2;
    public static final int menuGroupAttrsAt3 = 3;
    public static final int menuGroupAttrsAt4 = 4;
    public static final int menuGroupAttrsAt5 = 5;

    /**
     * Twenty-three entries, with each of positions 0 through 22 named by a constant.
     */
    public static final int[] menuItemAttrs = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624,
            2130968896, 2130969150, 2130969151, 2130969584, 2130969712, 2130969945};

    public static final int menuItemAttrsAt0 = 0;
    public static final int menuItemAttrsAt1 = 1;
    public static final int menuItemAttrsAt2 = 2;
    public static final int menuItemAttrsAt3 = 3;
    public static final int menuItemAttrsAt4 = 4;
    public static final int menuItemAttrsAt5 = 5;
    public static final int menuItemAttrsAt6 = 6;
    public static final int menuItemAttrsAt7 = 7;
    public static final int menuItemAttrsAt8 = 8;
    public static final int menuItemAttrsAt9 = 9;
    public static final int menuItemAttrsAt10 = 10;
    public static final int menuItemAttrsAt11 = 11;
    public static final int menuItemAttrsAt12 = 12;
    public static final int menuItemAttrsAt13 = 13;
    public static final int menuItemAttrsAt14 = 14;
    public static final int menuItemAttrsAt15 = 15;
    public static final int menuItemAttrsAt16 = 16;
    public static final int menuItemAttrsAt17 = 17;
    public static final int menuItemAttrsAt18 = 18;
    public static final int menuItemAttrsAt19 = 19;
    public static final int menuItemAttrsAt20 = 20;
    public static final int menuItemAttrsAt21 = 21;
    public static final int menuItemAttrsAt22 = 22;

    /**
     * Nine entries; only positions 1, 5, 7 and 8 have constants.
     */
    public static final int[] menuViewAttrs = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969637, 2130969770};

    public static final int menuViewAttrsAt1 = 1;
    public static final int menuViewAttrsAt5 = 5;
    public static final int menuViewAttrsAt7 = 7;
    public static final int menuViewAttrsAt8 = 8;

    /**
     * Three entries; constants name positions 0 and 2, leaving position 1 without one.
     */
    public static final int[] popupAttrs = {16843126, 16843465, 2130969593};

    public static final int popupAttrsAt0 = 0;
    public static final int popupAttrsAt2 = 2;

    /**
     * One entry with no position constant.
     */
    public static final int[] secondSingleAppAttr = {2130969756};

    /**
     * Two entries, both indexed by the constants below.
     */
    public static final int[] secondAppAttrPair = {2130969595, 2130969602};

    public static final int secondAppAttrPairAt0 = 0;
    public static final int secondAppAttrPairAt1 = 1;

    /**
     * Twenty-nine entries and no position constants at all, so no constant in this class pins the
     * position of any of its values.
     */
    public static final int[] textInputAttrs = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968627, 2130968628, 2130968641, 2130968649, 2130968659, 2130968805, 2130968886, 2130968955, 2130969119,
            2130969124, 2130969132, 2130969152, 2130969219, 2130969647, 2130969648, 2130969688, 2130969689, 2130969690,
            2130969775, 2130969784, 2130969975, 2130969986};

    /**
     * Five entries, all with constants. Its last entry, at position 4, holds 2130969632, which
     * also sits at position 22 of largeAppAttrs and position 21 of gravityMinHeightAttrs.
     */
    public static final int[] dropDownListAttrs = {16842930, 16843126, 16843131, 16843362, 2130969632};

    public static final int dropDownListAttrsAt0 = 0;
    public static final int dropDownListAttrsAt1 = 1;
    public static final int dropDownListAttrsAt2 = 2;
    public static final int dropDownListAttrsAt3 = 3;
    public static final int dropDownListAttrsAt4 = 4;

    /**
     * Fourteen entries, and every position from 0 to 13 has a constant.
     */
    public static final int[] switchAttrs = {16843044, 16843045, 16843074, 2130969717, 2130969739, 2130969789,
            2130969790, 2130969792, 2130969903, 2130969904, 2130969905, 2130969950, 2130969960, 2130969961};

    public static final int switchAttrsAt0 = 0;
    public static final int switchAttrsAt1 = 1;
    public static final int switchAttrsAt2 = 2;
    public static final int switchAttrsAt3 = 3;
    public static final int switchAttrsAt4 = 4;
    public static final int switchAttrsAt5 = 5;
    public static final int switchAttrsAt6 = 6;
    public static final int switchAttrsAt7 = 7;
    public static final int switchAttrsAt8 = 8;
    public static final int switchAttrsAt9 = 9;
    public static final int switchAttrsAt10 = 10;
    public static final int switchAttrsAt11 = 11;
    public static final int switchAttrsAt12 = 12;
    public static final int switchAttrsAt13 = 13;

    /**
     * Sixteen entries; constants cover positions 0 to 3 and 10 to 15, leaving 4 through 9 unnamed.
     */
    public static final int[] textStyleAttrs = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969102, 2130969111, 2130969827, 2130969882};

    public static final int textStyleAttrsAt0 = 0;
    public static final int textStyleAttrsAt1 = 1;
    public static final int textStyleAttrsAt2 = 2;
    public static final int textStyleAttrsAt3 = 3;
    public static final int textStyleAttrsAt10 = 10;
    public static final int textStyleAttrsAt11 = 11;
    public static final int textStyleAttrsAt12 = 12;
    public static final int textStyleAttrsAt13 = 13;
    public static final int textStyleAttrsAt14 = 14;
    public static final int textStyleAttrsAt15 = 15;

    /**
     * Thirty-five entries. Positions 1, 2, 4, 13, 14 and 29 have no constant. Entries 7 through 12
     * repeat largeAppAttrs entries 3 through 8 in the same order.
     */
    public static final int[] gravityMinHeightAttrs = {16842927, 16843072, 2130968648, 2130968723, 2130968753,
            2130968813, 2130968814, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130969004,
            2130969292, 2130969315, 2130969317, 2130969496, 2130969505, 2130969573, 2130969574, 2130969632, 2130969776,
            2130969778, 2130969779, 2130969921, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930,
            2130969931, 2130969933, 2130969934};

    public static final int gravityMinHeightAttrsAt0 = 0;
    public static final int gravityMinHeightAttrsAt3 = 3;
    public static final int gravityMinHeightAttrsAt5 = 5;
    public static final int gravityMinHeightAttrsAt6 = 6;
    public static final int gravityMinHeightAttrsAt7 = 7;
    public static final int gravityMinHeightAttrsAt8 = 8;
    public static final int gravityMinHeightAttrsAt9 = 9;
    public static final int gravityMinHeightAttrsAt10 = 10;
    public static final int gravityMinHeightAttrsAt11 = 11;
    public static final int gravityMinHeightAttrsAt12 = 12;
    public static final int gravityMinHeightAttrsAt15 = 15;
    public static final int gravityMinHeightAttrsAt16 = 16;
    public static final int gravityMinHeightAttrsAt17 = 17;
    public static final int gravityMinHeightAttrsAt18 = 18;
    public static final int gravityMinHeightAttrsAt19 = 19;
    public static final int gravityMinHeightAttrsAt20 = 20;
    public static final int gravityMinHeightAttrsAt21 = 21;
    public static final int gravityMinHeightAttrsAt22 = 22;
    public static final int gravityMinHeightAttrsAt23 = 23;
    public static final int gravityMinHeightAttrsAt24 = 24;
    public static final int gravityMinHeightAttrsAt25 = 25;
    public static final int gravityMinHeightAttrsAt26 = 26;
    public static final int gravityMinHeightAttrsAt27 = 27;
    public static final int gravityMinHeightAttrsAt28 = 28;
    public static final int gravityMinHeightAttrsAt30 = 30;
    public static final int gravityMinHeightAttrsAt31 = 31;
    public static final int gravityMinHeightAttrsAt32 = 32;
    public static final int gravityMinHeightAttrsAt33 = 33;
    public static final int gravityMinHeightAttrsAt34 = 34;

    /**
     * Five entries; only the first and last, positions 0 and 4, have constants.
     */
    public static final int[] viewThemeAttrs = {16842752, 16842970, 2130969597, 2130969600, 2130969892};

    public static final int viewThemeAttrsAt0 = 0;
    public static final int viewThemeAttrsAt4 = 4;

    /**
     * Three entries, each named by a constant; entry 1 equals entry 11 of textInputAttrs.
     */
    public static final int[] backgroundAttrs = {16842964, 2130968659, 2130968660};

    public static final int backgroundAttrsAt0 = 0;
    public static final int backgroundAttrsAt1 = 1;
    public static final int backgroundAttrsAt2 = 2;

    /**
     * Three entries with constants for all; entry 0 equals entry 1 of menuGroupAttrs and entry 2
     * of menuItemAttrs.
     */
    public static final int[] inflatedLayoutAttrs = {16842960, 16842994, 16842995};

    public static final int inflatedLayoutAttrsAt0 = 0;
    public static final int inflatedLayoutAttrsAt1 = 1;
    public static final int inflatedLayoutAttrsAt2 = 2;

}
