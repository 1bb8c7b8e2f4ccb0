/*
 * Declares a flat table of 1758 named int constants that other code reads by name instead of
 * writing raw numbers; there are no methods, no shared state beyond these static fields and no
 * call order to keep. The values share the upper half 0x7f09, and the lower 16 bits count up by
 * one per declaration, from 0x0000 for ALT to 0x06dd for zero_corner_chip, so no two fields hold
 * the same value. Declarations follow character-code order, not dictionary order: capitalised
 * names come first, digits sort below letters, and an underscore falls between capital and small
 * letters. That order decides where each name, and so each value, sits.
 */
package com.caldenex.medical;

/**
 * Final, with a private constructor and only static fields, so it works purely as a namespace:
 * nothing can extend it or create an instance from outside, and callers read values as R$id.name.
 * The class holds no instance state, so loading it is the only setup and no method has to run
 * before a field is read.
 */
public final class R$id {
  /**
   * Position 0 and the smallest value. In decimal, 0x7f090000 is 127 × 16777216 + 9 × 65536 =
   * 2130706432 + 589824 = 2131296256. Each later field equals this base plus its zero-based
   * position, which the comments below call its position. For example, action is declared at
   * position 55, so its value is 2131296256 + 55, written 0x7f090037.
   */
  public static int ALT = 0x7f090000;

  /**
   * Sorts after ALT because the second characters compare by code: 'L' is 0x4C and 'c' is 0x63, so
   * AccountSecurity takes position 1. An order that ignored case would have put AccountSecurity
   * first, since 'c' precedes 'l'; here case matters.
   */
  public static int AccountSecurity = 0x7f090001;

  /**
   * Names that begin with a capital letter fill positions 0 through 20, ending at TOP_START,
   * because 'Z' (0x5A) is below 'a' (0x61). BOTTOM_END and BOTTOM_START share the prefix 'BOTTOM_'
   * and split on 'E' < 'S', giving positions 2 and 3.
   */
  public static int BOTTOM_END = 0x7f090002;

  /**
   * No field here is final, so each read is a field load at run time rather than a compile-time
   * constant. None of these names can be a case label in a switch statement, and matching an
   * incoming int against several of them needs if/else comparisons. Nothing in this class writes
   * to a field after its initialiser, so a read returns the value shown unless some other code
   * assigns a new one.
   */
  public static int BOTTOM_START = 0x7f090003;

  public static int CTRL = 0x7f090004;

  /**
   * DBP sits at position 5 (0x7f090005) and SBP at position 11 (0x7f09000b). Positions 6 to 10
   * hold FUNCTION, FirstFragment, META, NO_DEBUG and Pulse. The gap between the two therefore
   * reflects only how many names sort between them and carries no meaning of its own.
   */
  public static int DBP = 0x7f090005;

  public static int FUNCTION = 0x7f090006;

  /**
   * FirstFragment (position 7) and SecondFragment (position 17) are separate from
   * action_FirstFragment_to_SecondFragment (56) and action_SecondFragment_to_FirstFragment (57).
   * Sharing words in a name does not place values near each other, because only the full spelling
   * decides the position.
   */
  public static int FirstFragment = 0x7f090007;

  public static int META = 0x7f090008;

  /**
   * NO_DEBUG precedes Pulse because 'N' (0x4E) is below 'P' (0x50), giving positions 9 and 10. The
   * underscore inside NO_DEBUG plays no part here, since the first letters already differ.
   */
  public static int NO_DEBUG = 0x7f090009;

  /**
   * Pulse (0x7f09000a) and pulse (0x7f0903d6) are distinct fields whose names differ only in the
   * case of the first letter. Java names are case-sensitive, so picking the wrong one still
   * compiles but yields a value 972 positions away: 0x3d6 − 0x00a = 982 − 10 = 972.
   */
  public static int Pulse = 0x7f09000a;

  public static int SBP = 0x7f09000b;

  public static int SHIFT = 0x7f09000c;

  /**
   * SHIFT precedes SHOW_ALL because 'I' (0x49) is below 'O' (0x4F). SHOW_ALL, SHOW_PATH and
   * SHOW_PROGRESS then order on the letters after 'SHOW_': 'A' comes before 'P', and 'PA' before
   * 'PR'. That gives positions 13, 14 and 15.
   */
  public static int SHOW_ALL = 0x7f09000d;

  public static int SHOW_PATH = 0x7f09000e;

  public static int SHOW_PROGRESS = 0x7f09000f;

  /**
   * SYM (position 16) comes before SecondFragment (17) because 'Y' (0x59) is below 'e' (0x65). A
   * case-folded comparison would have reversed them, since 'e' precedes 'y'.
   */
  public static int SYM = 0x7f090010;

  public static int SecondFragment = 0x7f090011;

  public static int SmokingNumberLine = 0x7f090012;

  public static int TOP_END = 0x7f090013;

  public static int TOP_START = 0x7f090014;

  /**
   * First name in lower case, at position 21 (0x15). All lower-case names come after the
   * capitalised block, so the table restarts from 'a' here and runs on to zero_corner_chip.
   */
  public static int accelerate = 0x7f090015;

  public static int accessibility_action_clickable_span = 0x7f090016;

  /**
   * The 32 numbered accessibility_custom_action_N fields take positions 23 through 54 (0x17 to
   * 0x36), but not in numeric order. Names compare character by character, so the order is _0, _1,
   * _10 to _19, _2, _20 to _29, _3, _30, _31, and then _4 to _9.
   */
  public static int accessibility_custom_action_0 = 0x7f090017;

  public static int accessibility_custom_action_1 = 0x7f090018;

  /**
   * Worked case: _10 gets 0x7f090019 (position 25), right after _1 at 0x18. The name '_10' starts
   * with the shorter name '_1', and a name always sorts after the shorter name it begins with.
   */
  public static int accessibility_custom_action_10 = 0x7f090019;

  public static int accessibility_custom_action_11 = 0x7f09001a;

  public static int accessibility_custom_action_12 = 0x7f09001b;

  public static int accessibility_custom_action_13 = 0x7f09001c;

  public static int accessibility_custom_action_14 = 0x7f09001d;

  public static int accessibility_custom_action_15 = 0x7f09001e;

  public static int accessibility_custom_action_16 = 0x7f09001f;

  public static int accessibility_custom_action_17 = 0x7f090020;

  public static int accessibility_custom_action_18 = 0x7f090021;

  public static int accessibility_custom_action_19 = 0x7f090022;

  /**
   * _2 lands at 0x7f090023 (position 35), after _19 at 0x22. The characters '2' (0x32) and '1'
   * (0x31) are compared before length counts for anything. Computing an ID as
   * accessibility_custom_action_0 plus N therefore picks the wrong field for N of 2 or more: 0x17
   * + 2 = 0x19, which is _10, not _2.
   */
  public static int accessibility_custom_action_2 = 0x7f090023;

  public static int accessibility_custom_action_20 = 0x7f090024;

  public static int accessibility_custom_action_21 = 0x7f090025;

  public static int accessibility_custom_action_22 = 0x7f090026;

  public static int accessibility_custom_action_23 = 0x7f090027;

  public static int accessibility_custom_action_24 = 0x7f090028;

  public static int accessibility_custom_action_25 = 0x7f090029;

  public static int accessibility_custom_action_26 = 0x7f09002a;

  public static int accessibility_custom_action_27 = 0x7f09002b;

  public static int accessibility_custom_action_28 = 0x7f09002c;

  public static int accessibility_custom_action_29 = 0x7f09002d;

  public static int accessibility_custom_action_3 = 0x7f09002e;

  public static int accessibility_custom_action_30 = 0x7f09002f;

  public static int accessibility_custom_action_31 = 0x7f090030;

  public static int accessibility_custom_action_4 = 0x7f090031;

  public static int accessibility_custom_action_5 = 0x7f090032;

  public static int accessibility_custom_action_6 = 0x7f090033;

  public static int accessibility_custom_action_7 = 0x7f090034;

  public static int accessibility_custom_action_8 = 0x7f090035;

  /**
   * Last of the numbered run, at position 54 (0x36). The next position, 55, already belongs to the
   * unrelated name action.
   */
  public static int accessibility_custom_action_9 = 0x7f090036;

  /**
   * action begins every action_ name, and a name sorts before any longer name that begins with it.
   * So action takes position 55, and the 30 action_ fields follow it from 56 to 85.
   */
  public static int action = 0x7f090037;

  /**
   * Position 56 (0x38). After the shared prefix 'action_', 'F' (0x46) is below 'S' (0x53), so this
   * name comes before action_SecondFragment_to_FirstFragment at 57.
   */
  public static int action_FirstFragment_to_SecondFragment = 0x7f090038;

  public static int action_SecondFragment_to_FirstFragment = 0x7f090039;

  /**
   * Lower-case suffixes after 'action_' come after both capitalised ones, because 'a' (0x61) is
   * above 'S' (0x53). So action_add_note is at position 58, while
   * action_SecondFragment_to_FirstFragment is at 57.
   */
  public static int action_add_note = 0x7f09003a;

  public static int action_bar = 0x7f09003b;

  public static int action_bar_activity_content = 0x7f09003c;

  public static int action_bar_container = 0x7f09003d;

  public static int action_bar_root = 0x7f09003e;

  public static int action_bar_spinner = 0x7f09003f;

  public static int action_bar_subtitle = 0x7f090040;

  public static int action_bar_title = 0x7f090041;

  /**
   * The four action_chat_ names occupy positions 66 to 69 (0x42 to 0x45), and the four action_con_
   * names occupy 70 to 73. After 'action_c', 'h' (0x68) is below 'o' (0x6F), which puts chat
   * before con.
   */
  public static int action_chat_copy = 0x7f090042;

  public static int action_chat_delete = 0x7f090043;

  public static int action_chat_forward = 0x7f090044;

  public static int action_chat_recall = 0x7f090045;

  public static int action_con_cancel_top = 0x7f090046;

  public static int action_con_delete = 0x7f090047;

  public static int action_con_make_read = 0x7f090048;

  /**
   * action_con_make_read (72) precedes action_con_make_top (73) because 'r' (0x72) is below 't'
   * (0x74). action_con_cancel_top leads the group at 70, since 'c' is below both 'd' and 'm'.
   */
  public static int action_con_make_top = 0x7f090049;

  public static int action_container = 0x7f09004a;

  public static int action_context_bar = 0x7f09004b;

  public static int action_divider = 0x7f09004c;

  public static int action_friend_block = 0x7f09004d;

  public static int action_friend_delete = 0x7f09004e;

  public static int action_image = 0x7f09004f;

  public static int action_menu_divider = 0x7f090050;

  public static int action_menu_presenter = 0x7f090051;

  public static int action_mode_bar = 0x7f090052;

  public static int action_mode_bar_stub = 0x7f090053;

  public static int action_mode_close_button = 0x7f090054;

  public static int action_text = 0x7f090055;

  /**
   * actions (86) follows action_text (85), not action (55). Comparing 'actions' with an 'action_'
   * name reaches 's' (0x73) against '_' (0x5F), so all 30 action_ names come first.
   */
  public static int actions = 0x7f090056;

  public static int activity_chooser_view_content = 0x7f090057;

  public static int add = 0x7f090058;

  /**
   * afterMealBloodSugar (89), afterMealBloodSugarUnit (90) and afterMealLastDetectionTime (91) sit
   * together. The Unit variant follows its stem because the shorter name sorts first. 'B' below
   * 'L' places the third name last.
   */
  public static int afterMealBloodSugar = 0x7f090059;

  public static int afterMealBloodSugarUnit = 0x7f09005a;

  public static int afterMealLastDetectionTime = 0x7f09005b;

  /**
   * 'T' (0x54) is below '_' (0x5F), so alertTitle (0x5c) comes before alert_message (0x5d).
   * Camel-case and underscore spellings of similar names interleave according to these two codes.
   */
  public static int alertTitle = 0x7f09005c;

  public static int alert_message = 0x7f09005d;

  public static int aligned = 0x7f09005e;

  public static int all = 0x7f09005f;

  public static int allsize_textview = 0x7f090060;

  public static int always = 0x7f090061;

  public static int analysData = 0x7f090062;

  /**
   * analysData (98) and analysDate (99) differ only in their last letter, and 'a' below 'e' orders
   * them. They are two separate constants one position apart, so the exact spelling decides which
   * value is read.
   */
  public static int analysDate = 0x7f090063;

  public static int animateToEnd = 0x7f090064;

  public static int animateToStart = 0x7f090065;

  public static int antithyroidOxide = 0x7f090066;

  public static int antithyroidProtein = 0x7f090067;

  public static int appsize_textview = 0x7f090068;

  public static int asConfigured = 0x7f090069;

  public static int async = 0x7f09006a;

  public static int auto = 0x7f09006b;

  public static int autoComplete = 0x7f09006c;

  public static int autoCompleteToEnd = 0x7f09006d;

  public static int autoCompleteToStart = 0x7f09006e;

  public static int avatar = 0x7f09006f;

  public static int avg = 0x7f090070;

  public static int backChevronRight = 0x7f090071;

  public static int barrier = 0x7f090072;

  /**
   * baseSelecterView (0x73) precedes baseline (0x74) because, after 'base', 'S' (0x53) is below
   * 'l' (0x6C). barrier sits just before at 0x72, since 'r' is below 's' at the third letter.
   */
  public static int baseSelecterView = 0x7f090073;

  public static int baseline = 0x7f090074;

  /**
   * The eight bb_bottom_bar_ names fill positions 117 to 124 (0x75 to 0x7c). They come after
   * baseline (116) because the second character 'b' (0x62) is above 'a'. They come before
   * beginOnFirstDraw (125) because 'b' is below 'e'.
   */
  public static int bb_bottom_bar_appearance_id = 0x7f090075;

  public static int bb_bottom_bar_background_overlay = 0x7f090076;

  public static int bb_bottom_bar_color_id = 0x7f090077;

  public static int bb_bottom_bar_icon = 0x7f090078;

  public static int bb_bottom_bar_item_container = 0x7f090079;

  public static int bb_bottom_bar_outer_container = 0x7f09007a;

  public static int bb_bottom_bar_shadow = 0x7f09007b;

  public static int bb_bottom_bar_title = 0x7f09007c;

  public static int beginOnFirstDraw = 0x7f09007d;

  public static int beginning = 0x7f09007e;

  public static int bezierBannerView = 0x7f09007f;

  public static int bgCardView = 0x7f090080;

  public static int biochemicalIndicatorsArrow = 0x7f090081;

