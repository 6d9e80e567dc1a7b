/*
 * Only the left, right and top offsets are set, and bottom is always 0. Each row gap is therefore
 * the top offset of the lower cell.
 */
package com.tw.lordevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the cells of a StaggeredGridLayoutManager list: horizontalSpan between columns
 * and verticalSpan above every cell except those of the first row. Full-span cells get no column
 * gap. Build it with {@link Builder}.
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private final float horizontalSpan;
    private final float verticalSpan;

    private StaggeredGridItemDecoration(Builder builder) {
        this.horizontalSpan = builder.horizontalSpan;
        this.verticalSpan = builder.verticalSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Detached views (NO_POSITION), other layout managers and other layout params get no
        // offsets, which leaves outRect as it came in.
        if (position == RecyclerView.NO_POSITION
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // A full-span cell covers every column, so it has no inner edge to share a gap on.
        if (lp.isFullSpan()) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            int column = lp.getSpanIndex();
            // Each of the spanCount cells gives up horizontalSpan * (spanCount - 1) / spanCount in
            // total, so every column keeps the same width. With 3 columns and a 30 px gap, the
            // (left, right) pairs are (0, 20), (10, 20 - 10 = 10) and (20, 0), and each adjacent
            // pair sums to 30.
            outRect.left = Math.round(column * horizontalSpan / spanCount);
            outRect.right = Math.round(horizontalSpan - (column + 1) * horizontalSpan / spanCount);
        }
        // Position 0 is always top. A later cell counts as first row only if it is not full-span,
        // is among the first spanCount positions and sits in the column equal to its position, so
        // the first row was filled left to right.
        boolean firstRow = position == 0
                || (!lp.isFullSpan() && position < spanCount && lp.getSpanIndex() == position);
        outRect.top = firstRow ? 0 : Math.round(verticalSpan);
        outRect.bottom = 0;
    }

    /**
     * Spans left unset stay 0, giving no gap on that axis.
     */
    public static class Builder {
        private float horizontalSpan;
        private float verticalSpan;

        public Builder(Context context) {
        }

        /** Gap between columns, in pixels. */
        public Builder setHorizontalSpan(float horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        /** Gap between rows, in pixels. */
        public Builder setVerticalSpan(float verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public StaggeredGridItemDecoration build() {
            return new StaggeredGridItemDecoration(this);
        }
    }
}
