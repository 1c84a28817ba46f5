/*
 * Handles a successful user-info request. It parses the response into a User and stores that User
 * in the session. It then writes the header image URL into this user's row in the local t_friend
 * table and loads that image into the header view. Parse failures go to the error listener, which
 * reports them.
 */
package com.obteria.macyandlarry.activity;

import android.app.ProgressDialog;
import android.widget.ImageView;

import com.android.volley.Response;
import com.obteria.macyandlarry.parser.UserParser;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.exception.DataParseError;
import com.zzvcom.eduxin.hunan.R;

class UserInfoResponseListener implements Response.Listener<String> {
    private final ProgressDialog dialog;
    private final Response.ErrorListener errorListener;
    final UserInfoActivity activity;

    UserInfoResponseListener(UserInfoActivity activity, final ProgressDialog dialog, final Response.ErrorListener errorListener) {
        this.activity = activity;
        this.dialog = dialog;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(String response) {
        onUserInfoLoaded(response);
    }

    public void onUserInfoLoaded(String response) {
        // The dialog is closed before parsing, so it is gone on both the success path and the
        // failure path.
        dialog.dismiss();
        try {
            UserParser parser = new UserParser();
            User user = parser.parseUser(response);
            // The update below reads the user id back through UserSession.getUser, so it runs
            // after this save.
            UserSession.saveUser(activity.getActivityContext(), user);
            // quotes in the url are doubled so they cannot end the SQL literal
            String escapedUrl = String.valueOf(user.getHeader_image_url()).replace("'", "''");
            DbHelper.getInstance(activity).sqlExecSQL("update t_friend set header_image_url='" + escapedUrl + "' where f_id=" + UserSession.getUser(activity).getUserId());

            // The stored URL is treated as a path: the server address is put in front of it, so a
            // path such as "/h/1.png" is loaded from the server address followed by "/h/1.png".
            String headerImageUrl = AppConfig.getInstance().getServerAddress() + user.getHeader_image_url();
            activity.imageLoader.displayImage(headerImageUrl, (ImageView) activity.findViewById(R.id.header), ImageOptionsFactory.create(R.drawable.f_default_header));

        } catch (DataParseError e1) {
            e1.printStackTrace();
            // DataParseError is passed where a VolleyError is expected, so it is a VolleyError
            // subtype; the error listener turns it into a toast message.
            errorListener.onErrorResponse(e1);
        }

    }
}
