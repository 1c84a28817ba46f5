/*
 * Stores per-user data in preferences under keys that start with the current session's user id, so
 * each signed-in user reads only their own template version, student record and web login info.
 * Objects are saved as JSON through GsonUtil and read back by parsing it. Clearing writes an empty
 * string, which the readers treat as absent and answer with null. The context is taken from the
 * application once, when the class is first loaded.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.StudentInfo;
import com.valrivel.common.utils.GsonUtil;

/**
 * 用户缓存
 */
public class UserCacheUtil {
	private static Context context;
	static{
		context = UxinApplication.getContext();
	}

    //获取当前用户的模板版本
    public static int getTplVersion(){
        return PreferenceUtil.getInt(context, UserSession.getInstance(context).getUserId() + "tpl_version");
    }

    //设置当前用户的模板版本，存在PreferenceUtil中
    public static void setTplVersion(int version){
        PreferenceUtil.putInt(context, UserSession.getInstance(context).getUserId() + "tpl_version", version);
    }

	public static void saveWebAuth(SSOAuthInfo authInfo){
		// Stamped with the save time before it is serialised, so the stored JSON carries it.
		authInfo.createdTime = System.currentTimeMillis();
		PreferenceUtil.putString(context,UserSession.getInstance(context).getUserId() + "web_authenticate", GsonUtil.toJson(authInfo));
	}

	public static void saveStudentInfo(StudentInfo studentInfo){
        // Requires both lists to hold at least one entry, because only the first entry of each is
        // copied into the flat fields.
        studentInfo.studentNo = studentInfo.getStudentNumbers().get(0);
        studentInfo.studentCode = studentInfo.getStudyStageCode().get(0);
        PreferenceUtil.putString(context,UserSession.getInstance(context).getUserId() + "student_info", GsonUtil.toJson(studentInfo));
    }

	public static String getStudentNo(){
        try {
            StudentInfo studentInfo  = getStudentInfo();
            if(studentInfo != null){
                return studentInfo.studentNo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	public static String getGradeCode(){
		try {
			StudentInfo studentInfo  = getStudentInfo();
			if(studentInfo != null){
				return studentInfo.gradeCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    public static StudentInfo getStudentInfo(){
        try {
            // Any lookup or parse failure is printed and turned into null, the same result as a
            // missing or empty value.
            String studentInfo = PreferenceUtil.getString(context, UserSession.getInstance(context).getUserId() + "student_info");
            if(!TextUtils.isEmpty(studentInfo)){
                return GsonUtil.fromJson(studentInfo, StudentInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearStudentInfo(){
        PreferenceUtil.putString(context,UserSession.getInstance(context).getUserId() + "student_info", "");
    }

	public static SSOAuthInfo getWebAuth(){
		try {
			String json = PreferenceUtil.getString(context,UserSession.getInstance(context).getUserId() + "web_authenticate");
			if(!TextUtils.isEmpty(json)){
			    SSOAuthInfo authInfo = GsonUtil.fromJson(json, SSOAuthInfo.class);
			    if(authInfo != null){
                    // Expired auth yields null, so callers cannot tell it apart from auth that was
                    // never saved.
                    if(!authInfo.isExpired()){
                        return authInfo;
			        }
			    }
                return null;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void clearWebAuth(){
		PreferenceUtil.putString(context,UserSession.getInstance(context).getUserId() + "web_authenticate", "");
	}

}
