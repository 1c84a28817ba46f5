/*
 * Static entry points for account and profile calls. Each one builds a VcomApi whose URL comes
 * from string resources and adds the user name, device type, device identifier and timestamp where
 * the endpoint needs them. It then wraps the VcomApi in a typed request with a matching parser and
 * hands it to RequestManager. Results arrive through the listeners, and several calls attach a
 * LocalProcessor to the request before dispatch. getDomains alone returns the dispatched request
 * and reads its URL straight from resources.
 */
package com.obteria.macyandlarry.user;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.ClassItemListParser;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.parser.FriendListParser;
import com.obteria.macyandlarry.parser.FriendParser;
import com.obteria.macyandlarry.parser.UserParser;
import com.obteria.macyandlarry.entity.ClassItem;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.Md5Util;
import com.obteria.macyandlarry.util.DigestUtil;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.VcomApi.HttpMethod;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.UploadRequest;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.List;

public class UserApi  extends ApiRequestHelper{

	public static Request<?> getDomains(Context context,
			final Listener<List<Domain>> listener,
			final ErrorListener errorListener) {
		// Unlike the other calls here, the URL is taken straight from the resource rather than
		// through buildApiUrl.
		String url = context.getResources().getString(
				R.string.url_get_dns_release);
		VcomApi api_get = new VcomApi(HttpMethod.GET, url);
		Request<?> request = new DomainRequest(context, api_get, listener,
				errorListener);
		// Returning what doRequest returns gives the caller a handle to the request.
		return RequestManager.doRequest(request, context);
	}
	
	/**
	 * 上传头像图片
	 */
	public static void uploadHeaderImage(Context context,File file,
			Listener<String> listener, ErrorListener errorListener) {
		// The upload is a multipart form: the identity fields go as text parts, and the image goes
		// as the header_image file part.
		UploadRequest request = new UploadRequest(buildApiUrl(R.string.url_set_header), listener, errorListener);
		
		request.addMultipartParam("user_name", getRegisterName2());
		request.addMultipartParam("device_type", getDeviceType());
		request.addMultipartParam("device_identifier", getDeviceIdentifier());
		// Appending an empty string turns the long timestamp into the text value a multipart part
		// takes.
		request.addMultipartParam("time", getTimestamp()+"");
		
		request.addFile("header_image", file);
		RequestManager.doRequest(request, context);
	}
	

	@Deprecated
	public static void checkAccount(Context context,String account, Listener<User> listener,
			ErrorListener errorListener) {
		// This uses the VcomApi constructor without an HTTP method, so the method and timeout are
		// that constructor's defaults; the account is sent under the mobile key.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_check_account));
		api.addParams("mobile", account);
		RequestManager.doRequest(new VCRequest<User>(context, api, listener, errorListener,new UserParser()), context);
	}
	
