/*
 * Maps one row of the hw_content table through ORMLite. Structured values are kept as JSON text
 * columns and decoded on demand with Gson into non-column fields. Receiver counts and the
 * not-yet-submitted set come from splitting the receivers string and comparing it with the
 * HWContentStatus.HwMsgsEntity held in contentStatus. getContent reads the attachList cache, which
 * only getAttach_list fills, so the order of calls decides whether attachments appear.
 */
package com.obteria.macyandlarry.entity;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "hw_content")
public class HWContent extends BaseEntity implements ICircle, Serializable{

	@DatabaseField
	public String activity_json;

	/**
	 * Not a column; only getActivityObj fills this cache.
	 */
	private NoticeContent activityObj;
	/**
	 * Not a column; only getAttach_list fills it, and getContent serialises whatever it currently
	 * holds.
	 */
	private List<AttachDescription> attachList;

	@DatabaseField
	public String attach_json;

	@DatabaseField
	public String create_at;


	@DatabaseField
	public String receivers;

	@DatabaseField
	public String sender_id;


	@DatabaseField
	public String receiver_id;
	/**
	 * setSelectInfo keeps this JSON and sendInfo in step; setSendInfo and setSend_info_json each
	 * change only one of them.
	 */
	@DatabaseField
	public String send_info_json; //sendInfo
	private SelectInfo sendInfo;

	@DatabaseField
	public String text;
	/**
	 * Primary key of the table.
	 */
	@DatabaseField(id = true)
	public String message_id;

	@DatabaseField
	public int subject;

	@DatabaseField
	public String group_id;

	@DatabaseField(defaultValue = "0")
	public int receiver_type = 0;

	/**
	 * New instances start at 7; getContent turns this value into a title through MessageTypes.
	 */
	@DatabaseField(defaultValue = "0")
	public int message_type = 7;

	@DatabaseField(defaultValue = "0")
	public int is_read = 0;   //  是否已读  0未读   1是已读

	@DatabaseField(defaultValue = "2")
	public int statu = BoxedCodes.ONE;   //消息的接收状态

	@DatabaseField(defaultValue = "1")
	public int is_come = 1;   //来自  1,自己

	@DatabaseField(defaultValue = "0")
	public int submit_num=0;



	/**
	 * getTotal_num overwrites this whenever receivers is non-null, so the setter only sticks while
	 * receivers is null.
	 */
	@DatabaseField(defaultValue = "0")
    private int total_num=0 ;

	@DatabaseField(defaultValue = "0")
	public int is_all_correct=0 ; // 家长作业是否全批
    @DatabaseField(defaultValue = "0")
	public int is_all_post=0 ; // 家长作业是否发布成绩
	@DatabaseField(defaultValue = "0")
	public int is_correct=0 ; // 学生作业是否全批
	@DatabaseField(defaultValue = "0")
	public int cost_time=0 ; // 学生作业的平均用时

	@DatabaseField(defaultValue = "0")
	public int is_submit=0 ;

	/**
	 * Neither field is a column, so both are lost on reload; contentStatus must be assigned before
	 * getNoSubmitList can return anything.
	 */
	public MessageTheme messageTheme;
	public HWContentStatus.HwMsgsEntity contentStatus;

	/**
	 * Column names, matching the field names, for use in queries and updates.
	 */
	public static final String IS_READ = "is_read";
	public static final String STATU = "statu";
	public static final String MESSAGE_ID = "message_id";


	/**
	 * Once results are posted (is_all_post == 1) this returns an empty string instead of
	 * message_id.
	 */
	@Override
	public String getSubmitId() {
		return is_all_post == 1?"":message_id;
	}

	public int getSubmit_num() {
		return  submit_num;
	}

	/**
	 * Sets the cached object and its persisted JSON together, unlike setSendInfo.
	 */
	public void setSelectInfo(SelectInfo sendInfo) {
		this.sendInfo = sendInfo;
		this.send_info_json = GsonUtil.toJson(sendInfo);
	}

	/**
	 * Recounted from receivers on every call, e.g. receivers splitting into three ids makes
	 * total_num 3 and stores it.
	 */
	public int getTotal_num() {
		if(receivers != null){
			total_num =StringUtil2.toInt((Object) CollectionUtil.splitToList(receivers).size());
		}
		return total_num;
	}

