/*
 * Marker interface with no members, extended by ApiCallback and accepted by ErrorConverter.
 */
package com.obteria.macyandlarry.attach.callback;

public interface BaseCallback {

}
