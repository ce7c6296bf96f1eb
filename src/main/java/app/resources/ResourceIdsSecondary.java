/*
 * Publishes ninety-three mutable static int IDs as plain numbers, with no lookup, ordering or
 * validation logic. No two fields in the class share a value, so a given number maps back to
 * exactly one field. The fields are not final, so they are not compile-time constants and cannot
 * serve as switch case labels. Each read fetches the current value, and an assignment anywhere
 * changes what every later reader sees.
 */
package app.resources;

/**
 * Resource IDs - Secondary Set
 */
public final class ResourceIdsSecondary {
    
    /**
     * From here to resourceId30 the names alternate between two number runs. Odd-numbered names
     * sit just above 2131361912, while even-numbered names always take larger values, so name
     * order does not follow value order.
     */
    public static int resourceId01 = 2131361913;
    public static int resourceId02 = 2131361972;
    public static int resourceId03 = 2131361915;
    public static int resourceId04 = 2131361973;
    public static int resourceId05 = 2131361916;
    public static int resourceId06 = 2131361974;
    public static int resourceId07 = 2131361917;
    public static int resourceId08 = 2131361975;
    public static int resourceId09 = 2131361918;
    public static int resourceId10 = 2131361976;
    public static int resourceId11 = 2131361919;
    /**
     * The even-numbered values jump here from 2131361976 to 2131362101 and keep rising.
     * Consecutive names therefore do not imply consecutive or evenly spaced values.
     */
    public static int resourceId12 = 2131362101;
    public static int resourceId13 = 2131361920;
    public static int resourceId14 = 2131362115;
    public static int resourceId15 = 2131361921;
    public static int resourceId16 = 2131362157;
    public static int resourceId17 = 2131361922;
    public static int resourceId18 = 2131362158;
    public static int resourceId19 = 2131361924;
    public static int resourceId20 = 2131362163;
    
    public static int resourceId21 = 2131361925;
    public static int resourceId22 = 2131362164;
    public static int resourceId23 = 2131361926;
    public static int resourceId24 = 2131362187;
    public static int resourceId25 = 2131361927;
    public static int resourceId26 = 2131362198;
    public static int resourceId27 = 2131361928;
    public static int resourceId28 = 2131362199;
    public static int resourceId29 = 2131361929;
    public static int resourceId30 = 2131362200;
    
    /**
     * From here the names follow a single rising run with occasional gaps of two. For example,
     * resourceId41 is 2131361940 and resourceId42 is 2131361942.
     */
    public static int resourceId31 = 2131361930;
    public static int resourceId32 = 2131361931;
    public static int resourceId34 = 2131361933;
    public static int resourceId35 = 2131361934;
    public static int resourceId36 = 2131361935;
    public static int resourceId37 = 2131361936;
    public static int resourceId38 = 2131361937;
    public static int resourceId39 = 2131361938;
    public static int resourceId40 = 2131361939;
    
    public static int resourceId41 = 2131361940;
    public static int resourceId42 = 2131361942;
    public static int resourceId43 = 2131361943;
    public static int resourceId44 = 2131361944;
    public static int resourceId45 = 2131361945;
    public static int resourceId46 = 2131361946;
    public static int resourceId47 = 2131361947;
    public static int resourceId48 = 2131361948;
    public static int resourceId49 = 2131361949;
    
    public static int resourceId50 = 2131361951;
    public static int resourceId51 = 2131361952;
    public static int resourceId52 = 2131361953;
    public static int resourceId53 = 2131361954;
    public static int resourceId54 = 2131361955;
    public static int resourceId55 = 2131361956;
    public static int resourceId56 = 2131361957;
    public static int resourceId57 = 2131361958;
    
    public static int resourceId58 = 2131361960;
    public static int resourceId59 = 2131361961;
    public static int resourceId60 = 2131361962;
    public static int resourceId61 = 2131361963;
    public static int resourceId62 = 2131361964;
    public static int resourceId63 = 2131361965;
    public static int resourceId64 = 2131361966;
    public static int resourceId65 = 2131361967;
    
    public static int resourceId66 = 2131361969;
    public static int resourceId67 = 2131361970;
    public static int resourceId68 = 2131361971;
    /**
     * Values drop here from 2131361971 to 2131361882. The run from resourceId69 onward sits below
     * every earlier value in this class, so sorting by value would not keep name order.
     */
    public static int resourceId69 = 2131361882;
    public static int resourceId70 = 2131361883;
    public static int resourceId71 = 2131361884;
    public static int resourceId72 = 2131361888;
    public static int resourceId73 = 2131361889;
    
    public static int resourceId74 = 2131361890;
    public static int resourceId75 = 2131361891;
    public static int resourceId76 = 2131361892;
    public static int resourceId77 = 2131361893;
    public static int resourceId78 = 2131361894;
    public static int resourceId79 = 2131361895;
    /**
     * This skips 2131361896. The lower run has similar gaps: three values are skipped before
     * resourceId72 and one before resourceId88.
     */
    public static int resourceId80 = 2131361897;
    public static int resourceId81 = 2131361898;
    
    public static int resourceId82 = 2131361899;
    public static int resourceId83 = 2131361900;
    public static int resourceId84 = 2131361901;
    public static int resourceId85 = 2131361902;
    public static int resourceId86 = 2131361903;
    public static int resourceId87 = 2131361904;
    public static int resourceId88 = 2131361906;
    public static int resourceId89 = 2131361907;
    
    public static int resourceId90 = 2131361908;
    public static int resourceId91 = 2131361909;
    public static int resourceId92 = 2131361910;
    public static int resourceId93 = 2131361911;
    /**
     * The last field ends the lower run at 2131361912, one below resourceId01, so the two runs
     * meet without overlapping.
     */
    public static int resourceId94 = 2131361912;
}
