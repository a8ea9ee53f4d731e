// Stands in for moe.codeest.enviews.ENPlayView (not served): a round play button that draws a play
// triangle, or pause bars while playing.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean playing;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Swaps the drawing at once. The library's ENPlayView animates the change between play and
     * pause.
     */
    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        float s = r / 2;
        if (playing) {
            canvas.drawLine(cx - s / 2, cy - s, cx - s / 2, cy + s, paint);
            canvas.drawLine(cx + s / 2, cy - s, cx + s / 2, cy + s, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(cx - s / 2, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s / 2, cy + s);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
