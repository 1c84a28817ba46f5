package com.obteria.macyandlarry.receiver;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers that follow the network state (CONNECTIVITY_ACTION) to show or hide a
 * screen's no-network banner.
 */
public abstract class NetStateReceiver extends BroadcastReceiver {
}
