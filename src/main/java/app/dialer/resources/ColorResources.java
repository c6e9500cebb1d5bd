/*
 * Provides integer color identifiers as public static int fields of an abstract class, read by
 * field name elsewhere; the class has no methods and holds no state beyond these values. Being
 * abstract, it cannot be created with new, and nothing here needs an instance anyway. The fields
 * are not final, so none is a compile-time constant: callers read the current value at run time,
 * cannot use a field as a switch case label, and see any reassignment made by other code. Values
 * are not contiguous, and nothing in the class checks that they are distinct.
 */
package app.dialer.resources;

/**
 * Color resource identifiers.
 */

public abstract class ColorResources {


    /**
     * The eight fields from here through black sit outside the alphabetical run that starts at
     * activated_item_foreground, yet each value fits into a gap in that run. For example, black,
     * 2131034146, falls between activated_item_foreground at 2131034139 and
     * bottom_tabs_light_background at 2131034147. A search that scans only the sorted run by value
     * will miss these eight, and adding a field means choosing whether to keep name order or value
     * order.
     */
    public static int color_accent = 2131034226;
    /**
     * color_accent and color_primary are two apart, 2131034226 and 2131034228, and no field here
     * holds the value between them. Moving from one name to another by adding offsets would land
     * on an identifier this class does not declare, so lookups go by name.
     */
    public static int color_primary = 2131034228;
    public static int color_primary_dark = 2131034229;
    /**
     * divider_grey (2131034296) is its own identifier, distinct from divider (2131034295),
     * dark_divider, light_divider, settings_divider and card_separator. No two of these share a
     * value, so replacing one name with another changes which color is fetched.
     */
    public static int divider_grey = 2131034296;


    /**
     * By value, review_green (2131035567) lies between radiobutton_disabled (2131035566) and
     * ripple_foreground (2131035568) further down, not next to the fields declared around it.
     */
    public static int review_green = 2131035567;



    /**
     * By value, settings_divider (2131035575) sits just below shadow (2131035576) at the end of
     * the list.
     */
    public static int settings_divider=2131035575;

    /**
     * Only the start of a gradient is named in this class. No field carries a matching end name,
     * so code that needs both ends gets the second one from somewhere other than this class.
     */
    public static int gradient_grey_start=2131034336;

    /**
     * black, pitch_black and md_grey_black are three separate identifiers with different values
     * (2131034146, 2131035545 and 2131035222), so they are not interchangeable.
     */
    public static int black=2131034146;

    /**
     * From this field to the end, declarations run in both name order and ascending value order,
     * so for any field below, the next one declared has a larger value.
     */
    public static int activated_item_foreground=2131034139;

    public static int bottom_tabs_light_background=2131034147;

    public static int button_text=2131034156;

    public static int card_action_button=2131034160;

    /**
     * The twelve card_black_ fields hold consecutive values, 2131034161 through 2131034172, in the
     * same suffix order as the twelve card_dark_ fields below.
     */
    public static int card_black_action_button=2131034161;

    public static int card_black_action_button_2=2131034162;

    public static int card_black_card_background=2131034163;

    public static int card_black_conversation_divider=2131034164;

    public static int card_black_conversation_name=2131034165;

    public static int card_black_conversation_summary=2131034166;

    public static int card_black_conversation_unread=2131034167;

    public static int card_black_message_list_back=2131034168;

    public static int card_black_message_text_body=2131034169;

    public static int card_black_message_text_date=2131034170;

    public static int card_black_message_text_date_2=2131034171;

    public static int card_black_message_text_hint=2131034172;

    /**
     * The unprefixed card_ fields do not mirror the black and dark sets. They have no hint,
     * action_button_2 or card_background entry, and they add border, grid_text, light_text,
     * separator, text and title_text. Choosing a variant by name prefix therefore finds no plain
     * counterpart for those three black and dark suffixes.
     */
    public static int card_border=2131034173;

    public static int card_conversation_divider=2131034174;

    public static int card_conversation_name=2131034175;

    public static int card_conversation_summary=2131034176;

    public static int card_conversation_unread=2131034177;

