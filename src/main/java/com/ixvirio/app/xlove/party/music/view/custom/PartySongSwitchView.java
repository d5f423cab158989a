/*
 * Wraps a platform Switch set between original and accompaniment labels and forwards its check
 * changes to a single listener set from outside. Forwarding reads that stored listener at event
 * time, so passing null to setOnCheckedChangeListener mutes events while the inner Switch keeps
 * its own listener.
 */
package com.ixvirio.app.xlove.party.music.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvirio.app.R;

public class PartySongSwitchView extends FrameLayout {
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private              Switch   mSongSwitch;
    private              TextView mSongAccompany;
    private              TextView mSongOriginal;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public PartySongSwitchView(@NonNull final Context context) {
        this(context, null);
    }

    public PartySongSwitchView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartySongSwitchView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defTypeStyle) {
        super(context, attrs, defTypeStyle);
        View view = inflate(context, R.layout.party_music_ktv_view_song_switch, this);

        mSongSwitch = view.findViewById(R.id.view_song_switch);
        mSongOriginal = view.findViewById(R.id.view_song_original);
        mSongAccompany = view.findViewById(R.id.view_song_accompany);

        // The inner listener is set once; it relays each change to whatever listener is stored at
        // that moment, or to none.
        mSongSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        // While disabled, every request becomes checked, so false is ignored; the inner Switch
        // reports a change only if its state actually differs.
        if (!isEnabled()) {
            checked = true;
        }
        mSongSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSongSwitch.isChecked();
    }

    /**
     * Replaces the single stored listener; null stops forwarding.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
