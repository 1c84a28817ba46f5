/*
 * Gives each thread its own "yyyy-MM-dd" SimpleDateFormat, built on first get, so threads never
 * share its mutable state.
 */
package com.valrivel.lbs.format;

import java.text.SimpleDateFormat;

class DayDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

}
