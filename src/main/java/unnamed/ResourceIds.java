/*
 * Holds a flat table of named int values and nothing else: no methods and no instances, only
 * public static fields for other code to read. The values form two interleaved families, the
 * capital-letter names and the Small names, whose consecutive runs mostly alternate along the
 * number line from 2131427356 up to 2131428559. Within a run each name is the previous value plus
 * one, and the runs either meet end to end or jump at the points noted below. No two fields share
 * a value, and declaration order is not numeric order: all capital names come first, then all
 * Small names.
 */
package unnamed;

/**
 * Declared abstract, so it cannot be instantiated directly, and every field is reached through the
 * class name. The fields are not final, so they are not compile-time constants: they cannot serve
 * as case labels in a switch, and a write from any code changes the value every later reader sees.
 */
abstract public class ResourceIds {
    /**
     * ResourceIdA through ResourceIdJ run from 2131427382 to 2131427391, ten consecutive values.
     * ResourceIdA is one past ResourceIdSmallZ (2131427381), so this run picks up right where the
     * first Small run ends.
     */
    public static int ResourceIdA = 2131427382;
    public static int ResourceIdB = 2131427383;
    public static int ResourceIdC = 2131427384;
    public static int ResourceIdD = 2131427385;
    public static int ResourceIdE = 2131427386;
    public static int ResourceIdF = 2131427387;
    public static int ResourceIdG = 2131427388;
    public static int ResourceIdH = 2131427389;
    public static int ResourceIdI = 2131427390;
    public static int ResourceIdJ = 2131427391;
    /**
     * ResourceIdK does not follow on from ResourceIdJ: it jumps from 2131427391 to 2131427482,
     * skipping 90 values that no field here holds. K through Z are then consecutive up to
     * 2131427497, sixteen values, and ResourceIdSmallA0 continues at 2131427498.
     */
    public static int ResourceIdK = 2131427482;
    public static int ResourceIdL = 2131427483;
    public static int ResourceIdM = 2131427484;
    public static int ResourceIdN = 2131427485;
    public static int ResourceIdO = 2131427486;
    public static int ResourceIdP = 2131427487;
    public static int ResourceIdQ = 2131427488;
    public static int ResourceIdR = 2131427489;
    public static int ResourceIdS = 2131427490;
    public static int ResourceIdT = 2131427491;
    public static int ResourceIdU = 2131427492;
    public static int ResourceIdV = 2131427493;
    public static int ResourceIdW = 2131427494;
    public static int ResourceIdX = 2131427495;
    public static int ResourceIdY = 2131427496;
    public static int ResourceIdZ = 2131427497;
    /**
     * ResourceIdA0 through ResourceIdZ0 are 26 consecutive values, 2131427524 to 2131427549,
     * starting one past ResourceIdSmallZ0 (2131427523). Every digit-suffixed group after this one
     * is named in A-to-Z letter order, though not every group is consecutive.
     */
    public static int ResourceIdA0 = 2131427524;
    public static int ResourceIdB0 = 2131427525;
    public static int ResourceIdC0 = 2131427526;
    public static int ResourceIdD0 = 2131427527;
    public static int ResourceIdE0 = 2131427528;
    public static int ResourceIdF0 = 2131427529;
    public static int ResourceIdG0 = 2131427530;
    public static int ResourceIdH0 = 2131427531;
    public static int ResourceIdI0 = 2131427532;
    public static int ResourceIdJ0 = 2131427533;
    public static int ResourceIdK0 = 2131427534;
    public static int ResourceIdL0 = 2131427535;
    public static int ResourceIdM0 = 2131427536;
    public static int ResourceIdN0 = 2131427537;
    public static int ResourceIdO0 = 2131427538;
    public static int ResourceIdP0 = 2131427539;
    public static int ResourceIdQ0 = 2131427540;
    public static int ResourceIdR0 = 2131427541;
    public static int ResourceIdS0 = 2131427542;
    public static int ResourceIdT0 = 2131427543;
    public static int ResourceIdU0 = 2131427544;
    public static int ResourceIdV0 = 2131427545;
    public static int ResourceIdW0 = 2131427546;
    public static int ResourceIdX0 = 2131427547;
    public static int ResourceIdY0 = 2131427548;
    public static int ResourceIdZ0 = 2131427549;
    /**
     * ResourceIdA1 starts at 2131427608, one past ResourceIdSmallZ1, and A1 through Z1 run without
     * a break to 2131427633. The values between Z0 and A1 belong to the Small series, except
     * 2131427556, 2131427557 and 2131427572 to 2131427601, which no field holds.
     */
    public static int ResourceIdA1 = 2131427608;
    public static int ResourceIdB1 = 2131427609;
    public static int ResourceIdC1 = 2131427610;
    public static int ResourceIdD1 = 2131427611;
    public static int ResourceIdE1 = 2131427612;
    public static int ResourceIdF1 = 2131427613;
    public static int ResourceIdG1 = 2131427614;
    public static int ResourceIdH1 = 2131427615;
    public static int ResourceIdI1 = 2131427616;
    public static int ResourceIdJ1 = 2131427617;
    public static int ResourceIdK1 = 2131427618;
    public static int ResourceIdL1 = 2131427619;
    public static int ResourceIdM1 = 2131427620;
    public static int ResourceIdN1 = 2131427621;
    public static int ResourceIdO1 = 2131427622;
    public static int ResourceIdP1 = 2131427623;
    public static int ResourceIdQ1 = 2131427624;
    public static int ResourceIdR1 = 2131427625;
    public static int ResourceIdS1 = 2131427626;
    public static int ResourceIdT1 = 2131427627;
    public static int ResourceIdU1 = 2131427628;
    public static int ResourceIdV1 = 2131427629;
    public static int ResourceIdW1 = 2131427630;
    public static int ResourceIdX1 = 2131427631;
    public static int ResourceIdY1 = 2131427632;
    public static int ResourceIdZ1 = 2131427633;
    /**
     * ResourceIdA2 (2131427662) is one past ResourceIdSmallZ2, and A2 through T2 are consecutive
     * up to 2131427681.
     */
    public static int ResourceIdA2 = 2131427662;
    public static int ResourceIdB2 = 2131427663;
    public static int ResourceIdC2 = 2131427664;
    public static int ResourceIdD2 = 2131427665;
    public static int ResourceIdE2 = 2131427666;
    public static int ResourceIdF2 = 2131427667;
    public static int ResourceIdG2 = 2131427668;
    public static int ResourceIdH2 = 2131427669;
    public static int ResourceIdI2 = 2131427670;
    public static int ResourceIdJ2 = 2131427671;
    public static int ResourceIdK2 = 2131427672;
    public static int ResourceIdL2 = 2131427673;
    public static int ResourceIdM2 = 2131427674;
    public static int ResourceIdN2 = 2131427675;
    public static int ResourceIdO2 = 2131427676;
    public static int ResourceIdP2 = 2131427677;
    public static int ResourceIdQ2 = 2131427678;
    public static int ResourceIdR2 = 2131427679;
    public static int ResourceIdS2 = 2131427680;
    public static int ResourceIdT2 = 2131427681;
    /**
     * ResourceIdU2 skips 2131427682, so T2 and U2 differ by two, and U2 through W2 run from
     * 2131427683 to 2131427685. A base-plus-letter-offset formula from ResourceIdA2 stops matching
     * here: U2 is A2 plus 21, while U's letter offset is 20.
     */
    public static int ResourceIdU2 = 2131427683;
    public static int ResourceIdV2 = 2131427684;
    public static int ResourceIdW2 = 2131427685;
    /**
     * ResourceIdX2 skips 2131427686 and 2131427687 and lands at 2131427688. X2 through Z2 end at
     * 2131427690, and ResourceIdSmallA3 follows at 2131427691. Measured from A2, X2 sits at offset
     * 26, while a plain letter count would give 23.
     */
    public static int ResourceIdX2 = 2131427688;
    public static int ResourceIdY2 = 2131427689;
    public static int ResourceIdZ2 = 2131427690;
    /**
     * ResourceIdA3 through ResourceIdZ3 are 26 consecutive values, 2131427719 to 2131427744, so
     * here Z3 minus A3 is exactly 25. A3 is one past ResourceIdSmallZ3.
     */
    public static int ResourceIdA3 = 2131427719;
    public static int ResourceIdB3 = 2131427720;
    public static int ResourceIdC3 = 2131427721;
    public static int ResourceIdD3 = 2131427722;
    public static int ResourceIdE3 = 2131427723;
    public static int ResourceIdF3 = 2131427724;
    public static int ResourceIdG3 = 2131427725;
    public static int ResourceIdH3 = 2131427726;
    public static int ResourceIdI3 = 2131427727;
    public static int ResourceIdJ3 = 2131427728;
    public static int ResourceIdK3 = 2131427729;
    public static int ResourceIdL3 = 2131427730;
    public static int ResourceIdM3 = 2131427731;
    public static int ResourceIdN3 = 2131427732;
    public static int ResourceIdO3 = 2131427733;
    public static int ResourceIdP3 = 2131427734;
    public static int ResourceIdQ3 = 2131427735;
    public static int ResourceIdR3 = 2131427736;
    public static int ResourceIdS3 = 2131427737;
    public static int ResourceIdT3 = 2131427738;
    public static int ResourceIdU3 = 2131427739;
    public static int ResourceIdV3 = 2131427740;
    public static int ResourceIdW3 = 2131427741;
    public static int ResourceIdX3 = 2131427742;
    public static int ResourceIdY3 = 2131427743;
    public static int ResourceIdZ3 = 2131427744;
    /**
     * ResourceIdA4 to ResourceIdZ4 run from 2131427771 to 2131427796 without a break, bracketed by
     * ResourceIdSmallZ4 (2131427770) below and ResourceIdSmallA5 (2131427797) above.
     */
    public static int ResourceIdA4 = 2131427771;
    public static int ResourceIdB4 = 2131427772;
    public static int ResourceIdC4 = 2131427773;
    public static int ResourceIdD4 = 2131427774;
    public static int ResourceIdE4 = 2131427775;
    public static int ResourceIdF4 = 2131427776;
    public static int ResourceIdG4 = 2131427777;
    public static int ResourceIdH4 = 2131427778;
    public static int ResourceIdI4 = 2131427779;
    public static int ResourceIdJ4 = 2131427780;
    public static int ResourceIdK4 = 2131427781;
    public static int ResourceIdL4 = 2131427782;
    public static int ResourceIdM4 = 2131427783;
    public static int ResourceIdN4 = 2131427784;
    public static int ResourceIdO4 = 2131427785;
    public static int ResourceIdP4 = 2131427786;
    public static int ResourceIdQ4 = 2131427787;
    public static int ResourceIdR4 = 2131427788;
    public static int ResourceIdS4 = 2131427789;
    public static int ResourceIdT4 = 2131427790;
    public static int ResourceIdU4 = 2131427791;
    public static int ResourceIdV4 = 2131427792;
    public static int ResourceIdW4 = 2131427793;
    public static int ResourceIdX4 = 2131427794;
    public static int ResourceIdY4 = 2131427795;
    public static int ResourceIdZ4 = 2131427796;
    /**
     * ResourceIdA5 through ResourceIdN5 are consecutive, 2131427823 to 2131427836, beginning one
     * past ResourceIdSmallZ5 (2131427822).
     */
    public static int ResourceIdA5 = 2131427823;
    public static int ResourceIdB5 = 2131427824;
    public static int ResourceIdC5 = 2131427825;
    public static int ResourceIdD5 = 2131427826;
    public static int ResourceIdE5 = 2131427827;
    public static int ResourceIdF5 = 2131427828;
    public static int ResourceIdG5 = 2131427829;
    public static int ResourceIdH5 = 2131427830;
    public static int ResourceIdI5 = 2131427831;
    public static int ResourceIdJ5 = 2131427832;
    public static int ResourceIdK5 = 2131427833;
    public static int ResourceIdL5 = 2131427834;
    public static int ResourceIdM5 = 2131427835;
    public static int ResourceIdN5 = 2131427836;
    /**
     * ResourceIdO5 jumps to 2131427842, skipping the five values 2131427837 to 2131427841. O5
     * through Z5 then reach 2131427853, and ResourceIdSmallA6 continues at 2131427854, so O5 is N5
     * plus 6 rather than plus 1.
     */
    public static int ResourceIdO5 = 2131427842;
    public static int ResourceIdP5 = 2131427843;
    public static int ResourceIdQ5 = 2131427844;
    public static int ResourceIdR5 = 2131427845;
    public static int ResourceIdS5 = 2131427846;
    public static int ResourceIdT5 = 2131427847;
    public static int ResourceIdU5 = 2131427848;
    public static int ResourceIdV5 = 2131427849;
    public static int ResourceIdW5 = 2131427850;
    public static int ResourceIdX5 = 2131427851;
    public static int ResourceIdY5 = 2131427852;
    public static int ResourceIdZ5 = 2131427853;
    /**
     * ResourceIdA6 through ResourceIdZ6 cover 2131427880 to 2131427905, 26 consecutive values
     * starting one past ResourceIdSmallZ6 (2131427879).
     */
    public static int ResourceIdA6 = 2131427880;
    public static int ResourceIdB6 = 2131427881;
    public static int ResourceIdC6 = 2131427882;
    public static int ResourceIdD6 = 2131427883;
    public static int ResourceIdE6 = 2131427884;
    public static int ResourceIdF6 = 2131427885;
    public static int ResourceIdG6 = 2131427886;
    public static int ResourceIdH6 = 2131427887;
    public static int ResourceIdI6 = 2131427888;
    public static int ResourceIdJ6 = 2131427889;
    public static int ResourceIdK6 = 2131427890;
    public static int ResourceIdL6 = 2131427891;
    public static int ResourceIdM6 = 2131427892;
    public static int ResourceIdN6 = 2131427893;
    public static int ResourceIdO6 = 2131427894;
    public static int ResourceIdP6 = 2131427895;
    public static int ResourceIdQ6 = 2131427896;
    public static int ResourceIdR6 = 2131427897;
    public static int ResourceIdS6 = 2131427898;
    public static int ResourceIdT6 = 2131427899;
    public static int ResourceIdU6 = 2131427900;
    public static int ResourceIdV6 = 2131427901;
    public static int ResourceIdW6 = 2131427902;
    public static int ResourceIdX6 = 2131427903;
    public static int ResourceIdY6 = 2131427904;
    public static int ResourceIdZ6 = 2131427905;
    /**
     * ResourceIdA7 through ResourceIdR7 are consecutive from 2131427932 to 2131427949, starting
     * one past ResourceIdSmallZ7 (2131427931).
     */
    public static int ResourceIdA7 = 2131427932;
    public static int ResourceIdB7 = 2131427933;
    public static int ResourceIdC7 = 2131427934;
    public static int ResourceIdD7 = 2131427935;
    public static int ResourceIdE7 = 2131427936;
    public static int ResourceIdF7 = 2131427937;
    public static int ResourceIdG7 = 2131427938;
    public static int ResourceIdH7 = 2131427939;
    public static int ResourceIdI7 = 2131427940;
    public static int ResourceIdJ7 = 2131427941;
    public static int ResourceIdK7 = 2131427942;
    public static int ResourceIdL7 = 2131427943;
    public static int ResourceIdM7 = 2131427944;
    public static int ResourceIdN7 = 2131427945;
    public static int ResourceIdO7 = 2131427946;
    public static int ResourceIdP7 = 2131427947;
    public static int ResourceIdQ7 = 2131427948;
    public static int ResourceIdR7 = 2131427949;
    /**
     * ResourceIdS7 jumps to 2131427987, which leaves 2131427950 to 2131427986, 37 values, between
     * R7 and S7 with no field holding them. S7 through Z7 end at 2131427994, and ResourceIdSmallA8
     * follows at 2131427995.
     */
    public static int ResourceIdS7 = 2131427987;
    public static int ResourceIdT7 = 2131427988;
    public static int ResourceIdU7 = 2131427989;
    public static int ResourceIdV7 = 2131427990;
    public static int ResourceIdW7 = 2131427991;
    public static int ResourceIdX7 = 2131427992;
    public static int ResourceIdY7 = 2131427993;
    public static int ResourceIdZ7 = 2131427994;
    /**
     * ResourceIdA8 through ResourceIdZ8 run from 2131428021 to 2131428046. The run starts one past
     * ResourceIdSmallZ8 (2131428020) and ends one below ResourceIdSmallA9 (2131428047).
     */
    public static int ResourceIdA8 = 2131428021;
    public static int ResourceIdB8 = 2131428022;
    public static int ResourceIdC8 = 2131428023;
    public static int ResourceIdD8 = 2131428024;
    public static int ResourceIdE8 = 2131428025;
    public static int ResourceIdF8 = 2131428026;
    public static int ResourceIdG8 = 2131428027;
    public static int ResourceIdH8 = 2131428028;
    public static int ResourceIdI8 = 2131428029;
    public static int ResourceIdJ8 = 2131428030;
    public static int ResourceIdK8 = 2131428031;
    public static int ResourceIdL8 = 2131428032;
    public static int ResourceIdM8 = 2131428033;
    public static int ResourceIdN8 = 2131428034;
    public static int ResourceIdO8 = 2131428035;
    public static int ResourceIdP8 = 2131428036;
    public static int ResourceIdQ8 = 2131428037;
    public static int ResourceIdR8 = 2131428038;
    public static int ResourceIdS8 = 2131428039;
    public static int ResourceIdT8 = 2131428040;
    public static int ResourceIdU8 = 2131428041;
    public static int ResourceIdV8 = 2131428042;
    public static int ResourceIdW8 = 2131428043;
    public static int ResourceIdX8 = 2131428044;
    public static int ResourceIdY8 = 2131428045;
    public static int ResourceIdZ8 = 2131428046;
    /**
     * ResourceIdA9 through ResourceIdC9 are 2131428073 to 2131428075, continuing one past
     * ResourceIdSmallZ9 (2131428072). The rest of the 9 group is split into separate runs.
     */
    public static int ResourceIdA9 = 2131428073;
    public static int ResourceIdB9 = 2131428074;
    public static int ResourceIdC9 = 2131428075;
    /**
     * ResourceIdD9 leaps to 2131428474, 399 above C9, and stands alone: no field holds 2131428475
     * to 2131428478.
     */
    public static int ResourceIdD9 = 2131428474;
    /**
     * ResourceIdE9 through ResourceIdG9 are consecutive, 2131428479 to 2131428481.
     */
    public static int ResourceIdE9 = 2131428479;
    public static int ResourceIdF9 = 2131428480;
    public static int ResourceIdG9 = 2131428481;
    /**
     * ResourceIdH9 jumps to 2131428512, skipping the 30 values 2131428482 to 2131428511. H9
     * through Z9 then run without a break to 2131428530, the value right below ResourceIdSmallAa.
     */
    public static int ResourceIdH9 = 2131428512;
    public static int ResourceIdI9 = 2131428513;
    public static int ResourceIdJ9 = 2131428514;
    public static int ResourceIdK9 = 2131428515;
    public static int ResourceIdL9 = 2131428516;
    public static int ResourceIdM9 = 2131428517;
    public static int ResourceIdN9 = 2131428518;
    public static int ResourceIdO9 = 2131428519;
    public static int ResourceIdP9 = 2131428520;
    public static int ResourceIdQ9 = 2131428521;
    public static int ResourceIdR9 = 2131428522;
    public static int ResourceIdS9 = 2131428523;
    public static int ResourceIdT9 = 2131428524;
    public static int ResourceIdU9 = 2131428525;
    public static int ResourceIdV9 = 2131428526;
    public static int ResourceIdW9 = 2131428527;
    public static int ResourceIdX9 = 2131428528;
    public static int ResourceIdY9 = 2131428529;
    public static int ResourceIdZ9 = 2131428530;
    /**
     * ResourceIdSmallA through ResourceIdSmallZ hold 2131427356 to 2131427381, 26 consecutive
     * values and the lowest numbers in the class. They are declared after every capital name yet
     * are smaller than all of them, so sorting by value puts this run first.
     */
    public static int ResourceIdSmallA = 2131427356;
    public static int ResourceIdSmallB = 2131427357;
    public static int ResourceIdSmallC = 2131427358;
    public static int ResourceIdSmallD = 2131427359;
    public static int ResourceIdSmallE = 2131427360;
    public static int ResourceIdSmallF = 2131427361;
    public static int ResourceIdSmallG = 2131427362;
    public static int ResourceIdSmallH = 2131427363;
    public static int ResourceIdSmallI = 2131427364;
    public static int ResourceIdSmallJ = 2131427365;
    public static int ResourceIdSmallK = 2131427366;
    public static int ResourceIdSmallL = 2131427367;
    public static int ResourceIdSmallM = 2131427368;
    public static int ResourceIdSmallN = 2131427369;
    public static int ResourceIdSmallO = 2131427370;
    public static int ResourceIdSmallP = 2131427371;
    public static int ResourceIdSmallQ = 2131427372;
    public static int ResourceIdSmallR = 2131427373;
    public static int ResourceIdSmallS = 2131427374;
    public static int ResourceIdSmallT = 2131427375;
    public static int ResourceIdSmallU = 2131427376;
    public static int ResourceIdSmallV = 2131427377;
    public static int ResourceIdSmallW = 2131427378;
    public static int ResourceIdSmallX = 2131427379;
    public static int ResourceIdSmallY = 2131427380;
    public static int ResourceIdSmallZ = 2131427381;
    /**
     * ResourceIdSmallA0 through SmallZ0 cover 2131427498 to 2131427523. They sit between
     * ResourceIdZ (2131427497) and ResourceIdA0 (2131427524), with no value skipped on either
     * side.
     */
    public static int ResourceIdSmallA0 = 2131427498;
    public static int ResourceIdSmallB0 = 2131427499;
    public static int ResourceIdSmallC0 = 2131427500;
    public static int ResourceIdSmallD0 = 2131427501;
    public static int ResourceIdSmallE0 = 2131427502;
    public static int ResourceIdSmallF0 = 2131427503;
    public static int ResourceIdSmallG0 = 2131427504;
    public static int ResourceIdSmallH0 = 2131427505;
    public static int ResourceIdSmallI0 = 2131427506;
    public static int ResourceIdSmallJ0 = 2131427507;
    public static int ResourceIdSmallK0 = 2131427508;
    public static int ResourceIdSmallL0 = 2131427509;
    public static int ResourceIdSmallM0 = 2131427510;
    public static int ResourceIdSmallN0 = 2131427511;
    public static int ResourceIdSmallO0 = 2131427512;
    public static int ResourceIdSmallP0 = 2131427513;
    public static int ResourceIdSmallQ0 = 2131427514;
    public static int ResourceIdSmallR0 = 2131427515;
    public static int ResourceIdSmallS0 = 2131427516;
    public static int ResourceIdSmallT0 = 2131427517;
    public static int ResourceIdSmallU0 = 2131427518;
    public static int ResourceIdSmallV0 = 2131427519;
    public static int ResourceIdSmallW0 = 2131427520;
    public static int ResourceIdSmallX0 = 2131427521;
    public static int ResourceIdSmallY0 = 2131427522;
    public static int ResourceIdSmallZ0 = 2131427523;
    /**
     * ResourceIdSmallA1 through SmallF1 run from 2131427550 to 2131427555, starting one past
     * ResourceIdZ0 (2131427549).
     */
    public static int ResourceIdSmallA1 = 2131427550;
    public static int ResourceIdSmallB1 = 2131427551;
    public static int ResourceIdSmallC1 = 2131427552;
    public static int ResourceIdSmallD1 = 2131427553;
    public static int ResourceIdSmallE1 = 2131427554;
    public static int ResourceIdSmallF1 = 2131427555;
    /**
     * ResourceIdSmallG1 skips 2131427556 and 2131427557, and G1 through T1 then run to 2131427571.
     * SmallG1 is therefore SmallA1 plus 8, not plus 6.
     */
    public static int ResourceIdSmallG1 = 2131427558;
    public static int ResourceIdSmallH1 = 2131427559;
    public static int ResourceIdSmallI1 = 2131427560;
    public static int ResourceIdSmallJ1 = 2131427561;
    public static int ResourceIdSmallK1 = 2131427562;
    public static int ResourceIdSmallL1 = 2131427563;
    public static int ResourceIdSmallM1 = 2131427564;
    public static int ResourceIdSmallN1 = 2131427565;
    public static int ResourceIdSmallO1 = 2131427566;
    public static int ResourceIdSmallP1 = 2131427567;
    public static int ResourceIdSmallQ1 = 2131427568;
    public static int ResourceIdSmallR1 = 2131427569;
    public static int ResourceIdSmallS1 = 2131427570;
    public static int ResourceIdSmallT1 = 2131427571;
    /**
     * ResourceIdSmallU1 jumps from 2131427571 to 2131427602, past 30 values that no field here
     * holds. U1 through Z1 end at 2131427607, right below ResourceIdA1.
     */
    public static int ResourceIdSmallU1 = 2131427602;
    public static int ResourceIdSmallV1 = 2131427603;
    public static int ResourceIdSmallW1 = 2131427604;
    public static int ResourceIdSmallX1 = 2131427605;
    public static int ResourceIdSmallY1 = 2131427606;
    public static int ResourceIdSmallZ1 = 2131427607;
    /**
     * ResourceIdSmallA2 through SmallN2 are consecutive, 2131427634 to 2131427647, starting one
     * past ResourceIdZ1 (2131427633).
     */
    public static int ResourceIdSmallA2 = 2131427634;
    public static int ResourceIdSmallB2 = 2131427635;
    public static int ResourceIdSmallC2 = 2131427636;
    public static int ResourceIdSmallD2 = 2131427637;
    public static int ResourceIdSmallE2 = 2131427638;
    public static int ResourceIdSmallF2 = 2131427639;
    public static int ResourceIdSmallG2 = 2131427640;
    public static int ResourceIdSmallH2 = 2131427641;
    public static int ResourceIdSmallI2 = 2131427642;
    public static int ResourceIdSmallJ2 = 2131427643;
    public static int ResourceIdSmallK2 = 2131427644;
    public static int ResourceIdSmallL2 = 2131427645;
    public static int ResourceIdSmallM2 = 2131427646;
    public static int ResourceIdSmallN2 = 2131427647;
    /**
     * ResourceIdSmallO2 skips 2131427648 and 2131427649. O2 through Z2 run from 2131427650 to
     * 2131427661, and ResourceIdA2 follows at 2131427662.
     */
    public static int ResourceIdSmallO2 = 2131427650;
    public static int ResourceIdSmallP2 = 2131427651;
    public static int ResourceIdSmallQ2 = 2131427652;
    public static int ResourceIdSmallR2 = 2131427653;
    public static int ResourceIdSmallS2 = 2131427654;
    public static int ResourceIdSmallT2 = 2131427655;
    public static int ResourceIdSmallU2 = 2131427656;
    public static int ResourceIdSmallV2 = 2131427657;
    public static int ResourceIdSmallW2 = 2131427658;
    public static int ResourceIdSmallX2 = 2131427659;
    public static int ResourceIdSmallY2 = 2131427660;
    public static int ResourceIdSmallZ2 = 2131427661;
    /**
     * ResourceIdSmallA3 through SmallJ3 run from 2131427691 to 2131427700, starting one past
     * ResourceIdZ2 (2131427690).
     */
    public static int ResourceIdSmallA3 = 2131427691;
    public static int ResourceIdSmallB3 = 2131427692;
    public static int ResourceIdSmallC3 = 2131427693;
    public static int ResourceIdSmallD3 = 2131427694;
    public static int ResourceIdSmallE3 = 2131427695;
    public static int ResourceIdSmallF3 = 2131427696;
    public static int ResourceIdSmallG3 = 2131427697;
    public static int ResourceIdSmallH3 = 2131427698;
    public static int ResourceIdSmallI3 = 2131427699;
    public static int ResourceIdSmallJ3 = 2131427700;
    /**
     * ResourceIdSmallK3 skips 2131427701, so it holds 2131427702, and ResourceIdSmallL3 skips
     * 2131427703 as well. This leaves two single-value holes, one between J3 and K3 and one
     * between K3 and L3.
     */
    public static int ResourceIdSmallK3 = 2131427702;
    /**
     * From ResourceIdSmallL3 at 2131427704 the run is consecutive through SmallZ3 at 2131427718,
     * right below ResourceIdA3. SmallZ3 minus SmallA3 is 27, not 25, because of the two holes.
     */
    public static int ResourceIdSmallL3 = 2131427704;
    public static int ResourceIdSmallM3 = 2131427705;
    public static int ResourceIdSmallN3 = 2131427706;
    public static int ResourceIdSmallO3 = 2131427707;
    public static int ResourceIdSmallP3 = 2131427708;
    public static int ResourceIdSmallQ3 = 2131427709;
    public static int ResourceIdSmallR3 = 2131427710;
    public static int ResourceIdSmallS3 = 2131427711;
    public static int ResourceIdSmallT3 = 2131427712;
    public static int ResourceIdSmallU3 = 2131427713;
    public static int ResourceIdSmallV3 = 2131427714;
    public static int ResourceIdSmallW3 = 2131427715;
    public static int ResourceIdSmallX3 = 2131427716;
    public static int ResourceIdSmallY3 = 2131427717;
    public static int ResourceIdSmallZ3 = 2131427718;
    /**
     * ResourceIdSmallA4 through SmallZ4 fill 2131427745 to 2131427770 with no holes, one past
     * ResourceIdZ3 and one below ResourceIdA4.
     */
    public static int ResourceIdSmallA4 = 2131427745;
    public static int ResourceIdSmallB4 = 2131427746;
    public static int ResourceIdSmallC4 = 2131427747;
    public static int ResourceIdSmallD4 = 2131427748;
    public static int ResourceIdSmallE4 = 2131427749;
    public static int ResourceIdSmallF4 = 2131427750;
    public static int ResourceIdSmallG4 = 2131427751;
    public static int ResourceIdSmallH4 = 2131427752;
    public static int ResourceIdSmallI4 = 2131427753;
    public static int ResourceIdSmallJ4 = 2131427754;
    public static int ResourceIdSmallK4 = 2131427755;
    public static int ResourceIdSmallL4 = 2131427756;
    public static int ResourceIdSmallM4 = 2131427757;
    public static int ResourceIdSmallN4 = 2131427758;
    public static int ResourceIdSmallO4 = 2131427759;
    public static int ResourceIdSmallP4 = 2131427760;
    public static int ResourceIdSmallQ4 = 2131427761;
    public static int ResourceIdSmallR4 = 2131427762;
    public static int ResourceIdSmallS4 = 2131427763;
    public static int ResourceIdSmallT4 = 2131427764;
    public static int ResourceIdSmallU4 = 2131427765;
    public static int ResourceIdSmallV4 = 2131427766;
    public static int ResourceIdSmallW4 = 2131427767;
    public static int ResourceIdSmallX4 = 2131427768;
    public static int ResourceIdSmallY4 = 2131427769;
    public static int ResourceIdSmallZ4 = 2131427770;
    /**
     * ResourceIdSmallA5 through SmallZ5 fill 2131427797 to 2131427822 without holes, between
     * ResourceIdZ4 (2131427796) and ResourceIdA5 (2131427823).
     */
    public static int ResourceIdSmallA5 = 2131427797;
    public static int ResourceIdSmallB5 = 2131427798;
    public static int ResourceIdSmallC5 = 2131427799;
    public static int ResourceIdSmallD5 = 2131427800;
    public static int ResourceIdSmallE5 = 2131427801;
    public static int ResourceIdSmallF5 = 2131427802;
    public static int ResourceIdSmallG5 = 2131427803;
    public static int ResourceIdSmallH5 = 2131427804;
    public static int ResourceIdSmallI5 = 2131427805;
    public static int ResourceIdSmallJ5 = 2131427806;
    public static int ResourceIdSmallK5 = 2131427807;
    public static int ResourceIdSmallL5 = 2131427808;
    public static int ResourceIdSmallM5 = 2131427809;
    public static int ResourceIdSmallN5 = 2131427810;
    public static int ResourceIdSmallO5 = 2131427811;
    public static int ResourceIdSmallP5 = 2131427812;
    public static int ResourceIdSmallQ5 = 2131427813;
    public static int ResourceIdSmallR5 = 2131427814;
    public static int ResourceIdSmallS5 = 2131427815;
    public static int ResourceIdSmallT5 = 2131427816;
    public static int ResourceIdSmallU5 = 2131427817;
    public static int ResourceIdSmallV5 = 2131427818;
    public static int ResourceIdSmallW5 = 2131427819;
    public static int ResourceIdSmallX5 = 2131427820;
    public static int ResourceIdSmallY5 = 2131427821;
    public static int ResourceIdSmallZ5 = 2131427822;
    /**
     * ResourceIdSmallA6 through SmallZ6 run from 2131427854 to 2131427879, starting one past
     * ResourceIdZ5, so here SmallZ6 minus SmallA6 is exactly 25.
     */
    public static int ResourceIdSmallA6 = 2131427854;
    public static int ResourceIdSmallB6 = 2131427855;
    public static int ResourceIdSmallC6 = 2131427856;
    public static int ResourceIdSmallD6 = 2131427857;
    public static int ResourceIdSmallE6 = 2131427858;
    public static int ResourceIdSmallF6 = 2131427859;
    public static int ResourceIdSmallG6 = 2131427860;
    public static int ResourceIdSmallH6 = 2131427861;
    public static int ResourceIdSmallI6 = 2131427862;
    public static int ResourceIdSmallJ6 = 2131427863;
    public static int ResourceIdSmallK6 = 2131427864;
    public static int ResourceIdSmallL6 = 2131427865;
    public static int ResourceIdSmallM6 = 2131427866;
    public static int ResourceIdSmallN6 = 2131427867;
    public static int ResourceIdSmallO6 = 2131427868;
    public static int ResourceIdSmallP6 = 2131427869;
    public static int ResourceIdSmallQ6 = 2131427870;
    public static int ResourceIdSmallR6 = 2131427871;
    public static int ResourceIdSmallS6 = 2131427872;
    public static int ResourceIdSmallT6 = 2131427873;
    public static int ResourceIdSmallU6 = 2131427874;
    public static int ResourceIdSmallV6 = 2131427875;
    public static int ResourceIdSmallW6 = 2131427876;
    public static int ResourceIdSmallX6 = 2131427877;
    public static int ResourceIdSmallY6 = 2131427878;
    public static int ResourceIdSmallZ6 = 2131427879;
    /**
     * ResourceIdSmallA7 through SmallZ7 run from 2131427906 to 2131427931, between ResourceIdZ6
     * (2131427905) and ResourceIdA7 (2131427932).
     */
    public static int ResourceIdSmallA7 = 2131427906;
    public static int ResourceIdSmallB7 = 2131427907;
    public static int ResourceIdSmallC7 = 2131427908;
    public static int ResourceIdSmallD7 = 2131427909;
    public static int ResourceIdSmallE7 = 2131427910;
    public static int ResourceIdSmallF7 = 2131427911;
    public static int ResourceIdSmallG7 = 2131427912;
    public static int ResourceIdSmallH7 = 2131427913;
    public static int ResourceIdSmallI7 = 2131427914;
    public static int ResourceIdSmallJ7 = 2131427915;
    public static int ResourceIdSmallK7 = 2131427916;
    public static int ResourceIdSmallL7 = 2131427917;
    public static int ResourceIdSmallM7 = 2131427918;
    public static int ResourceIdSmallN7 = 2131427919;
    public static int ResourceIdSmallO7 = 2131427920;
    public static int ResourceIdSmallP7 = 2131427921;
    public static int ResourceIdSmallQ7 = 2131427922;
    public static int ResourceIdSmallR7 = 2131427923;
    public static int ResourceIdSmallS7 = 2131427924;
    public static int ResourceIdSmallT7 = 2131427925;
    public static int ResourceIdSmallU7 = 2131427926;
    public static int ResourceIdSmallV7 = 2131427927;
    public static int ResourceIdSmallW7 = 2131427928;
    public static int ResourceIdSmallX7 = 2131427929;
    public static int ResourceIdSmallY7 = 2131427930;
    public static int ResourceIdSmallZ7 = 2131427931;
    /**
     * ResourceIdSmallA8 through SmallZ8 run from 2131427995 to 2131428020, starting one past
     * ResourceIdZ7 (2131427994).
     */
    public static int ResourceIdSmallA8 = 2131427995;
    public static int ResourceIdSmallB8 = 2131427996;
    public static int ResourceIdSmallC8 = 2131427997;
    public static int ResourceIdSmallD8 = 2131427998;
    public static int ResourceIdSmallE8 = 2131427999;
    public static int ResourceIdSmallF8 = 2131428000;
    public static int ResourceIdSmallG8 = 2131428001;
    public static int ResourceIdSmallH8 = 2131428002;
    public static int ResourceIdSmallI8 = 2131428003;
    public static int ResourceIdSmallJ8 = 2131428004;
    public static int ResourceIdSmallK8 = 2131428005;
    public static int ResourceIdSmallL8 = 2131428006;
    public static int ResourceIdSmallM8 = 2131428007;
    public static int ResourceIdSmallN8 = 2131428008;
    public static int ResourceIdSmallO8 = 2131428009;
    public static int ResourceIdSmallP8 = 2131428010;
    public static int ResourceIdSmallQ8 = 2131428011;
    public static int ResourceIdSmallR8 = 2131428012;
    public static int ResourceIdSmallS8 = 2131428013;
    public static int ResourceIdSmallT8 = 2131428014;
    public static int ResourceIdSmallU8 = 2131428015;
    public static int ResourceIdSmallV8 = 2131428016;
    public static int ResourceIdSmallW8 = 2131428017;
    public static int ResourceIdSmallX8 = 2131428018;
    public static int ResourceIdSmallY8 = 2131428019;
    public static int ResourceIdSmallZ8 = 2131428020;
    /**
     * ResourceIdSmallA9 through SmallZ9 run from 2131428047 to 2131428072, between ResourceIdZ8
     * (2131428046) and ResourceIdA9 (2131428073).
     */
    public static int ResourceIdSmallA9 = 2131428047;
    public static int ResourceIdSmallB9 = 2131428048;
    public static int ResourceIdSmallC9 = 2131428049;
    public static int ResourceIdSmallD9 = 2131428050;
    public static int ResourceIdSmallE9 = 2131428051;
    public static int ResourceIdSmallF9 = 2131428052;
    public static int ResourceIdSmallG9 = 2131428053;
    public static int ResourceIdSmallH9 = 2131428054;
    public static int ResourceIdSmallI9 = 2131428055;
    public static int ResourceIdSmallJ9 = 2131428056;
    public static int ResourceIdSmallK9 = 2131428057;
    public static int ResourceIdSmallL9 = 2131428058;
    public static int ResourceIdSmallM9 = 2131428059;
    public static int ResourceIdSmallN9 = 2131428060;
    public static int ResourceIdSmallO9 = 2131428061;
    public static int ResourceIdSmallP9 = 2131428062;
    public static int ResourceIdSmallQ9 = 2131428063;
    public static int ResourceIdSmallR9 = 2131428064;
    public static int ResourceIdSmallS9 = 2131428065;
    public static int ResourceIdSmallT9 = 2131428066;
    public static int ResourceIdSmallU9 = 2131428067;
    public static int ResourceIdSmallV9 = 2131428068;
    public static int ResourceIdSmallW9 = 2131428069;
    public static int ResourceIdSmallX9 = 2131428070;
    public static int ResourceIdSmallY9 = 2131428071;
    public static int ResourceIdSmallZ9 = 2131428072;
    /**
     * The Small series ends with a letter-suffixed group, SmallAa onward, which has no capital
     * counterpart. SmallAa at 2131428531 is one past ResourceIdZ9, and SmallAa through SmallVa run
     * without a break to 2131428552.
     */
    public static int ResourceIdSmallAa = 2131428531;
    public static int ResourceIdSmallBa = 2131428532;
    public static int ResourceIdSmallCa = 2131428533;
    public static int ResourceIdSmallDa = 2131428534;
    public static int ResourceIdSmallEa = 2131428535;
    public static int ResourceIdSmallFa = 2131428536;
    public static int ResourceIdSmallGa = 2131428537;
    public static int ResourceIdSmallHa = 2131428538;
    public static int ResourceIdSmallIa = 2131428539;
    public static int ResourceIdSmallJa = 2131428540;
    public static int ResourceIdSmallKa = 2131428541;
    public static int ResourceIdSmallLa = 2131428542;
    public static int ResourceIdSmallMa = 2131428543;
    public static int ResourceIdSmallNa = 2131428544;
    public static int ResourceIdSmallOa = 2131428545;
    public static int ResourceIdSmallPa = 2131428546;
    public static int ResourceIdSmallQa = 2131428547;
    public static int ResourceIdSmallRa = 2131428548;
    public static int ResourceIdSmallSa = 2131428549;
    public static int ResourceIdSmallTa = 2131428550;
    public static int ResourceIdSmallUa = 2131428551;
    public static int ResourceIdSmallVa = 2131428552;
    /**
     * ResourceIdSmallWa skips 2131428553 to 2131428555, and SmallWa through SmallZa run from
     * 2131428556 to 2131428559. SmallZa holds the largest value in the class.
     */
    public static int ResourceIdSmallWa = 2131428556;
    public static int ResourceIdSmallXa = 2131428557;
    public static int ResourceIdSmallYa = 2131428558;
    public static int ResourceIdSmallZa = 2131428559;
}
