package com.valrivel.lbs.datafactory.bean;

/**
 * 足迹列表（无字段被读取）
 */
public class NoticeListBean {
}