	public static void checkAccountForFriends(Context context,String account, Listener<List<Friend>> listener,
			ErrorListener errorListener,LocalProcessor<List<Friend>> localProcessor) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_check_account));
		api.addParams("mobile", account);
		// Same endpoint and parameter as checkAccount, but the reply is parsed as a list of
		// Friend.
		VCRequest<List<Friend>> request = new VCRequest<List<Friend>>(context, api, listener, errorListener,new FriendListParser());
		// The processor is attached before the request is handed to RequestManager.
		request.setLocalProccessor(localProcessor);
		RequestManager.doRequest(request, context);
	}

	public static void login(Context context, String registerName, String password, Listener<User> listener,
			ErrorListener errorListener,LocalProcessor<User> proccessor) {
		long timestamp = getTimestamp();
		// Device info is initialised first and the identifier is read once afterward, so the sign
		// and the device_identifier parameter use the same value.
		DeviceUtil.initDeviceInfo(context);
		String device_identifier = getDeviceIdentifier();
		// The sign is built from the plain password and the same identifier and timestamp sent
		// below; computing any of them again separately would make the sent values differ from the
		// signed ones.
		String security_sign = DigestUtil.buildSign(registerName, password, device_identifier,timestamp);
		
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_login));
		api.addParams("device_type", getDeviceType());
		api.addParams("device_identifier", device_identifier);
		api.addParams("user_name", registerName);
		api.addParams("time", timestamp);
		api.addParams("security_sign", security_sign);
		// The password itself is sent only as its MD5 hash.
		api.addParams("user_password", Md5Util.md5(password));

		VCRequest<User> request = new VCRequest<User>(context, api, listener,
				errorListener,new UserParser());
		request.setLocalProccessor(proccessor);
		RequestManager.doRequest(request, context);
	}
	
	public static void logout(Context context,
			Listener<CodeMessage> listener,
			ErrorListener errorListener) {
		// Logout is the only call here that names POST explicitly, and it passes 3000 as the third
		// argument, the same value VersionApi assigns to time_out.
		VcomApi api = new VcomApi(HttpMethod.POST,
				buildApiUrl(R.string.url_logout),3000);
		api.addParams("user_name", getRegisterName2());
		api.addParams("device_type", getDeviceType());
		api.addParams("device_identifier", getDeviceIdentifier());
		api.addParams("time", getTimestamp());
		RequestManager.doRequest(new VCRequest<CodeMessage>(context, api,
				listener, errorListener, new CodeMessageParser()), context);
	}
	
	/**
	 * @param other_user_id 对方的user_id
	 */
	public static void getOtherProfile(Context context,String other_user_id,
			Listener<Friend> listener,
			ErrorListener errorListener,LocalProcessor<Friend> proccessor) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_other_profie));
		// The caller's own identity fields are sent along with the other user's id.
		api.addParams("user_name", getRegisterName2());
		api.addParams("device_type", getDeviceType());
		api.addParams("device_identifier", getDeviceIdentifier());
		api.addParams("time", getTimestamp());
		api.addParams("other_user_id", other_user_id);
		// FriendRequest adds nothing to VCRequest, so this behaves as a plain VCRequest with
		// FriendParser.
		RequestManager.doRequest(new FriendRequest(context, api,
				listener, errorListener, new FriendParser()), context);
	}
	
	/**
	 * 获取老师-班级关系信息
	 */
	public static void getTeacherClassRelations(Context context, 
			Listener<List<ClassItem>> listener,
			ErrorListener errorListener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_teacher_class_relation));
		// Only the register name is sent here, with no device fields, time or signature.
		api.addParams("user_name", getRegisterName2());
		RequestManager.doRequest(new VCRequest<List<ClassItem>>(context, api,
				listener, errorListener, new ClassItemListParser()), context);
	}
	/**
	 * 修改个人信息
	 */
	public static void modifyProfile(Context context, String userSign,Listener<User> listener,
                                     ErrorListener errorListener, LocalProcessor<User> proccessor) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_modify_profile));
		api.addParams("user_name", getRegisterName2());
		// The timestamp is read once and used for both time and security_sign, so the sent time is
		// the one the sign was built from.
		long timestamp = getTimestamp();
		api.addParams("time", timestamp);
		api.addParams("security_sign", getSecuritySign(timestamp));
		api.addParams("device_type", getDeviceType());
		api.addParams("device_identifier", getDeviceIdentifier());
		// Every field except sign is resent from the current user as it stands, so a changed name
		// or gender has to be on the current user before this call.
		api.addParams("real_name", getCurrentUser().getRealName());
		api.addParams("nick_name", getCurrentUser().getNickName());
		api.addParams("verify_when_follow", getCurrentUser().getVerifyState());
		api.addParams("sex", getCurrentUser().getGender());
		api.addParams("sign", userSign);
		VCRequest<User> modify_profile_request = new VCRequest<User>(context, api, listener,
				errorListener, new UserParser());
		// The processor is attached before dispatch, as in login.
		modify_profile_request.setLocalProccessor(proccessor);
		RequestManager.doRequest(modify_profile_request, context);
	}
	
}
