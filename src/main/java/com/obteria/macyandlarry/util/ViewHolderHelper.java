package com.obteria.macyandlarry.util;

import android.view.View;

import com.valrivel.common.adapter.ViewHolder;

/**
 * 列表项子视图查找（缓存在 item 视图的 tag 中，同 ViewHolder.get）
 */
public class ViewHolderHelper {

	public static <T extends View> T findView(View convertView, int id) {
		return ViewHolder.get(convertView, id);
	}
}
