/*
 * Holds a notification's fields as public members with no logic; references start null and
 * checkedId starts at zero.
 */
package com.obteria.macyandlarry.entity;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * What a message notification shows and opens.
 */
public class NotifyItem {

    public String title;
    public String content;
    public Bitmap largeIcon;
    public Class<? extends android.app.Activity> targetClazz;
    public int checkedId;
    public String sessionId;
    public Intent localIntent;
}