    /**
     * The card_dark_ fields run from 2131034178 to 2131034189 without gaps, so each one equals its
     * card_black_ partner plus 17. For example, card_black_action_button is 2131034161 and
     * card_dark_action_button is 2131034178. That offset holds only while both blocks stay
     * consecutive and in the same order.
     */
    public static int card_dark_action_button=2131034178;

    public static int card_dark_action_button_2=2131034179;

    public static int card_dark_card_background=2131034180;

    public static int card_dark_conversation_divider=2131034181;

    public static int card_dark_conversation_name=2131034182;

    public static int card_dark_conversation_summary=2131034183;

    public static int card_dark_conversation_unread=2131034184;

    public static int card_dark_message_list_back=2131034185;

    public static int card_dark_message_text_body=2131034186;

    public static int card_dark_message_text_date=2131034187;

    public static int card_dark_message_text_date_2=2131034188;

    public static int card_dark_message_text_hint=2131034189;

    public static int card_grid_text=2131034190;

    public static int card_light_text=2131034191;

    public static int card_message_list_back=2131034192;

    public static int card_message_text_body=2131034193;

    public static int card_message_text_date=2131034194;

    public static int card_message_text_date_2=2131034195;

    public static int card_separator=2131034196;

    public static int card_text=2131034197;

    public static int card_title_text=2131034198;

    public static int dark_divider=2131034241;

    public static int dark_grey=2131034242;

    public static int dark_silver=2131034243;

    /**
     * darkgrey (2131034244) and dark_grey (2131034242) differ only by an underscore but have
     * different values, with dark_silver between them. Referencing the wrong spelling compiles and
     * silently selects a different color.
     */
    public static int darkgrey=2131034244;

    /**
     * The default_ values step by one from 2131034245 to 2131034248, then skip 2131034249 before
     * default_widget_bg_color at 2131034250. No field here uses the skipped value.
     */
    public static int default_accent_color=2131034245;

    public static int default_app_icon_color=2131034246;

    public static int default_background_color=2131034247;

    public static int default_primary_color=2131034248;

    public static int default_widget_bg_color=2131034250;

    public static int default_widget_text_color=2131034251;

    public static int disabled_text_color_highlight=2131034294;

    public static int divider=2131034295;

    public static int dropbox_blue=2131034297;

    public static int emoji_button=2131034298;

    public static int grey=2131034398;

    public static int hangouts_ab_icon=2131034399;

    public static int hangouts_subtitle=2131034400;

    public static int hangouts_title=2131034401;

    public static int hint_black=2131034406;

    public static int hint_white=2131034407;

    /**
     * holo_blue and holo_blue_2 are adjacent values (2131034408 and 2131034409) and are separate
     * identifiers rather than aliases.
     */
    public static int holo_blue=2131034408;

    public static int holo_blue_2=2131034409;

    public static int holo_green=2131034410;

    public static int holo_orange=2131034411;

    public static int holo_purple=2131034412;

    public static int holo_red=2131034413;

    public static int light_divider=2131034414;

    public static int light_grey=2131034415;

    public static int light_grey_stroke=2131034416;

    public static int light_silver=2131034417;

    /**
     * Each md_ family follows one layout: a base field, then shades 100 to 900, each followed by a
     * _dark field one higher. The base is one below shade 100, and a gap of one comes before shade
     * 500. For shades 100 to 400 the value is base plus twice the hundreds digit minus one; from
     * 500 up it is base plus twice the digit. For example, md_amber_700 is 2131035019 plus 14,
     * which is 2131035033.
     */
    public static int md_amber=2131035019;

    public static int md_amber_100=2131035020;

    public static int md_amber_100_dark=2131035021;

    public static int md_amber_200=2131035022;

    public static int md_amber_200_dark=2131035023;

    public static int md_amber_300=2131035024;

    public static int md_amber_300_dark=2131035025;

    public static int md_amber_400=2131035026;

    public static int md_amber_400_dark=2131035027;

    /**
     * md_amber_400_dark is 2131035027 and md_amber_500 is 2131035029. The same one-value skip
     * before shade 500 appears in every md_ family in this class, which is why the shade formula
     * changes at 500.
     */
    public static int md_amber_500=2131035029;

