// Stand-in for CommonAdapter (kale.adapter.RcvAdapterWrapper): wraps a RecyclerView adapter and adds an optional header and footer view.
package kale.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Positions count the header: with a header, wrapped row i is at i + 1. Changes announced on the
 * wrapped adapter are passed on at the shifted positions. In a GridLayoutManager the header and
 * footer span the full width.
 */
public class RcvAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;

    private final RecyclerView.Adapter mWrapped;
    private View mHeaderView;
    private View mFooterView;

    public RcvAdapterWrapper(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mWrapped = adapter;
        mWrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrapped;
    }

    public int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /** A null view removes the header. */
    public void setHeaderView(View headerView) {
        View old = mHeaderView;
        mHeaderView = headerView;
        changeEdge(old, headerView, 0);
    }

    /** A null view removes the footer. */
    public void setFooterView(View footerView) {
        View old = mFooterView;
        mFooterView = footerView;
        changeEdge(old, footerView, getHeaderCount() + mWrapped.getItemCount());
    }

    private void changeEdge(View old, View now, int position) {
        if (old == null && now != null) {
            notifyItemInserted(position);
        } else if (old != null && now == null) {
            notifyItemRemoved(position);
        } else if (old != now) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mWrapped.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int inner = position - getHeaderCount();
        if (inner >= mWrapped.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mWrapped.getItemViewType(inner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // The header or footer is put into a holder frame at bind time, so a replaced view
            // shows even when the frame is reused.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            View view = type == TYPE_HEADER ? mHeaderView : mFooterView;
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (view.getParent() != frame) {
                frame.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.addView(view);
            }
            return;
        }
        mWrapped.onBindViewHolder(holder, position - getHeaderCount());
    }
}
