/*
 * Pairs each attribute group with an array of attribute ids and a set of named int indexes into
 * that array. This is the form Android's obtainStyledAttributes takes: the int array selects the
 * attributes, and the returned TypedArray is read at the index constant. Each index must equal the
 * position of its id in the array, so reordering or inserting ids without renumbering the matching
 * constants makes every lookup read the wrong attribute.
 */
package net.drateno.woyanyan;

public final class ResourceIds {

    /**
     * AbsListView holds 11 ids, and its 11 index constants cover 0 to 10 once each. final fixes
     * only the array reference, so writing into an entry would change what every lookup reads.
     */
    public static final int AbsListView[] = {
        0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 
        0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a, 
        0x7f01008b, 0x7f01008c, 0x7f01008d
    };
    /**
     * Constants follow attribute name order, not array order: cacheColorHint is 6, so its value is
     * read at position 6, the seventh id.
     */
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    /**
     * listSelector at 0 reads the first id and fastScrollAlwaysVisible at 10 reads the last, so
     * the array must keep at least 11 entries.
     */
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * ListView has 5 ids with indexes 0 to 4; dividerHeight at 0 reads the first id, and
     * overScrollFooter at 4 reads the last.
     */
    public static final int ListView[] = {
        0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 
        0x7f010092
    };
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;

