package com.tw.lordevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a GridLayoutManager list: horizontalSpan between columns and
 * verticalSpan between rows, none at the outer edges. The column gap is shared out so every
 * column keeps the same width. Build it with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final float horizontalSpan;
    private final float verticalSpan;

    private GridItemDecoration(Builder builder) {
        this.horizontalSpan = builder.horizontalSpan;
        this.verticalSpan = builder.verticalSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        outRect.left = Math.round(column * horizontalSpan / spanCount);
        outRect.right = Math.round(horizontalSpan - (column + spanSize) * horizontalSpan / spanCount);
        outRect.top = row > 0 ? Math.round(verticalSpan) : 0;
        outRect.bottom = 0;
    }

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

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
