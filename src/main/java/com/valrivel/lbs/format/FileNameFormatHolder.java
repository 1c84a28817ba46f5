/*
 * Gives each thread its own "yyyyMMdd_HHmmss" SimpleDateFormat, built on first get, so no
 * formatter instance is shared.
 */
package com.valrivel.lbs.format;

import java.text.SimpleDateFormat;

class FileNameFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

}
