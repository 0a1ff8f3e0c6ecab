/*
 * Holds one parsed splash ad and orders splashes by ascending priority, which SplashFetcher sets
 * to the entry index.
 */
package com.lantavik.lib;

public class SplashItem implements Comparable {
    public String imageUrl;
    public String group;
    public String subgroup;
    public String pname;
    /** Same as pname. */
    public String packageName;
    public String[] tags;
    public String[] filters;
    /** Same as filters: packages whose presence drops the splash. */
    public String[] relatedPackages;
    public String includeLocales;
    public String excludeLocales;
    public String[] extras;
    public String[] okButtons;
    public String[] closeButtons;
    public String action;
    public int duration;
    /**
     * rank is separate from priority; RankComparator sorts on it in descending order.
     */
    public int rank;
    public int priority = 0;

    public int comparePriority(SplashItem entry) {
        // Subtracting gives a negative result when this splash comes first, e.g. priorities 1 and
        // 3 give 1 - 3 = -2.
        return this.priority - entry.priority;
    }

    @Override
    public int compareTo(Object another) {
        return this.comparePriority((SplashItem) another);
    }

}
