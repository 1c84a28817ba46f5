/*
 * Lists messages of one type, taken from the "message_type" extra, and loads them in batches of 10
 * through MessageLoadTask. The first batch loads in onCreate, and more load when the list is
 * pulled from its end. MessageListAdapter draws the shared messages group, and appendMessages adds
 * each loaded batch to it. The JSON helpers decide which messages are shown and which can be
 * forwarded from the share dialog. Audio playback keeps one MediaPlayer and the button now
 * playing, and it is released in onDestroy.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity;
import com.obteria.macyandlarry.adapter.MessageListAdapter;
import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView pullListView;
    ListView listView;
    Group<Message> messages = new Group<Message>();
    /**
     * Public, so other classes can put messages here; nothing in this class reads it.
     */
    public Group<Message> pendingMessages = new Group<Message>();
    MessageListAdapter messageAdapter;
    MessageDao receiverDb;
    private ClipboardManager clipboard;
    private FriendDao messageDb;
    private MediaPlayer mediaPlayer;

    private ImageButton playingButton;

    /**
     * Callback object given to the adapter for its message actions.
     */
    private MessageActionListener adapterCallback = new AttachClickListener(this);
    private TextView titleView;
    int messageType;

    /**
     * Treats the content as JSON and checks whether its "subtype" is "501"; content that isn't
     * JSON gives false.
     */
    public boolean isSpecialSubtype(Message message) {
        String content = message.getContent();
        boolean type = false;
        try {
            JSONObject root = new JSONObject(content);
            String subType = root.optString("subtype");
            if ("501".equals(subType)) {
                type = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    public boolean isType13(Integer typeCode) {
        return 13 == StringUtil2.toInt(typeCode);
    }

    public boolean isType12(Integer typeCode) {
        return 12 == StringUtil2.toInt(typeCode);
    }

    /**
     * Hides type 13, type 12 and the special subtype.
     */
    public boolean shouldShow(Message message) {
        return !isType13(message.getMessage_type()) && !isSpecialSubtype(message) && !isType12(message.getMessage_type());
    }

    /**
     * Type 12 is not excluded here, so type 12 messages can still be forwarded.
     */
    public boolean canNotShare(Message msg) {
        return isSpecialSubtype(msg) || isType13(msg.getMessage_type());
    }

    /**
     * {"content":"hi"} gives "hi". Plain text, or JSON without a "content" key, is returned as it
     * is.
     */
    public String extractContent(Message msg) {
        String message = msg.getContent();
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("content")) {
                message = jsonObject.getString("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    void showShareDialog(View parent, final Message msg) {
        String content1 = extractContent(msg);
        // The dialog shows the extracted text, not the raw JSON.
        final ShareDialogHolder holder = DialogFactory.getInstance().showShareDialog(this, parent, R.layout.share_dialog, content1);
        final Dialog dialog = holder.getDialog();
        holder.getDeleteView().setBackgroundResource(R.drawable.popup_side_l);
        holder.getForwardView().setOnClickListener(new ForwardDialogListener(this, msg, dialog));

        // The forward listener is still attached, but the view is hidden for messages that can't
        // be shared.
        if (canNotShare(msg)) {
            holder.getForwardView().setVisibility(View.GONE);
        }

        holder.getDeleteView().setOnClickListener(new DeleteDialogListener(this, msg, dialog));
        holder.getExtraView().setVisibility(View.GONE);

    }

    void startPlayAnimation(ImageButton imageButton) {
        runOnUiThread(new NoticesAnimStartRunnable(this, imageButton));
    }

    /**
     * Blocks in prepare until the source is ready. Errors are only printed, and the listeners and
     * playingButton are still set.
     */
    void playAudio(ImageButton ivPlay, String audioUrl) {
        stopPlayAnimation(playingButton);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        AppLogger.logInfo("url:" + audioUrl);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnErrorListener(new NoticesAudioErrorListener(this, ivPlay));
        mediaPlayer.setOnCompletionListener(new NoticesAudioCompletionListener(this, ivPlay));
        playingButton = ivPlay;
    }


    void playAudioMessage(Message message, ImageButton ivPlay) {
        try {
            stopPlayAnimation(ivPlay);
            String url = message.audio_path;
            // A path starting with "/cache" gets the server address in front of it; a null
            // audio_path throws and ends in the catch.
            if (url.startsWith("/cache")) {
                url = AppConfig.getInstance().getServerAddress() + url;
            }
            NoticesAudioThread audioPlayThread = new NoticesAudioThread(this, ivPlay, url);
            audioPlayThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            stopPlayAnimation(ivPlay);
        }
    }

    /**
     * 将消息加入list中，显示在view上
     *
     * @param persistedMessages
     */
    void appendMessages(List<Message> persistedMessages) {
        // The size before the add is the index of the first new row, so for 10 rows plus 10 new
        // ones, row 10 is selected.
        int size = this.messages.size();
        this.messages.addAll(persistedMessages);
        messageAdapter.notifyDataSetChanged();
        listView.setSelection(size);
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Passes the type, the number of messages already held, used as the start position, and a
        // batch size of 10.
        new MessageLoadTask(NoticesActivity.this).execute(messageType, messages.size(), 10);
    }

    void stopPlayAnimation(ImageButton previousButton) {
        runOnUiThread(new NoticesAnimStopRunnable(this, previousButton));
    }

    private void initViews() {
        ImageButton finishButton = (ImageButton) findViewById(R.id.image_btn_left);
        if (finishButton != null) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setOnClickListener(new NoticesFinishListener(this));
        }
        // Only teachers get the button that opens the send log.
        if (UserSession.getUser(this).isTeacher()) {
            Button sentButton = (Button) findViewById(R.id.btn_right);
            sentButton.setText(R.string.send_notices_log_title);
            sentButton.setVisibility(View.VISIBLE);
            sentButton.setOnClickListener(new SendLogClickListener(this));
        }
        receiverDb = new MessageDao();
        messageDb = new FriendDao();
        titleView = (TextView) findViewById(R.id.title);
        pullListView = (PullToRefreshListView) findViewById(R.id.msg_list);
        initList();
    }

    private void initList() {
        // Pulling at the bottom of the list triggers onRefresh and loads the next batch.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        messageAdapter = new MessageListAdapter(this, messages, adapterCallback);
        listView.setAdapter(messageAdapter);
        messageAdapter.setOnInViewClickListener(R.id.tv_text, new InternalClickListener(NoticesActivity.this));
    }

    boolean isSystemNotice(int messageType) {
        return 10 == messageType;
    }

    @Override
    protected void onInitViews() {
        // Clearing first makes the start position 0, so the list reloads from the beginning.
        messages.clear();
        MessageLoadTask messageTask = new MessageLoadTask(NoticesActivity.this);
        messageTask.execute(messageType, messages.size(), 10);
    }

    final void openHistory() {
        // Always opens the history for type 10 with an empty title, whatever messageType this
        // screen shows.
        startActivity(new Intent(getActivityContext(), NoticeHistoryActivity.class).putExtra("message_type", 10).putExtra("title", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xitongtuijian);
        initViews();
        readIntentExtras();
        loadMessages();
    }

    private void stopAudio() {
        // Called only from onDestroy, so playback goes on after onStop.
        stopPlayAnimation(playingButton);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopAudio();
        super.onDestroy();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            messageType = bundle.getInt("message_type");
            // 设置头
            titleView.setText(MessageTypes.getNotificationTitle(messageType));
            handleCheckedChange(StringUtil2.toInt(messageType));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Uses the current messageType, then closes this screen and starts a new one from the
        // incoming intent.
        handleCheckedChange(messageType);
        finish();
        startActivity(intent);
    }

    @Override
    public void onStart() {
        // 需要调用父类的
        super.onStart();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new MessageLoadTask(NoticesActivity.this).execute(messageType, messages.size(), 10);
    }

}
