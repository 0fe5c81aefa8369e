/*
 * Stand-in for the SwitchMultiButton view of lib.kingja.switchbutton, which no package registry
 * serves: a small working row of tabs, one of them selected, with only the members the app calls.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchMultiButton extends View {
    /** Told of the tab a tap selects. */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int ACCENT = Color.rgb(0x1E, 0x88, 0xE5);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] tabTexts = {};
    private int selected;
    private OnSwitchListener listener;

    /**
     * XML attributes are only passed on to View; the library reads tabs, selected tab, color and
     * text size from them, whereas this stub starts with no tabs, tab 0 selected and a fixed
     * accent color.
     */
    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the tab texts. */
    public SwitchMultiButton setText(String... texts) {
        tabTexts = texts;
        invalidate();
        return this;
    }

    /** Sets the listener told of each switch. */
    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        listener = onSwitchListener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tabWidth = (float) getWidth() / Math.max(1, tabTexts.length);
        for (int i = 0; i < tabTexts.length; i++) {
            boolean isSelected = i == selected;
            paint.setStyle(isSelected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(ACCENT);
            canvas.drawRect(i * tabWidth, 0, (i + 1) * tabWidth, getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isSelected ? Color.WHITE : ACCENT);
            float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(tabTexts[i], (i + 0.5f) * tabWidth, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tabTexts.length > 0 && getWidth() > 0) {
            int position = Math.min(tabTexts.length - 1, Math.max(0, (int) (event.getX() * tabTexts.length / getWidth())));
            if (position != selected) {
                selected = position;
                invalidate();
                if (listener != null) {
                    listener.onSwitch(position, tabTexts[position]);
                }
            }
        }
        return true;
    }
}
