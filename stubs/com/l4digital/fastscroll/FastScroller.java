/*
 * Stand-in for com.l4digital.fastscroll's FastScroller, which no package registry serves: a strip
 * beside a RecyclerView; dragging along it scrolls the list and shows the adapter's section text
 * for the position under the finger.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends TextView, whose text serves as the bubble; the library's FastScroller is a LinearLayout.
 */
public class FastScroller extends TextView {
    /** Gives the text shown for a list position, such as its first letter. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public void attachRecyclerView(RecyclerView view) {
        // Only keeps the list; the library also listens for list scrolls to move its handle.
        recyclerView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setText(null);
            return true;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(position);
        if (adapter instanceof SectionIndexer) {
            setPadding(0, (int) event.getY(), 0, 0);
            setText(((SectionIndexer) adapter).getSectionText(position));
        }
        return true;
    }
}
