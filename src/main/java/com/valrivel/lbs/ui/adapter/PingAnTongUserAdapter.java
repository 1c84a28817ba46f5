/*
 * Shows users loaded from the local database as rows of buttons labelled with each card name, and
 * can hide or show the list view it serves. The constructor loads users sorted by ascending id,
 * and setUsers replaces them and refreshes the list. Each bind gives the row's button a new
 * MemberClickListener for its current position.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.db.LbsDataAccess;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;

public class PingAnTongUserAdapter extends BaseAdapter{
	
	LayoutInflater inflater;
	Context context;
	private ListView listView;
	/**
	 * Tracks whether listView is shown. It starts true, so the first toggle hides the list.
	 */
	private boolean visible;

	public ArrayList<PingAnTongUserTable> users = new ArrayList<PingAnTongUserTable>();

	public PingAnTongUserAdapter(Context context, ListView listView) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.listView = listView;
		visible = true;
		loadUsers();
	}

	private void bindView(MemberViewHolder holder, int position) {
		if(users != null){
			holder.headButton.setText(users.get(position).getCardname());
		}
	}
	
	private void loadUsers(){
		LbsDataAccess db = LbsDataAccess.getInstance(context);
		QueryBuilder<PingAnTongUserTable, Integer> builder = db.getQueryBuilder(PingAnTongUserTable.class);
		builder.orderBy("id", true);
		// The cast requires queryList to return an ArrayList; any other List type throws
		// ClassCastException here.
		users = (ArrayList<PingAnTongUserTable>)db.queryList(PingAnTongUserTable.class, builder);
	}
	
	/**
	 * Flips between GONE and VISIBLE, keeping the flag in step with the list view's state.
	 */
	public void toggleVisibility(){
		if(visible){
			listView.setVisibility(View.GONE);
			visible = false;
		}else{
			visible = true;
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * @param users the users to set
	 */
	public void setUsers(ArrayList<PingAnTongUserTable> users) {
		this.users = users;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(users != null){
			return users.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new MemberViewHolder(this);
			convertView = inflater.inflate(R.layout.member_listitem_thumb_bt, parent, false);
			viewHolder.headButton = (Button) convertView.findViewById(R.id.head);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MemberViewHolder)convertView.getTag();
		}
		// The listener is recreated on every bind because a recycled row's button may now stand
		// for a different position.
		viewHolder.headButton.setOnClickListener(new MemberClickListener(this,position));
		bindView(viewHolder,position);
		return convertView;
	}

}
