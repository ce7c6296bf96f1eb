/*
 * Holds a flat table of resource ids as public static int fields, with no methods: other code
 * reads the fields directly, and the class keeps no state beyond them. Each field is named res_
 * followed by the lowercase eight-digit hexadecimal form of its own decimal value, so an id
 * printed in hex can be matched to its field by name alone. All 598 values share the prefix 0x7f0d
 * and lie between 2131558430 and 2131559645. They are distinct, since field names must be unique
 * and each name encodes its value. Fields are declared in interleaved groups rather than in
 * numeric order.
 */
package app.resources;

/** Android resource identifiers of the app, named by their hexadecimal id. */
public final class ResourceIds {

	/**
	 * A resource id packs three parts into one int as 0xPPTTEEEE: a package byte, a type byte and
	 * a 16-bit entry index. For 2131558430, which is 0x7f0d001e, value >>> 24 gives 0x7f (127),
	 * (value >> 16) & 0xFF gives 0x0d (13), and value & 0xFFFF gives entry 0x001e (30). Package
	 * 0x7f is the one the platform gives to an app's own resources, as opposed to 0x01 for the
	 * framework's.
	 */
	public static int res_7f0d001e = 2131558430;

	/**
	 * The shared base is 0x7f0d0000 = 127 * 16777216 + 13 * 65536 = 2130706432 + 851968 =
	 * 2131558400, and each decimal value is that base plus the entry index; here 2131558400 + 0x1f
	 * (31) = 2131558431.
	 */
	public static int res_7f0d001f = 2131558431;

	/**
	 * Integer.toHexString(2131558432) returns "7f0d0020", the exact suffix of this name. Because
	 * the leading byte 0x7f is nonzero, the hex string always has eight digits and no leading zero
	 * is dropped, so "res_" + Integer.toHexString(value) rebuilds the name of any field in this
	 * class.
	 */
	public static int res_7f0d0020 = 2131558432;

	/**
	 * The type byte is 0x0d in every field, so all values here belong to one resource type. An id
	 * of another type differs in its third and fourth hex digits and can never equal a value in
	 * this class, even when its entry index matches.
	 */
	public static int res_7f0d0021 = 2131558433;

	public static int res_7f0d0022 = 2131558434;

	/**
	 * The fields are static but not final, so none is a constant expression. They cannot serve as
	 * case labels in a switch, the compiler does not inline them into callers, and each read loads
	 * whatever the field holds at that moment, which code with access may reassign.
	 */
	public static int res_7f0d0023 = 2131558435;

	/**
	 * Being non-final, these fields are set by the class's static initializer, which the JVM runs
	 * on the first access to any of them; from then on each holds the literal shown unless
	 * reassigned.
	 */
	public static int res_7f0d0024 = 2131558436;

	public static int res_7f0d0025 = 2131558437;

	public static int res_7f0d0026 = 2131558438;

	public static int res_7f0d0027 = 2131558439;

	/**
	 * Subtracting the base turns an id into its zero-based entry index, here 2131558440 -
	 * 2131558400 = 40, which is 0x28 and matches the last four hex digits of the name.
	 */
	public static int res_7f0d0028 = 2131558440;

	public static int res_7f0d0029 = 2131558441;

	public static int res_7f0d002a = 2131558442;

	public static int res_7f0d002b = 2131558443;

	/**
	 * To find the field for an id seen in hex, such as 0x7F0D002C, lowercase it and drop the 0x
	 * prefix to get res_7f0d002c; its decimal value is 2131558400 + 44 = 2131558444.
	 */
	public static int res_7f0d002c = 2131558444;

	public static int res_7f0d002d = 2131558445;

	public static int res_7f0d002e = 2131558446;

	public static int res_7f0d002f = 2131558447;

	public static int res_7f0d0030 = 2131558448;

	/**
	 * With a top byte of 0x7f, below 0x80, the sign bit is clear. Every value is therefore a
	 * positive int under Integer.MAX_VALUE (2147483647), and signed comparison orders these ids
	 * the same way their equal-length hex names sort as strings.
	 */
	public static int res_7f0d0031 = 2131558449;

	public static int res_7f0d0032 = 2131558450;

	public static int res_7f0d0033 = 2131558451;

	public static int res_7f0d0034 = 2131558452;

	public static int res_7f0d0035 = 2131558453;

	public static int res_7f0d0036 = 2131558454;

	/**
	 * This field closes the first run of consecutive entries, 0x1e through 0x37, which is 30
	 * through 55: 26 fields whose values rise by exactly one per declaration.
	 */
	public static int res_7f0d0037 = 2131558455;

	/**
	 * From here declarations come in groups of eleven, and within a group the entries jump: 0xac,
	 * then 0xe0, 0x152, 0x18a and on to 0x4c1. Declaration order therefore no longer follows
	 * numeric order, and code that needs the ids sorted has to sort the values itself rather than
	 * rely on the order of the fields.
	 */
	public static int res_7f0d00ac = 2131558572;

