/*
 * Builds and sends the registration requests. Each static method makes a VcomApi for a URL taken
 * from a string resource, adds named parameters, wraps it in a VCRequest with a parser chosen for
 * the expected result type, and passes it to RequestManager. Results arrive only through the
 * Volley listeners the caller supplies. Some methods also read shared state from the storage
 * singletons: BusinessTypeStore gives the registration type code, SnStore gives the saved SN
 * record and AccountStore gives the saved verification code. That state must be saved before
 * calling the methods that read it.
 */
package com.valrivel.register.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.AreaListParser;
import com.obteria.macyandlarry.parser.CityListParser;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.base.parser.GradeListParser;
import com.obteria.macyandlarry.parser.SchoolListParser;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.VCRequest;
import com.valrivel.register.storage.AccountStore;
import com.valrivel.register.storage.BusinessTypeStore;
import com.valrivel.register.storage.SnStore;
import com.valrivel.register.entity.AcountInfo;
import com.valrivel.register.entity.Area;
import com.valrivel.register.entity.City;
import com.valrivel.register.entity.GradeInfo;
import com.valrivel.register.entity.SNInfo;
import com.valrivel.register.entity.School;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 描述:请求接口列表
 */

public class RegisterApi extends ApiRequestHelper {

	/**
	 * Sends the three parent mobiles, the student mobile and name, and the SMS code. verify_type
	 * comes from the stored business type; when that type is not 1 to 4, or reading it fails, it
	 * is sent as an empty string.
	 */
	public static void checkMobile(Context context, AcountInfo account, Listener<CodeMessage> listener, ErrorListener errlistener) {

		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_checkMobile));
		api.addParams("parent1", account.getParentmobile1());
		api.addParams("parent2", account.getParentmobile2());
		api.addParams("parent3", account.getParentmobile3());
		api.addParams("verify_type", BusinessTypeStore.getInstance().getBusinessCode(context));
		api.addParams("sms_verify_code", account.getValidationCode());
		// pat_code is added only when an SN record has been saved; otherwise the parameter is left
		// out rather than sent empty.
		SNInfo sn = SnStore.getInstance().getSnInfo(context);
		if (sn != null) {
			api.addParams("pat_code", sn.getSn());
		}
		api.addParams("mobile", account.getStudentmobile());
		api.addParams("real_name", account.getStudentrealname());
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new CodeMessageParser()), context);
	}

	/**
	 * The SMS code is not read from acountInfo but from the account saved in AccountStore. That
	 * account must be saved before this call, because the returned object is dereferenced directly
	 * and getAccountInfo yields null when nothing was saved.
	 */
	public static void registerElectronicCard(Context context, SNInfo sn, String schoolId, String gradeId, String classCode, AcountInfo acountInfo,
			Listener<CodeMessage> listener, ErrorListener errlistener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_registeForElectronicCard));
		// sn_code and pat_card both come from the SNInfo fields, and both are left out when sn is
		// null.
		if (sn != null) {
			api.addParams("sn_code", sn.sn);
			api.addParams("pat_card", sn.card_id);
		}
		api.addParams("student_mobile", acountInfo.getStudentmobile());
		api.addParams("student_name", acountInfo.getStudentrealname());
		api.addParams("smsVerifyCode", AccountStore.getInstance().getAccountInfo(context).getValidationCode());
		// Empty or null parent numbers become "", so all three parent parameters are always
		// present; for example, a null parentmobile2 is sent as parent2="".
		api.addParams("parent1", !TextUtils.isEmpty(acountInfo.getParentmobile1()) ? acountInfo.getParentmobile1() : "");
		api.addParams("parent2", !TextUtils.isEmpty(acountInfo.getParentmobile2()) ? acountInfo.getParentmobile2() : "");
		api.addParams("parent3", !TextUtils.isEmpty(acountInfo.getParentmobile3()) ? acountInfo.getParentmobile3() : "");
		api.addParams("school_id", schoolId);
		api.addParams("grade_id", gradeId);
		api.addParams("class_code", classCode);
		// This is the same code that checkMobile sends as verify_type; for example, stored type 3
		// gives "pat".
		api.addParams("regType", BusinessTypeStore.getInstance().getBusinessCode(context));
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new CodeMessageParser()), context);
	}

	public static void getRegGrant(Context context, String regType, Listener<CodeMessage> listener, ErrorListener errorListener) {
		// Unlike the other calls, the registration type is passed in by the caller here, not read
		// from BusinessTypeStore.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_getRegGrant));
		api.addParams("regType", regType);
		RequestManager.doRequest(new VCRequest(context, api, listener, errorListener, new CodeMessageParser()), context);
	}

	/**
	 * 学校
	 * 
	 * @param type 教育阶段
	 */
	public static void querySchool(Context context, String areaCode, String type, Listener<List<School>> listener, ErrorListener errlistener) {

		// The schools are filtered by area id and study stage, and SchoolListParser turns the
		// reply into a List of School.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_querySchool));
		api.addParams("area_id", areaCode);
		api.addParams("study_stage_code", type);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new SchoolListParser()), context);
	}

	public static void queryCities(Context context, String areaCode, Listener<List<City>> listener, ErrorListener errlistener) {

		// queryCities and queryAreas call the same endpoint with the parent region code as fid.
		// They differ only in the parser, which yields City or Area objects.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_queryArea));
		api.addParams("fid", areaCode);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new CityListParser()), context);
	}

	public static void queryAreas(Context context, String areaCode, Listener<List<Area>> listener, ErrorListener errlistener) {

		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_queryArea));
		api.addParams("fid", areaCode);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new AreaListParser()), context);
	}

	/**
	 * 班级
	 */
	public static void querySchoolClass(Context context, String schoolId, Listener<List<GradeInfo>> listener, ErrorListener errlistener) {
		// The reply is parsed by GradeListParser into GradeInfo entries, which SchoolStore reads
		// back with their nested ClassInfo.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_querySchoolClass));
		api.addParams("school_id", schoolId);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new GradeListParser()), context);
	}

	public static void checkSN(Context context, String sn, Listener<CodeMessage> listener, ErrorListener errlistener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_checkSN));
		api.addParams("sn_code", sn);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new CodeMessageParser()), context);
	}

	public static void sendPhoneVerifyCode(Context context, String phoneNumber, Listener<CodeMessage> listener, ErrorListener errlistener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_registe_sendPhoneVerifyCode));
		// The number is encrypted with RequestBuilder.encryptParam, using the des_key string
		// resource, before it is sent. The other methods here send mobiles as plain parameters.
		api.addParams("mobile", RequestBuilder.encryptParam(phoneNumber, context.getResources().getString(R.string.des_key)));
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new CodeMessageParser()), context);
	}

}
