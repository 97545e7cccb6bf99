package com.ralmetor.fuyue.widgets.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A 1dp gap after each item, below it in a vertical list and to its right in a horizontal one. */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;
    private final int orientation;

    public LinearItemDecoration(Context context, int orientation) {
        this.gap = Math.round(context.getResources().getDisplayMetrics().density);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, gap);
        } else {
            outRect.set(0, 0, gap, 0);
        }
    }
}
