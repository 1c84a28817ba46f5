// Stand-in for the PullToRefresh library's loading-layout proxy (com.handmark.pulltorefresh.library),
// which no registry serves: the labels PullToRefreshBase shows in its label row while a pull runs.
package com.handmark.pulltorefresh.library;

public class LoadingLayout {

    private final PullToRefreshBase<?> owner;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private CharSequence lastUpdatedLabel;

    LoadingLayout(PullToRefreshBase<?> owner) {
        this.owner = owner;
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        owner.showLabel();
    }

    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        owner.showLabel();
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        owner.showLabel();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        owner.showLabel();
    }

    /** The text for a state; labels not set fall back to defaults for the end being pulled. */
    CharSequence textFor(PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        CharSequence text;
        switch (state) {
            case RELEASE_TO_REFRESH:
                text = releaseLabel != null ? releaseLabel : "放开以刷新";
                break;
            case REFRESHING:
                text = refreshingLabel != null ? refreshingLabel : "正在加载...";
                break;
            default:
                text = pullLabel != null ? pullLabel
                        : mode == PullToRefreshBase.Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新";
                break;
        }
        if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
            return text + "\n" + lastUpdatedLabel;
        }
        return text;
    }
}
