/*
 * Builds the home-screen app menus for teachers, students and parents as lists of AppItem, each
 * with a title, a drawable and an item type taken from ItemTypes or given as a bare number. One
 * shared instance serves all callers and keeps no state. Each getter builds a fresh list on every
 * call, so changing a returned list has no effect on later calls.
 */
package com.obteria.macyandlarry.constants;

import com.obteria.macyandlarry.entity.AppItem;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAppMenus {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static HomeAppMenus instance = new HomeAppMenus();

	public static HomeAppMenus getInstance(){
		return instance;
	}

	/** 获取普通老师的应用列表 **/
	public List<AppItem> getTeacherAppItems(){
		// Items appear in the order they are added, giving four teacher items.
		List<AppItem> homeAppItems = new ArrayList<>();

		AppItem individuationVideo = new AppItem("个性备课", R.drawable.gexingbeike, ItemTypes.ITEM_TYPE_1,"同步课程，资源精选");
		homeAppItems.add(individuationVideo); //个性备课
 		AppItem knowledge = new AppItem("互动训练", R.drawable.ketangxunlian, ItemTypes.ITEM_TYPE_2, "互动训练，掌握学情");
 		homeAppItems.add(knowledge); //互动训练
		AppItem class_raise_score = new AppItem("班级提分", R.drawable.banjitifen, ItemTypes.ITEM_TYPE_4120,"提分训练，一键发送");
		homeAppItems.add(class_raise_score); //班级提分
		// Type 5 is a bare literal with no ItemTypes constant. The parent list uses the same 5 for
		// its 每日推荐 item.
		AppItem class_share = new AppItem("每日推荐", R.drawable.jiaoshituijian, 5, "教育资讯，助力教学");
		homeAppItems.add(class_share); //每日推荐
 		return homeAppItems;
	}

	/** 获取普通学生的应用列表**/
	public List<AppItem> getStudentAppItems(){
		List<AppItem> homeAppItems = new ArrayList<>();

		// Student and parent lists share types 4101, 4098 and 4115. This reading item uses
		// drawable kewaiyuedu2, where the parent one uses kewaiyuedu.
		AppItem edu_news = new AppItem("课外阅读", R.drawable.kewaiyuedu2, ItemTypes.ITEM_TYPE_4101);
		homeAppItems.add(edu_news);
		AppItem newsZhiTi = new AppItem("考试专题", R.drawable.kaoshizhuanti, ItemTypes.ITEM_TYPE_4098);
		homeAppItems.add(newsZhiTi);
		AppItem calTable = new AppItem("课程表", R.drawable.kechengbiao, ItemTypes.ITEM_TYPE_4115);
		homeAppItems.add(calTable);
		
		// The only student item given the fourth text argument, a not-yet-available notice.
		AppItem webRommend = new AppItem("网上作业", R.drawable.wangshangzuoye, ItemTypes.ITEM_TYPE_4121,"暂未上线，敬请期待");
		homeAppItems.add(webRommend);
		return homeAppItems;
	}

	/** 获取普通家长的应用列表**/
	public List<AppItem> getParentAppItems() {
		// Eleven items, the longest of the three lists.
		List<AppItem> homeAppItems = new ArrayList<>();

		AppItem jiaoshituijian = new AppItem("每日推荐",R.drawable.ico_recommend_parent, 5);
		homeAppItems.add(jiaoshituijian); //每日推荐
		AppItem calendar = new AppItem("课程表", R.drawable.ico_curriculum_pressed, ItemTypes.ITEM_TYPE_4115);
		homeAppItems.add(calendar); //课程表
		// Type 11 is another bare literal with no ItemTypes constant.
		AppItem homeWorkRommend = new AppItem("学习任务", R.drawable.ico_teacher_recommend, 11);
		homeAppItems.add(homeWorkRommend);
		AppItem individality = new AppItem("同步辅学",R.drawable.tongbufuxue, ItemTypes.ITEM_TYPE_4096);
		homeAppItems.add(individality);  //同步辅学
		AppItem komeworkReading = new AppItem("课外阅读", R.drawable.kewaiyuedu, ItemTypes.ITEM_TYPE_4101);
		homeAppItems.add(komeworkReading);
		AppItem newsZhiTi = new AppItem("考试专题", R.drawable.kaoshizhuanti, ItemTypes.ITEM_TYPE_4098);
		homeAppItems.add(newsZhiTi);
		AppItem knowledge = new AppItem("英语同步练", R.drawable.ico_yingyutongbulian, ItemTypes.ITEM_TYPE_4104);
		homeAppItems.add(knowledge); 
		AppItem every_week_study = new AppItem("周学周练", R.drawable.ico_meizhouyilian, ItemTypes.ITEM_TYPE_4103);
		homeAppItems.add(every_week_study); //这是周学周练
		AppItem study_friend = new AppItem("家长之友", R.drawable.ico_jiazhangzhiyou, ItemTypes.ITEM_TYPE_4114);
		homeAppItems.add(study_friend);  //这是家长之友
		AppItem wrong_note = new AppItem("错题本", R.drawable.ico_cuotiben, ItemTypes.ITEM_TYPE_4112);
		homeAppItems.add(wrong_note); 
		AppItem kouSuanKa = new AppItem("口算卡", R.drawable.ico_kou_suan_ka, ItemTypes.ITEM_TYPE_4128);
		homeAppItems.add(kouSuanKa); //口算卡
		return homeAppItems;	
	}

}
