/*
 * Wraps whatever adapter is passed to setAdapter so that its rows run headers first, then the
 * wrapped adapter's items, then footers. The header and footer lists belong to the outer view, and
 * the wrapper reads them on every count, type and bind call, so adding a view only needs a full
 * refresh. Each header or footer is bound into a FrameLayout holder, and at bind time it is moved
 * there from any earlier parent.
 */
package com.ralmetor.fuyue.widgets.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView that shows header views above its adapter's items and footer views below them. */
public class LRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter drops the wrapper, so later header or footer additions skip the refresh
        // until an adapter is set again.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * These extreme negative view types keep header and footer holders apart from the inner
         * adapter's types; an inner type equal to either value would be given a frame holder
         * instead.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Only onChanged is relayed, so each full refresh of the inner adapter becomes a full
            // refresh of the wrapper.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER;
            }
            int inside = position - headers.size();
            // Example: with two headers, three items and one footer there are six rows; position 4
            // maps to inner item 2, and position 5 falls past the items and gets the footer type.
            return inside < inner.getItemCount() ? inner.getItemViewType(inside) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                FrameLayout holder = new FrameLayout(parent.getContext());
                holder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(holder) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int inside = position - headers.size();
            if (position < headers.size() || inside >= inner.getItemCount()) {
                // The footer index is how far the position runs past the inner items; with two
                // headers and three items, position 5 gives inside 3 and footer 0.
                View view = position < headers.size() ? headers.get(position) : footers.get(inside - inner.getItemCount());
                FrameLayout frame = (FrameLayout) holder.itemView;
                // A recycled frame may still hold another header or footer, so it is emptied
                // first. The view is then detached from whichever holder showed it before, because
                // a view can have only one parent.
                frame.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.addView(view);
            } else {
                inner.onBindViewHolder(holder, inside);
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }
    }
}