	public static int res_7f0d00e0 = 2131558624;

	public static int res_7f0d0152 = 2131558738;

	public static int res_7f0d018a = 2131558794;

	public static int res_7f0d01c0 = 2131558848;

	public static int res_7f0d01f4 = 2131558900;

	public static int res_7f0d022d = 2131558957;

	public static int res_7f0d0261 = 2131559009;

	public static int res_7f0d02a9 = 2131559081;

	public static int res_7f0d02dd = 2131559133;

	/**
	 * Entry 0x04c1 is 4 * 256 + 12 * 16 + 1 = 1217, so the value is 2131558400 + 1217 =
	 * 2131559617, the largest in the first group of eleven.
	 */
	public static int res_7f0d04c1 = 2131559617;

	/**
	 * Each group of eleven repeats the pattern of the one before with every entry one higher: 0xac
	 * becomes 0xad, 0xe0 becomes 0xe1, and 0x4c1 becomes 0x4c2 (value 2131559618).
	 */
	public static int res_7f0d00ad = 2131558573;

	public static int res_7f0d00e1 = 2131558625;

	public static int res_7f0d0153 = 2131558739;

	public static int res_7f0d018b = 2131558795;

	public static int res_7f0d01c1 = 2131558849;

	public static int res_7f0d01f5 = 2131558901;

	public static int res_7f0d022e = 2131558958;

	public static int res_7f0d0262 = 2131559010;

	public static int res_7f0d02aa = 2131559082;

	public static int res_7f0d02de = 2131559134;

	public static int res_7f0d04c2 = 2131559618;

	public static int res_7f0d00ae = 2131558574;

	public static int res_7f0d00e2 = 2131558626;

	public static int res_7f0d0154 = 2131558740;

	public static int res_7f0d018c = 2131558796;

	public static int res_7f0d01c2 = 2131558850;

	public static int res_7f0d01f6 = 2131558902;

	public static int res_7f0d022f = 2131558959;

	public static int res_7f0d0263 = 2131559011;

	public static int res_7f0d02ab = 2131559083;

	public static int res_7f0d02df = 2131559135;

	public static int res_7f0d04c3 = 2131559619;

	public static int res_7f0d00af = 2131558575;

	public static int res_7f0d00e3 = 2131558627;

	public static int res_7f0d0155 = 2131558741;

	public static int res_7f0d018d = 2131558797;

	public static int res_7f0d01c3 = 2131558851;

	public static int res_7f0d01f7 = 2131558903;

	public static int res_7f0d0230 = 2131558960;

	public static int res_7f0d0264 = 2131559012;

	public static int res_7f0d02ac = 2131559084;

	public static int res_7f0d02e0 = 2131559136;

	public static int res_7f0d04c4 = 2131559620;

	public static int res_7f0d00b0 = 2131558576;

	public static int res_7f0d00e4 = 2131558628;

	public static int res_7f0d0156 = 2131558742;

	public static int res_7f0d018e = 2131558798;

	public static int res_7f0d01c4 = 2131558852;

	public static int res_7f0d01f8 = 2131558904;

	public static int res_7f0d0231 = 2131558961;

	public static int res_7f0d0265 = 2131559013;

	public static int res_7f0d02ad = 2131559085;

	public static int res_7f0d02e1 = 2131559137;

	public static int res_7f0d04c5 = 2131559621;

	public static int res_7f0d00b1 = 2131558577;

	public static int res_7f0d00e5 = 2131558629;

	public static int res_7f0d0157 = 2131558743;

	public static int res_7f0d018f = 2131558799;

	public static int res_7f0d01c5 = 2131558853;

	public static int res_7f0d01f9 = 2131558905;

	public static int res_7f0d0232 = 2131558962;

	public static int res_7f0d0266 = 2131559014;

	public static int res_7f0d02ae = 2131559086;

	public static int res_7f0d02e2 = 2131559138;

	public static int res_7f0d04c6 = 2131559622;

	public static int res_7f0d00b2 = 2131558578;

	/**
	 * The second position breaks the step of one here, moving from res_7f0d00e5 to res_7f0d00e8.
	 * No field in this class holds entry 0xe6 or 0xe7 (2131558630 or 2131558631), so code that
	 * walks ids by adding one will meet values with no field.
	 */
	public static int res_7f0d00e8 = 2131558632;

	public static int res_7f0d0158 = 2131558744;

	public static int res_7f0d0190 = 2131558800;

	public static int res_7f0d01c6 = 2131558854;

	public static int res_7f0d01fa = 2131558906;

	public static int res_7f0d0233 = 2131558963;

	public static int res_7f0d0267 = 2131559015;

	public static int res_7f0d02af = 2131559087;

	public static int res_7f0d02e3 = 2131559139;

	public static int res_7f0d04c7 = 2131559623;

	public static int res_7f0d00b3 = 2131558579;

	public static int res_7f0d00e9 = 2131558633;

	public static int res_7f0d0159 = 2131558745;