  public static int biochemicalIndicatorsName = 0x7f090082;

  public static int biochemicalIndicatorsUnit = 0x7f090083;

  public static int biochemicalIndicatorsValue = 0x7f090084;

  public static int blocking = 0x7f090085;

  public static int bloodFatData = 0x7f090086;

  public static int bloodPressure = 0x7f090087;

  public static int bloodSugar = 0x7f090088;

  /**
   * bmi, bmiContainer and bmiPhysique take positions 137 to 139, with the stem first because it is
   * the shortest. bnt_video_transe follows at 140 because 'm' (0x6D) is below 'n' (0x6E) at the
   * second letter.
   */
  public static int bmi = 0x7f090089;

  public static int bmiContainer = 0x7f09008a;

  public static int bmiPhysique = 0x7f09008b;

  public static int bnt_video_transe = 0x7f09008c;

  public static int bnt_video_transe_comming = 0x7f09008d;

  public static int bottom = 0x7f09008e;

  public static int bottomBar = 0x7f09008f;

  public static int bottomCircle = 0x7f090090;

  /**
   * bottomLine (0x7f090091) and bottom_line (0x7f090093) are different fields two positions apart,
   * with bottomView between them. Both names compile, so the exact spelling used decides which
   * value is read.
   */
  public static int bottomLine = 0x7f090091;

  public static int bottomView = 0x7f090092;

  public static int bottom_line = 0x7f090093;

  public static int bottom_wrapper = 0x7f090094;

  public static int bounce = 0x7f090095;

  public static int boxCoffee = 0x7f090096;

  public static int boxDrinks = 0x7f090097;

  public static int boxLeftOtherDrink = 0x7f090098;

  public static int boxRightOtherDrink = 0x7f090099;

  public static int boxTea = 0x7f09009a;

  public static int boxWhiteWater = 0x7f09009b;

  public static int bpDescContent = 0x7f09009c;

  public static int bpDescTitle = 0x7f09009d;

  public static int bpDetail = 0x7f09009e;

  public static int bpHighValue = 0x7f09009f;

  /**
   * bpItem1 to bpItem8 fill positions 160 to 167 (0xa0 to 0xa7). They are in numeric order only
   * because each suffix is a single digit. Here bpItem1 + k equals the field numbered 1 + k, for
   * example 0x7f0900a0 + 7 = 0x7f0900a7 for bpItem8. The accessibility_custom_action_N fields do
   * not follow this pattern.
   */
  public static int bpItem1 = 0x7f0900a0;

  public static int bpItem2 = 0x7f0900a1;

  public static int bpItem3 = 0x7f0900a2;

  public static int bpItem4 = 0x7f0900a3;

  public static int bpItem5 = 0x7f0900a4;

  public static int bpItem6 = 0x7f0900a5;

  public static int bpItem7 = 0x7f0900a6;

  public static int bpItem8 = 0x7f0900a7;

  public static int bpLowValue = 0x7f0900a8;

  public static int bpPulseValue = 0x7f0900a9;

  public static int bpTip = 0x7f0900aa;

  /**
   * btn is the shorter form of every btn name and so sorts first, at position 171 (0xab). btnAdd
   * follows at 172 (0xac), and the capitalised btn names run on to btnVideo at 212.
   */
  public static int btn = 0x7f0900ab;

  public static int btnAdd = 0x7f0900ac;

  public static int btnAddDiagnosis = 0x7f0900ad;

  public static int btnAfterBreakfast = 0x7f0900ae;

  public static int btnAfterDinner = 0x7f0900af;

  public static int btnAfterLunch = 0x7f0900b0;

  public static int btnAll = 0x7f0900b1;

  public static int btnBeforeBed = 0x7f0900b2;

  /**
   * btnBeforeBed (178) precedes btnBeforeBeforeDawn (179) because, after 'btnBeforeBe', 'd' is
   * below 'f'. btnBeforeBeforeDawn in turn precedes btnBeforeDawn (180) because, after
   * 'btnBefore', 'B' (0x42) is below 'D' (0x44).
   */
  public static int btnBeforeBeforeDawn = 0x7f0900b3;

  public static int btnBeforeDawn = 0x7f0900b4;

  public static int btnBeforeDinner = 0x7f0900b5;

  public static int btnBeforeLunch = 0x7f0900b6;

  public static int btnCancel = 0x7f0900b7;

  public static int btnCheck = 0x7f0900b8;

  public static int btnClinic = 0x7f0900b9;

  public static int btnClose = 0x7f0900ba;

  public static int btnCommit = 0x7f0900bb;

  public static int btnDelete = 0x7f0900bc;

  public static int btnDownload = 0x7f0900bd;

  public static int btnEdit = 0x7f0900be;

  public static int btnFamily = 0x7f0900bf;

  public static int btnFifteenDays = 0x7f0900c0;

  public static int btnForgetPwdSure = 0x7f0900c1;

  public static int btnLeft = 0x7f0900c2;

  public static int btnLimosis = 0x7f0900c3;

  public static int btnLogin = 0x7f0900c4;

  public static int btnNumberHint = 0x7f0900c5;

  public static int btnOK = 0x7f0900c6;

  public static int btnOutLogin = 0x7f0900c7;

  public static int btnPlayPause = 0x7f0900c8;

  public static int btnRight = 0x7f0900c9;

  public static int btnSave = 0x7f0900ca;

  public static int btnSearch = 0x7f0900cb;

  public static int btnSelectorTime = 0x7f0900cc;

  public static int btnSelectorType = 0x7f0900cd;

  public static int btnSelectorType2 = 0x7f0900ce;

  public static int btnSelectorVisitManner = 0x7f0900cf;

  /**
   * btnSevenDays (0x7f0900d0, position 208) and sevenDays (0x7f09045d, position 1117) are separate
   * constants. So are btnFifteenDays (0xc0, 192) and fifteenDays (0x1ec, 492). A name's prefix
   * decides where it sorts, so related names can lie hundreds of positions apart: 1117 − 208 =
   * 909.
   */
  public static int btnSevenDays = 0x7f0900d0;

  public static int btnSure = 0x7f0900d1;

  public static int btnUnselected = 0x7f0900d2;

  public static int btnVersionUpdate = 0x7f0900d3;

  public static int btnVideo = 0x7f0900d4;

  /**
   * btn_answer_call starts the underscore group at position 213, right after btnVideo at 212. '_'
   * (0x5F) is above every capital letter and digit, so every btnX name with a capital X comes
   * first.
   */
  public static int btn_answer_call = 0x7f0900d5;

  public static int btn_call_float = 0x7f0900d6;

  public static int btn_camera_switch = 0x7f0900d7;

  /**
   * btnCancel (0x7f0900b7) and btn_cancel (0x7f0900d8) are 33 positions apart (216 − 183). The
   * same holds for btnCommit (187) and btn_commit (218). Both spellings exist, so each use must
   * name the exact field it means.
   */
  public static int btn_cancel = 0x7f0900d8;

  public static int btn_change_camera_switch = 0x7f0900d9;

  public static int btn_commit = 0x7f0900da;

  public static int btn_dialog_cancel = 0x7f0900db;

  public static int btn_dialog_confirm = 0x7f0900dc;

  public static int btn_float = 0x7f0900dd;

  public static int btn_hangup = 0x7f0900de;

  public static int btn_hangup_call = 0x7f0900df;

  public static int btn_invite = 0x7f0900e0;

  public static int btn_mic_switch = 0x7f0900e1;

  public static int btn_more = 0x7f0900e2;

  /**
   * btnOK (0x7f0900c6, position 198) and btn_ok (0x7f0900e3, position 227) are 29 positions apart.
   * They differ in both case and underscore, and each use gets only the value of the exact name it
   * writes.
   */
  public static int btn_ok = 0x7f0900e3;

  public static int btn_pickup = 0x7f0900e4;

  public static int btn_press_to_speak = 0x7f0900e5;

  public static int btn_record_video = 0x7f0900e6;

  public static int btn_refuse_call = 0x7f0900e7;

  public static int btn_reject = 0x7f0900e8;

  public static int btn_send = 0x7f0900e9;

  public static int btn_set_mode_keyboard = 0x7f0900ea;

  public static int btn_set_mode_voice = 0x7f0900eb;

  public static int btn_speaker_switch = 0x7f0900ec;

  public static int btn_switch_camera = 0x7f0900ed;

  public static int btn_voice_trans = 0x7f0900ee;

  public static int bubble = 0x7f0900ef;

  public static int butt = 0x7f0900f0;

  public static int buttonPanel = 0x7f0900f1;

  public static int cache_measures = 0x7f0900f2;

  public static int cancel_bg = 0x7f0900f3;

  public static int cancel_button = 0x7f0900f4;

  public static int cancel_imageview = 0x7f0900f5;

  public static int cardView = 0x7f0900f6;

  public static int cbProtocol = 0x7f0900f7;

  public static int cbSave = 0x7f0900f8;

  public static int cb_original = 0x7f0900f9;

  public static int center = 0x7f0900fa;

  public static int center_horizontal = 0x7f0900fb;

  public static int center_vertical = 0x7f0900fc;

  public static int chain = 0x7f0900fd;

  public static int chains = 0x7f0900fe;

  /**
   * chat_menu_container ends the first 256 positions at 0x7f0900ff (position 255). The next field,
   * chatting_content_iv, is 0x7f090100, so the count carries into the third byte exactly as an
   * ordinary increment does.
   */
  public static int chat_menu_container = 0x7f0900ff;

  public static int chatting_content_iv = 0x7f090100;

  public static int chatting_length_iv = 0x7f090101;

  public static int chatting_size_iv = 0x7f090102;

  public static int chatting_status_btn = 0x7f090103;

  public static int chatting_video_data_area = 0x7f090104;

  public static int check = 0x7f090105;

  /**
   * checkBox (0x7f090106) and checkbox (0x7f09010e) differ only in the case of one letter. The
   * seven checkBox names with suffixes fall between them, because 'B' (0x42) is below 'b' (0x62)
   * and so every name beginning 'checkBox' comes first.
   */
  public static int checkBox = 0x7f090106;

  public static int checkBoxCoffee = 0x7f090107;

  public static int checkBoxDrinks = 0x7f090108;

  public static int checkBoxIntervalFlag = 0x7f090109;

  public static int checkBoxOtherDrink = 0x7f09010a;

  public static int checkBoxOtherExerciseWay = 0x7f09010b;

  public static int checkBoxTea = 0x7f09010c;

  public static int checkBoxWhiteWater = 0x7f09010d;

  public static int checkbox = 0x7f09010e;

  public static int checked = 0x7f09010f;

  public static int checkedMan = 0x7f090110;

  public static int checkedWoman = 0x7f090111;

  /**
   * chip, chip1, chip2, chip3 and chip_group fill positions 274 to 278. Digits (0x31 to 0x33) sort
   * below '_' (0x5F), so chip_group comes after chip3.
   */
  public static int chip = 0x7f090112;

  public static int chip1 = 0x7f090113;

  public static int chip2 = 0x7f090114;

  public static int chip3 = 0x7f090115;

  public static int chip_group = 0x7f090116;

  public static int chronometer = 0x7f090117;

  public static int circle = 0x7f090118;

  public static int circle_center = 0x7f090119;

  public static int clChangePwd = 0x7f09011a;

  public static int clCurrent = 0x7f09011b;

  public static int clDate = 0x7f09011c;

  public static int clExport = 0x7f09011d;

  public static int clIM = 0x7f09011e;

  public static int clSetting = 0x7f09011f;

  public static int clShit = 0x7f090120;

  public static int clSleep = 0x7f090121;

  public static int clTitle = 0x7f090122;

  public static int clVersionInfo = 0x7f090123;

  /**
   * cl_user (292) sits after clVersionInfo (291) and before clamp (293). '_' (0x5F) is above 'V'
   * (0x56) but below 'a' (0x61), so it separates the camel-case cl names from the all-lower-case
   * ones.
   */
  public static int cl_user = 0x7f090124;

  public static int clamp = 0x7f090125;

  public static int clear_text = 0x7f090126;

  public static int clientList = 0x7f090127;

  public static int clip_horizontal = 0x7f090128;

  public static int clip_vertical = 0x7f090129;

  public static int clockwise = 0x7f09012a;

  public static int close = 0x7f09012b;

  public static int coffee = 0x7f09012c;

  public static int collapseActionView = 0x7f09012d;

  public static int column = 0x7f09012e;

  public static int column_reverse = 0x7f09012f;

  public static int complication = 0x7f090130;

  public static int confirm_button = 0x7f090131;

  public static int contact_header_item_chat_room_list = 0x7f090132;

  public static int contact_header_item_group_list = 0x7f090133;

  public static int contact_header_item_new_chat = 0x7f090134;

  public static int contact_layout = 0x7f090135;

  public static int contact_list = 0x7f090136;

  /**
   * container (311) precedes content (312) because 'a' is below 'e' at the fifth letter. content
   * then leads contentPanel, contentView and content_id (313 to 315), which are ordered by 'P' <
   * 'V' < '_'.
   */
  public static int container = 0x7f090137;

  public static int content = 0x7f090138;

  public static int contentPanel = 0x7f090139;

  public static int contentView = 0x7f09013a;

  public static int content_id = 0x7f09013b;

  public static int content_layout = 0x7f09013c;

  public static int content_textview = 0x7f09013d;

  public static int contiguous = 0x7f09013e;

  public static int coordinator = 0x7f09013f;

  public static int cos = 0x7f090140;

  public static int counterclockwise = 0x7f090141;

  public static int creatineIsozyme = 0x7f090142;

  public static int creatineKinase = 0x7f090143;

  public static int currentStatus = 0x7f090144;

  public static int custom = 0x7f090145;

  public static int customPanel = 0x7f090146;

  public static int customV = 0x7f090147;

  public static int cut = 0x7f090148;

  public static int cvHighNumbers = 0x7f090149;

  public static int cvLowNumbers = 0x7f09014a;

  public static int cvNormalNumbers = 0x7f09014b;

  public static int cvTotalNumbers = 0x7f09014c;

  public static int dataBinding = 0x7f09014d;

  public static int date_picker_actions = 0x7f09014e;

  public static int decelerate = 0x7f09014f;

  public static int decelerateAndComplete = 0x7f090150;

  public static int decor_content_parent = 0x7f090151;

  public static int default_activity_button = 0x7f090152;

  public static int deleteTouchArea = 0x7f090153;

  public static int deltaRelative = 0x7f090154;

  public static int dependency_ordering = 0x7f090155;

  public static int design_bottom_sheet = 0x7f090156;

