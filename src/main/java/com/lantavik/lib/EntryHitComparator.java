package com.lantavik.lib;

import com.lantavik.lib.model.AdEntry;

import java.util.Comparator;

/**
 * Orders config entries by descending tag hits, as RankComparator orders their splash items by
 * rank (which sortByHits sets to the same hits), so both lists keep their pairing.
 */
class EntryHitComparator implements Comparator {
	final AdApplication owner;

	EntryHitComparator(AdApplication owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b) {
		return ((AdEntry) b).hits - ((AdEntry) a).hits;
	}
}