	public static int res_7f0d0191 = 2131558801;

	public static int res_7f0d01c7 = 2131558855;

	public static int res_7f0d01fb = 2131558907;

	public static int res_7f0d0234 = 2131558964;

	public static int res_7f0d0268 = 2131559016;

	public static int res_7f0d02b0 = 2131559088;

	public static int res_7f0d02e4 = 2131559140;

	public static int res_7f0d04c8 = 2131559624;

	public static int res_7f0d00b4 = 2131558580;

	public static int res_7f0d00ea = 2131558634;

	public static int res_7f0d015a = 2131558746;

	public static int res_7f0d0192 = 2131558802;

	public static int res_7f0d01c8 = 2131558856;

	public static int res_7f0d01fc = 2131558908;

	public static int res_7f0d0235 = 2131558965;

	public static int res_7f0d0269 = 2131559017;

	public static int res_7f0d02b1 = 2131559089;

	public static int res_7f0d02e5 = 2131559141;

	public static int res_7f0d04c9 = 2131559625;

	public static int res_7f0d00b5 = 2131558581;

	public static int res_7f0d00eb = 2131558635;

	public static int res_7f0d015b = 2131558747;

	public static int res_7f0d0193 = 2131558803;

	public static int res_7f0d01c9 = 2131558857;

	public static int res_7f0d01fd = 2131558909;

	public static int res_7f0d0236 = 2131558966;

	public static int res_7f0d026a = 2131559018;

	public static int res_7f0d02b2 = 2131559090;

	public static int res_7f0d02e6 = 2131559142;

	public static int res_7f0d04ca = 2131559626;

	public static int res_7f0d00b6 = 2131558582;

	public static int res_7f0d00ec = 2131558636;

	public static int res_7f0d015c = 2131558748;

	/**
	 * Likewise the fourth position moves from entry 0x193 to 0x195, value 2131558805, leaving
	 * 0x194 without a field; the group after this one moves from 0x195 to 0x197 in the same way.
	 */
	public static int res_7f0d0195 = 2131558805;

	public static int res_7f0d01ca = 2131558858;

	public static int res_7f0d01fe = 2131558910;

	public static int res_7f0d0237 = 2131558967;

	public static int res_7f0d026b = 2131559019;

	public static int res_7f0d02b3 = 2131559091;

	public static int res_7f0d02e7 = 2131559143;

	public static int res_7f0d04cb = 2131559627;

	public static int res_7f0d00b7 = 2131558583;

	public static int res_7f0d00ed = 2131558637;

	public static int res_7f0d015d = 2131558749;

	public static int res_7f0d0197 = 2131558807;

	public static int res_7f0d01cb = 2131558859;

	public static int res_7f0d01ff = 2131558911;

	public static int res_7f0d0238 = 2131558968;

	public static int res_7f0d026c = 2131559020;

	public static int res_7f0d02b4 = 2131559092;

	public static int res_7f0d02e8 = 2131559144;

	public static int res_7f0d04cc = 2131559628;

	public static int res_7f0d00b8 = 2131558584;

	public static int res_7f0d00ee = 2131558638;

	public static int res_7f0d015e = 2131558750;

	public static int res_7f0d0198 = 2131558808;

	public static int res_7f0d01cc = 2131558860;

	public static int res_7f0d0200 = 2131558912;

	public static int res_7f0d0239 = 2131558969;

	public static int res_7f0d026d = 2131559021;

	public static int res_7f0d02b5 = 2131559093;

	public static int res_7f0d02e9 = 2131559145;

	public static int res_7f0d04cd = 2131559629;

	public static int res_7f0d00b9 = 2131558585;

	public static int res_7f0d00ef = 2131558639;

	public static int res_7f0d015f = 2131558751;

	public static int res_7f0d0199 = 2131558809;

	public static int res_7f0d01cd = 2131558861;

	public static int res_7f0d0201 = 2131558913;

	public static int res_7f0d023a = 2131558970;

	public static int res_7f0d026e = 2131559022;

	public static int res_7f0d02b6 = 2131559094;

	public static int res_7f0d02ea = 2131559146;

	public static int res_7f0d04ce = 2131559630;

	public static int res_7f0d00ba = 2131558586;

	public static int res_7f0d00f0 = 2131558640;

	/**
	 * The third position steps from 0x15f to 0x161 (2131558753), so entry 0x160 has no field; the
	 * other ten entries in this group still rise by exactly one.
	 */
	public static int res_7f0d0161 = 2131558753;

	public static int res_7f0d019a = 2131558810;

	public static int res_7f0d01ce = 2131558862;

	public static int res_7f0d0202 = 2131558914;

	public static int res_7f0d023b = 2131558971;

	public static int res_7f0d026f = 2131559023;

	public static int res_7f0d02b7 = 2131559095;

	public static int res_7f0d02eb = 2131559147;

	public static int res_7f0d04cf = 2131559631;

	public static int res_7f0d00bb = 2131558587;