    public static int md_amber_500_dark=2131035030;

    public static int md_amber_600=2131035031;

    public static int md_amber_600_dark=2131035032;

    public static int md_amber_700=2131035033;

    public static int md_amber_700_dark=2131035034;

    public static int md_amber_800=2131035035;

    public static int md_amber_800_dark=2131035036;

    public static int md_amber_900=2131035037;

    public static int md_amber_900_dark=2131035038;

    /**
     * md_blue begins 25 above md_amber (2131035019 to 2131035044), while the other family bases
     * are not evenly spaced. Blue to blue_grey is 24, and blue_grey to brown is 20. A family's
     * base value cannot be computed from its neighbor's.
     */
    public static int md_blue=2131035044;

    public static int md_blue_100=2131035045;

    public static int md_blue_100_dark=2131035046;

    public static int md_blue_200=2131035047;

    public static int md_blue_200_dark=2131035048;

    public static int md_blue_300=2131035049;

    public static int md_blue_300_dark=2131035050;

    public static int md_blue_400=2131035051;

    public static int md_blue_400_dark=2131035052;

    public static int md_blue_500=2131035054;

    public static int md_blue_500_dark=2131035055;

    public static int md_blue_600=2131035056;

    public static int md_blue_600_dark=2131035057;

    public static int md_blue_700=2131035058;

    public static int md_blue_700_dark=2131035059;

    public static int md_blue_800=2131035060;

    public static int md_blue_800_dark=2131035061;

    public static int md_blue_900=2131035062;

    public static int md_blue_900_dark=2131035063;

    public static int md_blue_grey=2131035068;

    public static int md_blue_grey_100=2131035069;

    public static int md_blue_grey_100_dark=2131035070;

    public static int md_blue_grey_200=2131035071;

    public static int md_blue_grey_200_dark=2131035072;

    public static int md_blue_grey_300=2131035073;

    public static int md_blue_grey_300_dark=2131035074;

    public static int md_blue_grey_400=2131035075;

    public static int md_blue_grey_400_dark=2131035076;

    public static int md_blue_grey_500=2131035078;

    public static int md_blue_grey_500_dark=2131035079;

    public static int md_blue_grey_600=2131035080;

    public static int md_blue_grey_600_dark=2131035081;

    public static int md_blue_grey_700=2131035082;

    public static int md_blue_grey_700_dark=2131035083;

    public static int md_blue_grey_800=2131035084;

    public static int md_blue_grey_800_dark=2131035085;

    public static int md_blue_grey_900=2131035086;

    public static int md_blue_grey_900_dark=2131035087;

    /**
     * The brown family is only 20 above blue_grey, and cyan is again 20 above brown. Inside each
     * family, the spacing still follows the shade layout described at md_amber.
     */
    public static int md_brown=2131035088;

    public static int md_brown_100=2131035089;

    public static int md_brown_100_dark=2131035090;

    public static int md_brown_200=2131035091;

    public static int md_brown_200_dark=2131035092;

    public static int md_brown_300=2131035093;

    public static int md_brown_300_dark=2131035094;

    public static int md_brown_400=2131035095;

    public static int md_brown_400_dark=2131035096;

    public static int md_brown_500=2131035098;

    public static int md_brown_500_dark=2131035099;

    public static int md_brown_600=2131035100;

    public static int md_brown_600_dark=2131035101;

    public static int md_brown_700=2131035102;

    public static int md_brown_700_dark=2131035103;

    public static int md_brown_800=2131035104;

    public static int md_brown_800_dark=2131035105;

    public static int md_brown_900=2131035106;

    public static int md_brown_900_dark=2131035107;

    public static int md_cyan=2131035108;

    public static int md_cyan_100=2131035109;

    public static int md_cyan_100_dark=2131035110;

    public static int md_cyan_200=2131035111;

    public static int md_cyan_200_dark=2131035112;

    public static int md_cyan_300=2131035113;

    public static int md_cyan_300_dark=2131035114;

    public static int md_cyan_400=2131035115;

    public static int md_cyan_400_dark=2131035116;

    public static int md_cyan_500=2131035118;

