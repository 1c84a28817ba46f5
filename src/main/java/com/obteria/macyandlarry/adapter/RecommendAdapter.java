/*
 * Shows recommended messages, each row with the image and title from the message's Detail. Rows
 * are recycled: a RecommendViewHolder stored as the view tag keeps the subject and picture views,
 * and the inflater is fetched only when a new row must be inflated. setItems replaces the
 * inherited items group outright.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

public class RecommendAdapter extends BaseMessageAdapter<Message>  {
	private ImageLoader imageLoader;// 初始化图片加载工具类
	private DisplayImageOptions displayOptions;

	private FriendDao database;// 数据库操作类

	private LayoutInflater inflater;
	private Context context;

	public RecommendAdapter(Context context) {
		super(context);
		this.context = context;
		database = new FriendDao();
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageOptionsFactory.getDefaultOptions();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder viewHolder = null;
		if (convertView == null) {		
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.act_xitongtuijian_item_list,null);
			
			viewHolder = new RecommendViewHolder();
			viewHolder.subject =(TextView) convertView.findViewById(R.id.subject);
			viewHolder.picture =(ImageView) convertView.findViewById(R.id.picture);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendViewHolder) convertView.getTag();
		}
		// Each message must carry a Detail, because getDetail's result is used without a check.
		Message message = items.get(position);
		Detail detail = message.getDetail();
		String image_url = detail.getImage_url();
		// The picture's tag records the URL being shown in this row, and displayImage then loads
		// it with the default options.
		viewHolder.picture.setTag(image_url);
		imageLoader.displayImage(image_url, viewHolder.picture, displayOptions);
		viewHolder.subject.setText(detail.getTitle());
		return convertView;
	}

	@Override
	public void setItems(Group<Message> group) {
		this.items = group;
	}

}
