package com.obteria.macyandlarry.constants;

import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.entity.AppItem;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An eagerly created singleton. Each getClassAppItems call returns a new list.
 */
public class ClassAppMenus {
	private static ClassAppMenus instance = new ClassAppMenus();

	public static ClassAppMenus getInstance() {
		return instance;
	}

	/** 获取普通老师的班级圈应用列表 **/
	public List<AppItem> getClassAppItems() {
		List<AppItem> homeAppItems = new ArrayList<>();

		// Type codes 15, 9 and 10 are bare literals, not ItemTypes constants.
		AppItem knowledge = new AppItem("班级考勤", R.drawable.banjikaoqin_icon,
				15, "班级考勤", R.drawable.layout_selecter_bluebackground);
		homeAppItems.add(knowledge);

		AppItem workrelease = new AppItem("学生作业", R.drawable.xueshengzuoye_icon,
				9, "学生作业", R.drawable.layout_selecter_greenbackground);

		// A new HwContentDao is created and queried on every call, so the new flag reflects the
		// unread count at call time.
		HwContentDao mHwContentDao = new HwContentDao();
		if(mHwContentDao.countUnreadByType(9)>0){
			workrelease.setIsNew(true);
		}
		homeAppItems.add(workrelease);

		AppItem actRelease = new AppItem("通知活动", R.drawable.huodongtongzhi,
				10, "通知活动", R.drawable.layout_selecter_redbackground);
		if(new HwContentDao().countUnreadByType(9)>0){
			actRelease.setIsNew(true);
		}
		homeAppItems.add(actRelease);

		AppItem score = new AppItem("成绩管理", R.drawable.chengjiguanli,
				ItemTypes.ITEM_TYPE_4118, "成绩管理", R.drawable.layout_selecter_purplebackground);
		homeAppItems.add(score);

		AppItem individuationVideo = new AppItem("课程表    ", R.drawable.kechengbiao2,
				ItemTypes.ITEM_TYPE_4115, "课程表", R.drawable.layout_selecter_yellowbackground);
		homeAppItems.add(individuationVideo); // 课程表

		return homeAppItems;
	}

}