    public static int md_cyan_500_dark=2131035119;

    public static int md_cyan_600=2131035120;

    public static int md_cyan_600_dark=2131035121;

    public static int md_cyan_700=2131035122;

    public static int md_cyan_700_dark=2131035123;

    public static int md_cyan_800=2131035124;

    public static int md_cyan_800_dark=2131035125;

    public static int md_cyan_900=2131035126;

    public static int md_cyan_900_dark=2131035127;

    public static int md_deep_orange=2131035132;

    public static int md_deep_orange_100=2131035133;

    public static int md_deep_orange_100_dark=2131035134;

    public static int md_deep_orange_200=2131035135;

    public static int md_deep_orange_200_dark=2131035136;

    public static int md_deep_orange_300=2131035137;

    public static int md_deep_orange_300_dark=2131035138;

    public static int md_deep_orange_400=2131035139;

    public static int md_deep_orange_400_dark=2131035140;

    public static int md_deep_orange_500=2131035142;

    public static int md_deep_orange_500_dark=2131035143;

    public static int md_deep_orange_600=2131035144;

    public static int md_deep_orange_600_dark=2131035145;

    public static int md_deep_orange_700=2131035146;

    public static int md_deep_orange_700_dark=2131035147;

    public static int md_deep_orange_800=2131035148;

    public static int md_deep_orange_800_dark=2131035149;

    public static int md_deep_orange_900=2131035150;

    public static int md_deep_orange_900_dark=2131035151;

    public static int md_deep_purple=2131035156;

    public static int md_deep_purple_100=2131035157;

    public static int md_deep_purple_100_dark=2131035158;

    public static int md_deep_purple_200=2131035159;

    public static int md_deep_purple_200_dark=2131035160;

    public static int md_deep_purple_300=2131035161;

    public static int md_deep_purple_300_dark=2131035162;

    public static int md_deep_purple_400=2131035163;

    public static int md_deep_purple_400_dark=2131035164;

    public static int md_deep_purple_500=2131035166;

    public static int md_deep_purple_500_dark=2131035167;

    public static int md_deep_purple_600=2131035168;

    public static int md_deep_purple_600_dark=2131035169;

    public static int md_deep_purple_700=2131035170;

    public static int md_deep_purple_700_dark=2131035171;

    public static int md_deep_purple_800=2131035172;

    public static int md_deep_purple_800_dark=2131035173;

    public static int md_deep_purple_900=2131035174;

    public static int md_deep_purple_900_dark=2131035175;

    public static int md_green=2131035180;

    public static int md_green_100=2131035181;

    public static int md_green_100_dark=2131035182;

    public static int md_green_200=2131035183;

    public static int md_green_200_dark=2131035184;

    public static int md_green_300=2131035185;

    public static int md_green_300_dark=2131035186;

    public static int md_green_400=2131035187;

    public static int md_green_400_dark=2131035188;

    public static int md_green_500=2131035190;

    public static int md_green_500_dark=2131035191;

    public static int md_green_600=2131035192;

    public static int md_green_600_dark=2131035193;

    public static int md_green_700=2131035194;

    public static int md_green_700_dark=2131035195;

    public static int md_green_800=2131035196;

    public static int md_green_800_dark=2131035197;

    public static int md_green_900=2131035198;

    public static int md_green_900_dark=2131035199;

    /**
     * Grey breaks the family layout. It has no 100 or 900 shade, and every shade sits one below
     * the usual formula. md_grey_200 is 2131035206, not base 2131035204 plus 3, and md_grey_800 is
     * 2131035219, not base plus 16. Any code that derives grey shades arithmetically gets the
     * _dark neighbor or an undeclared value.
     */
    public static int md_grey=2131035204;

    public static int md_grey_200=2131035206;

    public static int md_grey_200_dark=2131035207;

    public static int md_grey_300=2131035208;

    public static int md_grey_300_dark=2131035209;

    public static int md_grey_400=2131035210;

    public static int md_grey_400_dark=2131035211;

    public static int md_grey_500=2131035213;

    public static int md_grey_500_dark=2131035214;

    public static int md_grey_600=2131035215;

