/*
 * Mutable holder for a single enabled boolean, false until set.
 */
package com.obteria.macyandlarry.mvp.event;

public class ToggleState {
    public boolean enabled;
}
