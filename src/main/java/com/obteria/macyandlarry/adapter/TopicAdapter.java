/*
 * Binds a list of Topic objects to an ExpandableListView: each topic is a group row showing header
 * photo, sender, HTML content, attachment grid, time, likes and a delete action, and its
 * getTotalComment list supplies the child rows. Row widgets get small listener objects that keep a
 * reference back to this adapter and read its context and listener fields when tapped. The
 * overridden notifyDataSetChanged expands every group and installs a group click listener that
 * consumes clicks, so comments stay visible. The constructor reads the current user from
 * UserSession to build the photo URL prefix and the name used for ownership checks.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.adapter.listener.TopicDeleteListener;
import com.obteria.macyandlarry.adapter.listener.TopicOperationListener;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.ClickHelper;
import com.obteria.macyandlarry.util.DateFormatUtil;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.ViewHolder;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 包名 com.obteria.macyandlarry.adapter
 * 说明 班级圈列表adapter
 */
public class TopicAdapter extends BaseExpandableListAdapter {
    /**
     * Compared with each topic's username to decide whether the delete action is shown.
     */
    private String registerName;
    private LayoutInflater inflater;
    private List<Topic> topics;
    private ImageLoader imageLoader;
    /**
     * Built from the user's domain: if getHdxx_url returns X, a topic photourl p becomes
     * X/comments.photo?img=p.
     */
    private String photoUrlPrefix;
    private DisplayImageOptions headerOptions;
    private ExpandableListView listView;
    Context context;
    /**
     * Package-private so DeleteClickListener and FloatClickListener can read the current listeners
     * when tapped rather than when bound.
     */
    TopicDeleteListener deleteListener;
    TopicOperationListener operationListener;
    
    public TopicAdapter(Context context,ExpandableListView listView,List<Topic> topics,TopicOperationListener operationListener,TopicDeleteListener deleteListener)
    {
    	this.context = context;
    	this.topics = topics;
    	this.inflater = LayoutInflater.from(context);
    	this.imageLoader = ImageLoader.getInstance();
    	this.headerOptions = ImageOptionsFactory.createOptions(R.drawable.bjq_default_header);
    	
    	User user = UserSession.getUser(context);
    	this.photoUrlPrefix = user.getDomain().getHdxx_url() + "/comments.photo?img=";
    	
    	this.operationListener = operationListener;
    	this.registerName = user.getRegisterName();
    	this.deleteListener = deleteListener;
    	this.listView  = listView;
    }
    
    
    
    /**
     * 
     * 功能描述：打开大图
     *
     */
    final void openBigImage(ForumItem attachAdapter, int position) {
    	Message message = new Message();
        TopicAttach attach = attachAdapter.getItem(position);
        //如果是缩略图
        if (attach.thumb.endsWith(".thumb")) {
        	message.source_image_url = attach.getSource();//传递原图地址给大图
		}
        else {
        	message.source_image_url = attach.thumb;//直接传递地址给大图
		}
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("msg", message);
        context.startActivity(intent);
	}
    
    
	public List<Topic> getTopics() {
		return topics;
	}

	
	public void setDeleteListener(TopicDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}


