/*
 * Issues the message-theme calls that return their result directly to the caller. Every request is
 * built as a VcomApi with form parameters, paired with a fresh RequestFuture in one of this
 * package's SynRequest subclasses, and answered through getResult. Sharing runs shareTheme, then
 * buildShareTheme, then shareToBjq. Template checks run isTemplateLatest through
 * fetchTemplateVersion. State shared across calls is appContext, the current user id and the
 * cached template version number.
 */
package com.obteria.macyandlarry.b.message;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.TemplateContentListParser;
import com.obteria.macyandlarry.parser.ThemeCommentParser2;
import com.obteria.macyandlarry.parser.ThemeLikeParser;
import com.obteria.macyandlarry.constants.HomeworkUrls;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.TemplateVerionInfo;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 这里维护了同步请求
 */
public class ThemeRequests extends ApiRequestHelper {

    /**
     * 发送到班级圈的请求
     */
    public static BJQCodeMsg shareToBjq(MessageTheme messageTheme) {
        // The URL comes from buildHdxxUrl and a string resource. The form carries the theme text,
        // the class ids built by its SelectInfo, and the current user's register name, real name
        // and school id.
        VcomApi api = new VcomApi(buildHdxxUrl(appContext, R.string.url_bjq_share));
        SelectInfo selectInfo = messageTheme.getSelect_info();
        api.addParams("says.content", messageTheme.text);
        api.addParams("classidList", selectInfo.buildClassIds());
        User user = getCurrentUser();
        api.addParams("username", user.getRegisterName());
        api.addParams("truename", user.getRealName());
        api.addParams("schoolId", user.getSchool_id());
        api.addParams("schoolName", user.getSchool_id());

        // 附件列表
        List<AttachDescription> attachs = messageTheme.getAttach_list();
        // imgUrls is sent only for a non-empty attachment list. Its value is the whole
        // AttachDescription list serialised by GsonUtil, so it carries whatever URLs the
        // attachments hold at this moment.
        if (CollectionUtil.isNotEmpty(attachs)) {
            api.addParams("imgUrls", GsonUtil.toJson(attachs));
        }
        RequestFuture<BJQCodeMsg> future = RequestFuture.newFuture();
        ShareRequest request = new ShareRequest(appContext, api, future);
        return request.getResult();
    }

    /**
     * 分享到班级圈
     */
    public static BJQCodeMsg shareTheme(MessageTheme messageTheme, String type) {

        // Saves each attachment's source and thumb URL before buildShareTheme runs. A null list
        // gives size 0, so both arrays are empty and nothing is saved or restored.
        List<AttachDescription> attachs = messageTheme.getAttach_list();
        int size = attachs == null ? 0 : attachs.size();
        String[] sourceUrls = new String[size];
        String[] thumbUrls = new String[size];
        for (int i = 0; i < size; i++) {
            sourceUrls[i] = attachs.get(i).source_url;
            thumbUrls[i] = attachs.get(i).thumb_url;
        }
        // buildShareTheme may prefix the base API URL onto these same attachment objects, because
        // the copy it returns carries the list read from messageTheme.
        MessageTheme theme2Share = buildShareTheme(messageTheme, type);
        try {
            return shareToBjq(theme2Share);
        } finally {
            // Runs whether shareToBjq returns or throws, writing the saved URLs back so the
            // caller's attachments end with the values they had on entry.
            for (int i = 0; i < size; i++) {
                attachs.get(i).source_url = sourceUrls[i];
                attachs.get(i).thumb_url = thumbUrls[i];
            }
        }
    }

    /**
     * Shares fetchComment with getCommentDetail, so both send the identical comment_id, user_id
     * and type 1 request.
     */
    public static BaseEntity getCommentInfo(String commentId) {
        return fetchComment(commentId);
    }

    /**
     * Posts message_id and the given type to redFlowerUrl. Its only caller, getThemeSummary,
     * passes 2.
     */
    private static BaseEntity getThemeByType(String messageId, int type) {
        VcomApi api = new VcomApi(HomeworkUrls.redFlowerUrl);
        api.addParams("message_id", messageId);
        api.addParams("type", type);
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        ThemeInfoRequest request = new ThemeInfoRequest(appContext, api, future);
        return request.getResult();
    }

