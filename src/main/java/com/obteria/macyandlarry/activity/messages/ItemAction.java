/*
 * Names three item actions, UP, DOWN and DEL, carrying no data.
 */
package com.obteria.macyandlarry.activity.messages;

enum ItemAction {
    UP,
    DOWN,
    DEL
}
