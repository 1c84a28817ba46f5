/*
 * Mutable paging state; formatProgress joins current and total, e.g. 3 and 10 give "3/10".
 */
package com.obteria.macyandlarry.mvp.event;

public class PageCounter {
    public boolean hasMore;
    public int total;
    public int current;

    public String formatProgress() {
        return "" + current + "/" + total;
    }
}
