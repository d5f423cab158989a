// Stand-in for ZEGO's KTV lyric view library (im.zego.lyricview): a plain view that draws the
// lyric line at the current time, highlighted, between its neighbours, and reports each line
// that playback has passed.
package im.zego.lyricview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import im.zego.lyricview.listener.OnLyricLineFinishedListener;
import im.zego.lyricview.model.LineInfo;
import im.zego.lyricview.model.ZGKTVLyric;

import java.util.ArrayList;
import java.util.List;

public class ZegoLyricView extends View {
    private final List<LineInfo> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float highLightTextSize;
    private float defaultTextSize;
    private int highLightTextColor = 0xFFFD5068;
    private int defaultTextColor = 0xFFFFFFFF;
    private float lineSpace;
    private int currentLine = -1;
    private OnLyricLineFinishedListener listener;

    public ZegoLyricView(Context context) {
        this(context, null);
    }

    public ZegoLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highLightTextSize = sp(20);
        defaultTextSize = sp(17);
        lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setHighLightTextSizeSp(float size) {
        highLightTextSize = sp(size);
        invalidate();
    }

    public void setDefaultTextSizeSp(float size) {
        defaultTextSize = sp(size);
        invalidate();
    }

    public void setHighLightTextColor(int color) {
        highLightTextColor = color;
        invalidate();
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
        invalidate();
    }

    public void setLineSpaceDp(float dp) {
        lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setOnLyricFinishLineListener(OnLyricLineFinishedListener listener) {
        this.listener = listener;
    }

    public void setupLyric(ZGKTVLyric lyric) {
        lines.clear();
        currentLine = -1;
        lastFinished = -1;
        if (lyric != null && lyric.getLines() != null) {
            for (ZGKTVLyric.LyricSingleLineModel line : lyric.getLines()) {
                lines.add(new LineInfo(line.getBeginTime(), line.getBeginTime() + line.getDuration(), line.getContent()));
            }
        }
        invalidate();
    }

    public void setCurrentTimeMillis(long time) {
        int line = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).beginTime <= time) {
                line = i;
            }
        }
        while (lastFinished >= 0 && lines.get(lastFinished).endTime > time) {
            lastFinished--;
        }
        while (lastFinished + 1 < lines.size() && lines.get(lastFinished + 1).endTime <= time) {
            lastFinished++;
            if (listener != null) {
                listener.onLyricLineFinished(lastFinished, lines.get(lastFinished));
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    private int lastFinished = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int center = Math.max(currentLine, 0);
        for (int i = Math.max(0, center - 2); i <= Math.min(lines.size() - 1, center + 2); i++) {
            boolean high = i == currentLine;
            paint.setTextSize(high ? highLightTextSize : defaultTextSize);
            paint.setColor(high ? highLightTextColor : defaultTextColor);
            String text = lines.get(i).content == null ? "" : lines.get(i).content;
            canvas.drawText(text, cx, cy + (i - center) * lineSpace, paint);
        }
    }
}