    /**
     * Sends type 2 to commentUrl, the same URL postLike uses with type 1. The text comes from
     * getRequestCotent and user_id from getUserId2, while relation_id and relation_user_id are
     * copied from the comment as stored.
     */
    public static ThemeComment postComment(ThemeComment comment) {
        VcomApi api = new VcomApi(HomeworkUrls.commentUrl);
        api.addParams("message_id", comment.theme_id);
        api.addParams("content", comment.getRequestCotent());
        api.addParams("type", 2);
        api.addParams("relation_id", comment.relation_id);
        api.addParams("user_id", getUserId2());
        api.addParams("relation_user_id", comment.relation_user_id);
        RequestFuture<ThemeComment> future = RequestFuture.newFuture();
        CommentRequest request = new CommentRequest(appContext, api, future);
        // The constructor takes no parser, so ThemeCommentParser2 is attached here, before
        // getResult is called.
        request.setParser(new ThemeCommentParser2());
        return request.getResult();
    }

    /**
     * Sends only message_id, type 1 and user_id. Unlike postComment, no content or relation fields
     * are added.
     */
    public static ThemeLike postLike(ThemeLike like) {
        VcomApi api = new VcomApi(HomeworkUrls.commentUrl);
        api.addParams("message_id", like.theme_id);
        api.addParams("type", 1);
        api.addParams("user_id", getUserId2());
        RequestFuture<ThemeLike> future = RequestFuture.newFuture();
        ThemeLikeRequest request = new ThemeLikeRequest(appContext, api, future);
        request.setParser(new ThemeLikeParser());
        return request.getResult();
    }

    public static BaseEntity getCommentDetail(String commentId) {
        return fetchComment(commentId);
    }

    /**
     * Sends the same parameters as getThemeByType, but to deleteRedFlowerUrl and wrapped in
     * ThemeStatRequest. getThemeDetail is its only caller and passes type 2.
     */
    private static BaseEntity getThemeDetailByType(String messageId, int type) {
        VcomApi api = new VcomApi(HomeworkUrls.deleteRedFlowerUrl);
        api.addParams("message_id", messageId);
        api.addParams("type", type);
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        ThemeStatRequest request = new ThemeStatRequest(appContext, api, future);
        return request.getResult();
    }

    /**
     * Builds a new MessageTheme holding the source's text, cost time, sender, SelectInfo and
     * attachment list. It then rewrites the text and, when attachments exist, their URLs. The
     * sender's name is looked up through a new FriendDao with appContext.
     */
    private static MessageTheme buildShareTheme(MessageTheme theme, String category) {
        MessageTheme messageTheme = new MessageTheme();
        messageTheme.text = theme.text;
        messageTheme.cost_time = theme.cost_time;
        messageTheme.sender_id = theme.sender_id;
        messageTheme.setSelectInfo(theme.getSelect_info());
        messageTheme.setAttach_list(theme.getAttach_list());
        FriendDao friendDao = new FriendDao();
        String senderName = friendDao.getFriendName(appContext, theme.sender_id);
        senderName = "[" + senderName + "]";
        // Example: sender name N, cost description D, text T and category C give "#作业推荐#[N]DTC". A
        // null name from getFriendName becomes "[null]" through string concatenation.
        messageTheme.text = "#作业推荐#" + senderName + theme.getCostTimeDes() + messageTheme.text + category;
        List<AttachDescription> attachs = messageTheme.getAttach_list();
        // With no attachments, the copy with only the rewritten text is returned and getApiUrl is
        // never called.
        if (attachs == null || attachs.size() <= 0) {
            return messageTheme;
        }
        // 附件地址补全为完整地址
        String baseUrl = getApiUrl();
        for (AttachDescription attach : attachs) {
            // Type "1001" gets both URLs prefixed and "1002" only its source URL; any other type
            // is left as is. For example, base B/ and source img/1.jpg become B/img/1.jpg.
            if ("1001".equals(attach.type)) {
                attach.source_url = baseUrl + attach.source_url;
                attach.thumb_url = baseUrl + attach.thumb_url;
            } else if ("1002".equals(attach.type)) {
                attach.source_url = baseUrl + attach.source_url;
            }
        }
        messageTheme.setAttach_list(attachs);
        return messageTheme;
    }