	public static int res_7f0d00f1 = 2131558641;

	public static int res_7f0d0162 = 2131558754;

	public static int res_7f0d019b = 2131558811;

	public static int res_7f0d01cf = 2131558863;

	public static int res_7f0d0203 = 2131558915;

	public static int res_7f0d023c = 2131558972;

	public static int res_7f0d0270 = 2131559024;

	public static int res_7f0d02b8 = 2131559096;

	public static int res_7f0d02ec = 2131559148;

	public static int res_7f0d04d0 = 2131559632;

	public static int res_7f0d00bc = 2131558588;

	public static int res_7f0d00f2 = 2131558642;

	public static int res_7f0d0163 = 2131558755;

	public static int res_7f0d019c = 2131558812;

	public static int res_7f0d01d0 = 2131558864;

	public static int res_7f0d0204 = 2131558916;

	public static int res_7f0d023d = 2131558973;

	public static int res_7f0d0271 = 2131559025;

	public static int res_7f0d02b9 = 2131559097;

	public static int res_7f0d02ed = 2131559149;

	public static int res_7f0d04d1 = 2131559633;

	public static int res_7f0d00bd = 2131558589;

	public static int res_7f0d00f3 = 2131558643;

	public static int res_7f0d0164 = 2131558756;

	public static int res_7f0d019d = 2131558813;

	public static int res_7f0d01d1 = 2131558865;

	public static int res_7f0d0205 = 2131558917;

	public static int res_7f0d023e = 2131558974;

	public static int res_7f0d0272 = 2131559026;

	public static int res_7f0d02ba = 2131559098;

	public static int res_7f0d02ee = 2131559150;

	public static int res_7f0d04d2 = 2131559634;

	public static int res_7f0d00be = 2131558590;

	public static int res_7f0d00f4 = 2131558644;

	public static int res_7f0d0165 = 2131558757;

	public static int res_7f0d019e = 2131558814;

	public static int res_7f0d01d2 = 2131558866;

	public static int res_7f0d0206 = 2131558918;

	public static int res_7f0d023f = 2131558975;

	public static int res_7f0d0273 = 2131559027;

	public static int res_7f0d02bb = 2131559099;

	public static int res_7f0d02ef = 2131559151;

	public static int res_7f0d04d3 = 2131559635;

	public static int res_7f0d00bf = 2131558591;

	public static int res_7f0d00f5 = 2131558645;

	public static int res_7f0d0166 = 2131558758;

	public static int res_7f0d019f = 2131558815;

	public static int res_7f0d01d3 = 2131558867;

	public static int res_7f0d0207 = 2131558919;

	public static int res_7f0d0240 = 2131558976;

	public static int res_7f0d0274 = 2131559028;

	public static int res_7f0d02bc = 2131559100;

	public static int res_7f0d02f0 = 2131559152;

	public static int res_7f0d04d4 = 2131559636;

	public static int res_7f0d00c0 = 2131558592;

	/**
	 * The second position jumps from entry 0xf5 to 0x114, that is from 245 to 276, so values
	 * 2131558646 through 2131558675 have no field here. The position keeps rising by one in the
	 * groups that follow.
	 */
	public static int res_7f0d0114 = 2131558676;

	public static int res_7f0d0167 = 2131558759;

	public static int res_7f0d01a0 = 2131558816;

	public static int res_7f0d01d4 = 2131558868;

	public static int res_7f0d0208 = 2131558920;

	public static int res_7f0d0241 = 2131558977;

	public static int res_7f0d0275 = 2131559029;

	public static int res_7f0d02bd = 2131559101;

	public static int res_7f0d02f1 = 2131559153;

	public static int res_7f0d04d5 = 2131559637;

	public static int res_7f0d00c1 = 2131558593;

	public static int res_7f0d0115 = 2131558677;

	public static int res_7f0d0168 = 2131558760;

	public static int res_7f0d01a1 = 2131558817;

	public static int res_7f0d01d5 = 2131558869;

	public static int res_7f0d0209 = 2131558921;

	public static int res_7f0d0242 = 2131558978;

	public static int res_7f0d0276 = 2131559030;

	public static int res_7f0d02be = 2131559102;

	public static int res_7f0d02f2 = 2131559154;

	public static int res_7f0d04d6 = 2131559638;

	public static int res_7f0d00c2 = 2131558594;

	public static int res_7f0d0116 = 2131558678;

	public static int res_7f0d0169 = 2131558761;

	public static int res_7f0d01a2 = 2131558818;

	public static int res_7f0d01d6 = 2131558870;

	public static int res_7f0d020a = 2131558922;

	public static int res_7f0d0243 = 2131558979;

	public static int res_7f0d0277 = 2131559031;

	public static int res_7f0d02bf = 2131559103;

	public static int res_7f0d02f3 = 2131559155;

	/**
	 * The last position jumps from 0x4d6 to 0x4da, so entries 0x4d7 through 0x4d9 (1239 to 1241)
	 * have no field, and this value is 2131558400 + 1242 = 2131559642.
	 */
	public static int res_7f0d04da = 2131559642;

