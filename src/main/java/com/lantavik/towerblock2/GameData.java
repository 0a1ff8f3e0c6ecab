/*
 * Loads and saves game progress through App's shared-data helpers, copying values between string
 * keys and static state held on App and GameUtilsV2. For each of the 12 maps, getDataMapN clears
 * three per-level lists (color, time, man) and refills them from keys such as "map3_time_7", and
 * putDataMapN writes the same keys back from those lists. GetProgData then counts the levels with
 * a non-zero color in each map into PROG_S1 to PROG_S12, so the lists must be loaded first. Money,
 * bought flags for maps 2 to 12, and the two sound toggles are separate get/put pairs with fixed
 * keys.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;

/**
 * Holds only static fields and static methods, so callers use GameData.X directly and the PROG_S
 * counters are shared process-wide.
 */
public class GameData {
    //按照顺序guanka 0-19 共20个
    public static int PROG_S1 = 0;
    //按照顺序guanka 20-31 共12个
    public static int PROG_S2 = 0;
    //按照顺序guanka 32-47 共16个
    public static int PROG_S3 = 0;
    //按照顺序guanka 48-61 共14个
    public static int PROG_S4 = 0;
    //按照顺序guanka 62-77 共16个
    public static int PROG_S5 = 0;
    //按照顺序guanka 78-91 共14个
    public static int PROG_S6 = 0;
    //按照顺序guanka 92-103 共12个
    public static int PROG_S7 = 0;
    //按照顺序guanka 104-116 共13个
    public static int PROG_S8 = 0;
    //按照顺序guanka 117-129 共13个
    public static int PROG_S9 = 0;
    //按照顺序guanka 130-145 共16个
    public static int PROG_S10 = 0;
    //按照顺序guanka 146-158 共13个
    public static int PROG_S11 = 0;
    //按照顺序guanka 159-172 共14个
    public static int PROG_S12 = 0;
    //获取进度
    public static void GetProgData()
    {
        // Resets the counters first because the loops below only increment them; without this, a
        // second call would add onto the previous totals.
        GameData.PROG_S1 = 0;
        GameData.PROG_S2 = 0;
        GameData.PROG_S3 = 0;
        GameData.PROG_S4 = 0;
        GameData.PROG_S5 = 0;
        GameData.PROG_S6 = 0;
        GameData.PROG_S7 = 0;
        GameData.PROG_S8 = 0;
        GameData.PROG_S9 = 0;
        GameData.PROG_S10 = 0;
        GameData.PROG_S11 = 0;
        GameData.PROG_S12 = 0;
        // Counts the map 1 levels whose stored color is not 0, and does not stop at a zero entry.
        // For example, colors [5, 0, 7, 0, ...rest 0] give PROG_S1 = 2, not 1. The bound of 20
        // must match getDataMap1, since get(i) needs the list to already hold 20 entries.
        for (int i = 0; i < 20; i++) {
            int c = GameUtilsV2.colorListMap1.get(i);
            if (c != 0x0) GameData.PROG_S1++;
        }
        // Same count for map 2 over 12 entries. Each loop bound here equals the level count used
        // by the matching getDataMapN and putDataMapN.
        for (int i = 0; i < 12; i++) {
            int c = GameUtilsV2.colorListMap2.get(i);
            if (c != 0x0) GameData.PROG_S2++;
        }
        for (int i = 0; i < 16; i++) {
            int c = GameUtilsV2.colorListMap3.get(i);
            if (c != 0x0) GameData.PROG_S3++;
        }
        for (int i = 0; i < 14; i++) {
            int c = GameUtilsV2.colorListMap4.get(i);
            if (c != 0x0) GameData.PROG_S4++;
        }
        for (int i = 0; i < 16; i++) {
            int c = GameUtilsV2.colorListMap5.get(i);
            if (c != 0x0) GameData.PROG_S5++;
        }
        for (int i = 0; i < 14; i++) {
            int c = GameUtilsV2.colorListMap6.get(i);
            if (c != 0x0) GameData.PROG_S6++;
        }
        for (int i = 0; i < 12; i++) {
            int c = GameUtilsV2.colorListMap7.get(i);
            if (c != 0x0) GameData.PROG_S7++;
        }
        // Maps 8 and 9 both have 13 levels, so both loops run to 13.
        for (int i = 0; i < 13; i++) {
            int c = GameUtilsV2.colorListMap8.get(i);
            if (c != 0x0) GameData.PROG_S8++;
        }
        for (int i = 0; i < 13; i++) {
            int c = GameUtilsV2.colorListMap9.get(i);
            if (c != 0x0) GameData.PROG_S9++;
        }
        for (int i = 0; i < 16; i++) {
            int c = GameUtilsV2.colorListMap10.get(i);
            if (c != 0x0) GameData.PROG_S10++;
        }
        for (int i = 0; i < 13; i++) {
            int c = GameUtilsV2.colorListMap11.get(i);
            if (c != 0x0) GameData.PROG_S11++;
        }
        for (int i = 0; i < 14; i++) {
            int c = GameUtilsV2.colorListMap12.get(i);
            if (c != 0x0) GameData.PROG_S12++;
        }
    }
    //获取总金额
    public static void getMoneyData() {
        // Overwrites App.AllMoney with whatever App.getShareData_int_$ returns for "allmoney".
        // putMoneyData writes the same key, so the spelling must stay identical in both places.
        App.AllMoney = App.getShareData_int_$("allmoney");
    }
    //保存总金额
    public static void putMoneyData() {
        App.putShareData("allmoney", App.AllMoney);
    }
    //获取是否购买
    public static void getBoughtData() {
        // Map 1 has no bought flag here; only maps 2 through 12 are read, 11 keys in total. Each
        // flag is read with getShareData_boolean_F, unlike the sound toggles, which use the _T
        // variant.
        App.FLAG_BOUGHT_MAP2 = App.getShareData_boolean_F("map2_bought");
        App.FLAG_BOUGHT_MAP3 = App.getShareData_boolean_F("map3_bought");
        App.FLAG_BOUGHT_MAP4 = App.getShareData_boolean_F("map4_bought");
        App.FLAG_BOUGHT_MAP5 = App.getShareData_boolean_F("map5_bought");
        App.FLAG_BOUGHT_MAP6 = App.getShareData_boolean_F("map6_bought");
        App.FLAG_BOUGHT_MAP7 = App.getShareData_boolean_F("map7_bought");
        App.FLAG_BOUGHT_MAP8 = App.getShareData_boolean_F("map8_bought");
        App.FLAG_BOUGHT_MAP9 = App.getShareData_boolean_F("map9_bought");
        App.FLAG_BOUGHT_MAP10 = App.getShareData_boolean_F("map10_bought");
        App.FLAG_BOUGHT_MAP11 = App.getShareData_boolean_F("map11_bought");
        App.FLAG_BOUGHT_MAP12 = App.getShareData_boolean_F("map12_bought");
    }
    /**
     * Mirrors getBoughtData key for key. A new map needs a line in both methods, or its flag will
     * load and save inconsistently.
     */
    public static void putBoughtData() {
        App.putShareData("map2_bought", App.FLAG_BOUGHT_MAP2);
        App.putShareData("map3_bought", App.FLAG_BOUGHT_MAP3);
        App.putShareData("map4_bought", App.FLAG_BOUGHT_MAP4);
        App.putShareData("map5_bought", App.FLAG_BOUGHT_MAP5);
        App.putShareData("map6_bought", App.FLAG_BOUGHT_MAP6);
        App.putShareData("map7_bought", App.FLAG_BOUGHT_MAP7);
        App.putShareData("map8_bought", App.FLAG_BOUGHT_MAP8);
        App.putShareData("map9_bought", App.FLAG_BOUGHT_MAP9);
        App.putShareData("map10_bought", App.FLAG_BOUGHT_MAP10);
        App.putShareData("map11_bought", App.FLAG_BOUGHT_MAP11);
        App.putShareData("map12_bought", App.FLAG_BOUGHT_MAP12);
    }
    //获取音乐和音效开关
    public static void getMusicData() {
        // "bgmsc" feeds EN_MUSIC and "gmmsc" feeds EN_SOUND; swapping the keys here without also
        // swapping them in putMusicData would cross the two toggles.
        App.EN_MUSIC = App.getShareData_boolean_T("bgmsc");
        App.EN_SOUND = App.getShareData_boolean_T("gmmsc");
    }
    //保存音乐和音效开关
    public static void putMusicData() {
        App.putShareData("bgmsc", App.EN_MUSIC);
        App.putShareData("gmmsc", App.EN_SOUND);
    }




