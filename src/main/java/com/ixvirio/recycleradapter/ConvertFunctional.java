/*
 * Maps a list into a new list through a processor that also receives each source index, skipping
 * null results; a null or empty input gives an empty list.
 */
package com.ixvirio.recycleradapter;

import java.util.ArrayList;
import java.util.List;

public class ConvertFunctional {
    public static <From, To> List<To> convert(final List<From> from, Processor<From, To> processor) {
        List<To> toList = new ArrayList<>();
        if (from != null && from.size() > 0) {
            for (int i = 0; i < from.size(); i++) {
                // The index is the source position, so once a result has been skipped it no longer
                // matches the output position.
                To to = processor.process(from.get(i), i);
                if (to != null) {
                    toList.add(to);
                }
            }
        }
        return toList;
    }

    public interface Processor<From, To> {
        To process(From x, int index);
    }
}