  public static int design_menu_item_action_area = 0x7f090157;

  public static int design_menu_item_action_area_stub = 0x7f090158;

  public static int design_menu_item_text = 0x7f090159;

  public static int design_navigation_view = 0x7f09015a;

  public static int diabetesStage = 0x7f09015b;

  public static int diagnosisTime = 0x7f09015c;

  public static int dialog_button = 0x7f09015d;

  public static int dialog_view = 0x7f09015e;

  public static int dimensions = 0x7f09015f;

  public static int direct = 0x7f090160;

  public static int disableHome = 0x7f090161;

  public static int disablePostScroll = 0x7f090162;

  public static int disableScroll = 0x7f090163;

  public static int disjoint = 0x7f090164;

  public static int divideForgetPhone = 0x7f090165;

  public static int divideForgetPwdCode = 0x7f090166;

  public static int divideForgetPwdPwd = 0x7f090167;

  public static int divideForgetPwdPwd2 = 0x7f090168;

  public static int divideLoginPhone = 0x7f090169;

  public static int divideLoginPwd = 0x7f09016a;

  public static int divider = 0x7f09016b;

  /**
   * divider (363) precedes dividerH (364) and dividerV (365) because it is the shorter form of
   * both. dosageLine follows at 366 because 'i' (0x69) is below 'o' (0x6F) at the second letter.
   */
  public static int dividerH = 0x7f09016c;

  public static int dividerV = 0x7f09016d;

  public static int dosageLine = 0x7f09016e;

  public static int download_info_progress = 0x7f09016f;

  public static int dragDown = 0x7f090170;

  public static int dragEnd = 0x7f090171;

  public static int dragLeft = 0x7f090172;

  public static int dragRight = 0x7f090173;

  public static int dragStart = 0x7f090174;

  public static int dragUp = 0x7f090175;

  /**
   * drinkNumber (374) and drinks (378) are separated by drinkingHistoryTitle,
   * drinkingNumberSpinner and drinkingNumberTitle (375 to 377). After 'drink', 'N' is below 'i',
   * which is below 's'.
   */
  public static int drinkNumber = 0x7f090176;

  public static int drinkingHistoryTitle = 0x7f090177;

  public static int drinkingNumberSpinner = 0x7f090178;

  public static int drinkingNumberTitle = 0x7f090179;

  public static int drinks = 0x7f09017a;

  public static int dropdown_menu = 0x7f09017b;

  public static int duration = 0x7f09017c;

  public static int durationOfEachExercise = 0x7f09017d;

  public static int easeIn = 0x7f09017e;

  public static int easeInOut = 0x7f09017f;

  public static int easeOut = 0x7f090180;

  public static int eatingHabits = 0x7f090181;

  public static int edFeedback = 0x7f090182;

  public static int edFollowUpContent = 0x7f090183;

  public static int edForgetPwdCode = 0x7f090184;

  public static int edForgetPwdPhone = 0x7f090185;

  public static int edForgetPwdPwd = 0x7f090186;

  public static int edForgetPwdPwd2 = 0x7f090187;

  public static int edGlycatedHemoglobin = 0x7f090188;

  public static int edInput = 0x7f090189;

  public static int edLoginPhone = 0x7f09018a;

  public static int edLoginPwd = 0x7f09018b;

  public static int edName = 0x7f09018c;

  public static int edit_query = 0x7f09018d;

  public static int edittext_layout = 0x7f09018e;

  public static int elastic = 0x7f09018f;

  /**
   * Inside the em_ group, em_bigview_TextView (0x190) precedes em_bigview_imageView (0x191)
   * because 'T' (0x54) is below 'i' (0x69). Ignoring case, 'i' would have come before 't'.
   */
  public static int em_bigview_TextView = 0x7f090190;

  public static int em_bigview_imageView = 0x7f090191;

  public static int em_notification_content = 0x7f090192;

  public static int em_notification_date = 0x7f090193;

  public static int em_notification_icon = 0x7f090194;

  public static int em_notification_style = 0x7f090195;

  public static int em_notification_title = 0x7f090196;

  /**
   * The em_ names end with em_notification_title at 406, and emptyStomachBloodSugar begins the
   * next run at 407 because '_' (0x5F) is below 'p' (0x70). emptyStomachBloodSugarUnit follows its
   * stem at 408.
   */
  public static int emptyStomachBloodSugar = 0x7f090197;

  public static int emptyStomachBloodSugarUnit = 0x7f090198;

  public static int emptyStomachLastDetectionTime = 0x7f090199;

  public static int emptyView = 0x7f09019a;

  public static int enable_service_text = 0x7f09019b;

  /**
   * end (412) starts a group: endEvent to endEventTypeTitle (413 to 419), then endTime (420),
   * endToStart (421), endV (422) and end_viewstub (423). endTime precedes endToStart because 'i'
   * is below 'o', and endV precedes end_viewstub because 'V' is below '_'.
   */
  public static int end = 0x7f09019c;

  public static int endEvent = 0x7f09019d;

  public static int endEventContent = 0x7f09019e;

  public static int endEventDateContent = 0x7f09019f;

  public static int endEventDateTitle = 0x7f0901a0;

  public static int endEventTitle = 0x7f0901a1;

  public static int endEventTypeContent = 0x7f0901a2;

  public static int endEventTypeTitle = 0x7f0901a3;

  public static int endTime = 0x7f0901a4;

  public static int endToStart = 0x7f0901a5;

  public static int endV = 0x7f0901a6;

  public static int end_viewstub = 0x7f0901a7;

  public static int enterAlways = 0x7f0901a8;

  public static int enterAlwaysCollapsed = 0x7f0901a9;

  public static int error_msg = 0x7f0901aa;

  public static int etAdmissionNumber = 0x7f0901ab;

  public static int etAfterMealBloodSugar = 0x7f0901ac;

  public static int etAge = 0x7f0901ad;

  public static int etAnimalFood = 0x7f0901ae;

  public static int etBaseHeartRate = 0x7f0901af;

  public static int etBaseHeartRateHint = 0x7f0901b0;

  public static int etBaseLineDiastolic = 0x7f0901b1;

  public static int etBaseLineHighestInHistoryDiastolicHint = 0x7f0901b2;

  public static int etBaseLineHighestInHistorySystolicUnit = 0x7f0901b3;

  public static int etBaseLineSystolic = 0x7f0901b4;

  public static int etBsOtherType = 0x7f0901b5;

  public static int etCoffeeNumber = 0x7f0901b6;

  public static int etDosage = 0x7f0901b7;

  public static int etDrinkingHistory = 0x7f0901b8;

  public static int etDrinksNumber = 0x7f0901b9;

  public static int etEmptyStomachBloodSugar = 0x7f0901ba;

  public static int etFrequencyTime = 0x7f0901bb;

  public static int etFruits = 0x7f0901bc;

  public static int etHighestInHistoryDiastolic = 0x7f0901bd;

  public static int etHighestInHistoryDiastolicHint = 0x7f0901be;

  public static int etHighestInHistorySystolic = 0x7f0901bf;

  public static int etHighestInHistorySystolicUnit = 0x7f0901c0;

  public static int etHtnDay = 0x7f0901c1;

  public static int etHtnMonth = 0x7f0901c2;

  public static int etHtnYear = 0x7f0901c3;

  public static int etIntervalTime = 0x7f0901c4;

  public static int etKeyword = 0x7f0901c5;

  public static int etMainFood = 0x7f0901c6;

  public static int etMealsTime = 0x7f0901c7;

  public static int etMedicationDate = 0x7f0901c8;

  public static int etMilk = 0x7f0901c9;

  public static int etName = 0x7f0901ca;

  public static int etNumber = 0x7f0901cb;

  public static int etOils = 0x7f0901cc;

  public static int etOtherDrinkName = 0x7f0901cd;

  public static int etOtherDrinkNumber = 0x7f0901ce;

  public static int etOtherExerciseWay = 0x7f0901cf;

  public static int etOtherName = 0x7f0901d0;

  public static int etPatientId = 0x7f0901d1;

  public static int etPhoneNum = 0x7f0901d2;

  public static int etSaltIntake = 0x7f0901d3;

  public static int etSmokingHistory = 0x7f0901d4;

  public static int etSoybean = 0x7f0901d5;

  public static int etSpec = 0x7f0901d6;

  public static int etStopReasonContent = 0x7f0901d7;

  public static int etSymptom = 0x7f0901d8;

  public static int etTeaNumber = 0x7f0901d9;

  public static int etUserSscNo = 0x7f0901da;

  public static int etVegetables = 0x7f0901db;

  public static int etWaterNumber = 0x7f0901dc;

  /**
   * The only underscore name among the et fields. It follows etWaterNumber (476) at 477 (0x1dd)
   * because '_' (0x5F) is above 'W' (0x57), and it precedes evp_player (478) because 't' is below
   * 'v'.
   */
  public static int et_sendmessage = 0x7f0901dd;

  public static int evp_player = 0x7f0901de;

  public static int exerciseHabits = 0x7f0901df;

  public static int exitUntilCollapsed = 0x7f0901e0;

  public static int expand_activities_button = 0x7f0901e1;

  public static int expanded_menu = 0x7f0901e2;

  public static int extend_item_conference_call = 0x7f0901e3;

  public static int extend_item_delivery = 0x7f0901e4;

  public static int extend_item_file = 0x7f0901e5;

  public static int extend_item_picture = 0x7f0901e6;

  public static int extend_item_take_picture = 0x7f0901e7;

  public static int extend_item_video = 0x7f0901e8;

  public static int extend_item_video_call = 0x7f0901e9;

  public static int extend_menu_container = 0x7f0901ea;

  public static int fade = 0x7f0901eb;

  public static int fifteenDays = 0x7f0901ec;

  public static int fileRecycleView = 0x7f0901ed;

  public static int fill = 0x7f0901ee;

  public static int fill_horizontal = 0x7f0901ef;

  public static int fill_vertical = 0x7f0901f0;

  public static int filled = 0x7f0901f1;

  public static int first_image = 0x7f0901f2;

  public static int fitToContents = 0x7f0901f3;

  public static int fixed = 0x7f0901f4;

  public static int flArrow = 0x7f0901f5;

  public static int flDiseaseType = 0x7f0901f6;

  public static int flFrontUpload = 0x7f0901f7;

  public static int flMessage = 0x7f0901f8;

  public static int flSideUpload = 0x7f0901f9;

  public static int fl_fragment = 0x7f0901fa;

  public static int flex_end = 0x7f0901fb;

  public static int flex_start = 0x7f0901fc;

  public static int flip = 0x7f0901fd;

  public static int floating = 0x7f0901fe;

  /**
   * floatingHeader (0x7f0901ff) and floating_header (0x7f090200) are adjacent but distinct. The
   * low byte rolls over from 0xff to 0x00 while the byte above it rises from 0x01 to 0x02, which
   * shows that the position is one 16-bit count.
   */
  public static int floatingHeader = 0x7f0901ff;

  public static int floating_header = 0x7f090200;

  public static int folder_list = 0x7f090201;

  public static int followUpRecordsContent = 0x7f090202;

  public static int followUpRecordsContentTitle = 0x7f090203;

  public static int followUpRecordsManner = 0x7f090204;

  public static int followUpRecordsMannerTitle = 0x7f090205;

  public static int followUpRecordsTime = 0x7f090206;

  public static int followUpRecordsType = 0x7f090207;

  public static int followUpRecordsTypeTitle = 0x7f090208;

  public static int forever = 0x7f090209;

  public static int fragment_container_view_tag = 0x7f09020a;

  public static int frequencyLine = 0x7f09020b;

  public static int frequencyUnit = 0x7f09020c;

  public static int frontPhoto = 0x7f09020d;

  public static int ghost_view = 0x7f09020e;

  public static int ghost_view_holder = 0x7f09020f;

  public static int glide_custom_view_target_tag = 0x7f090210;

  public static int glycatedHemoglobin = 0x7f090211;

  public static int gone = 0x7f090212;

  public static int gpVideo = 0x7f090213;

  public static int graph = 0x7f090214;

  public static int graph_wrap = 0x7f090215;

  public static int gridview = 0x7f090216;

  public static int group_divider = 0x7f090217;

  public static int group_hang_up = 0x7f090218;

  public static int group_middle = 0x7f090219;

  public static int group_ongoing_settings = 0x7f09021a;

  public static int group_use_info = 0x7f09021b;

  public static int grouping = 0x7f09021c;

  public static int groups = 0x7f09021d;

  public static int guideline = 0x7f09021e;

  public static int hbd = 0x7f09021f;

  public static int headCircle = 0x7f090220;

  public static int headLine = 0x7f090221;

  public static int header = 0x7f090222;

  public static int header_title = 0x7f090223;

  public static int healthStatus = 0x7f090224;

  public static int health_view = 0x7f090225;

  /**
   * health_view, health_view1 and health_view2 take positions 549 to 551. heartRehabilitationFile
   * follows at 552 because 'l' (0x6C) is below 'r' (0x72) at the fourth letter.
   */
  public static int health_view1 = 0x7f090226;

  public static int health_view2 = 0x7f090227;

  public static int heartRehabilitationFile = 0x7f090228;

  public static int heightContainer = 0x7f090229;

  public static int hideable = 0x7f09022a;

  public static int high = 0x7f09022b;

  public static int hms_message_text = 0x7f09022c;

  public static int hms_progress_bar = 0x7f09022d;

  public static int hms_progress_text = 0x7f09022e;

  public static int home = 0x7f09022f;

  public static int homeAsUp = 0x7f090230;

  public static int honorRequest = 0x7f090231;

  public static int hospitalizationTime = 0x7f090232;

  public static int hospitalizationTimeTitle = 0x7f090233;

  public static int howToTakeLine = 0x7f090234;

  public static int ib_delete = 0x7f090235;

  public static int icon = 0x7f090236;

  public static int iconArrow = 0x7f090237;

  public static int icon_group = 0x7f090238;

  public static int icon_mute = 0x7f090239;

  public static int icon_talking = 0x7f09023a;

  public static int iconsOnly = 0x7f09023b;

  public static int id_recycler = 0x7f09023c;

  public static int ifRoom = 0x7f09023d;

  public static int ignore = 0x7f09023e;

  public static int ignoreRequest = 0x7f09023f;

  public static int image = 0x7f090240;

  public static int imageView = 0x7f090241;

  public static int image_view_crop = 0x7f090242;

  public static int image_view_state_aspect_ratio = 0x7f090243;

  public static int image_view_state_rotate = 0x7f090244;

  public static int image_view_state_scale = 0x7f090245;

