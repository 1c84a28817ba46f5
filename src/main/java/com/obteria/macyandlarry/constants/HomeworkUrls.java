/*
 * Holds the homework and message endpoint URLs, each built by appending a path to one base of host
 * plus port 80. The host comes from getApiUrl. When it is empty, getApiUrl fills
 * AppConfig.serverHost from the current user's domain, or from the saved domain when there is no
 * user. Every field is static final, so the URLs are computed once when the class first loads and
 * do not follow later changes to serverHost.
 */
package com.obteria.macyandlarry.constants;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.StringUtil;
import com.valrivel.register.storage.DomainStore;

public class HomeworkUrls {

	/**
	 * For a host H this is "H:80", making querySubmitUrl "H:80/homework/querySubmit".
	 */
	public static final String apiBaseUrl = getApiUrl() + ":" + "80";

	public static final String querySubmitUrl = apiBaseUrl + "/homework/querySubmit";

	public static final String submitHomeworkUrl = apiBaseUrl + "/homework/submitHomework";// 提交作业

	public static final String updateHomeworkUrl = apiBaseUrl + "/homework/updateHomework";// 修改作业

	public static final String commentUrl = apiBaseUrl + "/homework/comment";// 批注作业

	public static final String deleteCommentUrl = apiBaseUrl + "/homework/deleteComment";// 删除批注信息

	public static final String redFlowerUrl = apiBaseUrl + "/homework/redFlower";// 作业点赞

	public static final String deleteRedFlowerUrl = apiBaseUrl + "/homework/deleteRedFlower";// 取消作业点赞

	public static final String correctHomeworkUrl = apiBaseUrl + "/homework/correctHomework";// 批改作业

	public static final String correctOneHomeworkUrl = apiBaseUrl + "/homework/correctOneHomework";// 批改作业

	public static final String replyUrl = apiBaseUrl + "/homework/reply";// 回复作业

	/**
	 * Message endpoints use the same base as the homework ones.
	 */
	public static final String statisticalNumsUrl =apiBaseUrl + "/message/getStatisticalNums";
	
	public static final String sendRemindUrl = apiBaseUrl + "/message/sendRemind";

	public static final String unreadsUrl = apiBaseUrl + "/message/getUnreads";//获取未读消息

	// 接口地址为空时，先从当前用户取，没有用户时从已保存的域名取
	public static String getApiUrl() {
		// The lookup runs only while the host is empty. The result is written back into
		// AppConfig.serverHost, so later calls return it without reading the user or domain store.
		if (StringUtil.getNotNullStr(AppConfig.serverHost).equals("")) {
			User user = UserSession.getUser(UxinApplication.getContext());
			if(user==null){
				Domain domain = DomainStore.getInstance().getDomain(UxinApplication.getContext());
				if(domain!=null){
					AppConfig.serverHost =domain.getApi_url();
				}else{
					// Only logs. serverHost keeps its old value and is returned as is.
					AppLogger.logError("getApiUrl domain is null");
				}
			}else{
				AppConfig.serverHost =user.getDomain().getApi_url();
			}
		}
		return AppConfig.serverHost;
	}

}
