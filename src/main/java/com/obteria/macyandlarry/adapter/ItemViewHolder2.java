/*
 * Holds a row's layout, picture and two text views so they can be filled without repeated lookups.
 */
package com.obteria.macyandlarry.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder2 {
    LinearLayout layout;
    ImageView picture;
    TextView subtitle;
    TextView title;
}