    //获取地图每一关对应的颜色
    public static void getDataMap1() {
        // Clearing first matters because add(i, x) inserts at index i rather than replacing.
        // Without the clear, a second load would insert the 20 new colors ahead of the 20 old ones
        // and leave 40 entries.
        GameUtilsV2.colorListMap1.clear();
        for (int i = 0; i < 20; i++) {
            // The key is the prefix plus the index, for example i = 5 gives "map1_color_5". This
            // must match the key written by putDataMap1 for the value to round-trip.
            int color = App.getShareData_int("map1_color_" + i);
            GameUtilsV2.colorListMap1.add(i, color);
        }
        GameUtilsV2.timeListMap1.clear();
        for (int i = 0; i < 20; i++) {
            // Times are stored as long and read with the long accessor. The time list is built
            // with the same indices as the color list, so index i in each list refers to the same
            // level.
            long time = App.getShareData_long("map1_time_" + i);
            GameUtilsV2.timeListMap1.add(i, time);
        }
        GameUtilsV2.manListMap1.clear();
        for (int i = 0; i < 20; i++) {
            // The third parallel list for map 1, again 20 entries at indices 0 to 19.
            int mans = App.getShareData_int("map1_man_" + i);
            GameUtilsV2.manListMap1.add(i, mans);
        }
    }