	public static int res_7f0d00c3 = 2131558595;

	public static int res_7f0d0117 = 2131558679;

	public static int res_7f0d016a = 2131558762;

	public static int res_7f0d01a3 = 2131558819;

	public static int res_7f0d01d7 = 2131558871;

	public static int res_7f0d020b = 2131558923;

	public static int res_7f0d0244 = 2131558980;

	public static int res_7f0d0278 = 2131559032;

	public static int res_7f0d02c0 = 2131559104;

	public static int res_7f0d02f4 = 2131559156;

	public static int res_7f0d04db = 2131559643;

	public static int res_7f0d00c4 = 2131558596;

	public static int res_7f0d0118 = 2131558680;

	public static int res_7f0d016b = 2131558763;

	public static int res_7f0d01a4 = 2131558820;

	public static int res_7f0d01d8 = 2131558872;

	public static int res_7f0d020c = 2131558924;

	public static int res_7f0d0245 = 2131558981;

	public static int res_7f0d0279 = 2131559033;

	public static int res_7f0d02c1 = 2131559105;

	public static int res_7f0d02f5 = 2131559157;

	public static int res_7f0d04dc = 2131559644;

	public static int res_7f0d00c5 = 2131558597;

	public static int res_7f0d0119 = 2131558681;

	public static int res_7f0d016c = 2131558764;

	public static int res_7f0d01a5 = 2131558821;

	public static int res_7f0d01d9 = 2131558873;

	public static int res_7f0d020d = 2131558925;

	public static int res_7f0d0246 = 2131558982;

	public static int res_7f0d027a = 2131559034;

	public static int res_7f0d02c2 = 2131559106;

	public static int res_7f0d02f6 = 2131559158;

	/**
	 * This is the largest value in the class: entry 0x4dd = 1245 gives 2131559645. Between the
	 * smallest entry, 30, and this one lie 1216 possible ids, of which 598 have fields, so a value
	 * inside that span is not sure to have a name here.
	 */
	public static int res_7f0d04dd = 2131559645;

	/**
	 * A second consecutive run starts here with entries 0x38 through 0x41 (56 to 65). It continues
	 * numerically straight on from res_7f0d0037, even though many groups are declared in between.
	 */
	public static int res_7f0d0038 = 2131558456;

	public static int res_7f0d0039 = 2131558457;

	public static int res_7f0d003a = 2131558458;

	public static int res_7f0d003b = 2131558459;

	public static int res_7f0d003c = 2131558460;

	public static int res_7f0d003d = 2131558461;

	public static int res_7f0d003e = 2131558462;

	public static int res_7f0d003f = 2131558463;

	public static int res_7f0d0040 = 2131558464;

	public static int res_7f0d0041 = 2131558465;

	/**
	 * Sixteen consecutive entries follow, 0x9c through 0xab (156 to 171), ending one below
	 * res_7f0d00ac, entry 172, which opens the first group of eleven; numerically the two blocks
	 * join without a break.
	 */
	public static int res_7f0d009c = 2131558556;

	public static int res_7f0d009d = 2131558557;

	public static int res_7f0d009e = 2131558558;

	public static int res_7f0d009f = 2131558559;

	public static int res_7f0d00a0 = 2131558560;

	public static int res_7f0d00a1 = 2131558561;

	public static int res_7f0d00a2 = 2131558562;

	public static int res_7f0d00a3 = 2131558563;

	public static int res_7f0d00a4 = 2131558564;

	public static int res_7f0d00a5 = 2131558565;

	public static int res_7f0d00a6 = 2131558566;

	public static int res_7f0d00a7 = 2131558567;

	public static int res_7f0d00a8 = 2131558568;

	public static int res_7f0d00a9 = 2131558569;

	public static int res_7f0d00aa = 2131558570;

	public static int res_7f0d00ab = 2131558571;

	/**
	 * Groups shrink to ten declarations from here. The first position resumes at 0xc6, one past
	 * 0xc5 where the groups of eleven ended, so entries 0xac through 0xdf form one unbroken column
	 * across both kinds of group.
	 */
	public static int res_7f0d00c6 = 2131558598;

	public static int res_7f0d011a = 2131558682;

	public static int res_7f0d016d = 2131558765;

	public static int res_7f0d01a6 = 2131558822;

	public static int res_7f0d01da = 2131558874;

	public static int res_7f0d020e = 2131558926;

	public static int res_7f0d0247 = 2131558983;

	public static int res_7f0d027b = 2131559035;

	public static int res_7f0d02c3 = 2131559107;

	public static int res_7f0d02f7 = 2131559159;

	public static int res_7f0d00c7 = 2131558599;

	public static int res_7f0d011b = 2131558683;

	public static int res_7f0d016e = 2131558766;

	public static int res_7f0d01a7 = 2131558823;

	public static int res_7f0d01db = 2131558875;

	public static int res_7f0d020f = 2131558927;

