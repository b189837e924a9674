/*
 * Holds a table of named int constants for style and theme entries, one public static final field
 * per name, with no methods and no state that changes at run time. Each value is a hex literal in
 * a single run that starts at AccountDetailLayout = 0x7f0f0000 and ends with waste_info_et =
 * 0x7f0f024b. The fields are not declared in numeric order, so code that walks the table must sort
 * by value itself. Callers only read the fields, so no call order applies, and nothing needs to
 * run before a field is used.
 */
package com.talnonia.service;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated, and its fields are reached only by name, for example R$style.AppTheme. Java allows
 * the dollar sign in an identifier, so this is an ordinary top-level class. Its binary name,
 * com.talnonia.service.R$style, is the same name a class R with a nested class style would get in
 * this package, so the package cannot also declare such a nested pair.
 */
public final class R$style {
  /**
   * Every field is static final with a constant int initializer, which makes it a compile-time
   * constant. The Java compiler copies the literal into each class that reads it, so changing a
   * value here reaches callers only after they are recompiled, and the constant can serve as a
   * switch case label. Worked number: 0x7f0f0000 is 0x7f0f × 65536 = 32527 × 65536 = 2131689472 in
   * decimal, the form a logged value would take.
   */
  public static final int AccountDetailLayout=0x7f0f0000;
  /**
   * Consecutive fields in this run go up by one. AccountDetailLayout is 0x7f0f0000 and
   * AccountingTime is 0x7f0f0006, which gives seven values for seven fields, so here a field's
   * position in the list matches its offset from the run's start.
   */
  public static final int AccountDetailLayoutText=0x7f0f0001;
  public static final int AccountDetailText=0x7f0f0002;
  public static final int AccountingLayout=0x7f0f0003;
  public static final int AccountingTab=0x7f0f0004;
  public static final int AccountingText=0x7f0f0005;
  public static final int AccountingTime=0x7f0f0006;
  /**
   * The run continues without a gap: ActionSheetDialogAnimation takes 0x7f0f0007, right after
   * AccountingTime at 0x7f0f0006. The values stay below 0x80000000, so each of them is a positive
   * int and does not become negative when it is treated as signed.
   */
  public static final int ActionSheetDialogAnimation=0x7f0f0007;
  public static final int AlertActivity_AlertStyle=0x7f0f0008;
  public static final int AlertDialog_AppCompat=0x7f0f0009;
  public static final int AlertDialog_AppCompat_Light=0x7f0f000a;
  public static final int Animation_AppCompat_Dialog=0x7f0f000b;
  public static final int Animation_AppCompat_DropDownUp=0x7f0f000c;
  public static final int Animation_AppCompat_Tooltip=0x7f0f000d;
  public static final int Animation_Design_BottomSheetDialog=0x7f0f000e;
  /**
   * AppBaseTheme, AppBaseThemeMain and AppTheme take 0x7f0f000f, 0x7f0f0010 and 0x7f0f0011 in that
   * order. The type is plain int, so javac accepts any of these wherever an int is wanted, and
   * matching the right constant to the right use is left to the caller.
   */
  public static final int AppBaseTheme=0x7f0f000f;
  public static final int AppBaseThemeMain=0x7f0f0010;
  public static final int AppTheme=0x7f0f0011;
  public static final int Base_AlertDialog_AppCompat=0x7f0f0012;
  public static final int Base_AlertDialog_AppCompat_Light=0x7f0f0013;
  public static final int Base_Animation_AppCompat_Dialog=0x7f0f0014;
  public static final int Base_Animation_AppCompat_DropDownUp=0x7f0f0015;
  public static final int Base_Animation_AppCompat_Tooltip=0x7f0f0016;
  /**
   * Base_CardView holds 0x7f0f0017. The next two fields are the first place where declaration
   * order and value order part: the field declared second,
   * Base_DialogWindowTitleBackground_AppCompat, holds 0x7f0f0019, and the field declared after it
   * holds 0x7f0f0018.
   */
  public static final int Base_CardView=0x7f0f0017;
  /**
   * This field is declared before Base_DialogWindowTitle_AppCompat but has the larger value,
   * 0x7f0f0019 against 0x7f0f0018. A binary search over the fields in declaration order would
   * therefore miss entries, so any lookup by value has to sort first or use a map.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f0f0019;
  public static final int Base_DialogWindowTitle_AppCompat=0x7f0f0018;
  /**
   * From this field on, the Base_TextAppearance entries run in step with their values, from
   * 0x7f0f001a to 0x7f0f0049. That is 0x49 − 0x1a + 1 = 48 values, and 48 fields are declared in
   * the run, so the run has no gaps and no repeats.
   */
  public static final int Base_TextAppearance_AppCompat=0x7f0f001a;
  public static final int Base_TextAppearance_AppCompat_Body1=0x7f0f001b;
  public static final int Base_TextAppearance_AppCompat_Body2=0x7f0f001c;
  public static final int Base_TextAppearance_AppCompat_Button=0x7f0f001d;
  public static final int Base_TextAppearance_AppCompat_Caption=0x7f0f001e;
  public static final int Base_TextAppearance_AppCompat_Display1=0x7f0f001f;
  public static final int Base_TextAppearance_AppCompat_Display2=0x7f0f0020;
  public static final int Base_TextAppearance_AppCompat_Display3=0x7f0f0021;
  public static final int Base_TextAppearance_AppCompat_Display4=0x7f0f0022;
  public static final int Base_TextAppearance_AppCompat_Headline=0x7f0f0023;
  public static final int Base_TextAppearance_AppCompat_Inverse=0x7f0f0024;
  public static final int Base_TextAppearance_AppCompat_Large=0x7f0f0025;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f0f0026;
  /**
   * The two Light_Widget_PopupMenu entries, 0x7f0f0027 and 0x7f0f0028, sit between Large_Inverse
   * and Medium. The list is ordered by name segment, so a Light variant is not grouped with the
   * other Light names further down.
   */
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0f0027;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0f0028;
  public static final int Base_TextAppearance_AppCompat_Medium=0x7f0f0029;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f0f002a;
  public static final int Base_TextAppearance_AppCompat_Menu=0x7f0f002b;
  public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f0f002c;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0f002d;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f0f002e;
  public static final int Base_TextAppearance_AppCompat_Small=0x7f0f002f;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f0f0030;
  public static final int Base_TextAppearance_AppCompat_Subhead=0x7f0f0031;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f0f0032;
  public static final int Base_TextAppearance_AppCompat_Title=0x7f0f0033;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f0f0034;
  public static final int Base_TextAppearance_AppCompat_Tooltip=0x7f0f0035;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0f0036;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0f0037;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0f0038;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0f0039;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0f003a;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0f003b;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0f003c;
  public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f0f003d;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0f003e;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x7f0f003f;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0f0040;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f0f0041;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0f0042;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0f0043;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0f0044;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f0f0045;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0f0046;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0f0047;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0f0048;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0f0049;
  /**
   * The Base_ThemeOverlay block is declared ahead of Base_Theme_ but holds the higher values
   * 0x7f0f0069 to 0x7f0f0071. The Base_Theme_ block that follows starts back at 0x7f0f004a. The
   * table is therefore not monotonic across these two blocks.
   */
  public static final int Base_ThemeOverlay_AppCompat=0x7f0f0069;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f0f006a;
  public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f0f006b;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0f006c;
  public static final int Base_ThemeOverlay_AppCompat_Dialog=0x7f0f006d;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x7f0f006e;
  public static final int Base_ThemeOverlay_AppCompat_Light=0x7f0f006f;
  /**
   * The two MaterialComponents overlay entries end the Base_ThemeOverlay block at 0x7f0f0070 and
   * 0x7f0f0071. The next field declared, Base_Theme_AppCompat, drops back to 0x7f0f004a, so the
   * numbering jumps down by 0x27, which is 39 positions.
   */
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0x7f0f0070;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0f0071;
  /**
   * Base_Theme_AppCompat at 0x7f0f004a picks up from
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 0x7f0f0049. In value order, then, the
   * Base_Theme_ block follows the text-appearance run directly, and the overlay block declared
   * above lies after it.
   */
  public static final int Base_Theme_AppCompat=0x7f0f004a;
  public static final int Base_Theme_AppCompat_CompactMenu=0x7f0f004b;
  public static final int Base_Theme_AppCompat_Dialog=0x7f0f004c;
  /**
   * DialogWhenLarge is declared before Dialog_Alert, FixedSize and MinWidth but holds 0x7f0f0050,
   * above their values 0x7f0f004d to 0x7f0f004f. The same displacement comes back in the Light,
   * MaterialComponents and top-level Theme groups below.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f0f0050;
  public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f0f004d;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f0f004e;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f0f004f;
  public static final int Base_Theme_AppCompat_Light=0x7f0f0051;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f0f0052;
  public static final int Base_Theme_AppCompat_Light_Dialog=0x7f0f0053;
  /**
   * In the Light group the same shape repeats one step on. Light_DialogWhenLarge holds 0x7f0f0057
   * while Light_Dialog_Alert, FixedSize and MinWidth hold 0x7f0f0054 to 0x7f0f0056, even though
   * they are declared after it.
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f0f0057;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0f0054;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0f0055;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0f0056;
  /**
   * The Base_Theme_MaterialComponents block runs from 0x7f0f0058 to 0x7f0f0068. Within it,
   * DialogWhenLarge (0x7f0f005f) and Light_DialogWhenLarge (0x7f0f0068) again carry values above
   * the Dialog entries declared after them.
   */
  public static final int Base_Theme_MaterialComponents=0x7f0f0058;
  public static final int Base_Theme_MaterialComponents_Bridge=0x7f0f0059;
  public static final int Base_Theme_MaterialComponents_CompactMenu=0x7f0f005a;
  public static final int Base_Theme_MaterialComponents_Dialog=0x7f0f005b;
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0x7f0f005f;
  public static final int Base_Theme_MaterialComponents_Dialog_Alert=0x7f0f005c;
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0x7f0f005d;
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0x7f0f005e;
  public static final int Base_Theme_MaterialComponents_Light=0x7f0f0060;
  public static final int Base_Theme_MaterialComponents_Light_Bridge=0x7f0f0061;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0x7f0f0062;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0f0063;
  public static final int Base_Theme_MaterialComponents_Light_Dialog=0x7f0f0064;
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x7f0f0068;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x7f0f0065;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x7f0f0066;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f0f0067;
  /**
   * Base_V14 repeats the overlay-first layout. The two ThemeOverlay fields declared first hold
   * 0x7f0f0079 and 0x7f0f007a, while the Base_V14_Theme fields declared after them hold the lower
   * 0x7f0f0072 to 0x7f0f0078.
   */
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x7f0f0079;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0f007a;
  public static final int Base_V14_Theme_MaterialComponents=0x7f0f0072;
  public static final int Base_V14_Theme_MaterialComponents_Bridge=0x7f0f0073;
  public static final int Base_V14_Theme_MaterialComponents_Dialog=0x7f0f0074;
  public static final int Base_V14_Theme_MaterialComponents_Light=0x7f0f0075;
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0x7f0f0076;
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0f0077;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0x7f0f0078;
  /**
   * Base_V21_ThemeOverlay_AppCompat_Dialog holds 0x7f0f007f, which is four above
   * Base_V21_Theme_AppCompat at 0x7f0f007b, yet it is declared first. The four V21 Theme fields
   * fill 0x7b to 0x7e in between.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x7f0f007f;
  public static final int Base_V21_Theme_AppCompat=0x7f0f007b;
  public static final int Base_V21_Theme_AppCompat_Dialog=0x7f0f007c;
  public static final int Base_V21_Theme_AppCompat_Light=0x7f0f007d;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f0f007e;
  /**
   * The V22, V23, V26 and V28 entries come in plain and Light pairs with ascending values.
   * Base_V26_Widget_AppCompat_Toolbar sits at 0x7f0f0086, between V26 Light at 0x7f0f0085 and V28
   * at 0x7f0f0087, so the numbering follows full names and not the Theme or Widget kind.
   */
  public static final int Base_V22_Theme_AppCompat=0x7f0f0080;
  public static final int Base_V22_Theme_AppCompat_Light=0x7f0f0081;
  public static final int Base_V23_Theme_AppCompat=0x7f0f0082;
  public static final int Base_V23_Theme_AppCompat_Light=0x7f0f0083;
  public static final int Base_V26_Theme_AppCompat=0x7f0f0084;
  public static final int Base_V26_Theme_AppCompat_Light=0x7f0f0085;
  public static final int Base_V26_Widget_AppCompat_Toolbar=0x7f0f0086;
  public static final int Base_V28_Theme_AppCompat=0x7f0f0087;
  public static final int Base_V28_Theme_AppCompat_Light=0x7f0f0088;
  /**
   * Base_V7 follows the overlay-first pattern too. The overlay holds 0x7f0f008d while the four V7
   * Theme fields below it hold 0x7f0f0089 to 0x7f0f008c, and the V7 Widget fields then continue at
   * 0x7f0f008e.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x7f0f008d;
  public static final int Base_V7_Theme_AppCompat=0x7f0f0089;
  public static final int Base_V7_Theme_AppCompat_Dialog=0x7f0f008a;
  public static final int Base_V7_Theme_AppCompat_Light=0x7f0f008b;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f0f008c;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0f008e;
  public static final int Base_V7_Widget_AppCompat_EditText=0x7f0f008f;
  public static final int Base_V7_Widget_AppCompat_Toolbar=0x7f0f0090;
  /**
   * The Base_Widget_AppCompat block starts at 0x7f0f0091, one past
   * Base_V7_Widget_AppCompat_Toolbar at 0x7f0f0090, and mostly rises by one per field.
   */
  public static final int Base_Widget_AppCompat_ActionBar=0x7f0f0091;
  public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f0f0092;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f0f0093;
  public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f0f0094;
  public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f0f0095;
  public static final int Base_Widget_AppCompat_ActionButton=0x7f0f0096;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f0f0097;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f0f0098;
  public static final int Base_Widget_AppCompat_ActionMode=0x7f0f0099;
  public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f0f009a;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f0f009b;
  public static final int Base_Widget_AppCompat_Button=0x7f0f009c;
  /**
   * Base_Widget_AppCompat_ButtonBar and its AlertDialog variant hold 0x7f0f00a2 and 0x7f0f00a3 but
   * are declared before the Button_ fields at 0x7f0f009d to 0x7f0f00a1. The Widget_AppCompat group
   * below has the same split.
   */
  public static final int Base_Widget_AppCompat_ButtonBar=0x7f0f00a2;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0f00a3;
  public static final int Base_Widget_AppCompat_Button_Borderless=0x7f0f009d;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f0f009e;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0f009f;
  public static final int Base_Widget_AppCompat_Button_Colored=0x7f0f00a0;
  public static final int Base_Widget_AppCompat_Button_Small=0x7f0f00a1;
  /**
   * Declaration order matches value order again from here: CompoundButton_CheckBox at 0x7f0f00a4
   * follows ButtonBar_AlertDialog at 0x7f0f00a3, and the run rises by one per field until the end
   * of the Base_Widget_AppCompat block.
   */
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f0f00a4;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0f00a5;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0f00a6;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f0f00a7;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0f00a8;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0f00a9;
  public static final int Base_Widget_AppCompat_EditText=0x7f0f00aa;
  public static final int Base_Widget_AppCompat_ImageButton=0x7f0f00ab;
  public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0f00ac;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0f00ad;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0f00ae;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0f00af;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0f00b0;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0f00b1;
  public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f0f00b2;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0f00b3;
  public static final int Base_Widget_AppCompat_ListMenuView=0x7f0f00b4;
  public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f0f00b5;
  public static final int Base_Widget_AppCompat_ListView=0x7f0f00b6;
  public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f0f00b7;
  public static final int Base_Widget_AppCompat_ListView_Menu=0x7f0f00b8;
  public static final int Base_Widget_AppCompat_PopupMenu=0x7f0f00b9;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0f00ba;
  public static final int Base_Widget_AppCompat_PopupWindow=0x7f0f00bb;
  public static final int Base_Widget_AppCompat_ProgressBar=0x7f0f00bc;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0f00bd;
  public static final int Base_Widget_AppCompat_RatingBar=0x7f0f00be;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f0f00bf;
  public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f0f00c0;
  public static final int Base_Widget_AppCompat_SearchView=0x7f0f00c1;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0f00c2;
  public static final int Base_Widget_AppCompat_SeekBar=0x7f0f00c3;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x7f0f00c4;
  public static final int Base_Widget_AppCompat_Spinner=0x7f0f00c5;
  public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f0f00c6;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0f00c7;
  public static final int Base_Widget_AppCompat_Toolbar=0x7f0f00c8;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0f00c9;
  /**
   * The Design and MaterialComponents Base_Widget entries close the Base_ range at 0x7f0f00ca to
   * 0x7f0f00cd. BindingAlipayLayout, the next field, continues at 0x7f0f00ce.
   */
  public static final int Base_Widget_Design_TabLayout=0x7f0f00ca;
  public static final int Base_Widget_MaterialComponents_Chip=0x7f0f00cb;
  public static final int Base_Widget_MaterialComponents_TextInputEditText=0x7f0f00cc;
  public static final int Base_Widget_MaterialComponents_TextInputLayout=0x7f0f00cd;
  /**
   * The names from here to CardView_Light mix CamelCase entries with underscore entries. Their
   * values keep rising by one from 0x7f0f00ce, so the naming style makes no difference to how
   * values are laid out.
   */
  public static final int BindingAlipayLayout=0x7f0f00ce;
  public static final int BindingAlipayText=0x7f0f00cf;
  /**
   * CardView, CardView_Dark and CardView_Light hold 0x7f0f00d0, 0x7f0f00d1 and 0x7f0f00d2. They
   * are separate fields with separate values, so code that picks between them has to name the
   * exact field and cannot derive one from another.
   */
  public static final int CardView=0x7f0f00d0;
  public static final int CardView_Dark=0x7f0f00d1;
  public static final int CardView_Light=0x7f0f00d2;
  /**
   * The CamelCase names from ChargeResultLayout to PhoneImg run without a gap from 0x7f0f00d3 to
   * 0x7f0f0100. Adding a field here by hand with a value from that range would clash with an
   * existing value, because nothing in Java enforces unique values.
   */
  public static final int ChargeResultLayout=0x7f0f00d3;
  public static final int CheckBtn=0x7f0f00d4;
  public static final int CircleMenuAnimStyle=0x7f0f00d5;
  public static final int Common_EditText_Style=0x7f0f00d6;
  public static final int ComplaintTitle=0x7f0f00d7;
  public static final int DealDetailContent=0x7f0f00d8;
  public static final int DealDetailTitle=0x7f0f00d9;
  public static final int DeliverTitle=0x7f0f00da;
  public static final int DipItemDivision=0x7f0f00db;
  public static final int EaDivision=0x7f0f00dc;
  public static final int FunctionBtn=0x7f0f00dd;
  public static final int GreyFunctionBtn=0x7f0f00de;
  public static final int HomeServiceTitle=0x7f0f00df;
  public static final int ImgArrow=0x7f0f00e0;
  public static final int ItemBackImg=0x7f0f00e1;
  public static final int ItemDivision=0x7f0f00e2;
  public static final int ItemProductInfoText=0x7f0f00e3;
  public static final int LoginBtn=0x7f0f00e4;
  public static final int LoginImg=0x7f0f00e5;
  public static final int LoginInputLayout=0x7f0f00e6;
  public static final int MainTabImg=0x7f0f00e7;
  public static final int MarkImg=0x7f0f00e8;
  public static final int MeDivision=0x7f0f00e9;
  public static final int MeItemImg=0x7f0f00ea;
  public static final int MeItemLayout=0x7f0f00eb;
  public static final int MeItemText=0x7f0f00ec;
  public static final int MessageImg=0x7f0f00ed;
  public static final int MessageItemLayout=0x7f0f00ee;
  public static final int MinDeepDivision=0x7f0f00ef;
  public static final int MinDivision=0x7f0f00f0;
  public static final int MoneyPopWindowAnimStyle=0x7f0f00f1;
  /**
   * Msg_TextView_Style holds 0x7f0f00f2 and sits among CamelCase names such as
   * MoneyPopWindowAnimStyle (0x7f0f00f1) and MyAnimationStyle (0x7f0f00f3). Mixing underscores
   * into a name does not move it out of this ascending run.
   */
  public static final int Msg_TextView_Style=0x7f0f00f2;
  public static final int MyAnimationStyle=0x7f0f00f3;
  public static final int MyDialogStyle=0x7f0f00f4;
  public static final int NetAddressBtn=0x7f0f00f5;
  public static final int NetAddressItem=0x7f0f00f6;
  public static final int NighDivision=0x7f0f00f7;
  public static final int OrangeFunctionBtn=0x7f0f00f8;
  public static final int OrderDetailHeader=0x7f0f00f9;
  public static final int OrderInfoItemLayout=0x7f0f00fa;
  public static final int OrderInfoItemTxt=0x7f0f00fb;
  public static final int OrderInfoTitleLayout=0x7f0f00fc;
  public static final int OrderInfoTitleTxt=0x7f0f00fd;
  public static final int PersonInfoLayout=0x7f0f00fe;
  public static final int PersonInfoTitle=0x7f0f00ff;
  public static final int PhoneImg=0x7f0f0100;
  /**
   * The Platform_ entries run from 0x7f0f0101 to 0x7f0f010e and come straight after PhoneImg at
   * 0x7f0f0100. Their values rise by one in the order they are declared.
   */
  public static final int Platform_AppCompat=0x7f0f0101;
  public static final int Platform_AppCompat_Light=0x7f0f0102;
  public static final int Platform_MaterialComponents=0x7f0f0103;
  public static final int Platform_MaterialComponents_Dialog=0x7f0f0104;
  public static final int Platform_MaterialComponents_Light=0x7f0f0105;
  public static final int Platform_MaterialComponents_Light_Dialog=0x7f0f0106;
  public static final int Platform_ThemeOverlay_AppCompat=0x7f0f0107;
  public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f0f0108;
  public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f0f0109;
  public static final int Platform_V21_AppCompat=0x7f0f010a;
  public static final int Platform_V21_AppCompat_Light=0x7f0f010b;
  public static final int Platform_V25_AppCompat=0x7f0f010c;
  public static final int Platform_V25_AppCompat_Light=0x7f0f010d;
  public static final int Platform_Widget_AppCompat_Spinner=0x7f0f010e;
  /**
   * PopCloseImg, PopWindowAnimStyle and RedFunctionBtn hold 0x7f0f010f, 0x7f0f0110 and 0x7f0f0111.
   * This places them between the Platform_ block and the RtlOverlay_ block in value order as well
   * as in declaration order.
   */
  public static final int PopCloseImg=0x7f0f010f;
  public static final int PopWindowAnimStyle=0x7f0f0110;
  public static final int RedFunctionBtn=0x7f0f0111;
  /**
   * The RtlOverlay_ block starts at 0x7f0f0112. Its PopupMenuItem entries rise to 0x7f0f011a
   * before the SearchView entry breaks the order.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f0f0112;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0f0113;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0f0114;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f0f0115;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0f0116;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x7f0f0117;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x7f0f0118;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0f0119;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x7f0f011a;
  /**
   * RtlOverlay_Widget_AppCompat_SearchView_MagIcon holds 0x7f0f0120, yet it is declared before the
   * five Search_DropDown fields at 0x7f0f011b to 0x7f0f011f. It is the only field in the
   * RtlOverlay block that does not follow its value order.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0f0120;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f0f011b;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0f011c;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0f011d;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0f011e;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f0f011f;
  /**
   * The RtlUnderlay entries hold 0x7f0f0121 and 0x7f0f0122. This is one past MagIcon, so the
   * numbering goes on from the out-of-place field rather than from the last field declared.
   */
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f0f0121;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0f0122;
  public static final int SelectImg=0x7f0f0123;
  public static final int ShoppingContent=0x7f0f0124;
  public static final int ShoppingTitle=0x7f0f0125;
  public static final int StartImg=0x7f0f0126;
  public static final int SwipeBackLayout=0x7f0f0127;
  /**
   * TextAppearance_AppCompat starts the top-level text-appearance range at 0x7f0f0128. The range
   * runs in declaration order up to TextAppearance_Widget_AppCompat_Toolbar_Title at 0x7f0f017c,
   * which is 0x17c − 0x128 + 1 = 85 values.
   */
  public static final int TextAppearance_AppCompat=0x7f0f0128;
  public static final int TextAppearance_AppCompat_Body1=0x7f0f0129;
  public static final int TextAppearance_AppCompat_Body2=0x7f0f012a;
  public static final int TextAppearance_AppCompat_Button=0x7f0f012b;
  public static final int TextAppearance_AppCompat_Caption=0x7f0f012c;
  public static final int TextAppearance_AppCompat_Display1=0x7f0f012d;
  public static final int TextAppearance_AppCompat_Display2=0x7f0f012e;
  public static final int TextAppearance_AppCompat_Display3=0x7f0f012f;
  public static final int TextAppearance_AppCompat_Display4=0x7f0f0130;
  public static final int TextAppearance_AppCompat_Headline=0x7f0f0131;
  public static final int TextAppearance_AppCompat_Inverse=0x7f0f0132;
  public static final int TextAppearance_AppCompat_Large=0x7f0f0133;
  public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0f0134;
  /**
   * Unlike the Base_ group, the top-level list has Light_SearchResult entries (0x7f0f0135 and
   * 0x7f0f0136) next to the Light_Widget_PopupMenu entries. A name in one group therefore has no
   * counterpart in the other, and the values do not line up by a fixed offset between the two
   * groups.
   */
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0f0135;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0f0136;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0f0137;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0f0138;
  public static final int TextAppearance_AppCompat_Medium=0x7f0f0139;
  public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0f013a;
  public static final int TextAppearance_AppCompat_Menu=0x7f0f013b;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0f013c;
  public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0f013d;
  public static final int TextAppearance_AppCompat_Small=0x7f0f013e;
  public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0f013f;
  public static final int TextAppearance_AppCompat_Subhead=0x7f0f0140;
  public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0f0141;
  public static final int TextAppearance_AppCompat_Title=0x7f0f0142;
  public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0f0143;
  public static final int TextAppearance_AppCompat_Tooltip=0x7f0f0144;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0f0145;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0f0146;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0f0147;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0f0148;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0f0149;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0f014a;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0f014b;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0f014c;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0f014d;
  public static final int TextAppearance_AppCompat_Widget_Button=0x7f0f014e;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0f014f;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x7f0f0150;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0f0151;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0f0152;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0f0153;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0f0154;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0f0155;
  public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0f0156;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0f0157;
  /**
   * The Compat_Notification entries take 0x7f0f0158 to 0x7f0f0161 in pairs, such as Info and
   * Info_Media. A plain entry and its Media variant always differ by exactly one here, which the
   * order of the name segments accounts for.
   */
  public static final int TextAppearance_Compat_Notification=0x7f0f0158;
  public static final int TextAppearance_Compat_Notification_Info=0x7f0f0159;
  public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0f015a;
  public static final int TextAppearance_Compat_Notification_Line2=0x7f0f015b;
  public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0f015c;
  public static final int TextAppearance_Compat_Notification_Media=0x7f0f015d;
  public static final int TextAppearance_Compat_Notification_Time=0x7f0f015e;
  public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0f015f;
  public static final int TextAppearance_Compat_Notification_Title=0x7f0f0160;
  public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0f0161;
  /**
   * The Design text appearances run from 0x7f0f0162 to 0x7f0f016a. The MaterialComponents text
   * appearances that follow run from 0x7f0f016b to 0x7f0f0179, still one per field.
   */
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0f0162;
  public static final int TextAppearance_Design_Counter=0x7f0f0163;
  public static final int TextAppearance_Design_Counter_Overflow=0x7f0f0164;
  public static final int TextAppearance_Design_Error=0x7f0f0165;
  public static final int TextAppearance_Design_HelperText=0x7f0f0166;
  public static final int TextAppearance_Design_Hint=0x7f0f0167;
  public static final int TextAppearance_Design_Snackbar_Message=0x7f0f0168;
  public static final int TextAppearance_Design_Tab=0x7f0f0169;
  public static final int TextAppearance_Design_Tab_Custom=0x7f0f016a;
  public static final int TextAppearance_MaterialComponents_Body1=0x7f0f016b;
  public static final int TextAppearance_MaterialComponents_Body2=0x7f0f016c;
  public static final int TextAppearance_MaterialComponents_Button=0x7f0f016d;
  public static final int TextAppearance_MaterialComponents_Caption=0x7f0f016e;
  public static final int TextAppearance_MaterialComponents_Chip=0x7f0f016f;
  public static final int TextAppearance_MaterialComponents_Headline1=0x7f0f0170;
  public static final int TextAppearance_MaterialComponents_Headline2=0x7f0f0171;
  public static final int TextAppearance_MaterialComponents_Headline3=0x7f0f0172;
  public static final int TextAppearance_MaterialComponents_Headline4=0x7f0f0173;
  public static final int TextAppearance_MaterialComponents_Headline5=0x7f0f0174;
  public static final int TextAppearance_MaterialComponents_Headline6=0x7f0f0175;
  public static final int TextAppearance_MaterialComponents_Overline=0x7f0f0176;
  public static final int TextAppearance_MaterialComponents_Subtitle1=0x7f0f0177;
  public static final int TextAppearance_MaterialComponents_Subtitle2=0x7f0f0178;
  public static final int TextAppearance_MaterialComponents_Tab=0x7f0f0179;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0f017a;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0f017b;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0f017c;
  /**
   * The top-level Theme_ block begins at 0x7f0f017d. Its DayNight sub-block spans 0x7f0f017f to
   * 0x7f0f0185, with DialogWhenLarge displaced in the same way as in the Base_ groups.
   */
  public static final int Theme_AppCompat=0x7f0f017d;
  public static final int Theme_AppCompat_CompactMenu=0x7f0f017e;
  public static final int Theme_AppCompat_DayNight=0x7f0f017f;
  public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f0f0180;
  public static final int Theme_AppCompat_DayNight_Dialog=0x7f0f0181;
  /**
   * Theme_AppCompat_DayNight_DialogWhenLarge is declared before Dialog_Alert and Dialog_MinWidth
   * but holds 0x7f0f0184, above their values 0x7f0f0182 and 0x7f0f0183. NoActionBar then resumes
   * at 0x7f0f0185.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f0f0184;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f0f0182;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f0f0183;
  public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f0f0185;
  public static final int Theme_AppCompat_Dialog=0x7f0f0186;
  /**
   * Theme_AppCompat_DialogWhenLarge holds 0x7f0f0189, and the two Dialog fields declared after it
   * hold 0x7f0f0187 and 0x7f0f0188. In the Light group that follows, the gap between these
   * positions is the same.
   */
  public static final int Theme_AppCompat_DialogWhenLarge=0x7f0f0189;
  public static final int Theme_AppCompat_Dialog_Alert=0x7f0f0187;
  public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0f0188;
  public static final int Theme_AppCompat_Light=0x7f0f018a;
  public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0f018b;
  public static final int Theme_AppCompat_Light_Dialog=0x7f0f018c;
  public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f0f018f;
  public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f0f018d;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f0f018e;
  public static final int Theme_AppCompat_Light_NoActionBar=0x7f0f0190;
  public static final int Theme_AppCompat_NoActionBar=0x7f0f0191;
  /**
   * The six Theme_Design fields hold 0x7f0f0192 to 0x7f0f0197 in declaration order, because none
   * of their names produces the DialogWhenLarge displacement.
   */
  public static final int Theme_Design=0x7f0f0192;
  public static final int Theme_Design_BottomSheetDialog=0x7f0f0193;
  public static final int Theme_Design_Light=0x7f0f0194;
  public static final int Theme_Design_Light_BottomSheetDialog=0x7f0f0195;
  public static final int Theme_Design_Light_NoActionBar=0x7f0f0196;
  public static final int Theme_Design_NoActionBar=0x7f0f0197;
  /**
   * Theme_MaterialComponents runs from 0x7f0f0198 to 0x7f0f01ac. DialogWhenLarge at 0x7f0f019f and
   * Light_DialogWhenLarge at 0x7f0f01a8 are again placed above the Dialog fields declared after
   * them.
   */
  public static final int Theme_MaterialComponents=0x7f0f0198;
  public static final int Theme_MaterialComponents_BottomSheetDialog=0x7f0f0199;
  public static final int Theme_MaterialComponents_Bridge=0x7f0f019a;
  public static final int Theme_MaterialComponents_CompactMenu=0x7f0f019b;
  public static final int Theme_MaterialComponents_Dialog=0x7f0f019c;
  public static final int Theme_MaterialComponents_DialogWhenLarge=0x7f0f019f;
  public static final int Theme_MaterialComponents_Dialog_Alert=0x7f0f019d;
  public static final int Theme_MaterialComponents_Dialog_MinWidth=0x7f0f019e;
  public static final int Theme_MaterialComponents_Light=0x7f0f01a0;
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x7f0f01a1;
  public static final int Theme_MaterialComponents_Light_Bridge=0x7f0f01a2;
  public static final int Theme_MaterialComponents_Light_DarkActionBar=0x7f0f01a3;
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0f01a4;
  public static final int Theme_MaterialComponents_Light_Dialog=0x7f0f01a5;
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x7f0f01a8;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x7f0f01a6;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f0f01a7;
  public static final int Theme_MaterialComponents_Light_NoActionBar=0x7f0f01a9;
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x7f0f01aa;
  public static final int Theme_MaterialComponents_NoActionBar=0x7f0f01ab;
  public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x7f0f01ac;
  /**
   * At top level, ThemeOverlay_ is declared after Theme_ and its values go on rising, from
   * 0x7f0f01ad after Theme_MaterialComponents_NoActionBar_Bridge at 0x7f0f01ac. This is the
   * reverse of the Base_ groups, where overlays come first in the list but later in value.
   */
  public static final int ThemeOverlay_AppCompat=0x7f0f01ad;
  public static final int ThemeOverlay_AppCompat_ActionBar=0x7f0f01ae;
  public static final int ThemeOverlay_AppCompat_Dark=0x7f0f01af;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0f01b0;
  public static final int ThemeOverlay_AppCompat_Dialog=0x7f0f01b1;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x7f0f01b2;
  public static final int ThemeOverlay_AppCompat_Light=0x7f0f01b3;
  public static final int ThemeOverlay_MaterialComponents=0x7f0f01b4;
  public static final int ThemeOverlay_MaterialComponents_ActionBar=0x7f0f01b5;
  public static final int ThemeOverlay_MaterialComponents_Dark=0x7f0f01b6;
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x7f0f01b7;
  public static final int ThemeOverlay_MaterialComponents_Dialog=0x7f0f01b8;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0f01b9;
  public static final int ThemeOverlay_MaterialComponents_Light=0x7f0f01ba;
  /**
   * The five TextInputEditText overlay fields hold 0x7f0f01bb to 0x7f0f01bf. A Dense variant
   * follows its plain form at +1, for example FilledBox at 0x7f0f01bc and FilledBox_Dense at
   * 0x7f0f01bd.
   */
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x7f0f01bb;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x7f0f01bc;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f0f01bd;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x7f0f01be;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f0f01bf;
  /**
   * VerifyDataPrompt at 0x7f0f01c0 lies between the ThemeOverlay block and the Widget_ block, in
   * the same place by name and by value.
   */
  public static final int VerifyDataPrompt=0x7f0f01c0;
  /**
   * Widget_AppCompat runs from 0x7f0f01c1 to 0x7f0f0208. Only the ButtonBar pair is out of step
   * with its declaration position, just as in the matching Base_ block.
   */
  public static final int Widget_AppCompat_ActionBar=0x7f0f01c1;
  public static final int Widget_AppCompat_ActionBar_Solid=0x7f0f01c2;
  public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0f01c3;
  public static final int Widget_AppCompat_ActionBar_TabText=0x7f0f01c4;
  public static final int Widget_AppCompat_ActionBar_TabView=0x7f0f01c5;
  public static final int Widget_AppCompat_ActionButton=0x7f0f01c6;
  public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0f01c7;
  public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0f01c8;
  public static final int Widget_AppCompat_ActionMode=0x7f0f01c9;
  public static final int Widget_AppCompat_ActivityChooserView=0x7f0f01ca;
  public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0f01cb;
  public static final int Widget_AppCompat_Button=0x7f0f01cc;
  /**
   * Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog hold 0x7f0f01d2 and 0x7f0f01d3, while the
   * Button_ fields declared after them hold 0x7f0f01cd to 0x7f0f01d1. From 0x7f0f01cc, then, the
   * value order reads Button, its five variants, and then ButtonBar.
   */
  public static final int Widget_AppCompat_ButtonBar=0x7f0f01d2;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f0f01d3;
  public static final int Widget_AppCompat_Button_Borderless=0x7f0f01cd;
  public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f0f01ce;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0f01cf;
  public static final int Widget_AppCompat_Button_Colored=0x7f0f01d0;
  public static final int Widget_AppCompat_Button_Small=0x7f0f01d1;
  public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f0f01d4;
  public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f0f01d5;
  public static final int Widget_AppCompat_CompoundButton_Switch=0x7f0f01d6;
  public static final int Widget_AppCompat_DrawerArrowToggle=0x7f0f01d7;
  public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0f01d8;
  public static final int Widget_AppCompat_EditText=0x7f0f01d9;
  public static final int Widget_AppCompat_ImageButton=0x7f0f01da;
  public static final int Widget_AppCompat_Light_ActionBar=0x7f0f01db;
  public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0f01dc;
  /**
   * The Light_ActionBar entries interleave Inverse variants, such as Solid at 0x7f0f01dc and
   * Solid_Inverse at 0x7f0f01dd. Picking the inverse form of a light style therefore means naming
   * its separate field, since no arithmetic between the values is guaranteed.
   */
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0f01dd;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0f01de;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0f01df;
  public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0f01e0;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0f01e1;
  public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0f01e2;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0f01e3;
  public static final int Widget_AppCompat_Light_ActionButton=0x7f0f01e4;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0f01e5;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0f01e6;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0f01e7;
  public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0f01e8;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0f01e9;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0f01ea;
  public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0f01eb;
  public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0f01ec;
  public static final int Widget_AppCompat_Light_PopupMenu=0x7f0f01ed;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0f01ee;
  public static final int Widget_AppCompat_Light_SearchView=0x7f0f01ef;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0f01f0;
  public static final int Widget_AppCompat_ListMenuView=0x7f0f01f1;
  public static final int Widget_AppCompat_ListPopupWindow=0x7f0f01f2;
  public static final int Widget_AppCompat_ListView=0x7f0f01f3;
  public static final int Widget_AppCompat_ListView_DropDown=0x7f0f01f4;
  public static final int Widget_AppCompat_ListView_Menu=0x7f0f01f5;
  public static final int Widget_AppCompat_PopupMenu=0x7f0f01f6;
  public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f0f01f7;
  public static final int Widget_AppCompat_PopupWindow=0x7f0f01f8;
  public static final int Widget_AppCompat_ProgressBar=0x7f0f01f9;
  public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0f01fa;
  public static final int Widget_AppCompat_RatingBar=0x7f0f01fb;
  public static final int Widget_AppCompat_RatingBar_Indicator=0x7f0f01fc;
  public static final int Widget_AppCompat_RatingBar_Small=0x7f0f01fd;
  public static final int Widget_AppCompat_SearchView=0x7f0f01fe;
  public static final int Widget_AppCompat_SearchView_ActionBar=0x7f0f01ff;
  public static final int Widget_AppCompat_SeekBar=0x7f0f0200;
  public static final int Widget_AppCompat_SeekBar_Discrete=0x7f0f0201;
  public static final int Widget_AppCompat_Spinner=0x7f0f0202;
  public static final int Widget_AppCompat_Spinner_DropDown=0x7f0f0203;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0f0204;
  public static final int Widget_AppCompat_Spinner_Underlined=0x7f0f0205;
  public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f0f0206;
  public static final int Widget_AppCompat_Toolbar=0x7f0f0207;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0f0208;
  /**
   * The two Widget_Compat notification fields hold 0x7f0f0209 and 0x7f0f020a, after
   * Widget_AppCompat_Toolbar_Button_Navigation at 0x7f0f0208.
   */
  public static final int Widget_Compat_NotificationActionContainer=0x7f0f0209;
  public static final int Widget_Compat_NotificationActionText=0x7f0f020a;
  /**
   * The Widget_Design block covers 0x7f0f020b to 0x7f0f0214 with one value per field, in the order
   * the fields are declared.
   */
  public static final int Widget_Design_AppBarLayout=0x7f0f020b;
  public static final int Widget_Design_BottomNavigationView=0x7f0f020c;
  public static final int Widget_Design_BottomSheet_Modal=0x7f0f020d;
  public static final int Widget_Design_CollapsingToolbar=0x7f0f020e;
  public static final int Widget_Design_FloatingActionButton=0x7f0f020f;
  public static final int Widget_Design_NavigationView=0x7f0f0210;
  public static final int Widget_Design_ScrimInsetsFrameLayout=0x7f0f0211;
  public static final int Widget_Design_Snackbar=0x7f0f0212;
  public static final int Widget_Design_TabLayout=0x7f0f0213;
  public static final int Widget_Design_TextInputLayout=0x7f0f0214;
  /**
   * The Widget_MaterialComponents block runs from 0x7f0f0215 to 0x7f0f0238. Variants such as
   * _Colored, _Icon and _Dense each take their own consecutive value.
   */
  public static final int Widget_MaterialComponents_BottomAppBar=0x7f0f0215;
  public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x7f0f0216;
  public static final int Widget_MaterialComponents_BottomNavigationView=0x7f0f0217;
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x7f0f0218;
  public static final int Widget_MaterialComponents_BottomSheet_Modal=0x7f0f0219;
  public static final int Widget_MaterialComponents_Button=0x7f0f021a;
  public static final int Widget_MaterialComponents_Button_Icon=0x7f0f021b;
  public static final int Widget_MaterialComponents_Button_OutlinedButton=0x7f0f021c;
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x7f0f021d;
  public static final int Widget_MaterialComponents_Button_TextButton=0x7f0f021e;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x7f0f021f;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x7f0f0220;
  public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x7f0f0221;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x7f0f0222;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x7f0f0223;
  public static final int Widget_MaterialComponents_CardView=0x7f0f0224;
  /**
   * Widget_MaterialComponents_ChipGroup is declared before the four Chip_ fields but holds
   * 0x7f0f0229, while Chip_Action through Chip_Filter hold 0x7f0f0225 to 0x7f0f0228.
   * FloatingActionButton then goes on from ChipGroup at 0x7f0f022a.
   */
  public static final int Widget_MaterialComponents_ChipGroup=0x7f0f0229;
  public static final int Widget_MaterialComponents_Chip_Action=0x7f0f0225;
  public static final int Widget_MaterialComponents_Chip_Choice=0x7f0f0226;
  public static final int Widget_MaterialComponents_Chip_Entry=0x7f0f0227;
  public static final int Widget_MaterialComponents_Chip_Filter=0x7f0f0228;
  public static final int Widget_MaterialComponents_FloatingActionButton=0x7f0f022a;
  public static final int Widget_MaterialComponents_NavigationView=0x7f0f022b;
  public static final int Widget_MaterialComponents_Snackbar=0x7f0f022c;
  public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x7f0f022d;
  public static final int Widget_MaterialComponents_TabLayout=0x7f0f022e;
  public static final int Widget_MaterialComponents_TabLayout_Colored=0x7f0f022f;
  /**
   * The TextInputEditText and TextInputLayout fields pair each box style with its Dense form. The
   * values rise from 0x7f0f0230 to 0x7f0f0237, EditText before Layout.
   */
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x7f0f0230;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f0f0231;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x7f0f0232;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f0f0233;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x7f0f0234;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x7f0f0235;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x7f0f0236;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x7f0f0237;
  public static final int Widget_MaterialComponents_Toolbar=0x7f0f0238;
  /**
   * Widget_Support_CoordinatorLayout at 0x7f0f0239 is the last of the underscore-segmented library
   * names. The three Withdrawals fields that follow continue at 0x7f0f023a.
   */
  public static final int Widget_Support_CoordinatorLayout=0x7f0f0239;
  public static final int WithdrawalsLayout=0x7f0f023a;
  public static final int WithdrawalsLayoutEdit=0x7f0f023b;
  public static final int WithdrawalsLayoutText=0x7f0f023c;
  /**
   * The lowercase names start here and their values go on rising from 0x7f0f023d, one past
   * WithdrawalsLayoutText at 0x7f0f023c. This matches an order in which every uppercase initial
   * comes before every lowercase one, because 'W' is 0x57 and 'a' is 0x61.
   */
  public static final int account_detail_content=0x7f0f023d;
  public static final int account_detail_title=0x7f0f023e;
  public static final int bindingAlipayEt=0x7f0f023f;
  public static final int chargeResultTitle=0x7f0f0240;
  public static final int complaint_et=0x7f0f0241;
  public static final int custom_dialog2=0x7f0f0242;
  /**
   * The three jc_ fields hold 0x7f0f0243, 0x7f0f0244 and 0x7f0f0245. Like the rest, they are plain
   * int constants, and their prefix does not change how they are compiled or read.
   */
  public static final int jc_popup_toast_anim=0x7f0f0243;
  public static final int jc_style_dialog_progress=0x7f0f0244;
  public static final int jc_vertical_progressBar=0x7f0f0245;
  public static final int paient_praise=0x7f0f0246;
  /**
   * picker_view_scale_anim and picker_view_slide_anim hold 0x7f0f0247 and 0x7f0f0248, in the same
   * order as their names, where "sc" comes before "sl".
   */
  public static final int picker_view_scale_anim=0x7f0f0247;
  public static final int picker_view_slide_anim=0x7f0f0248;
  public static final int verifyUploadBtn=0x7f0f0249;
  public static final int wast_info_txt=0x7f0f024a;
  /**
   * waste_info_et holds 0x7f0f024b, which is 2131689472 + 587 = 2131690059 in decimal. This is the
   * highest value in the table, so AccountDetailLayout through waste_info_et span 588 consecutive
   * values.
   */
  public static final int waste_info_et=0x7f0f024b;
  /**
   * The private no-argument constructor stops other classes from creating an instance. All access
   * goes through the static fields, and no object of this class is ever needed to read them.
   */
  private R$style() {}
}
