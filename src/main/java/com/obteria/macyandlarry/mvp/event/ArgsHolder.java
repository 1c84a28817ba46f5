/*
 * Plain mutable holder for a name, a Bundle of extras and a boolean flag.
 */
package com.obteria.macyandlarry.mvp.event;

import android.os.Bundle;

public class ArgsHolder {
    public String name;
    public Bundle extras;
    public boolean flag;

    public ArgsHolder() {
    }

    public ArgsHolder(Bundle extras) {
        this.extras = extras;
    }
}