	  /**
	   * Receivers minus the parent ids recorded as done in contentStatus, e.g. receivers a,b,c
	   * with parent_ids b gives {a,c}; empty when either source is null.
	   */
	  public  HashSet<String> getNoSubmitList(){
		  HashSet<String> sets = new HashSet<>();
		if (receivers ==null || contentStatus == null)  return sets;
		List<String>  receiverList =  CollectionUtil.splitToList(receivers);
		receiverList.removeAll(CollectionUtil.splitToList(contentStatus.parent_ids));//剩下的是没有完成的
		  sets.addAll(receiverList);
		  return sets;
	  }

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public String getGroup_id() {
		return group_id;
	}

	/**
	 * Builds a JSON object with a title from message_type, the text and the cached attachList
	 * under "url".
	 */
	public String getContent() {
		Map<String, Object> map = new ArrayMap<>();
		map.put("subject", MessageTypes.getNotificationTitle(message_type));
		map.put("content", text);
		map.put("url", attachList);
		return GsonUtil.toJson(map);
	}

	@Override
	public void updateStatus() {
	}




	public String getCreate_at() {
		return create_at;
	}

	public String getMessage_id() {
		return message_id;
	}

	public int getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}

	public int getIs_come() {
		return is_come;
	}

	public int getIs_read() {
		return is_read;
	}

	public int getStatu() {
		return statu;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setIs_come(int is_come) {
		this.is_come = is_come;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public void setStatu(int statu) {
		this.statu = statu;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public void setSubmit_num(int submit_num) {
		this.submit_num = submit_num;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAttach_json() {
		return this.attach_json;
	}

	public String getActivity_json() {
		return this.activity_json;
	}

	public void setAttach_json(String attach_json) {
		this.attach_json = attach_json;
	}

	public void setActivity_json(String activity_json) {
		this.activity_json = activity_json;
	}

	public int getIs_correct() {
		return is_correct;
	}

	public int getIs_all_correct() {
		return is_all_correct;
	}

	public void setIs_correct(int is_correct) {
		this.is_correct = is_correct;
	}

	public void setIs_all_correct(int is_all_correct) {
		this.is_all_correct = is_all_correct;
	}

	/**
	 * Parses attach_json on each call and refreshes the cache; an empty string or a parse failure
	 * returns null and leaves the previous cache in place.
	 */
	public List<AttachDescription> getAttach_list() {
		if (!TextUtils.isEmpty(attach_json)) {
			try {
				TypeToken<List<AttachDescription>> t = new TypeToken<List<AttachDescription>>(){};
				this.attachList = new Gson().fromJson(attach_json, t.getType());
				return this.attachList;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * A null list leaves attach_json unchanged; the attachList cache is not updated, so getContent
	 * still sees the old list until getAttach_list runs.
	 */
	public void setAttach_list(List<AttachDescription> attachlist) {
		if(attachlist!=null){
			this.attach_json = GsonUtil.toJson(attachlist);
		}

	}

	/**
	 * Decodes activity_json on each call and caches the result; returns null when the column is
	 * empty or the parse throws.
	 */
	public NoticeContent getActivityObj() {
		if (!TextUtils.isEmpty(activity_json)) {
			try {
				this.activityObj = new Gson().fromJson(activity_json, NoticeContent.class);
				return this.activityObj;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * A null argument is ignored rather than clearing activity_json.
	 */
	public void setActivityObj(NoticeContent activityObj) {
		if(activityObj!=null){
			this.activity_json = GsonUtil.toJson(activityObj);
		}
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setReceiver_type(int receiver_type) {
		this.receiver_type = receiver_type;
	}

	public int getReceiver_type() {
		return receiver_type;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public void setCost_time(int cost_time) {
		this.cost_time = cost_time;
	}

	public int getCost_time() {
		return cost_time;
	}

	public SelectInfo getSendInfo() {
		return sendInfo;
	}

	public String getSend_info_json() {
		return send_info_json;
	}

	public void setSendInfo(SelectInfo sendInfo) {
		this.sendInfo = sendInfo;
	}

	public void setSend_info_json(String send_info_json) {
		this.send_info_json = send_info_json;
	}
	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	/**
	 * Prefers the cached sendInfo; otherwise parses send_info_json without caching the result,
	 * returning null when it is empty or fails to parse.
	 */
	public SelectInfo getSelect_info() {
		if (sendInfo != null) {
			return sendInfo;
		}
		try{
			if (!TextUtils.isEmpty(send_info_json)) {
				return GsonUtil.fromJson(send_info_json, SelectInfo.class);
			}
			return null;
		}catch (DataParseError e){
			e.printStackTrace();
		}
		return null;
	}


}
