/*
 * Shows an attached popup with two vertical seek bars for music volume, both starting at a stored
 * value and kept in step from the first bar. The popup library calls getImplLayoutId to inflate
 * the layout, then onCreate, which wires the bars.
 */
package com.ixvirio.app.xlove.party.music.dialog;

import android.content.Context;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.VerticalSeekBar;

public class PartyMusicVolumeDialog extends AttachPopupView {
    private VerticalSeekBar seekBarVolume;
    private VerticalSeekBar seekBarVolume2;

    public PartyMusicVolumeDialog( @NonNull Context context ) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_music_volume;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the inflated layout is in place before findViewById looks
        // up the bars.
        initView();
    }

    private void initView() {
        seekBarVolume2 = ( VerticalSeekBar ) findViewById(R.id.seekBarMusicVolume2);
        seekBarVolume = ( VerticalSeekBar ) findViewById(R.id.seekBarMusicVolume);
        // Falls back to 60 when the "sp_music_volume" key has never been stored.
        int volume = SPTools.getAppSP().getInt("sp_music_volume", 60);
        // With a maximum of 200, the default of 60 puts the thumb at 30% of the track.
        seekBarVolume.setMax(200);
        seekBarVolume.setProgress(volume);
        seekBarVolume2.setMax(200);
        seekBarVolume2.setProgress(volume);
        // Only the first bar has a listener, so its changes copy onto the second bar. The second
        // bar has no listener, so setting its progress cannot echo back into this one.
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
                seekBarVolume2.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch( SeekBar seekBar ) {

            }

            @Override
            public void onStopTrackingTouch( SeekBar seekBar ) {

            }
        });
    }
}
