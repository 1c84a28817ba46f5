// Stand-in for the PullToRefresh library's base widget (com.handmark.pulltorefresh.library), which no
// registry serves. Written from the app's calls: a vertical LinearLayout wrapping one refreshable view,
// with a label row at each end. Dragging past the start or end of the view, in the set mode, and
// letting go past a threshold calls setRefreshing(), which fires the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which end of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    /** Stages of a pull, reported to the OnPullEventListener. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode mode);
    }

    /** Distance in dp a pull must pass to refresh on release. */
    private static final int PULL_THRESHOLD_DP = 60;

    private final T refreshableView;
    private final TextView startLabel;
    private final TextView endLabel;
    private final LoadingLayout loadingLayout = new LoadingLayout(this);
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;

    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);

        startLabel = newLabel(context);
        endLabel = newLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        // The layout's attributes style the inner view; it keeps its own id, visibility and no
        // padding of the wrapper.
        refreshableView.setId(android.R.id.list);
        refreshableView.setVisibility(VISIBLE);
        setPadding(0, 0, 0, 0);

        addView(startLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(endLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the wrapped view; subclasses pass the layout's attributes on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setVisibility(GONE);
        return label;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        this.pullEventListener = listener;
    }

    public final LoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    /**
     * A pull from the end the mode allows: shows the refreshing label and fires the refresh
     * listener. Does nothing when the mode is DISABLED or a refresh is already running.
     */
    public final void setRefreshing() {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return;
        }
        setState(State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Ends the running refresh and hides the label row. */
    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        state = newState;
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, newState, mode);
        }
        showLabel();
    }

    /** Shows the label for the current state at the end the mode pulls from. */
    void showLabel() {
        TextView label = mode == Mode.PULL_FROM_END ? endLabel : startLabel;
        startLabel.setVisibility(GONE);
        endLabel.setVisibility(GONE);
        if (state == State.RESET || mode == Mode.DISABLED) {
            return;
        }
        label.setText(loadingLayout.textFor(state, mode));
        label.setVisibility(VISIBLE);
    }

    /** True when the wrapped view can scroll no further towards the end the mode pulls from. */
    private boolean isReadyForPull() {
        if (mode == Mode.PULL_FROM_START) {
            return !refreshableView.canScrollVertically(-1);
        }
        if (mode == Mode.PULL_FROM_END) {
            return !refreshableView.canScrollVertically(1);
        }
        return false;
    }

    /** Distance pulled away from the view, positive in the direction the mode allows. */
    private float pullDistance(float y) {
        return mode == Mode.PULL_FROM_END ? downY - y : y - downY;
    }

    /** Starts a drag once the finger has moved past the slop towards the pull end, at that end. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (!dragging && pullDistance(ev.getY()) > touchSlop && isReadyForPull()) {
            dragging = true;
            setState(State.PULL_TO_REFRESH);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        // Reached when the wrapped view did not take the gesture, e.g. an empty list.
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return true;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDragIfPulled(ev)
                    || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                State next = pullDistance(ev.getY()) >= threshold
                        ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != state) {
                    setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    setRefreshing();
                } else {
                    setState(State.RESET);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setState(State.RESET);
                return true;
            default:
                return true;
        }
    }
}