	public static int res_7f0d0248 = 2131558984;

	public static int res_7f0d027c = 2131559036;

	public static int res_7f0d02c4 = 2131559108;

	public static int res_7f0d02f8 = 2131559160;

	public static int res_7f0d00c8 = 2131558600;

	public static int res_7f0d011c = 2131558684;

	public static int res_7f0d016f = 2131558767;

	public static int res_7f0d01a8 = 2131558824;

	public static int res_7f0d01dc = 2131558876;

	public static int res_7f0d0210 = 2131558928;

	public static int res_7f0d0249 = 2131558985;

	public static int res_7f0d027d = 2131559037;

	public static int res_7f0d02c5 = 2131559109;

	public static int res_7f0d02f9 = 2131559161;

	public static int res_7f0d00c9 = 2131558601;

	public static int res_7f0d011d = 2131558685;

	public static int res_7f0d0170 = 2131558768;

	public static int res_7f0d01a9 = 2131558825;

	public static int res_7f0d01dd = 2131558877;

	public static int res_7f0d0211 = 2131558929;

	public static int res_7f0d024a = 2131558986;

	public static int res_7f0d027e = 2131559038;

	public static int res_7f0d02c6 = 2131559110;

	/**
	 * The tenth position leaves the run that stopped at 0x2f9 and jumps to entry 0x488 = 1160,
	 * value 2131559560. The next group skips again to 0x48d, so entries 0x489 through 0x48c have
	 * no field here.
	 */
	public static int res_7f0d0488 = 2131559560;

	public static int res_7f0d00ca = 2131558602;

	public static int res_7f0d011e = 2131558686;

	public static int res_7f0d0171 = 2131558769;

	public static int res_7f0d01aa = 2131558826;

	public static int res_7f0d01de = 2131558878;

	public static int res_7f0d0212 = 2131558930;

	public static int res_7f0d024b = 2131558987;

	public static int res_7f0d027f = 2131559039;

	public static int res_7f0d02c7 = 2131559111;

	public static int res_7f0d048d = 2131559565;

	public static int res_7f0d00cb = 2131558603;

	public static int res_7f0d011f = 2131558687;

	public static int res_7f0d0172 = 2131558770;

	public static int res_7f0d01ab = 2131558827;

	public static int res_7f0d01df = 2131558879;

	public static int res_7f0d0213 = 2131558931;

	public static int res_7f0d024c = 2131558988;

	public static int res_7f0d0280 = 2131559040;

	public static int res_7f0d02c8 = 2131559112;

	public static int res_7f0d048e = 2131559566;

	public static int res_7f0d00cc = 2131558604;

	public static int res_7f0d0120 = 2131558688;

	public static int res_7f0d0173 = 2131558771;

	public static int res_7f0d01ac = 2131558828;

	public static int res_7f0d01e0 = 2131558880;

	public static int res_7f0d0214 = 2131558932;

	public static int res_7f0d024d = 2131558989;

	public static int res_7f0d0281 = 2131559041;

	public static int res_7f0d02c9 = 2131559113;

	public static int res_7f0d048f = 2131559567;

	public static int res_7f0d00cd = 2131558605;

	public static int res_7f0d0121 = 2131558689;

	public static int res_7f0d0174 = 2131558772;

	public static int res_7f0d01ad = 2131558829;

	public static int res_7f0d01e1 = 2131558881;

	public static int res_7f0d0215 = 2131558933;

	public static int res_7f0d024e = 2131558990;

	public static int res_7f0d0282 = 2131559042;

	public static int res_7f0d02ca = 2131559114;

	/**
	 * The tenth position jumps again, from 0x48f to 0x4ae (1198), value 2131559598. From here it
	 * rises by one per group up to 0x4c0, which sits just below 0x4c1 in the first group of
	 * eleven.
	 */
	public static int res_7f0d04ae = 2131559598;

	public static int res_7f0d00ce = 2131558606;

	public static int res_7f0d0122 = 2131558690;

	public static int res_7f0d0175 = 2131558773;

	public static int res_7f0d01ae = 2131558830;

	public static int res_7f0d01e2 = 2131558882;

	public static int res_7f0d0216 = 2131558934;

	public static int res_7f0d024f = 2131558991;

	public static int res_7f0d0283 = 2131559043;

	public static int res_7f0d02cb = 2131559115;

	public static int res_7f0d04af = 2131559599;

	public static int res_7f0d00cf = 2131558607;

	public static int res_7f0d0123 = 2131558691;

	public static int res_7f0d0176 = 2131558774;

	public static int res_7f0d01af = 2131558831;

	public static int res_7f0d01e3 = 2131558883;

	public static int res_7f0d0217 = 2131558935;

	public static int res_7f0d0250 = 2131558992;

	public static int res_7f0d0284 = 2131559044;

	public static int res_7f0d02cc = 2131559116;

	public static int res_7f0d04b0 = 2131559600;

	public static int res_7f0d00d0 = 2131558608;