	/**
	 * Goes through the overridden notifyDataSetChanged, so the new groups are also expanded.
	 */
	public void setTopics(List<Topic> topics) {
		this.topics = topics;
		notifyDataSetChanged();
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Topic topic = (Topic)getGroup(groupPosition);
		return topic.getTotalComment().get(childPosition);
	}


	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
		}
		View line = ViewHolder.get(convertView, R.id.view_line);
		// Only the first comment under a topic shows the separator line, dividing the comment
		// block from the topic row.
		if (childPosition == 0) {
			line.setVisibility(View.VISIBLE);
		}else{
			line.setVisibility(View.GONE);
		}
		TopicComment comment = (TopicComment)getChild(groupPosition, childPosition);
		TextView tv_comment = ViewHolder.get(convertView, R.id.tv_comment);
		comment.buildComment(context, tv_comment);
		return convertView;
	}
	
	


	@Override
	public int getChildrenCount(int groupPosition) {
		Topic  topic = (Topic)getGroup(groupPosition);
		return topic.getTotalComment().size();
	}


	@Override
	public Object getGroup(int groupPosition) {
		return topics.get(groupPosition);
	}


	@Override
	public int getGroupCount() {
		// A null list counts as zero groups, so the expand loop in notifyDataSetChanged runs zero
		// times.
		return topics == null ? 0 : topics.size();
	}


	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bjq, null);
		}
		Topic topic = (Topic)getGroup(groupPosition);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		ImageButton btn_float = ((ImageButton)ViewHolder.get(convertView, R.id.btn_float));
		ImageView iv_header = ViewHolder.get(convertView, R.id.iv_header);
		TextView tv_sender = ViewHolder.get(convertView, R.id.tv_sender);
		FixedGridView gv_catlist = ViewHolder.get(convertView, R.id.gv_catlist);
		TextView tv_createtime = ViewHolder.get(convertView, R.id.tv_createtime);
		TextView tv_like = ViewHolder.get(convertView, R.id.tv_like);
		TextView tv_del = ViewHolder.get(convertView, R.id.tv_del);
		View view_line = ViewHolder.get(convertView, R.id.view_line);
        // An empty photourl passes null instead of the bare prefix, leaving the image loader to
        // use headerOptions.
        String photourl = TextUtils.isEmpty(topic.photourl) ? null : photoUrlPrefix+topic.photourl;
		imageLoader.displayImage(photourl, iv_header, headerOptions);//加载头像
		
		tv_sender.setText(topic.truename);
		if (!TextUtils.isEmpty(topic.content)) {
			// Tabs are removed before the content is parsed as HTML.
			String contents = topic.content.replaceAll("\t", "");
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(Html.fromHtml(contents));
			tv_content.setClickable(false);
		}else
		{
			tv_content.setVisibility(View.GONE);
		}
		
		
		if (topic.cattList != null && topic.cattList.size()>0) {
			gv_catlist.setVisibility(View.VISIBLE);
			// Colour 0 gives a fully transparent selector, so tapped grid cells show no highlight.
			gv_catlist.setSelector(new ColorDrawable(0));
			// A fresh grid adapter is made on every bind because convertView may be reused for a
			// different topic.
			final ForumItem attachAdapter  = new ForumItem(context,topic.cattList);
			gv_catlist.setAdapter(attachAdapter);
			gv_catlist.setOnItemClickListener(new AttachItemClickListener(this, attachAdapter));
		}else
		{
			gv_catlist.setVisibility(View.GONE);
		}
		
		tv_createtime.setText(DateFormatUtil.convertFormat(topic.createtime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
		
		//如果是自己的主题，分配他的删除事件
		if (registerName.equals(topic.username)) {
			tv_del.setVisibility(View.VISIBLE);
			// The listener captures groupPosition as of this bind.
			tv_del.setOnClickListener(new DeleteClickListener(this, topic, groupPosition));
		}else
		{
			tv_del.setVisibility(View.GONE);
		}
		
		//帮助类
		final ClickHelper helper = new ClickHelper(convertView,topic,true,groupPosition);
		//设置浮动按钮
		
		btn_float.setOnClickListener(new FloatClickListener(this, helper));
		
		//赞用户
		if (topic.plList!=null && topic.plList.size()>0) {
			tv_like.setVisibility(View.VISIBLE);
			topic.setLikeUsers(context, tv_like);
		}else
		{
			tv_like.setVisibility(View.GONE);
		}
		// The first topic has no divider above it; every later one does.
		if (groupPosition == 0) {
			view_line.setVisibility(View.GONE);
		}else
		{
			view_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


	@Override
	public boolean hasStableIds() {
		return true;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Every group is expanded after each data change so all comments stay visible.
		for (int i = 0; i < getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		// The consuming group click listener is set again on each notify, which keeps taps from
		// collapsing the groups just expanded.
		listView.setOnGroupClickListener(new TopicGroupClickListener(this));
	}


}
