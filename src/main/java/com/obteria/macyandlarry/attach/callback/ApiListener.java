/*
 * Marker interface with no members; TopicModel extends it and ErrorConverter accepts it.
 */
package com.obteria.macyandlarry.attach.callback;

public interface ApiListener {

}
