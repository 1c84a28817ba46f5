/*
 * Shows one recommended message, passed as a serialized Message, and prepares what its share menu
 * needs. onCreate parses the message into a Detail, derives shareUrl and shareContent from it,
 * then fills the title, the picture and a WebView. The fields are package-visible for the menu and
 * listeners built with this activity. addToFavorites stores the whole message as JSON in the local
 * Favorites table.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.entity.Favorites;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.zzvcom.eduxin.hunan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 推荐详情: one recommended message ("msg" extra) with its picture and page; the menu forwards,
 * copies, shares or saves it to the local favourites.
 */
public class RecommendDetail extends BaseActivity {
    Message forwardMessage;
    Message.Detail messageDetail;
    ImageLoader imageLoader;
    String shareContent;
    String shareUrl;
    RecommendShareMenu shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recommend_detail);
        imageLoader = ImageLoader.getInstance();
        // Without the msg extra there is nothing to show; finish plus return stops the rest of
        // onCreate from touching a null message.
        forwardMessage = (Message) getIntent().getSerializableExtra("msg");
        if (forwardMessage == null) {
            finish();
            return;
        }
        forwardMessage.parseContent();
        messageDetail = forwardMessage.getDetail();
        // A message whose detail is still null after parsing gets an empty Detail, so the getters
        // below always have an object to call.
        if (messageDetail == null) {
            messageDetail = new Message.Detail();
        }
        shareUrl = messageDetail.getContent_url();
        // Example: title "Reading" with url U gives "Reading U"; an empty or null url gives just
        // "Reading".
        shareContent = messageDetail.getTitle() + (TextUtils.isEmpty(shareUrl) ? "" : " " + shareUrl);
        shareDialog = new RecommendShareMenu(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.recommend_detail);
        findViewById(R.id.image_btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.image_btn_left).setOnClickListener(new RecommendFinishListener(this));
        findViewById(R.id.btn_right).setOnClickListener(new RecommendShareListener(this));
        ((TextView) findViewById(R.id.subject)).setText(messageDetail.getTitle());
        ImageView picture = (ImageView) findViewById(R.id.picture);
        picture.setOnClickListener(new NoOpClickListener(this));
        // The image is requested only when there is an image url; otherwise the view keeps its
        // layout default.
        if (!TextUtils.isEmpty(messageDetail.getImage_url())) {
            imageLoader.displayImage(messageDetail.getImage_url(), picture, ImageOptionsFactory.createDefault());
        }
        WebView webView = (WebView) findViewById(R.id.webview_layout);
        // A page url takes precedence over inline content. Inline content is loaded as UTF-8 HTML
        // with no base URL. With neither, the WebView stays blank.
        if (!TextUtils.isEmpty(shareUrl)) {
            webView.loadUrl(shareUrl);
        } else if (!TextUtils.isEmpty(messageDetail.getContent())) {
            webView.loadDataWithBaseURL(null, messageDetail.getContent(), "text/html", "utf-8", null);
        }
    }

    /** Saves the message as a local favourite (app type 1: opened again as a message). */
    void addToFavorites(Message.Detail detail) {
        Favorites favorites = new Favorites();
        favorites.app_type = 1;
        favorites.title = detail.getTitle();
        // The full forwardMessage is stored as JSON, not the detail passed in; only the title
        // comes from detail.
        favorites.message_json = new Gson().toJson(forwardMessage);
        // Stored as text to the minute in 24-hour form, with a Chinese locale for the formatter.
        favorites.create_at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The toast appears only when insert reports a positive count; a failed insert stays
        // silent.
        if (DbHelper.getInstance(this).insert(Favorites.class, favorites) > 0) {
            showShortToast(getString(R.string.favorite_saved));
        }
    }
}
