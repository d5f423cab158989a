/*
 * Centered XPopup dialog that asks for location permission. The base class shows the layout named
 * by getImplLayoutId, and onCreate then wires the deny and allow buttons.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class LocationPermissionDialog extends CenterPopupView {
    /**
     * Only the allow button reaches the caller; deny just dismisses and sends no callback.
     */
    private LocationPermissionListener listener;
    private TextView tvDeny;
    private TextView tvAllow;

    public LocationPermissionDialog(@NonNull Context context, LocationPermissionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_location_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvDeny = findViewById(R.id.tv_deny);
        tvAllow = findViewById(R.id.tv_allow);

        tvDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before it notifies, so the popup is already closing when allow() runs.
                dismiss();
                listener.allow();
            }
        });
    }

    public interface LocationPermissionListener {
        void allow();
    }
}
