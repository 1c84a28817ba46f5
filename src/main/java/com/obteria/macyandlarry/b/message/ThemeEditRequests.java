/*
 * Submits edits to a message theme asynchronously. Each method fills a VcomApi from a HomeworkUrls
 * constant and wraps it in this package's VCRequest subclass with a null context. It then hands
 * the request to RequestManager.doRequest without a context, so results reach the caller through
 * the passed Volley listeners.
 */
package com.obteria.macyandlarry.b.message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.HomeworkThemeParser;
import com.obteria.macyandlarry.constants.HomeworkUrls;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;

public class ThemeEditRequests extends ApiRequestHelper {

    public static void updateTheme(MessageTheme theme, Listener<MessageTheme> listener,
            ErrorListener errorListener) {
        VcomApi api = new VcomApi(HomeworkUrls.updateHomeworkUrl);
        // updateTheme identifies the theme by its id field, while replyTheme sends the theme's
        // message_id field instead.
        api.addParams("message_id", theme.id);
        api.addParams("content", theme.getContent());
        api.addParams("cost_time", theme.cost_time);
        // Built with a null parser, while replyTheme passes HomeworkThemeParser.
        ThemeUpdateRequest request = new ThemeUpdateRequest(null, api, listener, errorListener, null);
        RequestManager.doRequest(request);
    }

    public static void replyTheme(MessageTheme theme, Listener<MessageTheme> listener,
            ErrorListener errorListener, LocalProcessor<MessageTheme> processor) {
        VcomApi api = new VcomApi(HomeworkUrls.submitHomeworkUrl);
        api.addParams("message_id", theme.message_id);
        // parent_id is the current user's id from getUserId2, not a field of the theme being
        // replied to.
        api.addParams("parent_id", getUserId2());
        api.addParams("cost_time", theme.cost_time);
        api.addParams("content", theme.getContent());
        ThemeReplyRequest request =
                new ThemeReplyRequest(null, api, listener, errorListener, new HomeworkThemeParser());
        // The caller's LocalProcessor, which may be whatever the caller passes, is set on the
        // request before doRequest submits it.
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request);
    }

}
