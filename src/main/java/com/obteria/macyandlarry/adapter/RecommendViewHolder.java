/*
 * Holds the container, picture and subject views of one recommendation row.
 */
package com.obteria.macyandlarry.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecommendViewHolder {
    LinearLayout layout;
    ImageView picture;
    TextView subject;
}