  /**
   * img (582) precedes every img name that follows it. The camel-case names run from 583 to
   * imgWidgetBack at 615, img_call_avatar closes the group at 616, and the immersion_ names begin
   * at 617 because '_' is below 'm'.
   */
  public static int img = 0x7f090246;

  public static int imgAccount = 0x7f090247;

  public static int imgAvatar = 0x7f090248;

  public static int imgBack = 0x7f090249;

  public static int imgBig = 0x7f09024a;

  public static int imgChangePwd = 0x7f09024b;

  public static int imgClose = 0x7f09024c;

  public static int imgDate = 0x7f09024d;

  public static int imgDelet = 0x7f09024e;

  public static int imgForgetPwdCode = 0x7f09024f;

  public static int imgForgetPwdPhone = 0x7f090250;

  public static int imgForgetPwdPwd = 0x7f090251;

  public static int imgForgetPwdPwd2 = 0x7f090252;

  public static int imgHigh = 0x7f090253;

  public static int imgIcon = 0x7f090254;

  public static int imgLoginLogo = 0x7f090255;

  public static int imgLoginPhone = 0x7f090256;

  public static int imgLoginPwd = 0x7f090257;

  public static int imgLoginTop = 0x7f090258;

  public static int imgLogo = 0x7f090259;

  public static int imgLow = 0x7f09025a;

  public static int imgNewMessage = 0x7f09025b;

  public static int imgNormal = 0x7f09025c;

  public static int imgOvla = 0x7f09025d;

  public static int imgRecycleView = 0x7f09025e;

  public static int imgRequired = 0x7f09025f;

  public static int imgRight = 0x7f090260;

  public static int imgSetting = 0x7f090261;

  /**
   * imgSetting (0x261), imgSetting111 (0x262) and imgSettingRight (0x263) sort this way because
   * the digit '1' (0x31) is below 'R' (0x52). So the numbered name sits between the bare stem and
   * the lettered suffix.
   */
  public static int imgSetting111 = 0x7f090262;

  public static int imgSettingRight = 0x7f090263;

  public static int imgTopBg = 0x7f090264;

  public static int imgUpdataVersion = 0x7f090265;

  public static int imgVersionInfo = 0x7f090266;

  public static int imgWidgetBack = 0x7f090267;

  public static int img_call_avatar = 0x7f090268;

  public static int immersion_fits_layout_overlap = 0x7f090269;

  public static int immersion_navigation_bar_view = 0x7f09026a;

  public static int immersion_status_bar_view = 0x7f09026b;

  public static int incoming_call_view = 0x7f09026c;

  public static int indicator_view = 0x7f09026d;

  public static int info = 0x7f09026e;

  public static int info_view = 0x7f09026f;

  public static int internationalRatio = 0x7f090270;

  public static int invisible = 0x7f090271;

  public static int inward = 0x7f090272;

  public static int italic = 0x7f090273;

  public static int itemBottomLine = 0x7f090274;

  public static int itemContent = 0x7f090275;

  public static int itemHeadLine = 0x7f090276;

  public static int item_image_key = 0x7f090277;

  public static int item_surface_layout = 0x7f090278;

  public static int item_touch_helper_previous_elevation = 0x7f090279;

  /**
   * The camel-case iv names, from ivArrow to ivType, fill positions 634 to 653. They all precede
   * iv_action_icon at 654 (0x28e), because every capital letter is below '_'.
   */
  public static int ivArrow = 0x7f09027a;

  public static int ivEditIndex = 0x7f09027b;

  public static int ivFrontHint = 0x7f09027c;

  public static int ivFrontPreview = 0x7f09027d;

  public static int ivFrontReference = 0x7f09027e;

  public static int ivIM = 0x7f09027f;

  public static int ivIcon = 0x7f090280;

  public static int ivImage = 0x7f090281;

  public static int ivLean = 0x7f090282;

  public static int ivNormal = 0x7f090283;

  public static int ivObesity = 0x7f090284;

  public static int ivOerWeight = 0x7f090285;

  public static int ivPicture = 0x7f090286;

  public static int ivSecondMedicationType = 0x7f090287;

  public static int ivSideHint = 0x7f090288;

  public static int ivSidePreview = 0x7f090289;

  public static int ivSideReference = 0x7f09028a;

  public static int ivStatus = 0x7f09028b;

  public static int ivTip = 0x7f09028c;

  public static int ivType = 0x7f09028d;

  public static int iv_action_icon = 0x7f09028e;

  public static int iv_avatar = 0x7f09028f;

  public static int iv_avatar_voice = 0x7f090290;

  public static int iv_call_icon = 0x7f090291;

  public static int iv_dot = 0x7f090292;

  public static int iv_error = 0x7f090293;

  public static int iv_expression = 0x7f090294;

  public static int iv_face_checked = 0x7f090295;

  public static int iv_face_normal = 0x7f090296;

  public static int iv_handsfree = 0x7f090297;

  public static int iv_icon = 0x7f090298;

  public static int iv_mute = 0x7f090299;

  public static int iv_photo = 0x7f09029a;

  public static int iv_play = 0x7f09029b;

  public static int iv_unread_voice = 0x7f09029c;

  public static int iv_userhead = 0x7f09029d;

  public static int iv_voice = 0x7f09029e;

  public static int jumpToEnd = 0x7f09029f;

  public static int jumpToStart = 0x7f0902a0;

  public static int labelGroup = 0x7f0902a1;

  public static int labelView = 0x7f0902a2;

  public static int labeled = 0x7f0902a3;

  public static int largeLabel = 0x7f0902a4;

  public static int lastDetectionTime = 0x7f0902a5;

  public static int last_refresh_time = 0x7f0902a6;

  public static int lay_down = 0x7f0902a7;

  public static int layout = 0x7f0902a8;

  public static int layout_aspect_ratio = 0x7f0902a9;

  public static int layout_bubble = 0x7f0902aa;

  public static int layout_call_video = 0x7f0902ab;

  public static int layout_call_voice = 0x7f0902ac;

  public static int layout_chat = 0x7f0902ad;

  public static int layout_chat_message = 0x7f0902ae;

  public static int layout_menu = 0x7f0902af;

  public static int layout_root = 0x7f0902b0;

  public static int layout_rotate_wheel = 0x7f0902b1;

  public static int layout_scale_wheel = 0x7f0902b2;

  public static int ldh = 0x7f0902b3;

  public static int left = 0x7f0902b4;

  public static int leftToRight = 0x7f0902b5;

  public static int left_back = 0x7f0902b6;

  public static int left_image = 0x7f0902b7;

  public static int left_layout = 0x7f0902b8;

  public static int lifeHabit = 0x7f0902b9;

  public static int lifePhotos = 0x7f0902ba;

  public static int line = 0x7f0902bb;

  /**
   * line (699), line1 (700) and line3 (701) hold consecutive values 0x2bb, 0x2bc and 0x2bd. The
   * digit in a name is therefore not an offset from line: line3 − line is 2, not 3.
   */
  public static int line1 = 0x7f0902bc;

  public static int line3 = 0x7f0902bd;

  public static int lineH = 0x7f0902be;

  public static int linePieView = 0x7f0902bf;

  public static int lineV = 0x7f0902c0;

  /**
   * lineV (704) precedes lineView (705) because it is the shorter form. lineViewChart (706) and
   * lineViewChartEmpty (707) follow by the same rule.
   */
  public static int lineView = 0x7f0902c1;

  public static int lineViewChart = 0x7f0902c2;

  public static int lineViewChartEmpty = 0x7f0902c3;

  public static int line_data_analysis = 0x7f0902c4;

  public static int line_exception = 0x7f0902c5;

  public static int linear = 0x7f0902c6;

  public static int linearLayout = 0x7f0902c7;

  public static int listMode = 0x7f0902c8;

  public static int listTextView = 0x7f0902c9;

  public static int listTitle = 0x7f0902ca;

  public static int list_conversation = 0x7f0902cb;

  public static int list_itease_layout = 0x7f0902cc;

  public static int list_item = 0x7f0902cd;

  public static int list_item_genre_arrow = 0x7f0902ce;

  public static int list_item_genre_name = 0x7f0902cf;

  public static int list_view = 0x7f0902d0;

  public static int listview_header_arrow = 0x7f0902d1;

  public static int listview_header_content = 0x7f0902d2;

  public static int listview_header_progressbar = 0x7f0902d3;

  public static int listview_header_text = 0x7f0902d4;

  public static int liveAloneContent = 0x7f0902d5;

  public static int liveAloneSpinner = 0x7f0902d6;

  public static int liveAloneTitle = 0x7f0902d7;

  public static int liveAloneValue = 0x7f0902d8;

  /**
   * The camel-case ll names run from llAddClient (729, 0x2d9) to llValue (760). The ll_ names
   * follow at 761 to 771, ending with ll_voice_control, and load comes at 772 because 'l' is below
   * 'o' at the second letter.
   */
  public static int llAddClient = 0x7f0902d9;

  public static int llBack = 0x7f0902da;

  public static int llBottom = 0x7f0902db;

  public static int llClick = 0x7f0902dc;

  public static int llContent = 0x7f0902dd;

  public static int llDailyMeals = 0x7f0902de;

  public static int llDate = 0x7f0902df;

  public static int llDesc = 0x7f0902e0;

  public static int llDiningPlace = 0x7f0902e1;

  public static int llDrinkNumber = 0x7f0902e2;

  public static int llFinalBloodDescContent = 0x7f0902e3;

  public static int llHeader = 0x7f0902e4;

  public static int llHtnDuration = 0x7f0902e5;

  public static int llIdentification = 0x7f0902e6;

  public static int llLean = 0x7f0902e7;

  public static int llLoginCustomerService = 0x7f0902e8;

  public static int llNormal = 0x7f0902e9;

  public static int llNumberOfTimes = 0x7f0902ea;

  public static int llObesity = 0x7f0902eb;

  public static int llOerWeight = 0x7f0902ec;

  public static int llOperationHistory = 0x7f0902ed;

  public static int llProtocol = 0x7f0902ee;

  public static int llRange = 0x7f0902ef;

  public static int llRight = 0x7f0902f0;

  public static int llSmokingNumber = 0x7f0902f1;

  public static int llSocialSecurityType = 0x7f0902f2;

  public static int llStageBloodDescContent = 0x7f0902f3;

  public static int llStaplePreference = 0x7f0902f4;

  public static int llTastePreference = 0x7f0902f5;

  public static int llUploadImage = 0x7f0902f6;

  public static int llUserSscNo = 0x7f0902f7;

  public static int llValue = 0x7f0902f8;

  public static int ll_bottom_container = 0x7f0902f9;

  public static int ll_coming_call = 0x7f0902fa;

  public static int ll_container = 0x7f0902fb;

  public static int ll_face_container = 0x7f0902fc;

  public static int ll_loading = 0x7f0902fd;

  public static int ll_root = 0x7f0902fe;

  public static int ll_take_video = 0x7f0902ff;

  public static int ll_video_called = 0x7f090300;

  public static int ll_video_calling = 0x7f090301;

  public static int ll_voice_calling = 0x7f090302;

  public static int ll_voice_control = 0x7f090303;

  public static int load = 0x7f090304;

  public static int loading = 0x7f090305;

  public static int loading_end_text = 0x7f090306;

  public static int loading_layout = 0x7f090307;

  public static int loading_progressbar = 0x7f090308;

  public static int loading_text = 0x7f090309;

  public static int loading_view = 0x7f09030a;

  public static int loading_viewstub = 0x7f09030b;

  public static int local_surface_layout = 0x7f09030c;

  public static int longImg = 0x7f09030d;

  public static int look = 0x7f09030e;

  public static int low = 0x7f09030f;

  public static int lpvdHigh = 0x7f090310;

  public static int lpvdLow = 0x7f090311;

  public static int lpvdNormal = 0x7f090312;

  public static int ltAddDot = 0x7f090313;

  public static int lvResult = 0x7f090314;

  /**
   * The m names with a capital second letter (789 to 797) come before mainLayout (798), because
   * capitals sort below 'a'. Within them, mLRecycleView (0x317) precedes mLRecyclerView (0x318)
   * because 'V' (0x56) is below 'r' (0x72).
   */
  public static int mBottomRecyclerView = 0x7f090315;

  public static int mFlowLayout = 0x7f090316;

  public static int mLRecycleView = 0x7f090317;

  public static int mLRecyclerView = 0x7f090318;

  public static int mPolView = 0x7f090319;

  public static int mProgressBar = 0x7f09031a;

  public static int mTextView = 0x7f09031b;

  public static int mTopRecyclerView = 0x7f09031c;

  public static int mWebView = 0x7f09031d;

  public static int mainLayout = 0x7f09031e;

  public static int masked = 0x7f09031f;

  public static int material_clock_display = 0x7f090320;

  public static int material_clock_face = 0x7f090321;

  public static int material_clock_hand = 0x7f090322;

  /**
   * material_clock_period_am_button (803) precedes material_clock_period_pm_button (804) because
   * 'a' is below 'p'. Both precede material_clock_period_toggle (805) because 'a' and 'p' are
   * below 't'.
   */
  public static int material_clock_period_am_button = 0x7f090323;

  public static int material_clock_period_pm_button = 0x7f090324;

  public static int material_clock_period_toggle = 0x7f090325;

  public static int material_hour_text_input = 0x7f090326;

  public static int material_hour_tv = 0x7f090327;

  public static int material_label = 0x7f090328;

  public static int material_minute_text_input = 0x7f090329;

  public static int material_minute_tv = 0x7f09032a;

  public static int material_textinput_timepicker = 0x7f09032b;

  public static int material_timepicker_cancel_button = 0x7f09032c;

  public static int material_timepicker_container = 0x7f09032d;

  public static int material_timepicker_edit_text = 0x7f09032e;

  public static int material_timepicker_mode_button = 0x7f09032f;

  public static int material_timepicker_ok_button = 0x7f090330;

  public static int material_timepicker_view = 0x7f090331;

  public static int material_value_index = 0x7f090332;

  public static int max = 0x7f090333;

  public static int meber_view_back = 0x7f090334;

  public static int medicalHistoryInformation = 0x7f090335;

  public static int medicationDateTitle = 0x7f090336;

  public static int medicationTimeLine = 0x7f090337;

  public static int member_loading = 0x7f090338;

  public static int mentioned = 0x7f090339;

  public static int menu_crop = 0x7f09033a;

  public static int menu_loader = 0x7f09033b;

  public static int message = 0x7f09033c;

  public static int message_list = 0x7f09033d;