    /**
     * Magnets has 10 ids and indexes 0 to 9. backColor at 0 and textColor at 1 take the first two
     * positions, while the name order puts text at 3 and textSize at 4.
     */
    public static final int Magnets[] = {
        0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 
        0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 
        0x7f010027, 0x7f010028
    };
    public static final int Magnets_backColor = 0;
    public static final int Magnets_hotImageNeeded = 7;
    public static final int Magnets_hotImageRes = 8;
    public static final int Magnets_imageAlignRight = 5;
    public static final int Magnets_imageAlignRightMargin = 6;
    public static final int Magnets_imageResId = 2;
    public static final int Magnets_smallStyle = 9;
    public static final int Magnets_text = 3;
    public static final int Magnets_textColor = 1;
    public static final int Magnets_textSize = 4;
    /**
     * MultiDirectionSlidingDrawer has 7 ids indexed 0 to 6; direction 0, handle 1 and content 2
     * lead the array.
     */
    public static final int MultiDirectionSlidingDrawer[] = {
        0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 
        0x7f01002d, 0x7f01002e, 0x7f01002f
    };
    public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
    public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
    public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
    public static final int MultiDirectionSlidingDrawer_content = 2;
    public static final int MultiDirectionSlidingDrawer_direction = 0;
    public static final int MultiDirectionSlidingDrawer_handle = 1;
    public static final int MultiDirectionSlidingDrawer_topOffset = 4;
    /**
     * MyImageButton and PinterestLikeAdapterView below each hold 4 ids indexed 0 to 3, with one
     * constant per position.
     */
    public static final int MyImageButton[] = {
        0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
    };
    public static final int MyImageButton_my_imageResId = 0;
    public static final int MyImageButton_my_imageResIdNormal = 1;
    public static final int MyImageButton_my_imageResIdPressed = 2;
    public static final int MyImageButton_my_text = 3;
    public static final int PinterestLikeAdapterView[] = {
        0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035
    };
    /**
     * plaColumnNumber at 0 and plaLandscapeColumnNumber at 1 come before the two padding entries
     * at 2 and 3.
     */
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * PullToRefresh is the largest of the custom groups: 19 ids, with its 19 index constants
     * covering 0 to 18 once each. Reading ptrMode, for example, uses position 4, the fifth id.
     */
    public static final int PullToRefresh[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
        0x7f010010, 0x7f010011, 0x7f010012
    };
    /**
     * Adding an id means adding a constant equal to its position, which would be 19 for a
     * twentieth entry.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * RadioButtonPlus has 8 ids. Unlike most groups here, its constants are listed in array order:
     * left, right, top, then bottom, with height before width, indexes 0 to 7.
     */
    public static final int RadioButtonPlus[] = {
        0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 
        0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
    };
    public static final int RadioButtonPlus_left_height = 0;
    public static final int RadioButtonPlus_left_width = 1;
    public static final int RadioButtonPlus_right_height = 2;
    public static final int RadioButtonPlus_right_width = 3;
    public static final int RadioButtonPlus_top_height = 4;
    public static final int RadioButtonPlus_top_width = 5;
    public static final int RadioButtonPlus_bottom_height = 6;
    public static final int RadioButtonPlus_bottom_width = 7;
    /**
     * View is the largest group, with 67 ids. Its index constants run from 0 to 66, and each
     * position is named once; id is at 0, tag at 1, and accessibilityFocusable at 66 reads the
     * last entry.
     */
    public static final int View[] = {
        0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 
        0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 
        0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 
        0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 
        0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 
        0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 
        0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 
        0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 
        0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 
        0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 
        0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 
        0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 
        0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 
        0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 
        0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 
        0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 
        0x7f010076, 0x7f010077, 0x7f010078
    };
    /**
     * These constants are sorted by name, so neighbouring lines can be far apart in the array;
     * find a position by its constant, not by line order.
     */
    public static final int View_accessibilityFocusable = 66;
    public static final int View_alpha = 50;
    public static final int View_clickable = 36;
    public static final int View_contentDescription = 47;
    public static final int View_drawingCacheQuality = 40;
    public static final int View_duplicateParentState = 42;
    public static final int View_fadeScrollbars = 18;
    public static final int View_fadingEdge = 28;
    public static final int View_fadingEdgeLength = 30;
    public static final int View_filterTouchesWhenObscured = 39;
    public static final int View_fitsSystemWindows = 14;
    public static final int View_focusable = 11;
    public static final int View_focusableInTouchMode = 12;
    public static final int View_hapticFeedbackEnabled = 46;
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 65;
    public static final int View_isScrollContainer = 17;
    public static final int View_keepScreenOn = 41;
    public static final int View_layerType = 61;
    public static final int View_layoutDirection = 62;
    public static final int View_longClickable = 37;
    public static final int View_minHeight = 43;
    public static final int View_minWidth = 44;
    public static final int View_nextFocusDown = 34;
    public static final int View_nextFocusForward = 35;
    public static final int View_nextFocusLeft = 31;
    public static final int View_nextFocusRight = 32;
    public static final int View_nextFocusUp = 33;
    public static final int View_onClick = 48;
    public static final int View_overScrollMode = 49;
    /**
     * The padding entries sit together: padding 4, paddingLeft 5, paddingTop 6, paddingRight 7,
     * paddingBottom 8, paddingStart 9, paddingEnd 10.
     */
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingEnd = 10;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingStart = 9;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 29;
    /**
     * The transform entries are contiguous too: alpha 50, translationX and translationY 51 and 52,
     * transformPivotX and transformPivotY 53 and 54, rotation 55 to 57, scaleX and scaleY 58 and
     * 59.
     */
    public static final int View_rotation = 55;
    public static final int View_rotationX = 56;
    public static final int View_rotationY = 57;
    public static final int View_saveEnabled = 38;
    public static final int View_scaleX = 58;
    public static final int View_scaleY = 59;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
    public static final int View_scrollbarDefaultDelayBeforeFade = 20;
    public static final int View_scrollbarFadeDuration = 19;
    public static final int View_scrollbarSize = 21;
    public static final int View_scrollbarStyle = 16;
    public static final int View_scrollbarThumbHorizontal = 22;
    public static final int View_scrollbarThumbVertical = 23;
    public static final int View_scrollbarTrackHorizontal = 24;
    public static final int View_scrollbarTrackVertical = 25;
    public static final int View_scrollbars = 15;
    public static final int View_soundEffectsEnabled = 45;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 64;
    public static final int View_textDirection = 63;
    public static final int View_transformPivotX = 53;
    public static final int View_transformPivotY = 54;
    public static final int View_translationX = 51;
    public static final int View_translationY = 52;
    public static final int View_verticalScrollbarPosition = 60;
    public static final int View_visibility = 13;
    /**
     * ViewGroup closes the table with 10 ids indexed 0 to 9; animateLayoutChanges reads position 0
     * and splitMotionEvents position 9.
     */
    public static final int ViewGroup[] = {
        0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 
        0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 
        0x7f010081, 0x7f010082
    };
    /**
     * addStatesFromChildren is listed first but reads position 7, the eighth id.
     */
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
}