    public static int md_grey_600_dark=2131035216;

    public static int md_grey_700=2131035217;

    public static int md_grey_700_dark=2131035218;

    public static int md_grey_800=2131035219;

    public static int md_grey_800_dark=2131035220;

    /**
     * In place of a 900 shade, grey ends with black and white entries, each with its own _dark
     * partner one higher. 2131035221, between md_grey_800_dark and md_grey_black, is not used by
     * any field here.
     */
    public static int md_grey_black=2131035222;

    public static int md_grey_black_dark=2131035223;

    public static int md_grey_white=2131035224;

    public static int md_grey_white_dark=2131035225;

    public static int md_indigo=2131035226;

    public static int md_indigo_100=2131035227;

    public static int md_indigo_100_dark=2131035228;

    public static int md_indigo_200=2131035229;

    public static int md_indigo_200_dark=2131035230;

    public static int md_indigo_300=2131035231;

    public static int md_indigo_300_dark=2131035232;

    public static int md_indigo_400=2131035233;

    public static int md_indigo_400_dark=2131035234;

    public static int md_indigo_500=2131035236;

    public static int md_indigo_500_dark=2131035237;

    public static int md_indigo_600=2131035238;

    public static int md_indigo_600_dark=2131035239;

    public static int md_indigo_700=2131035240;

    public static int md_indigo_700_dark=2131035241;

    public static int md_indigo_800=2131035242;

    public static int md_indigo_800_dark=2131035243;

    public static int md_indigo_900=2131035244;

    public static int md_indigo_900_dark=2131035245;

    public static int md_light_blue=2131035250;

    public static int md_light_blue_100=2131035251;

    public static int md_light_blue_100_dark=2131035252;

    public static int md_light_blue_200=2131035253;

    public static int md_light_blue_200_dark=2131035254;

    public static int md_light_blue_300=2131035255;

    public static int md_light_blue_300_dark=2131035256;

    public static int md_light_blue_400=2131035257;

    public static int md_light_blue_400_dark=2131035258;

    public static int md_light_blue_500=2131035260;

    public static int md_light_blue_500_dark=2131035261;

    public static int md_light_blue_600=2131035262;

    public static int md_light_blue_600_dark=2131035263;

    public static int md_light_blue_700=2131035264;

    public static int md_light_blue_700_dark=2131035265;

    public static int md_light_blue_800=2131035266;

    public static int md_light_blue_800_dark=2131035267;

    public static int md_light_blue_900=2131035268;

    public static int md_light_blue_900_dark=2131035269;

    public static int md_light_green=2131035274;

    public static int md_light_green_100=2131035275;

    public static int md_light_green_100_dark=2131035276;

    public static int md_light_green_200=2131035277;

    public static int md_light_green_200_dark=2131035278;

    public static int md_light_green_300=2131035279;

    public static int md_light_green_300_dark=2131035280;

    public static int md_light_green_400=2131035281;

    public static int md_light_green_400_dark=2131035282;

    public static int md_light_green_500=2131035284;

    public static int md_light_green_500_dark=2131035285;

    public static int md_light_green_600=2131035286;

    public static int md_light_green_600_dark=2131035287;

    public static int md_light_green_700=2131035288;

    public static int md_light_green_700_dark=2131035289;

    public static int md_light_green_800=2131035290;

    public static int md_light_green_800_dark=2131035291;

    public static int md_light_green_900=2131035292;

    public static int md_light_green_900_dark=2131035293;

    public static int md_lime=2131035298;

    public static int md_lime_100=2131035299;

    public static int md_lime_100_dark=2131035300;

    public static int md_lime_200=2131035301;

    public static int md_lime_200_dark=2131035302;

    public static int md_lime_300=2131035303;

    public static int md_lime_300_dark=2131035304;

    public static int md_lime_400=2131035305;

    public static int md_lime_400_dark=2131035306;

    public static int md_lime_500=2131035308;

    public static int md_lime_500_dark=2131035309;

    public static int md_lime_600=2131035310;

    public static int md_lime_600_dark=2131035311;

    public static int md_lime_700=2131035312;

    public static int md_lime_700_dark=2131035313;

