/*
 * Shows a paged list of messages of one type, loading ten at a time through a LoadMessagesTask
 * given the type, the current list size as offset, and 10. Loads start in onCreate, in onInitViews
 * after clearing the list, and on each pull past the list's end. A long-press style share dialog
 * gets copy and content handlers, voice clips play through a single MediaPlayer that each new clip
 * or onStop releases, and signMessage reports a read receipt. A broadcast receiver for
 * sign_status_update is registered in onCreate and unregistered in onDestroy.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.MessageAdapter;
import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeWorkActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Read from the message_type extra; 0 when absent, which leaves the title as the layout sets
     * it. Passed to every page load.
     */
    int messageType;
    /**
     * Read from the sender_id extra and used only to build the notification id to cancel.
     */
    String senderId;

    ListView listView;
    PullToRefreshListView messageListView;
    MessageAdapter adapter;
    MessageDao messageDao;
    private FriendDao friendDao;

    /**
     * Backing list given to the adapter; its size is the offset for the next page, so clearing it
     * makes the next load start at 0.
     */
    List<Message> messages = new ArrayList<>();
    /**
     * At most one player is held; playVoice and stopPlayback stop, release and null it before
     * anything else uses the field.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Button of the clip last started, so the next playback or onStop can reset its icon; null
     * until a clip starts.
     */
    private ImageButton currentVoiceButton;
    private TextView titleView;
    ClipboardManager clipboardManager;
    TextView doneTextView;

    /**
     * 消息项回调
     */
    private MessageActionListener actionListener = new AttachmentActionListener(this);

    protected Handler updateHandler = new UpdateHandler(this);

    /**
     * 消息阅后回执广播接收器
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * 获取item文字内容
     */
    String extractText(Message msg) {
        // Falls back to the raw content whenever parsing fails or no content key exists, e.g.
        // {"content":"hi"} gives hi, while plain hi throws JSONException, is caught, and stays hi.
        String extractText = "";
        try {
            extractText = msg.getContent();
            int form = StringUtil2.toInt((Object) msg.getMessage_type());
            // 类型12的消息内容不按JSON解析
            if (form != 12) {
                JSONObject jsonObject = new JSONObject(extractText);
                if (jsonObject.has("content")) {
                    extractText = jsonObject.getString("content");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extractText;
    }

    /**
     * 弹出菜单
     */
    void showContextMenu(View view, Message message) {
        // The raw content goes to the dialog, not the text extractText would give.
        String destContent = message.content;
        ShareDialogHolder holder = DialogFactory.getInstance()
                .createShareDialog(this, view, R.layout.share_dialog, destContent);
        Dialog shareDialog = holder.getDialog();
        holder.getContentView().setBackgroundResource(R.drawable.popup_side_l);
        holder.getCopyView().setOnClickListener(
                new CopyMessageClickListener(this, message, shareDialog));
        holder.getContentView().setOnClickListener(
                new ForwardMessageClickListener(this, message, shareDialog));
        // The favorite entry is hidden for these messages.
        holder.getFavoriteView().setVisibility(View.GONE);
    }

    /**
     * 语音文件动画
     */
    void startVoiceAnimation(final ImageButton button) {
        // Posted to the UI thread so it can be called from other threads; the cast needs
        // voice_play_notice to be an animation-list drawable.
        runOnUiThread(() -> {
            button.setImageResource(R.anim.voice_play_notice);
            AnimationDrawable anim = (AnimationDrawable) button
                    .getDrawable();
            anim.start();
        });
    }

    void stopVoiceAnimation(final ImageButton button) {
        runOnUiThread(() -> {
            // Null is accepted so callers can pass currentVoiceButton before any clip has played.
            if (button != null) {
                button.clearAnimation();
                button.setImageResource(R.drawable.voice_play_03);
            }
        });
    }

    /**
     * 播放本地语音消息
     */
    void playVoice(ImageButton button, String path) {
        // The previous clip's icon is reset first, even when it is the same button.
        stopVoiceAnimation(currentVoiceButton);

        // The old player is stopped and released before a new one is made, so two clips never play
        // at once.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();

        AppLogger.log((Object) ("url:" + path));
        // prepare() is synchronous and blocks the calling thread until the source is ready. A
        // failure here is logged and rethrown, so the caller resets the button's icon instead of
        // starting its animation.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Listeners are set only after a successful start. Returning false makes MediaPlayer also
        // call the completion listener after an error, so the icon is reset either way.
        mediaPlayer.setOnErrorListener((arg0, arg1, arg2) -> {
            stopVoiceAnimation(button);
            return false;
        });

        mediaPlayer.setOnCompletionListener(
                arg0 -> stopVoiceAnimation(button));

        // Recorded only once playback started, so a failed prepare leaves the old value.
        currentVoiceButton = button;
    }

    /**
     * 播放语音消息
     */
    void playVoiceMessage(Message msg, ImageButton button) {
        try {
            // The icon is reset first. VoicePlayThread takes over from here.
            stopVoiceAnimation(button);

            // Paths starting with /cache are made absolute by prefixing the configured server
            // address, e.g. /cache/x becomes that address followed by /cache/x; others are used as
            // given. A null path throws here and the catch resets the icon.
            String url = msg.audio_path;
            if (url.startsWith("/cache")) {
                StringBuilder urlBuilder = new StringBuilder(
                        String.valueOf(AppConfig.getInstance().getServerAddress()));
                url = urlBuilder.append(url).toString();
            }

            // Playback runs on its own thread because playVoice blocks in prepare().
            new VoicePlayThread(this, button, url).start();
        } catch (Exception e) {
            e.printStackTrace();
            stopVoiceAnimation(button);
        }
    }

    /**
     * 消息阅读回执
     */
    void signMessage(Message msg, TextView signCountText) {
        // A null message is ignored; otherwise the object is marked signed by the current user in
        // place before the request goes out.
        if (msg != null) {
            msg.receiver_id = UserSession.getUser(getActivityContext()).getUserId();
            msg.is_sign = 1;
            String msg_id = msg.message_id;
            // The success and response listeners keep the message id to match the reply to this
            // message; the error listener needs only the activity.
            SubmitStatResponseListener successListener = new SubmitStatResponseListener(this, msg_id);
            ParentSignProcessor responseListener = new ParentSignProcessor(this, msg_id);
            SubmitStatErrorListener errorListener = new SubmitStatErrorListener(this);
            MessageApi.reportReceipt(getActivityContext(), msg,
                    successListener, errorListener, responseListener);
        }
    }

    /**
     * 追加消息，并定位到追加前的末尾位置
     */
    void appendMessages(List<Message> msgs) {
        // The size is taken before adding; list positions count the header row, so with 10 shown
        // and 10 added, position 10 is the last row shown before, with the new ones under it.
        int messageCount = messages.size();
        adapter.addAll(msgs);
        listView.setSelection(messageCount);
    }

    /**
     * Called after readIntentExtras, so the first load uses the intent's type with offset
     * messages.size(), which is 0 on a new activity.
     */
    private void initData() {
        clipboardManager = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        new LoadMessagesTask(this).execute(messageType,
                messages.size(), 10);
    }

    private void initView() {
        ImageButton left_btn = (ImageButton) this.findViewById(R.id.image_btn_left);
        // A layout without the left button is tolerated.
        if (left_btn != null) {
            left_btn.setVisibility(View.VISIBLE);
            left_btn.setOnClickListener(view -> finish());
        }
        messageDao = new MessageDao();
        friendDao = new FriendDao();
        titleView = this.findViewById(R.id.title);
        messageListView = findViewById(R.id.msg_list);
        // messageListView must be found first, since setupListView reads it.
        setupListView();
    }

    private void setupListView() {
        // Only pulling past the end triggers onRefresh, which loads the next page.
        messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        messageListView.setOnRefreshListener(this);
        // The inner ListView holds the adapter and the selection used by appendMessages.
        listView = messageListView.getRefreshableView();
        adapter = new MessageAdapter(getActivityContext(), messages, actionListener);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitViews() {
        // Clearing first makes the offset 0, so this reloads from the first page instead of
        // appending.
        messages.clear();
        new LoadMessagesTask(this).execute(messageType,
                messages.size(), 10);
    }

    TextView emptyText;


    private void readIntentExtras() {
        // Without extras everything here is skipped, leaving messageType 0, senderId null and the
        // title unchanged.
        if (getIntent().getExtras() != null) {
            messageType = getIntent().getExtras().getInt(
                    "message_type");
            senderId = getIntent().getExtras().getString("sender_id");
            if (messageType != 0) {
                this.titleView
                        .setText(MessageTypes.getNotificationTitle(messageType));
            }
            // The notification key is built from the string messageType + senderId, e.g. 5 and abc
            // give 5abc; a null sender gives 5null.
            KeyboardUtil
                    .cancelNotification(this,
                            StringUtil2.toHashId(messageType + senderId));
            UserSession.updateModuleState(this, "7");
            // Defaults to 0 when the extra is absent.
            int checkedId = getIntent().getExtras().getInt("checkedId");
            KeyboardUtil.updateChecked(getActivityContext(), checkedId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_xitongtuijian);
        // initView must come before readIntentExtras, which writes to titleView, and
        // readIntentExtras before initData so the first load uses the intent's type.
        initView();
        readIntentExtras();
        initData();
        // 注册阅后回执广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sign_status_update");
        // Registered here and unregistered in onDestroy.
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // The try covers unregisterReceiver, which throws IllegalArgumentException when the
        // receiver isn't registered, e.g. if onCreate failed before registering it.
        try {
            super.onDestroy();
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 以新的intent重新打开本页面
        AppLogger.debug(intent);
        // This instance closes and a new one starts with the new intent, so its extras are read
        // fresh in onCreate.
        finish();
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is the current size, so after 20 messages the next request starts at 20 and
        // asks for 10.
        new LoadMessagesTask(this).execute(messageType,
                messages.size(), 10);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback ends whenever the activity stops being visible.
        stopPlayback();
    }

    /**
     * 停止播放语音文件
     */
    private void stopPlayback() {
        // Null-safe: stopVoiceAnimation ignores a null button.
        stopVoiceAnimation(currentVoiceButton);
        // 停止当前播放的语音
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.log((Object) "stop play...");
        }
    }
}
