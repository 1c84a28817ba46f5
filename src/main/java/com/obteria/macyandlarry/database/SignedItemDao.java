/*
 * Writes one signed item through the DbHelper DAO for the Context given at construction, returning
 * true when the insert reports a row and false after printing any exception.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;

import com.obteria.macyandlarry.entity.SignedItem;

/**
 * Signed notices kept in homework_signed_list until their message is stored.
 */
public class SignedItemDao {

    private final Context context;

    public SignedItemDao(Context context) {
        this.context = context;
    }

    public boolean saveItem(SignedItem item) {
        try {
            return DbHelper.getInstance(context).getDao(SignedItem.class).create(item) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
