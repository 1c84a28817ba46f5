/*
 * Gives each thread its own hour-and-minute "HH:mm" SimpleDateFormat, built lazily, so threads
 * never share one.
 */
package com.valrivel.lbs.format;

import java.text.SimpleDateFormat;

class TimeFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("HH:mm");
    }

}
