// Stand-in for the Android-PickerView wheel library (com.contrarywind), not served by any
// reachable registry: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