    /**
     * Same three-list load as map 1, but with 12 levels per list.
     */
    public static void getDataMap2() {
        GameUtilsV2.colorListMap2.clear();
        for (int i = 0; i < 12; i++) {
            int color = App.getShareData_int("map2_color_" + i);
            GameUtilsV2.colorListMap2.add(i, color);
        }
        GameUtilsV2.timeListMap2.clear();
        for (int i = 0; i < 12; i++) {
            long time = App.getShareData_long("map2_time_" + i);
            GameUtilsV2.timeListMap2.add(i, time);
        }
        GameUtilsV2.manListMap2.clear();
        for (int i = 0; i < 12; i++) {
            int mans = App.getShareData_int("map2_man_" + i);
            GameUtilsV2.manListMap2.add(i, mans);
        }
    }
    /**
     * Map 3 loads 16 entries per list.
     */
    public static void getDataMap3() {
        GameUtilsV2.colorListMap3.clear();
        for (int i = 0; i < 16; i++) {
            int color = App.getShareData_int("map3_color_" + i);
            GameUtilsV2.colorListMap3.add(i, color);
        }
        GameUtilsV2.timeListMap3.clear();
        for (int i = 0; i < 16; i++) {
            long time = App.getShareData_long("map3_time_" + i);
            GameUtilsV2.timeListMap3.add(i, time);
        }
        GameUtilsV2.manListMap3.clear();
        for (int i = 0; i < 16; i++) {
            int mans = App.getShareData_int("map3_man_" + i);
            GameUtilsV2.manListMap3.add(i, mans);
        }
    }
    /**
     * Map 4 loads 14 entries per list.
     */
    public static void getDataMap4() {
        GameUtilsV2.colorListMap4.clear();
        for (int i = 0; i < 14; i++) {
            int color = App.getShareData_int("map4_color_" + i);
            GameUtilsV2.colorListMap4.add(i, color);
        }
        GameUtilsV2.timeListMap4.clear();
        for (int i = 0; i < 14; i++) {
            long time = App.getShareData_long("map4_time_" + i);
            GameUtilsV2.timeListMap4.add(i, time);
        }
        GameUtilsV2.manListMap4.clear();
        for (int i = 0; i < 14; i++) {
            int mans = App.getShareData_int("map4_man_" + i);
            GameUtilsV2.manListMap4.add(i, mans);
        }
    }
    /**
     * Map 5 loads 16 entries per list.
     */
    public static void getDataMap5() {
        GameUtilsV2.colorListMap5.clear();
        for (int i = 0; i < 16; i++) {
            int color = App.getShareData_int("map5_color_" + i);
            GameUtilsV2.colorListMap5.add(i, color);
        }
        GameUtilsV2.timeListMap5.clear();
        for (int i = 0; i < 16; i++) {
            long time = App.getShareData_long("map5_time_" + i);
            GameUtilsV2.timeListMap5.add(i, time);
        }
        GameUtilsV2.manListMap5.clear();
        for (int i = 0; i < 16; i++) {
            int mans = App.getShareData_int("map5_man_" + i);
            GameUtilsV2.manListMap5.add(i, mans);
        }
    }
    /**
     * Map 6 loads 14 entries per list.
     */
    public static void getDataMap6() {
        GameUtilsV2.colorListMap6.clear();
        for (int i = 0; i < 14; i++) {
            int color = App.getShareData_int("map6_color_" + i);
            GameUtilsV2.colorListMap6.add(i, color);
        }
        GameUtilsV2.timeListMap6.clear();
        for (int i = 0; i < 14; i++) {
            long time = App.getShareData_long("map6_time_" + i);
            GameUtilsV2.timeListMap6.add(i, time);
        }
        GameUtilsV2.manListMap6.clear();
        for (int i = 0; i < 14; i++) {
            int mans = App.getShareData_int("map6_man_" + i);
            GameUtilsV2.manListMap6.add(i, mans);
        }
    }
    /**
     * Map 7 loads 12 entries per list.
     */
    public static void getDataMap7() {
        GameUtilsV2.colorListMap7.clear();
        for (int i = 0; i < 12; i++) {
            int color = App.getShareData_int("map7_color_" + i);
            GameUtilsV2.colorListMap7.add(i, color);
        }
        GameUtilsV2.timeListMap7.clear();
        for (int i = 0; i < 12; i++) {
            long time = App.getShareData_long("map7_time_" + i);
            GameUtilsV2.timeListMap7.add(i, time);
        }
        // Prints the loaded map 7 times to standard output; no other map does this, and it changes
        // no state.
        System.out.println("TIME7:"+GameUtilsV2.timeListMap7);
        GameUtilsV2.manListMap7.clear();
        for (int i = 0; i < 12; i++) {
            int mans = App.getShareData_int("map7_man_" + i);
            GameUtilsV2.manListMap7.add(i, mans);
        }
    }
    /**
     * Map 8 loads 13 entries per list.
     */
    public static void getDataMap8() {
        GameUtilsV2.colorListMap8.clear();
        for (int i = 0; i < 13; i++) {
            int color = App.getShareData_int("map8_color_" + i);
            GameUtilsV2.colorListMap8.add(i, color);
        }
        GameUtilsV2.timeListMap8.clear();
        for (int i = 0; i < 13; i++) {
            long time = App.getShareData_long("map8_time_" + i);
            GameUtilsV2.timeListMap8.add(i, time);
        }
        GameUtilsV2.manListMap8.clear();
        for (int i = 0; i < 13; i++) {
            int mans = App.getShareData_int("map8_man_" + i);
            GameUtilsV2.manListMap8.add(i, mans);
        }
    }
    /**
     * Map 9 loads 13 entries per list.
     */
    public static void getDataMap9() {
        GameUtilsV2.colorListMap9.clear();
        for (int i = 0; i < 13; i++) {
            int color = App.getShareData_int("map9_color_" + i);
            GameUtilsV2.colorListMap9.add(i, color);
        }
        GameUtilsV2.timeListMap9.clear();
        for (int i = 0; i < 13; i++) {
            long time = App.getShareData_long("map9_time_" + i);
            GameUtilsV2.timeListMap9.add(i, time);
        }
        GameUtilsV2.manListMap9.clear();
        for (int i = 0; i < 13; i++) {
            int mans = App.getShareData_int("map9_man_" + i);
            GameUtilsV2.manListMap9.add(i, mans);
        }
    }
    /**
     * Map 10 loads 16 entries per list.
     */
    public static void getDataMap10() {
        GameUtilsV2.colorListMap10.clear();
        for (int i = 0; i < 16; i++) {
            int color = App.getShareData_int("map10_color_" + i);
            GameUtilsV2.colorListMap10.add(i, color);
        }
        GameUtilsV2.timeListMap10.clear();
        for (int i = 0; i < 16; i++) {
            long time = App.getShareData_long("map10_time_" + i);
            GameUtilsV2.timeListMap10.add(i, time);
        }
        GameUtilsV2.manListMap10.clear();
        for (int i = 0; i < 16; i++) {
            int mans = App.getShareData_int("map10_man_" + i);
            GameUtilsV2.manListMap10.add(i, mans);
        }
    }
    /**
     * Map 11 loads 13 entries per list.
     */
    public static void getDataMap11() {
        GameUtilsV2.colorListMap11.clear();
        for (int i = 0; i < 13; i++) {
            int color = App.getShareData_int("map11_color_" + i);
            GameUtilsV2.colorListMap11.add(i, color);
        }
        GameUtilsV2.timeListMap11.clear();
        for (int i = 0; i < 13; i++) {
            long time = App.getShareData_long("map11_time_" + i);
            GameUtilsV2.timeListMap11.add(i, time);
        }
        GameUtilsV2.manListMap11.clear();
        for (int i = 0; i < 13; i++) {
            int mans = App.getShareData_int("map11_man_" + i);
            GameUtilsV2.manListMap11.add(i, mans);
        }
    }
    /**
     * Map 12 loads 14 entries per list; this is the last map and matches the final loop in
     * GetProgData.
     */
    public static void getDataMap12() {
        GameUtilsV2.colorListMap12.clear();
        for (int i = 0; i < 14; i++) {
            int color = App.getShareData_int("map12_color_" + i);
            GameUtilsV2.colorListMap12.add(i, color);
        }
        GameUtilsV2.timeListMap12.clear();
        for (int i = 0; i < 14; i++) {
            long time = App.getShareData_long("map12_time_" + i);
            GameUtilsV2.timeListMap12.add(i, time);
        }
        GameUtilsV2.manListMap12.clear();
        for (int i = 0; i < 14; i++) {
            int mans = App.getShareData_int("map12_man_" + i);
            GameUtilsV2.manListMap12.add(i, mans);
        }
    }