    public static int md_lime_800=2131035314;

    public static int md_lime_800_dark=2131035315;

    public static int md_lime_900=2131035316;

    public static int md_lime_900_dark=2131035317;

    public static int md_orange=2131035322;

    public static int md_orange_100=2131035323;

    public static int md_orange_100_dark=2131035324;

    public static int md_orange_200=2131035325;

    public static int md_orange_200_dark=2131035326;

    public static int md_orange_300=2131035327;

    public static int md_orange_300_dark=2131035328;

    public static int md_orange_400=2131035329;

    public static int md_orange_400_dark=2131035330;

    public static int md_orange_500=2131035332;

    public static int md_orange_500_dark=2131035333;

    public static int md_orange_600=2131035334;

    public static int md_orange_600_dark=2131035335;

    public static int md_orange_700=2131035336;

    public static int md_orange_700_dark=2131035337;

    public static int md_orange_800=2131035338;

    public static int md_orange_800_dark=2131035339;

    public static int md_orange_900=2131035340;

    public static int md_orange_900_dark=2131035341;

    public static int md_pink=2131035346;

    public static int md_pink_100=2131035347;

    public static int md_pink_100_dark=2131035348;

    public static int md_pink_200=2131035349;

    public static int md_pink_200_dark=2131035350;

    public static int md_pink_300=2131035351;

    public static int md_pink_300_dark=2131035352;

    public static int md_pink_400=2131035353;

    public static int md_pink_400_dark=2131035354;

    public static int md_pink_500=2131035356;

    public static int md_pink_500_dark=2131035357;

    public static int md_pink_600=2131035358;

    public static int md_pink_600_dark=2131035359;

    public static int md_pink_700=2131035360;

    public static int md_pink_700_dark=2131035361;

    public static int md_pink_800=2131035362;

    public static int md_pink_800_dark=2131035363;

    public static int md_pink_900=2131035364;

    public static int md_pink_900_dark=2131035365;

    public static int md_purple=2131035370;

    public static int md_purple_100=2131035371;

    public static int md_purple_100_dark=2131035372;

    public static int md_purple_200=2131035373;

    public static int md_purple_200_dark=2131035374;

    public static int md_purple_300=2131035375;

    public static int md_purple_300_dark=2131035376;

    public static int md_purple_400=2131035377;

    public static int md_purple_400_dark=2131035378;

    public static int md_purple_500=2131035380;

    public static int md_purple_500_dark=2131035381;

    public static int md_purple_600=2131035382;

    public static int md_purple_600_dark=2131035383;

    public static int md_purple_700=2131035384;

    public static int md_purple_700_dark=2131035385;

    public static int md_purple_800=2131035386;

    public static int md_purple_800_dark=2131035387;

    public static int md_purple_900=2131035388;

    public static int md_purple_900_dark=2131035389;

    public static int md_red=2131035394;

    public static int md_red_100=2131035395;

    public static int md_red_100_dark=2131035396;

    public static int md_red_200=2131035397;

    public static int md_red_200_dark=2131035398;

    public static int md_red_300=2131035399;

    public static int md_red_300_dark=2131035400;

    public static int md_red_400=2131035401;

    public static int md_red_400_dark=2131035402;

    public static int md_red_500=2131035404;

    public static int md_red_500_dark=2131035405;

    public static int md_red_600=2131035406;

    public static int md_red_600_dark=2131035407;

    public static int md_red_700=2131035408;

    public static int md_red_700_dark=2131035409;

    public static int md_red_800=2131035410;

    public static int md_red_800_dark=2131035411;

    public static int md_red_900=2131035412;

    public static int md_red_900_dark=2131035413;

    public static int md_teal=2131035418;

    public static int md_teal_100=2131035419;

    public static int md_teal_100_dark=2131035420;

    public static int md_teal_200=2131035421;

    public static int md_teal_200_dark=2131035422;

    public static int md_teal_300=2131035423;

    public static int md_teal_300_dark=2131035424;

    public static int md_teal_400=2131035425;

    public static int md_teal_400_dark=2131035426;

    public static int md_teal_500=2131035428;

