/*
 * Orders SplashItems by descending rank by negating the rank difference, e.g. ranks 5 and 3 give
 * -(5 - 3) = -2, so rank 5 sorts first.
 */
package com.lantavik.lib;

import java.util.Comparator;

class RankComparator implements Comparator
{
    final AdApplication owner;

    RankComparator(AdApplication owner)
    {
        this.owner = owner;
    }
    
    public int compareRank(SplashItem obj1, SplashItem obj2)
    {
        return -(obj1.rank - obj2.rank);
    }
    
    @Override
    public int compare(Object a, Object b)
    {
        return compareRank((SplashItem)a, (SplashItem)b);
    }
}
