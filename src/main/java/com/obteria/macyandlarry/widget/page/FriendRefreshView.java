package com.obteria.macyandlarry.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

/**
 * 班级圈列表: an ExpandableListView with a LoadingHeader on top and a footer. Pulling the list
 * down past its top starts a refresh; scrolling to its end loads more until the footer is set to
 * TheEnd. A footer showing ERROR loads again when tapped.
 */
public class FriendRefreshView extends FrameLayout implements AbsListView.OnScrollListener, View.OnClickListener {

    private ExpandableListView contentView;
    private LoadingHeader loadingHeader;
    private TextView footView;
    private PageRefreshListener refreshListener;
    private AbsListView.OnScrollListener contentScrollListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** null while more can be loaded. */
    private FootState footState;
    private float downY;
    private boolean pullFromTop;
    private int pullDistance;

    public FriendRefreshView(Context context) {
        this(context, null);
    }

    public FriendRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
        contentView = new ExpandableListView(context);
        contentView.setGroupIndicator(null);
        contentView.setDivider(null);
        contentView.setChildDivider(null);
        loadingHeader = new LoadingHeader(context);
        loadingHeader.setRefreshing(false);
        contentView.addHeaderView(loadingHeader, null, false);
        footView = (TextView) inflate(context, R.layout.veiw_loading_footer, null);
        footView.setOnClickListener(this);
        footView.setVisibility(View.GONE);
        contentView.addFooterView(footView, null, false);
        contentView.setOnScrollListener(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ExpandableListView getContentView() {
        return contentView;
    }

    public LoadingHeader getLoadingHeader() {
        return loadingHeader;
    }

    public void setOnRefreshListener(PageRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setContentViewOnScrollListener(AbsListView.OnScrollListener listener) {
        this.contentScrollListener = listener;
    }

    /**
     * Touches land on the list, so a touch listener set on this view is set on the list; it
     * should return false to let the list scroll.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        contentView.setOnTouchListener(listener);
    }

    /** Shows the refresh indicator and asks the listener to refresh, unless one is running. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        loadingHeader.setRefreshing(true);
        contentView.setSelection(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Ends a refresh or a load-more. */
    public void stopLoading() {
        refreshing = false;
        loadingMore = false;
        loadingHeader.setRefreshing(false);
        if (footState == null) {
            footView.setVisibility(View.GONE);
        }
    }

    /** Starts over for a new list: more can be loaded again. */
    public void reload() {
        footState = null;
        stopLoading();
    }

    public void setFootState(FootState state) {
        footState = state;
        loadingMore = false;
        if (state == FootState.TheEnd) {
            footView.setText(R.string.foot_the_end);
        } else {
            footView.setText(R.string.foot_error);
        }
        footView.setVisibility(View.VISIBLE);
    }

    private void loadMore() {
        loadingMore = true;
        footView.setText(R.string.foot_loading);
        footView.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        if (footState == FootState.ERROR && !refreshing && !loadingMore) {
            footState = null;
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (contentScrollListener != null) {
            contentScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Loads more once the last row shows, if the list has rows besides its header and footer.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (contentScrollListener != null) {
            contentScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int rows = totalItemCount - contentView.getHeaderViewsCount() - contentView.getFooterViewsCount();
        if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !refreshing && !loadingMore && footState == null) {
            loadMore();
        }
    }

    /**
     * Watches the touches without taking them: a drag down that starts with the list at its top
     * and goes further than pullDistance starts a refresh when the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullFromTop = isAtTop();
                break;
            case MotionEvent.ACTION_UP:
                if (pullFromTop && isAtTop() && ev.getY() - downY > pullDistance) {
                    startRefresh();
                }
                pullFromTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullFromTop = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (contentView.getChildCount() == 0) {
            return true;
        }
        return contentView.getFirstVisiblePosition() == 0 && contentView.getChildAt(0).getTop() >= contentView.getPaddingTop();
    }
}