    public static int md_teal_500_dark=2131035429;

    public static int md_teal_600=2131035430;

    public static int md_teal_600_dark=2131035431;

    public static int md_teal_700=2131035432;

    public static int md_teal_700_dark=2131035433;

    public static int md_teal_800=2131035434;

    public static int md_teal_800_dark=2131035435;

    public static int md_teal_900=2131035436;

    public static int md_teal_900_dark=2131035437;

    /**
     * md_yellow begins at 2131035443, 25 above md_teal at 2131035418, where most neighboring
     * families are 24 apart. Its shades still follow the md_amber layout relative to this base.
     */
    public static int md_yellow=2131035443;

    public static int md_yellow_100=2131035444;

    public static int md_yellow_100_dark=2131035445;

    public static int md_yellow_200=2131035446;

    public static int md_yellow_200_dark=2131035447;

    public static int md_yellow_300=2131035448;

    public static int md_yellow_300_dark=2131035449;

    public static int md_yellow_400=2131035450;

    public static int md_yellow_400_dark=2131035451;

    public static int md_yellow_500=2131035453;

    public static int md_yellow_500_dark=2131035454;

    public static int md_yellow_600=2131035455;

    public static int md_yellow_600_dark=2131035456;

    public static int md_yellow_700=2131035457;

    public static int md_yellow_700_dark=2131035458;

    public static int md_yellow_800=2131035459;

    public static int md_yellow_800_dark=2131035460;

    public static int md_yellow_900=2131035461;

    public static int md_yellow_900_dark=2131035462;

    /**
     * These two counter colors are consecutive values, dark then light. Unlike the rest of the
     * class, their names use mixed case, so they must be referenced with that exact
     * capitalization.
     */
    public static int messageCounterDark=2131035467;

    public static int messageCounterLight=2131035468;

    public static int phone_app_icon_background=2131035541;

    /**
     * The received and sent thread backgrounds are adjacent values and distinct identifiers, so
     * the two directions can be styled independently.
     */
    public static int phone_message_thread_background_color_received=2131035542;

    public static int phone_message_thread_background_color_sent=2131035543;

    public static int photo_dialog_background=2131035544;

    /**
     * pitch_black is separate from black above. Code that wants the deeper black in a theme refers
     * to this field by name.
     */
    public static int pitch_black=2131035545;

    public static int pressed_item_foreground=2131035546;

    public static int pressed_white=2131035547;

    public static int radiobutton_disabled=2131035566;

    public static int ripple_foreground=2131035568;

    public static int shadow=2131035576;

    /**
     * The four step_pager_ tab colors run consecutively from 2131035579 to 2131035582, in the
     * order next, previous, selected last and selected.
     */
    public static int step_pager_next_tab_color=2131035579;

    public static int step_pager_previous_tab_color=2131035580;

    public static int step_pager_selected_last_tab_color=2131035581;

    public static int step_pager_selected_tab_color=2131035582;

    public static int stroke=2131035583;

    public static int text_light=2131035590;

    /**
     * The three theme_ groups are not parallel. Dark has background, red_primary and text; light
     * has only background and text; solarized has background, primary and text. A lookup that
     * builds names from a theme prefix finds no light primary field.
     */
    public static int theme_dark_background_color=2131035591;

    public static int theme_dark_red_primary_color=2131035592;

    public static int theme_dark_text_color=2131035593;

    public static int theme_light_background_color=2131035594;

    public static int theme_light_text_color=2131035595;

    public static int theme_solarized_background_color=2131035596;

    public static int theme_solarized_primary_color=2131035597;

    public static int theme_solarized_text_color=2131035598;

    /**
     * thumb_deactivated (2131035599) and track_deactivated (2131035603) are four apart. No field
     * here uses the values between them.
     */
    public static int thumb_deactivated=2131035599;

    public static int track_deactivated=2131035603;

    /**
     * white has the largest value in the class, 2131035605. It is separate from pressed_white and
     * md_grey_white, which carry their own identifiers. Because white is not final, reassigning it
     * from any class changes what every later reader gets, and another thread is not guaranteed to
     * see that write without synchronization.
     */
    public static int white=2131035605;



}