  public static int mic_image = 0x7f09033e;

  public static int middle = 0x7f09033f;

  public static int middleCircle = 0x7f090340;

  public static int min = 0x7f090341;

  public static int mini = 0x7f090342;

  public static int mirror = 0x7f090343;

  public static int month_grid = 0x7f090344;

  public static int month_navigation_bar = 0x7f090345;

  public static int month_navigation_fragment_toggle = 0x7f090346;

  public static int month_navigation_next = 0x7f090347;

  public static int month_navigation_previous = 0x7f090348;

  public static int month_title = 0x7f090349;

  public static int motion_base = 0x7f09034a;

  public static int movementFrequency = 0x7f09034b;

  public static int msg_state = 0x7f09034c;

  public static int msg_status = 0x7f09034d;

  /**
   * The mtrl_ names run from 846 (0x34e) to 868 (0x364), 23 fields in all. They come after
   * msg_status (845) because 's' is below 't' at the second letter, and before multiply (869)
   * because 't' is below 'u'.
   */
  public static int mtrl_anchor_parent = 0x7f09034e;

  public static int mtrl_calendar_day_selector_frame = 0x7f09034f;

  public static int mtrl_calendar_days_of_week = 0x7f090350;

  public static int mtrl_calendar_frame = 0x7f090351;

  public static int mtrl_calendar_main_pane = 0x7f090352;

  public static int mtrl_calendar_months = 0x7f090353;

  public static int mtrl_calendar_selection_frame = 0x7f090354;

  public static int mtrl_calendar_text_input_frame = 0x7f090355;

  public static int mtrl_calendar_year_selector_frame = 0x7f090356;

  public static int mtrl_card_checked_layer_id = 0x7f090357;

  public static int mtrl_child_content_container = 0x7f090358;

  public static int mtrl_internal_children_alpha_tag = 0x7f090359;

  public static int mtrl_motion_snapshot_view = 0x7f09035a;

  public static int mtrl_picker_fullscreen = 0x7f09035b;

  public static int mtrl_picker_header = 0x7f09035c;

  public static int mtrl_picker_header_selection_text = 0x7f09035d;

  public static int mtrl_picker_header_title_and_selection = 0x7f09035e;

  public static int mtrl_picker_header_toggle = 0x7f09035f;

  public static int mtrl_picker_text_input_date = 0x7f090360;

  public static int mtrl_picker_text_input_range_end = 0x7f090361;

  public static int mtrl_picker_text_input_range_start = 0x7f090362;

  public static int mtrl_picker_title_text = 0x7f090363;

  public static int mtrl_view_tag_bottom_padding = 0x7f090364;

  public static int multiply = 0x7f090365;

  public static int musicSeekBar = 0x7f090366;

  public static int name = 0x7f090367;

  public static int nameLine = 0x7f090368;

  public static int name_layout = 0x7f090369;

  public static int name_textview = 0x7f09036a;

  public static int nav_controller_view_tag = 0x7f09036b;

  public static int nav_graph = 0x7f09036c;

  public static int nav_host_fragment_container = 0x7f09036d;

  public static int navigation_header_container = 0x7f09036e;

  public static int network_error_text = 0x7f09036f;

  public static int network_error_viewstub = 0x7f090370;

  public static int never = 0x7f090371;

  public static int noScroll = 0x7f090372;

  public static int none = 0x7f090373;

  public static int normal = 0x7f090374;

  public static int notification_background = 0x7f090375;

  public static int notification_main_column = 0x7f090376;

  public static int notification_main_column_container = 0x7f090377;

  public static int nowrap = 0x7f090378;

  public static int off = 0x7f090379;

  public static int oilFlagSelect = 0x7f09037a;

  public static int on = 0x7f09037b;

  public static int onAttachStateChangeListener = 0x7f09037c;

  public static int onDateChanged = 0x7f09037d;

  public static int open = 0x7f09037e;

  public static int opposite_surface_layout = 0x7f09037f;

  public static int otherBox = 0x7f090380;

  public static int otherContent = 0x7f090381;

  public static int otherDrink = 0x7f090382;

  public static int otherEating = 0x7f090383;

  public static int otherHealthCondition = 0x7f090384;

  public static int otherNote = 0x7f090385;

  public static int outline = 0x7f090386;

  public static int outward = 0x7f090387;

  public static int packed = 0x7f090388;

  public static int pager_view = 0x7f090389;

  public static int parallax = 0x7f09038a;

  public static int parent = 0x7f09038b;

  public static int parentPanel = 0x7f09038c;

  public static int parentRelative = 0x7f09038d;

  public static int parentView = 0x7f09038e;

  public static int parent_matrix = 0x7f09038f;

  public static int password_toggle = 0x7f090390;

  public static int path = 0x7f090391;

  public static int pathRelative = 0x7f090392;

  public static int pb_load_local = 0x7f090393;

  public static int pdf_page_container = 0x7f090394;

  public static int peekHeight = 0x7f090395;

  public static int percent = 0x7f090396;

  public static int percentage = 0x7f090397;

  public static int photoView = 0x7f090398;

  public static int physicalActivityLevel = 0x7f090399;

  /**
   * physicalBMI (0x39a, position 922) precedes physicalBasalMetabolism (0x39b) because, after
   * 'physicalB', the capital 'M' (0x4D) is below 'a' (0x61).
   */
  public static int physicalBMI = 0x7f09039a;

  public static int physicalBasalMetabolism = 0x7f09039b;

  public static int physicalBloodOxygenSaturation = 0x7f09039c;

  public static int physicalBloodSugar = 0x7f09039d;

  public static int physicalBodyBoneMass = 0x7f09039e;

  public static int physicalBodyFat = 0x7f09039f;

  public static int physicalBodyFatRate = 0x7f0903a0;

  public static int physicalBodyMuscleMass = 0x7f0903a1;

  public static int physicalBodyWaterComponent = 0x7f0903a2;

  public static int physicalBulkMoistureContent = 0x7f0903a3;

  public static int physicalExtracellularFluid = 0x7f0903a4;

  public static int physicalFatRemoval = 0x7f0903a5;

  public static int physicalHeartRate = 0x7f0903a6;

  public static int physicalHeight = 0x7f0903a7;

  public static int physicalHighPressure = 0x7f0903a8;

  public static int physicalIndex = 0x7f0903a9;

  public static int physicalIntracellularFluid = 0x7f0903aa;

  public static int physicalLowPressure = 0x7f0903ab;

  public static int physicalMineralQuality = 0x7f0903ac;

  public static int physicalOtherIngredients = 0x7f0903ad;

  public static int physicalProteinQuality = 0x7f0903ae;

  public static int physicalTemperature = 0x7f0903af;

  public static int physicalVisceralFatGrade = 0x7f0903b0;

  public static int physicalWeight = 0x7f0903b1;

  public static int picture_id_preview = 0x7f0903b2;

  public static int picture_left_back = 0x7f0903b3;

  public static int picture_recycler = 0x7f0903b4;

  public static int picture_right = 0x7f0903b5;

  public static int picture_send = 0x7f0903b6;

  public static int picture_title = 0x7f0903b7;

  public static int picture_tv_cancel = 0x7f0903b8;

  public static int picture_tv_img_num = 0x7f0903b9;

  public static int picture_tv_ok = 0x7f0903ba;

  public static int picture_tv_photo = 0x7f0903bb;

  public static int picture_tv_video = 0x7f0903bc;

  public static int pin = 0x7f0903bd;

  public static int plasmaActivation = 0x7f0903be;

  public static int plasmaActivity = 0x7f0903bf;

  public static int plasmaDimer = 0x7f0903c0;

  public static int plasmaFibre = 0x7f0903c1;

  public static int plasmaThree = 0x7f0903c2;

  public static int plasmaThrombin = 0x7f0903c3;

  public static int polList = 0x7f0903c4;

  public static int position = 0x7f0903c5;

  public static int postLayout = 0x7f0903c6;

  public static int preview_image = 0x7f0903c7;

  public static int preview_pager = 0x7f0903c8;

  public static int primary_menu_container = 0x7f0903c9;

  public static int proBnp = 0x7f0903ca;

  public static int proBnpUnit = 0x7f0903cb;

  /**
   * progressBar and its four progressBar_ variants take positions 972 to 976, and progress_bar
   * follows at 977 (0x3d1). 'B' (0x42) is below '_' (0x5F), so progressBar and progress_bar are
   * different fields five positions apart.
   */
  public static int progressBar = 0x7f0903cc;

  public static int progressBar_center = 0x7f0903cd;

  public static int progressBar_pg = 0x7f0903ce;

  public static int progressBar_rl = 0x7f0903cf;

  public static int progressBar_tv = 0x7f0903d0;

  public static int progress_bar = 0x7f0903d1;

  public static int progress_circular = 0x7f0903d2;

  public static int progress_horizontal = 0x7f0903d3;

  public static int progress_indicator = 0x7f0903d4;

  public static int pull_out = 0x7f0903d5;

  /**
   * pulse (982) follows pull_out (981) because, after 'pul', 'l' (0x6C) is below 's' (0x73). Its
   * value, 0x7f0903d6, has no tie to Pulse beyond sharing the same base.
   */
  public static int pulse = 0x7f0903d6;

  public static int push_big_bigtext_defaultView = 0x7f0903d7;

  public static int push_big_bigview_defaultView = 0x7f0903d8;

  public static int push_big_defaultView = 0x7f0903d9;

  public static int push_big_notification = 0x7f0903da;

  public static int push_big_notification_content = 0x7f0903db;

  public static int push_big_notification_date = 0x7f0903dc;

  /**
   * push_big_notification_icon (989, 0x3dd) is followed by push_big_notification_icon2 (990),
   * which extends it, and then push_big_notification_title (991). After 'notification_', 'i' is
   * below 't'.
   */
  public static int push_big_notification_icon = 0x7f0903dd;

  public static int push_big_notification_icon2 = 0x7f0903de;

  public static int push_big_notification_title = 0x7f0903df;

  public static int push_big_pic_default_Content = 0x7f0903e0;

  public static int push_big_text_notification_area = 0x7f0903e1;

  public static int push_pure_bigview_banner = 0x7f0903e2;

  public static int push_pure_bigview_expanded = 0x7f0903e3;

  public static int radio = 0x7f0903e4;

  public static int radioBtn = 0x7f0903e5;

  /**
   * radioBtn (997) precedes radioButtonCheck1 (998) because 't' is below 'u' after 'radioB'.
   * radioButtonCheck1 to 4 take positions 998 to 1001. radioGroup (1002) leads radioGroup1 to 3
   * (1003 to 1005), and radioGroupEndEventType comes next (1006) because digits sort below
   * letters.
   */
  public static int radioButtonCheck1 = 0x7f0903e6;

  public static int radioButtonCheck2 = 0x7f0903e7;

  public static int radioButtonCheck3 = 0x7f0903e8;

  public static int radioButtonCheck4 = 0x7f0903e9;

  public static int radioGroup = 0x7f0903ea;

  public static int radioGroup1 = 0x7f0903eb;

  public static int radioGroup2 = 0x7f0903ec;

  public static int radioGroup3 = 0x7f0903ed;

  public static int radioGroupEndEventType = 0x7f0903ee;

  public static int radioGroupStopType = 0x7f0903ef;

  public static int radioGroupStopTypeTwo = 0x7f0903f0;

  public static int ratio = 0x7f0903f1;

  public static int recording_hint = 0x7f0903f2;

  public static int rectangle = 0x7f0903f3;

  public static int rectangles = 0x7f0903f4;

  public static int recyclerView = 0x7f0903f5;

  public static int refresh_status_textview = 0x7f0903f6;

  public static int repeat = 0x7f0903f7;

  public static int reportList = 0x7f0903f8;

  public static int retry = 0x7f0903f9;

  public static int retry_button = 0x7f0903fa;

  public static int reverseSawtooth = 0x7f0903fb;

  public static int riDiseaseDescription = 0x7f0903fc;

  public static int riDosageTitle = 0x7f0903fd;

  public static int riNameTitle = 0x7f0903fe;

  public static int riNumberTitle = 0x7f0903ff;

  public static int riOtherNameTitle = 0x7f090400;

  public static int riRemark = 0x7f090401;

  public static int riSpecTitle = 0x7f090402;

  public static int riStartTimeTitle = 0x7f090403;

  public static int riTypeTitle = 0x7f090404;

  public static int riWayTitle = 0x7f090405;

  public static int right = 0x7f090406;

  public static int rightToLeft = 0x7f090407;

  public static int right_icon = 0x7f090408;

  public static int right_image = 0x7f090409;

  public static int right_layout = 0x7f09040a;

  public static int right_menu = 0x7f09040b;

  public static int right_side = 0x7f09040c;

  /**
   * ritStopTimeTitle (1037, 0x40d) follows right_side (1036) instead of sitting among the ri names
   * with a capital third letter (up to riWayTitle at 1029). Those names come before right because
   * capitals are below 'g', and right precedes rit because 'g' is below 't'.
   */
  public static int ritStopTimeTitle = 0x7f09040d;

  public static int ritStopTypeTitle = 0x7f09040e;

  public static int rlAlbum = 0x7f09040f;

  public static int rlSeekBar = 0x7f090410;

  public static int rl_bottom = 0x7f090411;

  public static int rl_dialog_middle = 0x7f090412;

  public static int rl_face = 0x7f090413;

  public static int rl_unread_right = 0x7f090414;

  public static int root = 0x7f090415;

  public static int rootView = 0x7f090416;

  public static int rootViewBg = 0x7f090417;

  public static int root_id = 0x7f090418;

  public static int root_layout = 0x7f090419;

  public static int rotate_scroll_wheel = 0x7f09041a;

  public static int round = 0x7f09041b;

  public static int rounded = 0x7f09041c;

  public static int row = 0x7f09041d;

  public static int row_index_key = 0x7f09041e;

  public static int row_reverse = 0x7f09041f;

  public static int rv_conversation_list = 0x7f090420;

  public static int rv_extend_menu = 0x7f090421;

  public static int rv_gallery = 0x7f090422;

  public static int rv_indicator = 0x7f090423;

  public static int rv_menu_list = 0x7f090424;

  public static int rv_video_grid = 0x7f090425;

  public static int saltFlagSelect = 0x7f090426;

  public static int save_non_transition_alpha = 0x7f090427;

  public static int save_overlay_view = 0x7f090428;

  public static int sawtooth = 0x7f090429;

  public static int scale = 0x7f09042a;

  public static int scale_scroll_wheel = 0x7f09042b;

  public static int screen = 0x7f09042c;

