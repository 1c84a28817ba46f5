/*
 * doInBackground calls requestSchoolNos, which posts the encrypted user id and returns the HTTP
 * result. onPostExecute hands that result to saveSchools. saveSchools rewrites the table only when
 * the result's code is 1.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.entity.SnSchool;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 获取用户关注的所有学校，并替换本地 snschool 表中的数据
 */
class SchoolListTask extends FixedAsyncTask<String, Void, Object> {
	public SchoolListTask(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;

	/**
	 * A failure is printed and null is returned. saveSchools then throws on that null inside its
	 * own try, so the table stays as it was.
	 */
	protected com.valrivel.http.HttpResult requestSchoolNos(String... params) {
		com.valrivel.http.HttpResult json = null;
		try {
				HashMap<String,String> userData = new HashMap<String,String>();
				com.obteria.macyandlarry.util.AppConfig appConfig = com.obteria.macyandlarry.util.AppConfig.getInstance();
				//账号 加密
				String userId = appConfig.encrypt(com.obteria.macyandlarry.util.UserSession.getSession(activity).getUserId());		
				userData.put("userId",userId);
				new com.obteria.macyandlarry.base.ApiRequestHelper();
				String url = com.obteria.macyandlarry.base.ApiRequestHelper.buildPublishUrl(activity, R.string.url_schoolno_getAllAttentionSchoolNo);
				// The post uses the app's default timeout constant.
				json = com.valrivel.http.HttpClient.getInstance().post(activity, url, userData, com.obteria.macyandlarry.constants.AppConstants.defaultTimeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	protected void saveSchools(com.valrivel.http.HttpResult json) {
		try {
			// Only a code of 1 replaces the data. Any other code keeps the existing rows.
			if (json.getCode() == 1) {
				List<SnSchool> schoolNosList = new ArrayList<SnSchool>();
				// The body must parse as a JSON array. A parse error is caught below before the
				// delete, so the old rows are kept.
				JSONArray jsonArray = new JSONArray(json.getBody());
				schoolNosList = com.obteria.macyandlarry.attach.SchoolParser.getInstance().parseSchools(jsonArray);
				// Every row is deleted before the insert, so a successful run leaves exactly the
				// parsed list in the table.
				com.obteria.macyandlarry.database.DbHelper.getDatabase(activity).sqlExecSQL("delete from snschool");
				com.obteria.macyandlarry.database.DbHelper.getDatabase(activity).insert(SnSchool.class, schoolNosList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	@Override
	protected Object doInBackground(String... params) {
		return requestSchoolNos(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		this.saveSchools((com.valrivel.http.HttpResult) result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