	public static int res_7f0d0124 = 2131558692;

	public static int res_7f0d0177 = 2131558775;

	public static int res_7f0d01b0 = 2131558832;

	public static int res_7f0d01e4 = 2131558884;

	public static int res_7f0d0218 = 2131558936;

	public static int res_7f0d0251 = 2131558993;

	public static int res_7f0d0285 = 2131559045;

	public static int res_7f0d02cd = 2131559117;

	public static int res_7f0d04b1 = 2131559601;

	public static int res_7f0d00d1 = 2131558609;

	public static int res_7f0d0125 = 2131558693;

	public static int res_7f0d0178 = 2131558776;

	public static int res_7f0d01b1 = 2131558833;

	public static int res_7f0d01e5 = 2131558885;

	public static int res_7f0d0219 = 2131558937;

	public static int res_7f0d0252 = 2131558994;

	public static int res_7f0d0286 = 2131559046;

	public static int res_7f0d02ce = 2131559118;

	public static int res_7f0d04b2 = 2131559602;

	public static int res_7f0d00d2 = 2131558610;

	public static int res_7f0d0126 = 2131558694;

	public static int res_7f0d0179 = 2131558777;

	public static int res_7f0d01b2 = 2131558834;

	public static int res_7f0d01e6 = 2131558886;

	public static int res_7f0d021a = 2131558938;

	public static int res_7f0d0253 = 2131558995;

	public static int res_7f0d0287 = 2131559047;

	public static int res_7f0d02cf = 2131559119;

	public static int res_7f0d04b3 = 2131559603;

	public static int res_7f0d00d3 = 2131558611;

	public static int res_7f0d0127 = 2131558695;

	public static int res_7f0d017a = 2131558778;

	public static int res_7f0d01b3 = 2131558835;

	public static int res_7f0d01e7 = 2131558887;

	public static int res_7f0d021b = 2131558939;

	public static int res_7f0d0254 = 2131558996;

	public static int res_7f0d0288 = 2131559048;

	public static int res_7f0d02d0 = 2131559120;

	public static int res_7f0d04b4 = 2131559604;

	public static int res_7f0d00d4 = 2131558612;

	public static int res_7f0d0128 = 2131558696;

	public static int res_7f0d017b = 2131558779;

	public static int res_7f0d01b4 = 2131558836;

	public static int res_7f0d01e8 = 2131558888;

	/**
	 * The sixth position skips from 0x21b to 0x221, value 2131558945, so entries 0x21c through
	 * 0x220 have no field; the other positions in this group step by one as before.
	 */
	public static int res_7f0d0221 = 2131558945;

	public static int res_7f0d0255 = 2131558997;

	public static int res_7f0d0289 = 2131559049;

	public static int res_7f0d02d1 = 2131559121;

	public static int res_7f0d04b5 = 2131559605;

	public static int res_7f0d00d5 = 2131558613;

	public static int res_7f0d0129 = 2131558697;

	public static int res_7f0d017c = 2131558780;

	public static int res_7f0d01b5 = 2131558837;

	public static int res_7f0d01e9 = 2131558889;

	public static int res_7f0d0222 = 2131558946;

	public static int res_7f0d0256 = 2131558998;

	public static int res_7f0d028a = 2131559050;

	public static int res_7f0d02d2 = 2131559122;

	public static int res_7f0d04b6 = 2131559606;

	public static int res_7f0d00d6 = 2131558614;

	public static int res_7f0d012a = 2131558698;

	public static int res_7f0d017d = 2131558781;

	public static int res_7f0d01b6 = 2131558838;

	public static int res_7f0d01ea = 2131558890;

	public static int res_7f0d0223 = 2131558947;

	public static int res_7f0d0257 = 2131558999;

	public static int res_7f0d028b = 2131559051;

	public static int res_7f0d02d3 = 2131559123;

	public static int res_7f0d04b7 = 2131559607;

	public static int res_7f0d00d7 = 2131558615;

	public static int res_7f0d012b = 2131558699;

	public static int res_7f0d017e = 2131558782;

	public static int res_7f0d01b7 = 2131558839;

	public static int res_7f0d01eb = 2131558891;

	public static int res_7f0d0224 = 2131558948;

	public static int res_7f0d0258 = 2131559000;

	public static int res_7f0d028c = 2131559052;

	public static int res_7f0d02d4 = 2131559124;

	public static int res_7f0d04b8 = 2131559608;

	public static int res_7f0d00d8 = 2131558616;

	public static int res_7f0d012c = 2131558700;

	public static int res_7f0d017f = 2131558783;

	public static int res_7f0d01b8 = 2131558840;

	public static int res_7f0d01ec = 2131558892;

	public static int res_7f0d0225 = 2131558949;

	public static int res_7f0d0259 = 2131559001;

	/**
	 * The eighth position jumps from 0x28c to 0x2a1 (673), giving 2131559073. The run 0x2a1
	 * through 0x2a8 then ends one below 0x2a9, which is declared in the first group of eleven.
	 */
	public static int res_7f0d02a1 = 2131559073;

