/*
 * Draws lightning while a finger is down. onTouchEvent stores the latest touch point and whether
 * the gesture is still active, then invalidates. onDraw paints four jagged paths from the screen
 * edges to that point and asks for another draw 50 ms later, so the bolts are re-randomised and
 * flicker for as long as touching stays true. After an up or cancel, the next draw returns early
 * and stops asking for frames.
 */
package effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Black screen where a touch draws flickering bolts from the edges to the finger, until it lifts.
 */
public class ElectricView extends View {
    private static final int BOLTS = 4;
    /**
     * Each bolt is this many straight pieces: seven jittered inner points, then the exact touch
     * point.
     */
    private static final int SEGMENTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * One Path reused for every bolt and frame; it is reset before each bolt so that bolts are
     * never joined into one stroke.
     */
    private final Path path = new Path();
    private boolean touching;
    private float touchX;
    private float touchY;

    public ElectricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        paint.setColor(Color.rgb(0x80, 0xDF, 0xFF));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any action other than up or cancel, such as down, move or a pointer change, keeps the
        // bolts on.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!touching) {
            return;
        }
        // Offsets span plus or minus half of this, so on a 1080 px wide view each inner point
        // strays up to 27 px on each axis.
        float jitter = getWidth() / 20f;
        for (int bolt = 0; bolt < BOLTS; bolt++) {
            // Each bolt starts on another edge: top, right, bottom, left.
            float startX = bolt % 2 == 0 ? random.nextFloat() * getWidth() : (bolt == 1 ? getWidth() : 0);
            float startY = bolt % 2 == 1 ? random.nextFloat() * getHeight() : (bolt == 2 ? getHeight() : 0);
            path.reset();
            path.moveTo(startX, startY);
            for (int i = 1; i < SEGMENTS; i++) {
                // t runs from 1/8 to 7/8, spacing the inner points evenly along the straight line
                // before jitter is added.
                float t = (float) i / SEGMENTS;
                path.lineTo(startX + (touchX - startX) * t + (random.nextFloat() - 0.5f) * jitter,
                        startY + (touchY - startY) * t + (random.nextFloat() - 0.5f) * jitter);
            }
            // No jitter on the last point, so every bolt meets exactly at the finger.
            path.lineTo(touchX, touchY);
            canvas.drawPath(path, paint);
        }
        // Each frame schedules the next one; the chain ends only when a draw sees touching false.
        postInvalidateDelayed(50);
    }
}
