// Stand-in for ZEGO's KTV pitch view library (im.zego.pitchview): a plain view that draws the
// standard pitch line near the current song progress, marks the notes the singer hits and shows
// the score added.
package im.zego.pitchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import im.zego.pitchview.model.MusicPitch;

import java.util.ArrayList;
import java.util.List;

public class ZegoPitchView extends View {
    private static final long WINDOW_MS = 4000;
    private ZegoPitchViewUIConfig config = new ZegoPitchViewUIConfig();
    private final List<MusicPitch> standardPitch = new ArrayList<>();
    private final List<Long> hitTimes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long progress;
    private int totalScore;

    public ZegoPitchView(Context context) {
        this(context, null);
    }

    public ZegoPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIConfig(ZegoPitchViewUIConfig config) {
        this.config = config;
        invalidate();
    }

    public void setStandardPitch(List<MusicPitch> pitch) {
        standardPitch.clear();
        hitTimes.clear();
        totalScore = 0;
        if (pitch != null) {
            standardPitch.addAll(pitch);
        }
        invalidate();
    }

    /** Start of the first note, in ms; 0 without pitch data. */
    public long getPitchStartTime() {
        return standardPitch.isEmpty() ? 0 : standardPitch.get(0).begin_time;
    }

    public void setCurrentSongProgress(long progress, int pitch) {
        this.progress = progress;
        for (MusicPitch p : standardPitch) {
            if (progress >= p.begin_time && progress < p.begin_time + p.duration
                    && pitch > 0 && Math.abs(pitch - p.value) <= 3) {
                hitTimes.add(progress);
                break;
            }
        }
        invalidate();
    }

    public void addScore(int score) {
        totalScore += score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        paint.setColor(config.getStaffColor());
        for (int i = 1; i < 5; i++) {
            canvas.drawLine(0, h * i / 5f, w, h * i / 5f, paint);
        }
        paint.setColor(config.getStandardPitchColor());
        for (MusicPitch p : standardPitch) {
            if (p.begin_time + p.duration < progress - WINDOW_MS / 4 || p.begin_time > progress + WINDOW_MS) {
                continue;
            }
            float x0 = (p.begin_time - progress + WINDOW_MS / 4f) * w / WINDOW_MS;
            float x1 = x0 + p.duration * w / (float) WINDOW_MS;
            float y = h - (p.value % 100) * h / 100f;
            canvas.drawRect(x0, y - 3, x1, y + 3, paint);
        }
        paint.setColor(config.getHitPitchColor());
        paint.setTextSize(h / 6f);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(totalScore), w - 4, h / 6f, paint);
        for (Long t : hitTimes) {
            if (t > progress - WINDOW_MS / 4) {
                float x = (t - progress + WINDOW_MS / 4f) * w / WINDOW_MS;
                canvas.drawCircle(x, h / 2f, 4, paint);
            }
        }
    }
}
