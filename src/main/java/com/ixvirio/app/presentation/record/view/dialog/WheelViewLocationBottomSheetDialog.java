/*
 * Shows a two-column state and city wheel picker in a bottom sheet, preselected from a location
 * string, and reports the chosen pair as one string. show() builds the state list and the city
 * list of the matched state, sets up both wheels and links them: choosing a state refills the city
 * list the city wheel was built over. Cancel only dismisses; ok passes the state name followed by
 * the city name to the callback. The constructors only pass their arguments to BottomSheetDialog,
 * and show() never creates an instance.
 */
package com.ixvirio.app.presentation.record.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区 弹窗
 *
 * @className: WheelViewLocationBottomSheetDialog
 * @packageName: com.ixvirio.app.presentation.record.view.dialog
 * @description: 省市区 弹窗
 */
public class WheelViewLocationBottomSheetDialog extends BottomSheetDialog {
    public WheelViewLocationBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public WheelViewLocationBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public WheelViewLocationBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static void show(final Context context, final List<AreaUtils._Area> areas, String location, final ValueCallback<String> ok) {
        BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder<>(context).setContentView(R.layout.wc_dialog_my_profile_location_wheel);
        BottomSheet bottomSheet = builder.build();
        final View view = bottomSheet.getContentView();
        final List<String> stateList = new ArrayList<>();
        final List<String> cityList = new ArrayList<>();
        // Both indexes default to 0, so when nothing in location matches, the first state and its
        // first city are preselected; areas must be non-empty because areas.get(stateIndex) runs
        // unconditionally.
        int stateIndex = 0;
        int cityIndex = 0;
        for (int i = 0; i < areas.size(); i++) {
            AreaUtils._Area state = areas.get(i);
            stateList.add(state.state);
            // Matches on the first two characters of location, so location needs at least two
            // characters. The loop does not stop at a match, so when several states contain that
            // prefix the last one wins.
            if (state.state.contains(location.substring(0, 2))) {
                stateIndex = i;
            }
        }
        AreaUtils._Area area = areas.get(stateIndex);
        for (int j = 0; j < area.cities.size(); j++) {
            AreaUtils._City city = area.cities.get(j);
            cityList.add(city.city);
            // The city part is everything from index 3 on, skipping index 2. Example: location
            // "ABxCD" looks for a state containing "AB" and a city containing "CD"; again the last
            // match wins.
            if (city.city.contains(location.substring(3, location.length()))) {
                cityIndex = j;
            }
        }
        final WheelView stateWheelView = view.findViewById(R.id.wv_a);
        final WheelView cityWheelView = view.findViewById(R.id.wv_b);
        stateWheelView.setAdapter(new ArrayWheelAdapter<>(stateList));
        stateWheelView.setCurrentItem(stateIndex);
        stateWheelView.setDividerColor(Color.WHITE);
        stateWheelView.setTextColorCenter(-13421773);
        stateWheelView.setTextColorOut(-6710887);
        stateWheelView.setTextSize(21.0F);
        stateWheelView.setCyclic(false);
        stateWheelView.setLineSpacingMultiplier(2.0F);
        // Choosing a state clears cityList and refills it in place with that state's cities, then
        // redraws the city wheel; no new adapter is created.
        stateWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityList.clear();
                AreaUtils._Area selectedState = areas.get(index);
                for (AreaUtils._City city : selectedState.cities) {
                    cityList.add(city.city);
                }
                cityWheelView.invalidate();
            }
        });
        // The adapter is built over the same cityList object that the state listener refills.
        cityWheelView.setAdapter(new ArrayWheelAdapter<>(cityList));
        cityWheelView.setCurrentItem(cityIndex);
        cityWheelView.setDividerColor(Color.WHITE);
        cityWheelView.setTextColorCenter(-13421773);
        cityWheelView.setTextColorOut(-6710887);
        cityWheelView.setTextSize(21.0F);
        cityWheelView.setCyclic(false);
        cityWheelView.setLineSpacingMultiplier(2.0F);
        //cancel or ok
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling ok; there is no cancel callback.
                bottomSheet.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                if (ok != null) {
                    // The result is the two names joined with no separator; for example, state
                    // "AB" and city "CD" give "ABCD".
                    ok.onReceiveValue(stateList.get(stateWheelView.getCurrentItem()) + cityList.get(cityWheelView.getCurrentItem()));
                }
            }
        });
        bottomSheet.show();
    }
}
