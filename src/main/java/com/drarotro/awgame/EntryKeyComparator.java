/*
 * Orders map entries by key with String.compareTo, which compares UTF-16 code units, so uppercase
 * sorts before lowercase. For example, gameName sorts before gameid because N precedes i.
 */
package com.drarotro.awgame;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
    final StatisticReporter owner;

    EntryKeyComparator(StatisticReporter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Map.Entry<String, String> o, Map.Entry<String, String> o1) {
        return compareKeys(o, o1);
    }

    public int compareKeys(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
