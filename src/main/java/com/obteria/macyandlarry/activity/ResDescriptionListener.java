/*
 * Receives the description of a recommended message's resource and closes the waiting dialog. When
 * content is present, it sets the detail's content URL from the first resource, caches the
 * description and opens the message; otherwise it shows a load-failure tip.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;
import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.zzvcom.eduxin.hunan.R;

class ResDescriptionListener implements Listener<ResDescription>
{

	final TeacherRecommandMessageHandler handler;
	private final Detail detail;
	private final Message message;

	ResDescriptionListener(
			TeacherRecommandMessageHandler teacherRecommandMessageHandler,
			Detail detail, Message message)
	{
		this.handler = teacherRecommandMessageHandler;
		this.detail = detail;
		this.message = message;
	}

	@Override
	public void onResponse(ResDescription resDescription)
	{
		handler.activity.dismissProgressDialog();
		if (resDescription != null && resDescription.hasContent())
		{
			// Only the first entry of res_list is used, even when the list holds several.
			VcomResourse res = resDescription.res_list.get(0);
			detail.setContent_url(res.path);

			// The URL is set on the detail before the message opens, so the detail screen receives
			// it.
			handler.activity.cacheResource(resDescription);

			handler.activity.openMessageDetail(message);
		}
		else
		{
			handler.activity.showConfirmDialog(R.string.tip,
					handler.activity.getString(R.string.load_res_faiulre_tip), null);
		}
	}
}
