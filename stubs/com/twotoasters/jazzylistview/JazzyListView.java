package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.twotoasters.jazzylistview.effects.ZipperEffect;

/**
 * Stand-in for the JazzyListView library, which no registry here serves: a ListView that hands
 * each row to its transition effect when the row comes into view.
 */
public class JazzyListView extends ListView {
    private ZipperEffect effect;
    private int shownFirst = 0;
    private int shownLast = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(ZipperEffect effect) {
        this.effect = effect;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            int position = first + i;
            if (effect != null && (position < shownFirst || position > shownLast)) {
                effect.animate(getChildAt(i), position, getWidth());
            }
        }
        shownFirst = first;
        shownLast = first + getChildCount() - 1;
    }
}