  public static int scroll = 0x7f09042d;

  public static int scrollIndicatorDown = 0x7f09042e;

  public static int scrollIndicatorUp = 0x7f09042f;

  public static int scrollView = 0x7f090430;

  public static int scroll_layout = 0x7f090431;

  public static int scroll_view = 0x7f090432;

  public static int scrollable = 0x7f090433;

  /**
   * The ten search_ names fill positions 1076 to 1085 (0x434 to 0x43d) in order of their suffixes.
   * For example, search_src_text (1084) precedes search_voice_btn (1085) because 's' is below 'v'.
   */
  public static int search_badge = 0x7f090434;

  public static int search_bar = 0x7f090435;

  public static int search_button = 0x7f090436;

  public static int search_close_btn = 0x7f090437;

  public static int search_edit_frame = 0x7f090438;

  public static int search_go_btn = 0x7f090439;

  public static int search_mag_icon = 0x7f09043a;

  public static int search_plate = 0x7f09043b;

  public static int search_src_text = 0x7f09043c;

  public static int search_voice_btn = 0x7f09043d;

  public static int sectionBasicInformation = 0x7f09043e;

  public static int sectionFollowUpRecords = 0x7f09043f;

  public static int sectionHealthReport = 0x7f090440;

  public static int sectionHistory = 0x7f090441;

  public static int sectionIcon = 0x7f090442;

  public static int sectionMedicalInformation = 0x7f090443;

  public static int sectionName = 0x7f090444;

  public static int sectionPhysicalReport = 0x7f090445;

  public static int seekBar = 0x7f090446;

  public static int seeker = 0x7f090447;

  /**
   * selectAddress_ names take positions 1096 to 1102. select_bar_layout (1103) and
   * select_dialog_listview (1104) come next because 'A' (0x41) is below '_'. selectbirthday_ names
   * follow at 1105 to 1109 because '_' is below 'b'.
   */
  public static int selectAddress_cancel = 0x7f090448;

  public static int selectAddress_city = 0x7f090449;

  public static int selectAddress_confirm = 0x7f09044a;

  public static int selectAddress_county = 0x7f09044b;

  public static int selectAddress_detail = 0x7f09044c;

  public static int selectAddress_province = 0x7f09044d;

  public static int selectAddress_save = 0x7f09044e;

  public static int select_bar_layout = 0x7f09044f;

  public static int select_dialog_listview = 0x7f090450;

  public static int selectbirthday_cancle = 0x7f090451;

  public static int selectbirthday_day = 0x7f090452;

  public static int selectbirthday_month = 0x7f090453;

  public static int selectbirthday_save = 0x7f090454;

  public static int selectbirthday_year = 0x7f090455;

  public static int selected = 0x7f090456;

  public static int selection_type = 0x7f090457;

  public static int serumT3 = 0x7f090458;

  public static int serumT4 = 0x7f090459;

  public static int serumThyroxine = 0x7f09045a;

  public static int serumTriiodide = 0x7f09045b;

  public static int serumTsh = 0x7f09045c;

  /**
   * sevenDays (1117) follows serumTsh (1116) because 'r' is below 'v' at the third letter. It is
   * 909 positions above btnSevenDays, so the two names share no value range.
   */
  public static int sevenDays = 0x7f09045d;

  public static int shifting = 0x7f09045e;

  public static int shitDayNumber = 0x7f09045f;

  public static int shitTDaySpinner = 0x7f090460;

  public static int shitTimeSpinner = 0x7f090461;

  public static int shitTimesNumber = 0x7f090462;

  public static int shortcut = 0x7f090463;

  public static int showCustom = 0x7f090464;

  public static int showHome = 0x7f090465;

  public static int showTitle = 0x7f090466;

  public static int shy = 0x7f090467;

  /**
   * sideBarContact (0x468) and side_bar_contact (0x46a) are distinct fields two positions apart,
   * with sidePhoto between them. 'B' (0x42), 'P' (0x50) and '_' (0x5F) fix this order.
   */
  public static int sideBarContact = 0x7f090468;

  public static int sidePhoto = 0x7f090469;

  public static int side_bar_contact = 0x7f09046a;

  public static int signature = 0x7f09046b;

  public static int sin = 0x7f09046c;

  public static int size_layout = 0x7f09046d;

  public static int skipCollapsed = 0x7f09046e;

  public static int sleepTimes = 0x7f09046f;

  public static int slide = 0x7f090470;

  public static int smallLabel = 0x7f090471;

  public static int smokingHistoryTitle = 0x7f090472;

  public static int smokingNumber = 0x7f090473;

  public static int smokingNumberSpinner = 0x7f090474;

  public static int smokingNumberTitle = 0x7f090475;

  public static int snackbar_action = 0x7f090476;

  public static int snackbar_text = 0x7f090477;

  public static int snap = 0x7f090478;

  public static int snapMargins = 0x7f090479;

  public static int spDiabetesStage = 0x7f09047a;

  public static int spDurationOfEachExercise = 0x7f09047b;

  public static int spHasHypertension = 0x7f09047c;

  public static int spLiveTogether = 0x7f09047d;

  public static int spMovementFrequency = 0x7f09047e;

  public static int spPhysicalActivityLevel = 0x7f09047f;

  public static int spRelation = 0x7f090480;

  public static int spSex = 0x7f090481;

  public static int spSocialSecurityType = 0x7f090482;

  public static int spTreatment = 0x7f090483;

  public static int space_around = 0x7f090484;

  public static int space_between = 0x7f090485;

  public static int space_evenly = 0x7f090486;

  public static int spacer = 0x7f090487;

  public static int specLine = 0x7f090488;

  public static int spinnerBloodPressureMedicationType = 0x7f090489;

  public static int spinnerFollowVisitManner = 0x7f09048a;

  public static int spinnerFrequencyType = 0x7f09048b;

  public static int spinnerHowToTake = 0x7f09048c;

  public static int spinnerIntervalType = 0x7f09048d;

  public static int spinnerMedicationType = 0x7f09048e;

  public static int spinnerTime = 0x7f09048f;

  public static int spline = 0x7f090490;

  public static int split_action_bar = 0x7f090491;

  public static int spread = 0x7f090492;

  public static int spread_inside = 0x7f090493;

  public static int square = 0x7f090494;

  /**
   * src_atop, src_in and src_over (1173 to 1175) follow square (1172) because 'q' (0x71) is below
   * 'r' (0x72) at the second letter. Inside the group, 'a' < 'i' < 'o' sets the order.
   */
  public static int src_atop = 0x7f090495;

  public static int src_in = 0x7f090496;

  public static int src_over = 0x7f090497;

  public static int srl_contact_refresh = 0x7f090498;

  public static int srl_refresh = 0x7f090499;

  public static int standard = 0x7f09049a;

  /**
   * start (1179) leads startHorizontal, startTime, startToEnd, startV and startVertical (1180 to
   * 1184). startTime precedes startToEnd because 'i' is below 'o'. The end group has a different
   * shape, so no fixed offset maps an end name to its start name.
   */
  public static int start = 0x7f09049b;

  public static int startHorizontal = 0x7f09049c;

  public static int startTime = 0x7f09049d;

  public static int startToEnd = 0x7f09049e;

  public static int startV = 0x7f09049f;

  public static int startVertical = 0x7f0904a0;

  public static int state_aspect_ratio = 0x7f0904a1;

  public static int state_rotate = 0x7f0904a2;

  public static int state_scale = 0x7f0904a3;

  public static int staticLayout = 0x7f0904a4;

  public static int staticPostLayout = 0x7f0904a5;

  public static int stop = 0x7f0904a6;

  public static int stretch = 0x7f0904a7;

  public static int submenuarrow = 0x7f0904a8;

  public static int submit_area = 0x7f0904a9;

  public static int subsamplingImageView = 0x7f0904aa;

  public static int surface_view_group = 0x7f0904ab;

  public static int surgeryName = 0x7f0904ac;

  public static int surgeryNameTitle = 0x7f0904ad;

  public static int surgeryTime = 0x7f0904ae;

  public static int surgeryTimeTitle = 0x7f0904af;

  public static int svBrothersAndSisters = 0x7f0904b0;

  public static int svChild = 0x7f0904b1;

  public static int svDailyDrinkHabits = 0x7f0904b2;

  public static int svDailyMeals = 0x7f0904b3;

  public static int svDiningPlace = 0x7f0904b4;

  public static int svDiseaseType = 0x7f0904b5;

  public static int svDrugAllergyHistory = 0x7f0904b6;

  public static int svExerciseType = 0x7f0904b7;

  public static int svFather = 0x7f0904b8;

  public static int svKin = 0x7f0904b9;

  public static int svMother = 0x7f0904ba;

  public static int svTastePreference = 0x7f0904bb;

  public static int swipeLayout = 0x7f0904bc;

  public static int swipeRefresh = 0x7f0904bd;

  public static int swipe_content = 0x7f0904be;

  public static int swipe_left = 0x7f0904bf;

  public static int swipe_right = 0x7f0904c0;

  public static int symptom = 0x7f0904c1;

  public static int symptomSelector = 0x7f0904c2;

  /**
   * tVFlag (0x4c3) precedes tabLayout (0x4c4) because the capital 'V' (0x56) is below 'a' (0x61).
   * Ignoring case would have placed it among the tv names.
   */
  public static int tVFlag = 0x7f0904c3;

  public static int tabLayout = 0x7f0904c4;

  public static int tabMode = 0x7f0904c5;

  public static int tab_bar = 0x7f0904c6;

  public static int tab_container = 0x7f0904c7;

  public static int tab_home = 0x7f0904c8;

  public static int tab_im = 0x7f0904c9;

  public static int tab_mine = 0x7f0904ca;

  /**
   * The thirteen tag_ names fill positions 1227 to 1239 (0x4cb to 0x4d7), ordered by their
   * suffixes. tea follows at 1240 because 'a' is below 'e' at the second letter.
   */
  public static int tag_accessibility_actions = 0x7f0904cb;

  public static int tag_accessibility_clickable_spans = 0x7f0904cc;

  public static int tag_accessibility_heading = 0x7f0904cd;

  public static int tag_accessibility_pane_title = 0x7f0904ce;

  public static int tag_on_apply_window_listener = 0x7f0904cf;

  public static int tag_on_receive_content_listener = 0x7f0904d0;

  public static int tag_on_receive_content_mime_types = 0x7f0904d1;

  public static int tag_screen_reader_focusable = 0x7f0904d2;

  public static int tag_state_description = 0x7f0904d3;

  public static int tag_transition_group = 0x7f0904d4;

  public static int tag_unhandled_key_event_manager = 0x7f0904d5;

  public static int tag_unhandled_key_listeners = 0x7f0904d6;

  public static int tag_window_insets_animation_callback = 0x7f0904d7;

  public static int tea = 0x7f0904d8;

  public static int test_checkbox_android_button_tint = 0x7f0904d9;

  public static int test_checkbox_app_button_tint = 0x7f0904da;

  public static int test_radiobutton_android_button_tint = 0x7f0904db;

  public static int test_radiobutton_app_button_tint = 0x7f0904dc;

  /**
   * text1 to text4 (1246 to 1249) sit between text (1245) and textAnd (1250), because digits are
   * below letters. The four are consecutive, so text1 + 3 equals text4: 0x7f0904de + 3 =
   * 0x7f0904e1.
   */
  public static int text = 0x7f0904dd;

  public static int text1 = 0x7f0904de;

  public static int text2 = 0x7f0904df;

  public static int text3 = 0x7f0904e0;

  public static int text4 = 0x7f0904e1;

  public static int textAnd = 0x7f0904e2;

  public static int textEnd = 0x7f0904e3;

  public static int textSpacerNoButtons = 0x7f0904e4;

  public static int textSpacerNoTitle = 0x7f0904e5;

  public static int textStart = 0x7f0904e6;

  public static int textTop = 0x7f0904e7;

  public static int textView = 0x7f0904e8;

  /**
   * textWatcher (1257) ends the camel-case text names. text_content follows at 1258 because 'W'
   * (0x57) is below '_' (0x5F), and textinput_counter comes later because '_' is below 'i'.
   */
  public static int textWatcher = 0x7f0904e9;

  public static int text_content = 0x7f0904ea;

  public static int text_input_end_icon = 0x7f0904eb;

  public static int text_input_error_icon = 0x7f0904ec;

  public static int text_input_start_icon = 0x7f0904ed;

  public static int text_name = 0x7f0904ee;

  public static int text_view_rotate = 0x7f0904ef;

  public static int text_view_scale = 0x7f0904f0;

  public static int textinput_counter = 0x7f0904f1;

  public static int textinput_error = 0x7f0904f2;

  public static int textinput_helper_text = 0x7f0904f3;

  public static int textinput_placeholder = 0x7f0904f4;

  public static int textinput_prefix_text = 0x7f0904f5;

  public static int textinput_suffix_text = 0x7f0904f6;

  public static int third_app_dl_progress_text = 0x7f0904f7;

  public static int third_app_dl_progressbar = 0x7f0904f8;

  public static int third_app_warn_text = 0x7f0904f9;

  public static int thrombinDetermine = 0x7f0904fa;

  public static int time = 0x7f0904fb;

  public static int timestamp = 0x7f0904fc;

  public static int tipTextView = 0x7f0904fd;

  public static int title = 0x7f0904fe;

  /**
   * titleBar (0x4ff, position 1279) and title_bar (0x502, position 1282) are different fields
   * three positions apart. The two titleDividerNoCustom and titleViewBg names fall between them.
   */
  public static int titleBar = 0x7f0904ff;

  public static int titleDividerNoCustom = 0x7f090500;

  public static int titleViewBg = 0x7f090501;

  public static int title_bar = 0x7f090502;

  public static int title_bar_message = 0x7f090503;

  public static int title_template = 0x7f090504;

  public static int toDetails = 0x7f090505;

  public static int toggle = 0x7f090506;

  public static int toolbar = 0x7f090507;

  public static int toolbar_title = 0x7f090508;

  public static int top = 0x7f090509;

  public static int topBg = 0x7f09050a;

  public static int topPanel = 0x7f09050b;

  public static int topTitleBar = 0x7f09050c;

  /**
   * topTitleBarOrImg (0x7f09050d) and topTitlebarOrImg (0x7f09050e) differ only in the case of one
   * letter and hold adjacent values. Both spellings compile, so only the exact letter case decides
   * which value is read.
   */
  public static int topTitleBarOrImg = 0x7f09050d;

  public static int topTitlebarOrImg = 0x7f09050e;

  public static int top_line = 0x7f09050f;