	public static int res_7f0d02d5 = 2131559125;

	public static int res_7f0d04b9 = 2131559609;

	public static int res_7f0d00d9 = 2131558617;

	public static int res_7f0d012d = 2131558701;

	public static int res_7f0d0180 = 2131558784;

	public static int res_7f0d01b9 = 2131558841;

	public static int res_7f0d01ed = 2131558893;

	public static int res_7f0d0226 = 2131558950;

	public static int res_7f0d025a = 2131559002;

	public static int res_7f0d02a2 = 2131559074;

	public static int res_7f0d02d6 = 2131559126;

	public static int res_7f0d04ba = 2131559610;

	public static int res_7f0d00da = 2131558618;

	public static int res_7f0d012e = 2131558702;

	/**
	 * The third position skips 0x181 here, stepping from 0x180 to 0x182 = 386, value 2131558786.
	 */
	public static int res_7f0d0182 = 2131558786;

	public static int res_7f0d01ba = 2131558842;

	public static int res_7f0d01ee = 2131558894;

	public static int res_7f0d0227 = 2131558951;

	public static int res_7f0d025b = 2131559003;

	public static int res_7f0d02a3 = 2131559075;

	public static int res_7f0d02d7 = 2131559127;

	public static int res_7f0d04bb = 2131559611;

	public static int res_7f0d00db = 2131558619;

	public static int res_7f0d012f = 2131558703;

	public static int res_7f0d0183 = 2131558787;

	public static int res_7f0d01bb = 2131558843;

	public static int res_7f0d01ef = 2131558895;

	public static int res_7f0d0228 = 2131558952;

	public static int res_7f0d025c = 2131559004;

	public static int res_7f0d02a4 = 2131559076;

	public static int res_7f0d02d8 = 2131559128;

	public static int res_7f0d04bc = 2131559612;

	public static int res_7f0d00dc = 2131558620;

	public static int res_7f0d0130 = 2131558704;

	public static int res_7f0d0184 = 2131558788;

	public static int res_7f0d01bc = 2131558844;

	public static int res_7f0d01f0 = 2131558896;

	public static int res_7f0d0229 = 2131558953;

	public static int res_7f0d025d = 2131559005;

	public static int res_7f0d02a5 = 2131559077;

	public static int res_7f0d02d9 = 2131559129;

	public static int res_7f0d04bd = 2131559613;

	public static int res_7f0d00dd = 2131558621;

	public static int res_7f0d0131 = 2131558705;

	/**
	 * The same position skips again, from 0x184 to 0x187 (391), so 0x185 and 0x186 have no field.
	 * The run then reaches 0x189 two groups later, one below 0x18a in the first group of eleven.
	 */
	public static int res_7f0d0187 = 2131558791;

	public static int res_7f0d01bd = 2131558845;

	public static int res_7f0d01f1 = 2131558897;

	public static int res_7f0d022a = 2131558954;

	public static int res_7f0d025e = 2131559006;

	public static int res_7f0d02a6 = 2131559078;

	public static int res_7f0d02da = 2131559130;

	public static int res_7f0d04be = 2131559614;

	public static int res_7f0d00de = 2131558622;

	/**
	 * The second position jumps from 0x131 to 0x150 (336), value 2131558736; 0x150 and 0x151 lead
	 * straight into 0x152, the third entry of the first group of eleven.
	 */
	public static int res_7f0d0150 = 2131558736;

	public static int res_7f0d0188 = 2131558792;

	public static int res_7f0d01be = 2131558846;

	public static int res_7f0d01f2 = 2131558898;

	public static int res_7f0d022b = 2131558955;

	public static int res_7f0d025f = 2131559007;

	public static int res_7f0d02a7 = 2131559079;

	public static int res_7f0d02db = 2131559131;

	public static int res_7f0d04bf = 2131559615;

	/**
	 * Each entry in this last group sits exactly one below an entry in the first group of eleven:
	 * 0xdf (2131558623) below 0xe0, 0x151 below 0x152, 0x189 below 0x18a, and so on through 0x4c0
	 * below 0x4c1.
	 */
	public static int res_7f0d00df = 2131558623;

	public static int res_7f0d0151 = 2131558737;

	public static int res_7f0d0189 = 2131558793;

	public static int res_7f0d01bf = 2131558847;

	public static int res_7f0d01f3 = 2131558899;

	public static int res_7f0d022c = 2131558956;

	public static int res_7f0d0260 = 2131559008;

	public static int res_7f0d02a8 = 2131559080;

	public static int res_7f0d02dc = 2131559132;

	/**
	 * This last field holds 2131559616, entry 0x4c0 = 1216. The class ends without methods, so any
	 * mapping from a value back to a field, or any listing of all ids, has to be built by callers,
	 * for example by reflection over these public static fields, which returns them in no
	 * guaranteed order.
	 */
	public static int res_7f0d04c0 = 2131559616;

}
