package com.twotoasters.jazzylistview.effects;

import android.view.View;

/**
 * Stand-in for the JazzyListView library's zipper effect: a row slides in from the left when its
 * position is even and from the right when it is odd.
 */
public class ZipperEffect {
    static final long DURATION = 400;

    public void animate(View row, int position, int width) {
        row.setTranslationX(position % 2 == 0 ? -width : width);
        row.animate().translationX(0).setDuration(DURATION).start();
    }
}
