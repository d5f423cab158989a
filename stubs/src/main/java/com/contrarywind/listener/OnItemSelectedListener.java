// Stand-in for the Android-PickerView wheel library (com.contrarywind): told the index a wheel
// settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
