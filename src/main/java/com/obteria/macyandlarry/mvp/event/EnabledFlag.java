/*
 * Immutable boolean value whose enabled field is fixed by the constructor.
 */
package com.obteria.macyandlarry.mvp.event;

public class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag(boolean flag) {
        enabled = flag;
    }
}
