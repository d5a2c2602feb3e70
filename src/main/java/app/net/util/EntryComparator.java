/*
 * Orders map entries by key in case-sensitive String order, so "B" sorts before "a".
 */
package app.net.util;

import java.util.Comparator;
import java.util.Map;

class EntryComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