  public static int touch_outside = 0x7f090510;

  public static int transitionToEnd = 0x7f090511;

  public static int transitionToStart = 0x7f090512;

  public static int transition_current_scene = 0x7f090513;

  public static int transition_layout_save = 0x7f090514;

  public static int transition_position = 0x7f090515;

  public static int transition_scene_layoutid_cache = 0x7f090516;

  public static int transition_transform = 0x7f090517;

  public static int treatment = 0x7f090518;

  public static int triangle = 0x7f090519;

  /**
   * The camel-case tv names run from tvAddDrug (1306, 0x51a) to tvWordCount (1591), 286 fields.
   * The tv_ names follow at 1592 to 1643, and tvcomplication closes the run at 1644, because '_'
   * (0x5F) sits between 'W' and 'c'.
   */
  public static int tvAddDrug = 0x7f09051a;

  public static int tvAddImage = 0x7f09051b;

  public static int tvAddImageReport = 0x7f09051c;

  public static int tvAddOther = 0x7f09051d;

  public static int tvAddReport = 0x7f09051e;

  public static int tvAfterBreakfast = 0x7f09051f;

  public static int tvAfterDinner = 0x7f090520;

  public static int tvAfterLunch = 0x7f090521;

  public static int tvAfterMealLastDetectionTime = 0x7f090522;

  public static int tvAfterMealNormal = 0x7f090523;

  public static int tvAge = 0x7f090524;

  public static int tvAlbum = 0x7f090525;

  public static int tvAlbumUpload = 0x7f090526;

  public static int tvAnalysDate = 0x7f090527;

  public static int tvAnalyze = 0x7f090528;

  public static int tvAverage = 0x7f090529;

  /**
   * tvBPHeartRate, tvBPHigh and tvBPLow (1322 to 1324) precede tvBaseHeartRate (1325). At the
   * fourth character, 'P' (0x50) is below 'a' (0x61).
   */
  public static int tvBPHeartRate = 0x7f09052a;

  public static int tvBPHigh = 0x7f09052b;

  public static int tvBPLow = 0x7f09052c;

  public static int tvBaseHeartRate = 0x7f09052d;

  public static int tvBaseLine = 0x7f09052e;

  public static int tvBaseLineDiastolic = 0x7f09052f;

  public static int tvBaseLineSystolic = 0x7f090530;

  public static int tvBeforeBed = 0x7f090531;

  public static int tvBeforeDawn = 0x7f090532;

  public static int tvBeforeDawn3 = 0x7f090533;

  public static int tvBeforeDinner = 0x7f090534;

  public static int tvBeforeLunch = 0x7f090535;

  public static int tvBeforeMealNormal = 0x7f090536;

  public static int tvBirth = 0x7f090537;

  public static int tvBirthday = 0x7f090538;

  public static int tvBloodPressure = 0x7f090539;

  public static int tvBloodPressureFile = 0x7f09053a;

  public static int tvBloodPressureType = 0x7f09053b;

  public static int tvBloodSugar = 0x7f09053c;

  public static int tvBloodSugarFile = 0x7f09053d;

  public static int tvBmi = 0x7f09053e;

  public static int tvBmiTitle = 0x7f09053f;

  public static int tvBmiUnit = 0x7f090540;

  public static int tvBodyFraction = 0x7f090541;

  public static int tvBottomHint = 0x7f090542;

  public static int tvBpNormalHigh = 0x7f090543;

  public static int tvBpNumbers = 0x7f090544;

  public static int tvBpTipLow = 0x7f090545;

  public static int tvBpTipNormal = 0x7f090546;

  public static int tvBpTypeTitle = 0x7f090547;

  public static int tvBrothersAndSistersTitle = 0x7f090548;

  public static int tvCamera = 0x7f090549;

  public static int tvCameraUpload = 0x7f09054a;

  public static int tvCancel = 0x7f09054b;

  public static int tvCheck = 0x7f09054c;

  public static int tvChildTitle = 0x7f09054d;

  public static int tvCholesterolTitle = 0x7f09054e;

  public static int tvCode = 0x7f09054f;

  public static int tvComma = 0x7f090550;

  public static int tvContent = 0x7f090551;

  public static int tvCopy = 0x7f090552;

  public static int tvCopyRight = 0x7f090553;

  public static int tvCurrent = 0x7f090554;

  /**
   * tvDBP (1365, 0x555) leads tvDBPAvg, tvDBPMax, tvDBPMin and tvDBPUnit (1366 to 1369). Max
   * precedes Min because 'a' is below 'i', and Unit comes last because 'U' is above 'M'.
   */
  public static int tvDBP = 0x7f090555;

  public static int tvDBPAvg = 0x7f090556;

  public static int tvDBPMax = 0x7f090557;

  public static int tvDBPMin = 0x7f090558;

  public static int tvDBPUnit = 0x7f090559;

  public static int tvDailyMeals = 0x7f09055a;

  public static int tvDataAnalysisTitle = 0x7f09055b;

  public static int tvDataFrom = 0x7f09055c;

  public static int tvDataFromType = 0x7f09055d;

  public static int tvDate = 0x7f09055e;

  public static int tvDeviceName = 0x7f09055f;

  public static int tvDiabetesStage = 0x7f090560;

  public static int tvDiagnosis = 0x7f090561;

  public static int tvDiagnosisTime = 0x7f090562;

  public static int tvDiastolic = 0x7f090563;

  public static int tvDiningPlace = 0x7f090564;

  public static int tvDischargeTime = 0x7f090565;

  public static int tvDischargeTimeTitle = 0x7f090566;

  public static int tvDiseaseDescription = 0x7f090567;

  public static int tvDiseaseDescriptionContent = 0x7f090568;

  public static int tvDiseaseTypeTitle = 0x7f090569;

  public static int tvDosage = 0x7f09056a;

  public static int tvDosageTitle = 0x7f09056b;

  public static int tvDrugAllergyHistoryTitle = 0x7f09056c;

  public static int tvDrugEveryDayTime = 0x7f09056d;

  public static int tvDrugEveryDayTimeTitle = 0x7f09056e;

  public static int tvDrugStartTime = 0x7f09056f;

  public static int tvDrugStartTimeTitle = 0x7f090570;

  public static int tvDurationOfEachExercise = 0x7f090571;

  public static int tvDurationOfIllness = 0x7f090572;

  public static int tvEditDosageTitle = 0x7f090573;

  public static int tvEmptyStomachLastDetectionTime = 0x7f090574;

  public static int tvEndEventContent = 0x7f090575;

  public static int tvEndEventContentTitle = 0x7f090576;

  public static int tvEndEventTime = 0x7f090577;

  public static int tvEndEventTimeTitle = 0x7f090578;

  public static int tvEndEventType = 0x7f090579;

  public static int tvEndEventTypeTitle = 0x7f09057a;

  public static int tvExNum = 0x7f09057b;

  public static int tvExceptions = 0x7f09057c;

  public static int tvExerciseType = 0x7f09057d;

  public static int tvExplain = 0x7f09057e;

  public static int tvFamilyHistoryTitle = 0x7f09057f;

  public static int tvFamilyMeasure = 0x7f090580;

  public static int tvFatherTitle = 0x7f090581;

  public static int tvFileSelect = 0x7f090582;

  public static int tvFileUpload = 0x7f090583;

  public static int tvFinalBloodDescContent = 0x7f090584;

  public static int tvFinalBloodDescTitle = 0x7f090585;

  public static int tvFollowUpContentTitle = 0x7f090586;

  public static int tvFollowUpRecordsContent = 0x7f090587;

  public static int tvFollowUpRecordsContentTitle = 0x7f090588;

  public static int tvFollowUpRecordsPerson = 0x7f090589;

  public static int tvFollowUpRecordsPersonTitle = 0x7f09058a;

  public static int tvFollowUpRecordsTime = 0x7f09058b;

  public static int tvFollowUpRecordsTimeTitle = 0x7f09058c;

  public static int tvFollowUpRecordsType = 0x7f09058d;

  public static int tvFollowUpRecordsTypeTitle = 0x7f09058e;

  public static int tvFollowUpTime = 0x7f09058f;

  public static int tvFollowUpTimeTitle = 0x7f090590;

  public static int tvFollowUpType = 0x7f090591;

  public static int tvFollowUpTypeTitle = 0x7f090592;

  public static int tvFollowUpVisitManner = 0x7f090593;

  public static int tvForgetPwdGetCode = 0x7f090594;

  public static int tvFrequencyType = 0x7f090595;

  public static int tvFrontPhotoRequirement = 0x7f090596;

  public static int tvFrontRequirement = 0x7f090597;

  public static int tvFrontTitle = 0x7f090598;

  public static int tvFrontUploadHint = 0x7f090599;

  public static int tvHasHypertensionTitle = 0x7f09059a;

  public static int tvHeight = 0x7f09059b;

  public static int tvHeightTitle = 0x7f09059c;

  public static int tvHeightUnit = 0x7f09059d;

  public static int tvHighCholesterolTitle = 0x7f09059e;

  public static int tvHighCholesterolValue = 0x7f09059f;

  public static int tvHighestInHistory = 0x7f0905a0;

  public static int tvHtnDurationTitle = 0x7f0905a1;

  public static int tvICP = 0x7f0905a2;

  public static int tvIM = 0x7f0905a3;

  public static int tvImgTitle = 0x7f0905a4;

  public static int tvIntervalFlog = 0x7f0905a5;

  public static int tvIntervalType = 0x7f0905a6;

  public static int tvInvitationCode = 0x7f0905a7;

  public static int tvItem = 0x7f0905a8;

  public static int tvKinTitle = 0x7f0905a9;

  /**
   * tvLabel1 to tvLabel9Text alternate between label and Text names across positions 1450 to 1467.
   * So tvLabelN = tvLabel1 + 2 × (N − 1), and tvLabelNText is one more. For N = 9: 1450 + 16 =
   * 1466 (0x5ba).
   */
  public static int tvLabel1 = 0x7f0905aa;

  public static int tvLabel1Text = 0x7f0905ab;

  public static int tvLabel2 = 0x7f0905ac;

  public static int tvLabel2Text = 0x7f0905ad;

  public static int tvLabel3 = 0x7f0905ae;

  public static int tvLabel3Text = 0x7f0905af;

  public static int tvLabel4 = 0x7f0905b0;

  public static int tvLabel4Text = 0x7f0905b1;

  public static int tvLabel5 = 0x7f0905b2;

  public static int tvLabel5Text = 0x7f0905b3;

  public static int tvLabel6 = 0x7f0905b4;

  public static int tvLabel6Text = 0x7f0905b5;

  public static int tvLabel7 = 0x7f0905b6;

  public static int tvLabel7Text = 0x7f0905b7;

  public static int tvLabel8 = 0x7f0905b8;

  public static int tvLabel8Text = 0x7f0905b9;

  public static int tvLabel9 = 0x7f0905ba;

  public static int tvLabel9Text = 0x7f0905bb;

  public static int tvLastDetectionTime = 0x7f0905bc;

  public static int tvLean = 0x7f0905bd;

  public static int tvLevelOne = 0x7f0905be;

  public static int tvLevelThree = 0x7f0905bf;

  public static int tvLevelTwo = 0x7f0905c0;

  public static int tvLimsis = 0x7f0905c1;

  public static int tvLipidProfile = 0x7f0905c2;

  public static int tvListDate = 0x7f0905c3;

  public static int tvLoginCustomerServicePhone = 0x7f0905c4;

  public static int tvLoginForgetPwd = 0x7f0905c5;

  public static int tvLow = 0x7f0905c6;

  public static int tvLowCholesterolValue = 0x7f0905c7;

  public static int tvMark = 0x7f0905c8;

  public static int tvMeasureDate = 0x7f0905c9;

  public static int tvMeasureDateTitle = 0x7f0905ca;

  public static int tvMeasurementResults = 0x7f0905cb;

  public static int tvMessage = 0x7f0905cc;

  public static int tvMore = 0x7f0905cd;

  public static int tvMotherTitle = 0x7f0905ce;

  public static int tvMovementFrequency = 0x7f0905cf;

  public static int tvMsg = 0x7f0905d0;

  public static int tvName = 0x7f0905d1;

  public static int tvNameTitle = 0x7f0905d2;

  public static int tvNighttimeMealNormal = 0x7f0905d3;

  public static int tvNoMeasure = 0x7f0905d4;

  public static int tvNormal = 0x7f0905d5;

  public static int tvNormalHigh = 0x7f0905d6;

  public static int tvNumber = 0x7f0905d7;

  public static int tvNumberTitle = 0x7f0905d8;

  public static int tvNumbers = 0x7f0905d9;

  public static int tvObesity = 0x7f0905da;

  public static int tvOerWeight = 0x7f0905db;

  public static int tvOperationHistory = 0x7f0905dc;

  public static int tvPdfName = 0x7f0905dd;

  public static int tvPdfTitle = 0x7f0905de;

  public static int tvPhone = 0x7f0905df;

  public static int tvPhysicalActivityLevel = 0x7f0905e0;

  public static int tvProtocolPrivacy = 0x7f0905e1;

  public static int tvProtocolUser = 0x7f0905e2;

  public static int tvPulse = 0x7f0905e3;

  public static int tvPulseAvg = 0x7f0905e4;

  public static int tvPulseMax = 0x7f0905e5;

  public static int tvPulseMin = 0x7f0905e6;

  public static int tvPulseRate = 0x7f0905e7;

  public static int tvPulseUnit = 0x7f0905e8;

  public static int tvRange = 0x7f0905e9;

  public static int tvRangeExplain = 0x7f0905ea;

  public static int tvRemark = 0x7f0905eb;

  public static int tvRemarkTitle = 0x7f0905ec;

  public static int tvResult = 0x7f0905ed;

  public static int tvRight = 0x7f0905ee;

  /**
   * tvSBP to tvSBPUnit (1519 to 1523) follow the same suffix order as the tvDBP group, so tvSBPMin
   * − tvSBP = 3, just as tvDBPMin − tvDBP = 3. The distance between the two groups, 1519 − 1365 =
   * 154, comes only from the names sorted between them.
   */
  public static int tvSBP = 0x7f0905ef;

  public static int tvSBPAvg = 0x7f0905f0;

  public static int tvSBPMax = 0x7f0905f1;

  public static int tvSBPMin = 0x7f0905f2;

  public static int tvSBPUnit = 0x7f0905f3;

  public static int tvSave = 0x7f0905f4;

  public static int tvSex = 0x7f0905f5;

  public static int tvShitTimesTitle = 0x7f0905f6;

