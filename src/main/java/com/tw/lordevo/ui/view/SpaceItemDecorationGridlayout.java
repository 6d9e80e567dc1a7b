package com.tw.lordevo.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of spanCount columns: rowSpace above every row but the first, and
 * sideSpace on both sides of each cell, so neighbouring cells sit 2 × sideSpace apart.
 */
public class SpaceItemDecorationGridlayout extends RecyclerView.ItemDecoration {

    private final int rowSpace;
    private final int sideSpace;
    private final int spanCount;

    public SpaceItemDecorationGridlayout(int rowSpace, int sideSpace, int spanCount) {
        this.rowSpace = rowSpace;
        this.sideSpace = sideSpace;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        outRect.top = position >= spanCount ? rowSpace : 0;
        outRect.bottom = 0;
    }
}