    //保存地图每一关对应的颜色
    public static void putDataMap1() {
        // Reads indices 0 to 19 of the map 1 lists, so those lists must already hold at least 20
        // entries, normally by calling getDataMap1 first. Every key is written unconditionally,
        // overwriting earlier saved values, including zeros.
        for (int i = 0; i < 20; i++) {
            int color = GameUtilsV2.colorListMap1.get(i);
            App.putShareData("map1_color_" + i,  color);
        }
        for (int i = 0; i < 20; i++) {
            // Each stored element is converted to a primitive long before being passed to
            // App.putShareData.
            long time = GameUtilsV2.timeListMap1.get(i);
            App.putShareData("map1_time_" + i,  time);
        }
        for (int i = 0; i < 20; i++) {
            int mans = GameUtilsV2.manListMap1.get(i);
            App.putShareData("map1_man_" + i,  mans);
        }
    }

    /**
     * Writes the 12 map 2 entries per list back under the "map2_" keys that getDataMap2 reads.
     */
    public static void putDataMap2() {
        for (int i = 0; i < 12; i++) {
            int color = GameUtilsV2.colorListMap2.get(i);
            App.putShareData("map2_color_" + i,  color);
        }
        for (int i = 0; i < 12; i++) {
            long time = GameUtilsV2.timeListMap2.get(i);
            App.putShareData("map2_time_" + i,  time);
        }
        for (int i = 0; i < 12; i++) {
            int mans = GameUtilsV2.manListMap2.get(i);
            App.putShareData("map2_man_" + i,  mans);
        }
    }
    /**
     * Writes 16 entries per list under the "map3_" keys.
     */
    public static void putDataMap3() {
        for (int i = 0; i < 16; i++) {
            int color = GameUtilsV2.colorListMap3.get(i);
            App.putShareData("map3_color_" + i,  color);
        }
        for (int i = 0; i < 16; i++) {
            long time = GameUtilsV2.timeListMap3.get(i);
            App.putShareData("map3_time_" + i,  time);
        }
        for (int i = 0; i < 16; i++) {
            int mans = GameUtilsV2.manListMap3.get(i);
            App.putShareData("map3_man_" + i,  mans);
        }
    }
    /**
     * Writes 14 entries per list under the "map4_" keys.
     */
    public static void putDataMap4() {
        for (int i = 0; i < 14; i++) {
            int color = GameUtilsV2.colorListMap4.get(i);
            App.putShareData("map4_color_" + i,  color);
        }
        for (int i = 0; i < 14; i++) {
            long time = GameUtilsV2.timeListMap4.get(i);
            App.putShareData("map4_time_" + i,  time);
        }
        for (int i = 0; i < 14; i++) {
            int mans = GameUtilsV2.manListMap4.get(i);
            App.putShareData("map4_man_" + i,  mans);
        }
    }
    /**
     * Writes 16 entries per list under the "map5_" keys.
     */
    public static void putDataMap5() {
        for (int i = 0; i < 16; i++) {
            int color = GameUtilsV2.colorListMap5.get(i);
            App.putShareData("map5_color_" + i,  color);
        }
        for (int i = 0; i < 16; i++) {
            long time = GameUtilsV2.timeListMap5.get(i);
            App.putShareData("map5_time_" + i,  time);
        }
        for (int i = 0; i < 16; i++) {
            int mans = GameUtilsV2.manListMap5.get(i);
            App.putShareData("map5_man_" + i,  mans);
        }
    }
    /**
     * Writes 14 entries per list under the "map6_" keys.
     */
    public static void putDataMap6() {
        for (int i = 0; i < 14; i++) {
            int color = GameUtilsV2.colorListMap6.get(i);
            App.putShareData("map6_color_" + i,  color);
        }
        for (int i = 0; i < 14; i++) {
            long time = GameUtilsV2.timeListMap6.get(i);
            App.putShareData("map6_time_" + i,  time);
        }
        for (int i = 0; i < 14; i++) {
            int mans = GameUtilsV2.manListMap6.get(i);
            App.putShareData("map6_man_" + i,  mans);
        }
    }
    /**
     * Writes 12 entries per list under the "map7_" keys; unlike getDataMap7, it prints nothing.
     */
    public static void putDataMap7() {
        for (int i = 0; i < 12; i++) {
            int color = GameUtilsV2.colorListMap7.get(i);
            App.putShareData("map7_color_" + i,  color);
        }
        for (int i = 0; i < 12; i++) {
            long time = GameUtilsV2.timeListMap7.get(i);
            App.putShareData("map7_time_" + i,  time);
        }
        for (int i = 0; i < 12; i++) {
            int mans = GameUtilsV2.manListMap7.get(i);
            App.putShareData("map7_man_" + i,  mans);
        }
    }
    /**
     * Writes 13 entries per list under the "map8_" keys.
     */
    public static void putDataMap8() {
        for (int i = 0; i < 13; i++) {
            int color = GameUtilsV2.colorListMap8.get(i);
            App.putShareData("map8_color_" + i,  color);
        }
        for (int i = 0; i < 13; i++) {
            long time = GameUtilsV2.timeListMap8.get(i);
            App.putShareData("map8_time_" + i,  time);
        }
        for (int i = 0; i < 13; i++) {
            int mans = GameUtilsV2.manListMap8.get(i);
            App.putShareData("map8_man_" + i,  mans);
        }
    }
    /**
     * Writes 13 entries per list under the "map9_" keys.
     */
    public static void putDataMap9() {
        for (int i = 0; i < 13; i++) {
            int color = GameUtilsV2.colorListMap9.get(i);
            App.putShareData("map9_color_" + i,  color);
        }
        for (int i = 0; i < 13; i++) {
            long time = GameUtilsV2.timeListMap9.get(i);
            App.putShareData("map9_time_" + i,  time);
        }
        for (int i = 0; i < 13; i++) {
            int mans = GameUtilsV2.manListMap9.get(i);
            App.putShareData("map9_man_" + i,  mans);
        }
    }
    /**
     * Writes 16 entries per list under the "map10_" keys.
     */
    public static void putDataMap10() {
        for (int i = 0; i < 16; i++) {
            int color = GameUtilsV2.colorListMap10.get(i);
            App.putShareData("map10_color_" + i,  color);
        }
        for (int i = 0; i < 16; i++) {
            long time = GameUtilsV2.timeListMap10.get(i);
            App.putShareData("map10_time_" + i,  time);
        }
        for (int i = 0; i < 16; i++) {
            int mans = GameUtilsV2.manListMap10.get(i);
            App.putShareData("map10_man_" + i,  mans);
        }
    }
    /**
     * Writes 13 entries per list under the "map11_" keys.
     */
    public static void putDataMap11() {
        for (int i = 0; i < 13; i++) {
            int color = GameUtilsV2.colorListMap11.get(i);
            App.putShareData("map11_color_" + i,  color);
        }
        for (int i = 0; i < 13; i++) {
            long time = GameUtilsV2.timeListMap11.get(i);
            App.putShareData("map11_time_" + i,  time);
        }
        for (int i = 0; i < 13; i++) {
            int mans = GameUtilsV2.manListMap11.get(i);
            App.putShareData("map11_man_" + i,  mans);
        }
    }
    /**
     * Writes 14 entries per list under the "map12_" keys. The order is colors, then times, then
     * men, the same order the matching get method loads them.
     */
    public static void putDataMap12() {
        for (int i = 0; i < 14; i++) {
            int color = GameUtilsV2.colorListMap12.get(i);
            App.putShareData("map12_color_" + i,  color);
        }
        for (int i = 0; i < 14; i++) {
            long time = GameUtilsV2.timeListMap12.get(i);
            App.putShareData("map12_time_" + i,  time);
        }
        for (int i = 0; i < 14; i++) {
            int mans = GameUtilsV2.manListMap12.get(i);
            App.putShareData("map12_man_" + i,  mans);
        }
    }
}