  public static int tvSideUploadHint = 0x7f0905f7;

  public static int tvSingleSure = 0x7f0905f8;

  public static int tvSleepTimesTitle = 0x7f0905f9;

  public static int tvSocialSecurity = 0x7f0905fa;

  public static int tvSocialSecurityTitle = 0x7f0905fb;

  public static int tvSpec = 0x7f0905fc;

  public static int tvSpecTitle = 0x7f0905fd;

  public static int tvStageBloodDescContent = 0x7f0905fe;

  public static int tvStageBloodDescTitle = 0x7f0905ff;

  public static int tvStaplePreference = 0x7f090600;

  public static int tvStatus = 0x7f090601;

  public static int tvStopReason = 0x7f090602;

  public static int tvStopReasonTitle = 0x7f090603;

  public static int tvStopTime = 0x7f090604;

  public static int tvStopTimeTitle = 0x7f090605;

  public static int tvStopType = 0x7f090606;

  public static int tvStopTypeTitle = 0x7f090607;

  public static int tvSubmit = 0x7f090608;

  public static int tvSure = 0x7f090609;

  public static int tvSymptomTitle = 0x7f09060a;

  public static int tvSystolic = 0x7f09060b;

  public static int tvTakePhoto = 0x7f09060c;

  public static int tvTakeType = 0x7f09060d;

  public static int tvTakeTypeTitle = 0x7f09060e;

  public static int tvTastePreference = 0x7f09060f;

  public static int tvTcHTitle = 0x7f090610;

  public static int tvTcHValue = 0x7f090611;

  public static int tvTime = 0x7f090612;

  public static int tvTimeTitle = 0x7f090613;

  public static int tvTimes = 0x7f090614;

  public static int tvTipBpTrend = 0x7f090615;

  public static int tvTitle = 0x7f090616;

  public static int tvTotal = 0x7f090617;

  public static int tvTotalNumber = 0x7f090618;

  public static int tvTotalTimes = 0x7f090619;

  public static int tvTreatment = 0x7f09061a;

  public static int tvTriglycerideTitle = 0x7f09061b;

  public static int tvTriglycerideValue = 0x7f09061c;

  public static int tvType = 0x7f09061d;

  public static int tvTypeTitle = 0x7f09061e;

  public static int tvUnit = 0x7f09061f;

  public static int tvUnitHeader = 0x7f090620;

  public static int tvUnselected = 0x7f090621;

  public static int tvUploadFile = 0x7f090622;

  /**
   * tvUploadImaTip (0x623), tvUploadImageTip (0x624) and tvUploadImg (0x625) sort this way for two
   * reasons. After the shared 'tvUploadIma', 'T' (0x54) is below 'g'. After 'tvUploadIm', 'a' is
   * below 'g'.
   */
  public static int tvUploadImaTip = 0x7f090623;

  public static int tvUploadImageTip = 0x7f090624;

  public static int tvUploadImg = 0x7f090625;

  public static int tvUricAcidProfile = 0x7f090626;

  public static int tvUserName = 0x7f090627;

  public static int tvUserNumber = 0x7f090628;

  public static int tvUserPhone = 0x7f090629;

  public static int tvUserSscNoTitle = 0x7f09062a;

  public static int tvValue = 0x7f09062b;

  public static int tvVersion = 0x7f09062c;

  public static int tvVisitMannerTitle = 0x7f09062d;

  public static int tvVontent1 = 0x7f09062e;

  public static int tvVontent2 = 0x7f09062f;

  public static int tvWarning = 0x7f090630;

  public static int tvWay = 0x7f090631;

  public static int tvWeek = 0x7f090632;

  public static int tvWeight = 0x7f090633;

  public static int tvWeightTitle = 0x7f090634;

  public static int tvWeightUnit = 0x7f090635;

  public static int tvWidgetTitle = 0x7f090636;

  public static int tvWordCount = 0x7f090637;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop (1592 to 1594) precede tv_ack (1595). Capital letters sort
   * first even after the underscore.
   */
  public static int tv_PlayPause = 0x7f090638;

  public static int tv_Quit = 0x7f090639;

  public static int tv_Stop = 0x7f09063a;

  public static int tv_ack = 0x7f09063b;

  public static int tv_action_name = 0x7f09063c;

  public static int tv_answer = 0x7f09063d;

  public static int tv_call_monitor = 0x7f09063e;

  public static int tv_call_state = 0x7f09063f;

  public static int tv_call_state_voice = 0x7f090640;

  public static int tv_call_time = 0x7f090641;

  public static int tv_camera = 0x7f090642;

  public static int tv_camera_change = 0x7f090643;

  public static int tv_chatcontent = 0x7f090644;

  public static int tv_confirm = 0x7f090645;

  public static int tv_content = 0x7f090646;

  public static int tv_delivered = 0x7f090647;

  public static int tv_dialog_title = 0x7f090648;

  public static int tv_duration = 0x7f090649;

  public static int tv_empty = 0x7f09064a;

  public static int tv_file_name = 0x7f09064b;

  public static int tv_file_size = 0x7f09064c;

  public static int tv_file_state = 0x7f09064d;

  public static int tv_folder_name = 0x7f09064e;

  public static int tv_gif = 0x7f09064f;

  public static int tv_handsfree = 0x7f090650;

  public static int tv_hangup = 0x7f090651;

  public static int tv_img_num = 0x7f090652;

  public static int tv_isGif = 0x7f090653;

  public static int tv_length = 0x7f090654;

  public static int tv_long_chart = 0x7f090655;

  public static int tv_main_home_msg = 0x7f090656;

  public static int tv_mic = 0x7f090657;

  public static int tv_musicStatus = 0x7f090658;

  public static int tv_musicTime = 0x7f090659;

  public static int tv_musicTotal = 0x7f09065a;

  public static int tv_mute = 0x7f09065b;

  public static int tv_name = 0x7f09065c;

  public static int tv_network_status = 0x7f09065d;

  public static int tv_nick = 0x7f09065e;

  public static int tv_nick_voice = 0x7f09065f;

  public static int tv_no_data = 0x7f090660;

  public static int tv_ok = 0x7f090661;

  public static int tv_pickup = 0x7f090662;

  public static int tv_refuse = 0x7f090663;

  public static int tv_selected = 0x7f090664;

  public static int tv_service_time = 0x7f090665;

  public static int tv_sign = 0x7f090666;

  public static int tv_speaker = 0x7f090667;

  public static int tv_switch_camera = 0x7f090668;

  public static int tv_title = 0x7f090669;

  public static int tv_userid = 0x7f09066a;

  public static int tv_voice_trans = 0x7f09066b;

  /**
   * Last tv name, at position 1644, after every tv_ name because 'c' (0x63) is above '_' (0x5F).
   * tvcomplication and complication (0x7f090130, position 304) are separate fields.
   */
  public static int tvcomplication = 0x7f09066c;

  public static int typeLine = 0x7f09066d;

  /**
   * The ub names run from ubAge (1646) to ubWeight (1660) and precede ucrop (1661) because 'b' is
   * below 'c'. Within the group, ubHeight precedes ubHomeAddress because 'e' is below 'o'.
   */
  public static int ubAge = 0x7f09066e;

  public static int ubBirthday = 0x7f09066f;

  public static int ubEmergencyContact = 0x7f090670;

  public static int ubEmergencyPhone = 0x7f090671;

  public static int ubHeight = 0x7f090672;

  public static int ubHomeAddress = 0x7f090673;

  public static int ubIDCard = 0x7f090674;

  public static int ubLiveTogether = 0x7f090675;

  public static int ubName = 0x7f090676;

  public static int ubPhone = 0x7f090677;

  public static int ubProfession = 0x7f090678;

  public static int ubRelation = 0x7f090679;

  public static int ubSex = 0x7f09067a;

  public static int ubWaistline = 0x7f09067b;

  public static int ubWeight = 0x7f09067c;

  /**
   * ucrop is the stem at 1661. ucrop_frame, ucrop_mulit_photobox and ucrop_photobox follow at 1662
   * to 1664. The uis names begin at 1665 because 'c' is below 'i' at the second letter.
   */
  public static int ucrop = 0x7f09067d;

  public static int ucrop_frame = 0x7f09067e;

  public static int ucrop_mulit_photobox = 0x7f09067f;

  public static int ucrop_photobox = 0x7f090680;

  public static int uisBloodPressureData = 0x7f090681;

  public static int uisBloodPressureFileInfo = 0x7f090682;

  public static int uisBloodPressureReport = 0x7f090683;

  public static int uisBloodSugarData = 0x7f090684;

  public static int uisBloodSugarFileInfo = 0x7f090685;

  public static int uisBloodSugarReport = 0x7f090686;

  public static int uisCardiacRehabilitationProfile = 0x7f090687;

  public static int uisMedication = 0x7f090688;

  public static int uisMyocardialEnzymeProfile = 0x7f090689;

  public static int uisProBnpProfile = 0x7f09068a;

  public static int uisThyroidProfile = 0x7f09068b;

  public static int unchecked = 0x7f09068c;

  public static int underNavbar = 0x7f09068d;

  public static int uniform = 0x7f09068e;

  public static int unlabeled = 0x7f09068f;

  public static int unread_msg_number = 0x7f090690;

  public static int unread_msg_number_right = 0x7f090691;

  public static int up = 0x7f090692;

  public static int upload = 0x7f090693;

  public static int uploadBgGray = 0x7f090694;

  public static int uricAcidData = 0x7f090695;

  public static int useLogo = 0x7f090696;

  public static int userBirth = 0x7f090697;

  public static int userIcon = 0x7f090698;

  public static int userInfo = 0x7f090699;

  public static int userMember = 0x7f09069a;

  public static int userName = 0x7f09069b;

  public static int userPhone = 0x7f09069c;

  public static int userSex = 0x7f09069d;

  /**
   * userName (0x69b) and username (0x69e) are distinct fields three positions apart. userPhone and
   * userSex fall between them, because 'N', 'P' and 'S' are all below 'n'.
   */
  public static int username = 0x7f09069e;

  public static int vBorder = 0x7f09069f;

  public static int version_layout = 0x7f0906a0;

  public static int version_textview = 0x7f0906a1;

  public static int video_data_area = 0x7f0906a2;

  public static int video_icon = 0x7f0906a3;

  public static int video_line = 0x7f0906a4;

  public static int video_view = 0x7f0906a5;

  /**
   * view (1702) is followed by view1 to view8 (1703 to 1710), so view + k equals the field named
   * viewk for k from 1 to 8. For example, 0x7f0906a6 + 8 = 0x7f0906ae gives view8.
   */
  public static int view = 0x7f0906a6;

  public static int view1 = 0x7f0906a7;

  public static int view2 = 0x7f0906a8;

  public static int view3 = 0x7f0906a9;

  public static int view4 = 0x7f0906aa;

  public static int view5 = 0x7f0906ab;

  public static int view6 = 0x7f0906ac;

  public static int view7 = 0x7f0906ad;

  public static int view8 = 0x7f0906ae;

  public static int viewAfterMeal = 0x7f0906af;

  public static int viewBackground = 0x7f0906b0;

  public static int viewBorder = 0x7f0906b1;

  public static int viewBottom = 0x7f0906b2;

  public static int viewEndLine = 0x7f0906b3;

  public static int viewGroupLayout = 0x7f0906b4;

  public static int viewLevelOne = 0x7f0906b5;

  public static int viewLevelThree = 0x7f0906b6;

  public static int viewLevelTwo = 0x7f0906b7;

  public static int viewLine = 0x7f0906b8;

  public static int viewLow = 0x7f0906b9;

  public static int viewNoMeasure = 0x7f0906ba;

  public static int viewNormal = 0x7f0906bb;

  public static int viewNormalHigh = 0x7f0906bc;

  public static int viewPager = 0x7f0906bd;

  public static int viewSymptom = 0x7f0906be;

  /**
   * viewTimeLine (1727) is the last camel-case view name. view_offset_helper follows at 1728
   * because 'T' (0x54) is below '_' (0x5F).
   */
  public static int viewTimeLine = 0x7f0906bf;

  public static int view_offset_helper = 0x7f0906c0;

  public static int view_overlay = 0x7f0906c1;

  public static int view_ring = 0x7f0906c2;

  public static int view_top = 0x7f0906c3;

  public static int view_tree_lifecycle_owner = 0x7f0906c4;

  public static int view_tree_saved_state_registry_owner = 0x7f0906c5;

  public static int view_tree_view_model_store_owner = 0x7f0906c6;

  public static int visible = 0x7f0906c7;

  public static int visible_removing_fragment_view_tag = 0x7f0906c8;

  public static int voice_recorder = 0x7f0906c9;

  public static int wait_recive = 0x7f0906ca;

  public static int weOtherComplications = 0x7f0906cb;

  /**
   * webView (1740) and webview (1741) differ only in the case of one letter and hold adjacent
   * values. weightContainer follows at 1742 because 'b' is below 'i' at the third letter.
   */
  public static int webView = 0x7f0906cc;

  public static int webview = 0x7f0906cd;

  public static int weightContainer = 0x7f0906ce;

  public static int wheelView = 0x7f0906cf;

  public static int whiteWater = 0x7f0906d0;

  public static int withText = 0x7f0906d1;

  public static int withinBounds = 0x7f0906d2;

  public static int wlContent = 0x7f0906d3;

  public static int wlDiseaseDescription = 0x7f0906d4;

  public static int wlRemark = 0x7f0906d5;

  /**
   * wrap, wrap_content and wrap_reverse (1750 to 1752) precede wrapper_controls (1753) because '_'
   * (0x5F) is below 'p' (0x70) at the fifth character.
   */
  public static int wrap = 0x7f0906d6;

  public static int wrap_content = 0x7f0906d7;

  public static int wrap_reverse = 0x7f0906d8;

  public static int wrapper_controls = 0x7f0906d9;

  public static int wrapper_reset_rotate = 0x7f0906da;

  public static int wrapper_rotate_by_angle = 0x7f0906db;

  public static int wrapper_states = 0x7f0906dc;

  /**
   * Final field, at position 1757: 0x06dd = 6 × 256 + 13 × 16 + 13 = 1757, so 1758 names are
   * declared. Its decimal value is 2131296256 + 1757 = 2131298013, which is below
   * Integer.MAX_VALUE (2147483647). With the values rising from a positive base, every value is
   * positive.
   */
  public static int zero_corner_chip = 0x7f0906dd;

  /**
   * Private and empty, so no code outside this class can create an instance. Callers therefore
   * reach the values only through the static fields.
   */
  private R$id() {}
}
