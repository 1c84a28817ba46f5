/*
 * Handles the positive button of TypeFragment's delete dialog. It deletes the saved message by id
 * and removes it from the shared list. It then refreshes the whole category when the list is
 * empty, or redraws the adapter when items remain.
 */
package com.obteria.macyandlarry.fragment;

import android.content.DialogInterface;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Message;

class TypeDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final Message message;
    final TypeFragment fragment;

    TypeDeleteConfirmListener(TypeFragment typeFragment, Message message) {
        this.fragment = typeFragment;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The numeric id is turned into a String for deleteById.
        fragment.dao.deleteById(fragment.activity, String.valueOf(message.getId()));
        fragment.messages.remove(message);
        // With the last message deleted, the category refresh replaces redrawing an empty list.
        if(fragment.messages.size() == 0){
            KeyboardUtil.refreshCategory(fragment.activity,fragment.categoryType);
        }else {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
