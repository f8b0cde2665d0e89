/*
 * Builds a Map from a list of kb.b_2 pairs, using each pair's field t as key and u as value. The
 * shape of the result depends on the list size.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lb.o_2;

public abstract class MapUtils extends h5.a_2 {
    public static final Map toMap(ArrayList arrayList) {
        o_2 emptyMap = o_2.t;
        int size = arrayList.size();
        if (size == 0) {
            return emptyMap;
        }
        // A single pair gives an immutable Collections.singletonMap.
        if (size == 1) {
            kb.b_2 pair = (kb.b_2) arrayList.get(0);
            s6.b_2.u("pair", pair);
            Map singletonMap = Collections.singletonMap(pair.t, pair.u);
            s6.b_2.t("singletonMap(...)", singletonMap);
            return singletonMap;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(h5.a_2.B(arrayList.size()));
        // Pairs go in list order, so iteration follows the list; a repeated key keeps its first
        // position but the last value: (a,1),(b,2),(a,3) gives {a=3, b=2}.
        putPairs(arrayList, linkedHashMap);
        return linkedHashMap;
    }

    public static final void putPairs(ArrayList list, LinkedHashMap linkedHashMap) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            kb.b_2 pair = (kb.b_2) it.next();
            linkedHashMap.put(pair.t, pair.u);
        }
    }
}