    public static BaseEntity getThemeSummary(String messageId) {
        return getThemeByType(messageId, 2);
    }

    public static BaseEntity getThemeDetail(String messageId) {
        return getThemeDetailByType(messageId, 2);
    }

    /**
     * typeId is sent as type_id. The parser comes through the constructor, so getResult already
     * yields the parsed list.
     */
    public static List<TemplateContent> getTemplateContents(int typeId) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_message_tpl_by_id));
        api.addParams("type_id", typeId);
        RequestFuture<List<TemplateContent>> future = RequestFuture.newFuture();
        TemplateListRequest request =
                new TemplateListRequest(appContext, api, future, new TemplateContentListParser());
        return request.getResult();

    }

    /**
     * Sends only message_id to correctHomeworkUrl and returns the ThemeTopicRequest result without
     * further checks.
     */
    public static BaseEntity getThemeStats(String messageId) {
        VcomApi api = new VcomApi(HomeworkUrls.correctHomeworkUrl);
        api.addParams("message_id", messageId);
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        ThemeTopicRequest request = new ThemeTopicRequest(appContext, api, future);
        return request.getResult();

    }

    /**
     * Works like getThemeStats, but targets correctOneHomeworkUrl and is wrapped in
     * ThemeSummaryRequest.
     */
    public static BaseEntity getThemeRelations(String messageId) {
        VcomApi api = new VcomApi(HomeworkUrls.correctOneHomeworkUrl);
        api.addParams("message_id", messageId);
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        ThemeSummaryRequest request = new ThemeSummaryRequest(appContext, api, future);
        return request.getResult();
    }

    /**
     * Shared body of getCommentInfo and getCommentDetail. It posts comment_id, the current user id
     * and type 1 to deleteCommentUrl.
     */
    private static BaseEntity fetchComment(String commentId) {
        VcomApi api = new VcomApi(HomeworkUrls.deleteCommentUrl);
        api.addParams("comment_id", commentId);
        api.addParams("user_id", getUserId2());
        api.addParams("type", 1);
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        CommentInfoRequest request = new CommentInfoRequest(appContext, api, future);
        return request.getResult();
    }

    /**
     * 同步请求判断消息模板是否存在更新，版本一致时返回 true，否则保存服务端版本号并返回 false
     */

    public static boolean isTemplateLatest() {
        TemplateVerionInfo templateVerionInfo = fetchTemplateVersion();
        boolean succ;
        // Only the reply's success flag decides the answer; no version comparison is done on this
        // side.
        if (templateVerionInfo.isSuccess()) {
            succ = true;
            LogUtil.d("检查到网络模板数据没有更新,已是最新数据");
        } else {
            succ = false;
            // version_no is converted by StringUtil2.toInt and stored with
            // UserCacheUtil.setTplVersion. fetchTemplateVersion reads UserCacheUtil.getTplVersion
            // for the number it sends as message_tpl_no.
            String tpl_version = templateVerionInfo.version_no;
            UserCacheUtil.setTplVersion(StringUtil2.toInt(tpl_version));
            LogUtil.d("检查到网络模板数据有更新，本地数据需要更新");
        }
        return succ;
    }

    /**
     * 检测通知模板版本变化
     */
    private static TemplateVerionInfo fetchTemplateVersion() {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_tpl_version));
        api.addParams("message_tpl_no", UserCacheUtil.getTplVersion());
        RequestFuture<TemplateVerionInfo> future = RequestFuture.newFuture();
        TemplateVersionRequest request = new TemplateVersionRequest(appContext, api, future);
        return request.getResult();
    }

}
