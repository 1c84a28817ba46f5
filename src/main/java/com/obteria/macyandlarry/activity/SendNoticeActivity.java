/*
 * Lets the user compose a message of one type (either a reminder-type notice or a homework
 * message), choose receivers and a template, attach pictures and voice clips, then send it or keep
 * it as a draft. onCreate binds the views first and then initData, which either takes over a
 * forwarded message or starts a new one whose id is a negative timestamp. Receiver, template,
 * gallery and camera pages return through onActivityResult, which updates the shared selectInfo,
 * contentEdit and attachList. sendNotice and the draft paths both go through fillMessageFields,
 * which turns those into currentMessage fields. Recording runs through recorder, audioFile and
 * recordHandler, and playback through mediaPlayer and playingButton under the activity's lock.
 */
package com.obteria.macyandlarry.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.AttachmentAdapter;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity listens for its own buttons and for clicks and long clicks on views inside the
 * attachment grid items, which AttachmentAdapter reports with the item's position and data.
 */
@SuppressLint("NewApi")
public class SendNoticeActivity extends BaseActivity implements
        View.OnClickListener, BaseListAdapter.OnInternalClickListener,
        BaseListAdapter.OnInternalLongClickListener {

    /**
     * Delay in milliseconds before the keyboard is hidden once recording starts.
     */
    private static final long RECORD_START_DELAY = 300L;
    private static final long SEND_DELAY = 500L;
    private static final long SCROLL_DELAY = 1000L;
    /**
     * Delay in milliseconds before recordHandler gets the first MSG_VOLUME_UPDATE after recording
     * starts.
     */
    private static final long POLL_INTERVAL = 100L;
    private static final long TICK_INTERVAL = 1000L;
    /**
     * handler的音量变化消息
     */
    private static final int MSG_VOLUME_UPDATE = 1;
    /**
     * handler的停止消息
     */
    private static final int MSG_RECORD_STOP = 2;
    /**
     * handler的录音超时消息
     */
    private static final int MSG_RECORD_TIMEOUT = 3;
    /**
     * 启动相机请求码.
     */
    private static final int REQUEST_CAMERA = 4;
    /**
     * Cap on all attachments together; hasAttachRoom compares the list size against it.
     */
    private static final int MAX_ATTACH_COUNT = 3;
    /**
     * Cap on attachments whose type is "1001"; hasImageRoom counts those against it.
     */
    private static final int MAX_IMAGE_COUNT = 2;


    /**
     * 最长录音时间60秒.
     */
    public static final long RECORD_MAX_DURATION = 60 * 1000;
    /**
     * 附件大小限制（单位字节）最大20M
     */
    public static final long MAX_FILE_SIZE = 20 * 1024 * 1024;

    /**
     * 录音音量
     */
    static double volumeLevel = 0;
    /**
     * Edit area whose height updateScrollHeight sets; it is also handed to AttachmentAdapter in
     * loadForwardMessage.
     */
    ScrollView scrollView;
    protected String senderName;
    protected String senderId;
    protected String receiverCode;
    protected Message draftMessage;
    protected Message forwardMessage;
    /**
     * The message being composed. loadForwardMessage may replace it, and fillMessageFields writes
     * the user's input into it before a send or draft save.
     */
    private Message currentMessage = new Message();
    /**
     * 功能标题
     */
    private String title;
    /**
     * 模板选择按钮
     */
    private Button selectTemplateButton;
    /**
     * 收件人组
     */
    private TextView selectedNameView;
    /**
     * 收件人个数
     */
    private TextView receiverCountView;
    /**
     * 上传图片
     */
    private Button photoButton;
    /**
     * 拍摄图片
     */
    private Button cameraButton;
    private ImageButton leftButton;
    private Button selectContactsButton;
    private TextView templateInfoView;
    protected EditText contentEdit;
    private FixedGridView mediaGrid;
    AttachmentAdapter mediaAdapter;
    /**
     * Attachments shown in the grid and sent as the "url" entry of the content JSON.
     * loadForwardMessage swaps it for the forwarded list only when that list is non-empty.
     */
    private List<AttachDescription> attachList = new ArrayList<AttachDescription>();
    /**
     * Receiver selection. It is read back from the message in loadForwardMessage and replaced from
     * the application data cache after the group tree page returns.
     */
    private SelectInfo selectInfo = new SelectInfo();
    private LinearLayout templateLayout;
    private LinearLayout selectLayout;

    /**
     * Taken from the forwarded message or the "message_type" extra. MessageTypes.isReminderType on
     * it picks notice mode, the hint text and which layout bounds the edit area.
     */
    private int messageType;
    private TextWatcher textWatcher = new MaxLengthTextWatcher(this);
    /**
     * 语音按钮
     */
    Button voiceButton;
    private final int STATE_IDLE = 0;
    private final int STATE_RECORDING = 1;
    private final int STATE_PLAYING = 2;
    private final int STATE_CANCEL = 3;
    private final int STATE_SENDING = 4;
    private final int STATE_DONE = 5;
    private ImageView dialogImage;
    /**
     * Dialog.
     */
    Dialog recordDialog;
    boolean cancelRecord = false;
    Handler recordHandler = new VoiceRecordHandler(this);
    final MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Current player, or null when nothing is playing. It is created in playAudio and released in
     * playAudio or stopPlaying, both synchronized on the activity.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Target file handed to the camera. It is kept here because the camera result only reports
     * success, and request 4 reads the picture back from this file.
     */
    private File cameraImageFile;
    /**
     * True for reminder types. It is passed to MessageApi.sendWithAttachments.
     */
    private boolean isNoticeMode;
    /**
     * Button whose play animation is running. The next playAudio or stopPlaying hides it.
     */
    private ImageButton playingButton;
    private Handler mainHandler = new Handler();
    /**
     * Receives the scroll view's layout params from updateScrollHeight as the message object.
     */
    private Handler uiHandler = new LayoutParamsHandler(this);
    /**
     * Recorder
     */
    MediaRecorder recorder;

    /**
     * AUDIO FILE.
     */
    File audioFile;

    /**
     * VOICE TEXT VIEW.
     */
    TextView voiceTipView;
    /**
     * RECORD START TIME.
     */
    long recordStartTime;
    /**
     * 是否正在录音
     */
    boolean isRecording;
    private String tempName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initData, because loadForwardMessage and initData use
        // mediaGrid, scrollView, contentEdit and the other views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_send);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindViews();
        initData();
    }

    /**
     * 调整编辑区域高度.
     */
    final void updateScrollHeight() {
        // Gap kept on each side of the edit area. For example, with 16px padding, a bottom bar top
        // of 1200 and a selector bottom of 300, the new height is 1200 - 300 - 32 = 868.
        int pdding = DensityUtil2.dip2px(getActivityContext(), 8.0F);
        int selectHeight = 0;

        // Reminder messages measure from the bottom of the template row and others from the bottom
        // of the receiver row. Both values are pixel positions, so the views must already be laid
        // out or getBottom returns 0.
        if (MessageTypes.isReminderType(messageType)) {
            // 通知消息
            selectHeight = templateLayout.getBottom();
        } else {
            // 作业消息
            selectHeight = selectLayout.getBottom();
        }

        int sendLayoutTop = findViewById(R.id.ll_bottom_layout).getTop();
        int newHeight = sendLayoutTop - selectHeight - pdding * 2;
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        lp.height = newHeight;
        AppLogger.logDebug("scrollview height=" + newHeight);
        // The params go to uiHandler with no delay instead of being applied here, so they are
        // handled on a later pass of that handler's looper.
        android.os.Message mes = uiHandler.obtainMessage(0, lp);
        uiHandler.sendMessageDelayed(mes, 0);
    }

    @Override
    public void OnInternalClick(View v, View v1, Integer position, Object data) {
        AttachDescription attach = (AttachDescription) data;
        // v1 is the child view clicked inside the grid item, and data is that item's
        // AttachDescription.
        switch (v1.getId()) {
            case R.id.ib_send_notice_audio:
                // 播放语音
                Message voiceMessage = new Message();
                voiceMessage.audio_path = attach.source_url;
                playAudioMessage(voiceMessage, (ImageButton) v1);
                break;
            case R.id.iv_send_notice_img:
                // 查看大图片
                Message message = new Message();
                message.source_image_url = attach.getSourseImgUrl();
                Intent intent = new Intent(getActivityContext(), BigImageActivity.class);//浏览大图
                intent.putExtra("msg", message);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 拍摄照片.
     */
    final void takeCameraPhoto() {
        // The picture limit is checked before the total limit. With two "1001" attachments the
        // picture toast shows even when the total is still below three.
        if (!hasImageRoom()) {
            showShortToast("最多2个图片");
            return;
        }
        if (!hasAttachRoom()) {
            showShortToast("最多3个附件");
            return;
        }

        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file name is the current time in milliseconds, so each shot gets its own file under
        // the images folder.
        cameraImageFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(cameraImageFile);
        // With EXTRA_OUTPUT the camera writes the picture to cameraImageFile, and onActivityResult
        // checks that file's length to see whether it arrived.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(getImageByCamera, REQUEST_CAMERA);
    }

    private boolean hasAttachRoom() {
        return attachList.size() < MAX_ATTACH_COUNT;
    }

    private boolean hasImageRoom() {
        int count = 0;
        for (AttachDescription ad : attachList) {
            // The type string is compared with "1001".equals, so attachments with a null type are
            // simply not counted.
            if ("1001".equals(ad.type)) {
                ++count;
            }
        }
        return count < MAX_IMAGE_COUNT;
    }

    /**
     * 打开消息模板选择页面
     */
    private void openTemplateSelect() {
        Intent templateIntent = new Intent(getActivityContext(), TemplateGroupActivity.class);
        // Request code 2 marks the template page in onActivityResult.
        startActivityForResult(templateIntent, 2);
    }

    /**
     * 打开收件人树列表选择页面
     */
    private void openGroupTree() {
        Intent tree = new Intent(getActivityContext(), GroupTreeActivity.class);
        // The message type is passed on to the receiver tree, and request code 1 routes its
        // result.
        tree.putExtra("message_type", messageType);
        startActivityForResult(tree, 1);
    }

    /**
     * 停止语音播放.
     */
    private synchronized void stopPlaying() {
        // The icon of the last played button is hidden even when no player exists. hidePlayIcon
        // posts to the UI thread, so it is safe to call from the worker thread.
        hidePlayIcon(playingButton);
        if (mediaPlayer != null) {
            // stop is only called while playing; release and the null reset happen either way, so
            // a later playAudio starts from a fresh player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }
    }

    /**
     * 播放动画开始.
     */
    void showPlayIcon(ImageButton imageButton) {
        // Posted with runOnUiThread because playback can be started from SendNoticeVoicePlayThread
        // rather than the UI thread.
        this.runOnUiThread(new VoiceAnimStartRunnable(this, imageButton));
    }

    /**
     * 播放动画停止.
     */
    void hidePlayIcon(ImageButton imageBtn) {
        this.runOnUiThread(new VoiceAnimStopRunnable(this, imageBtn));
    }

    /**
     * 播放音频.
     *
     * @param button
     */
    synchronized void playAudio(ImageButton button, String url) {
        // Any clip already playing is stopped and released first, so only one player exists at a
        // time.
        hidePlayIcon(playingButton);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        AppLogger.logInfo("url:" + url);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare() blocks until the source is ready. A failure here releases the player and
            // returns before the listeners are attached.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The error and completion listeners are attached only once start has succeeded, and
            // playingButton is recorded last, so a failed start leaves the previous state cleared.
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            hidePlayIcon(button);
            return;
        }
        mediaPlayer.setOnErrorListener(new SendNoticeVoiceErrorListener(this, button));
        mediaPlayer.setOnCompletionListener(new SendNoticeVoiceCompletionListener(this, button));
        playingButton = button;
    }

    /**
     * Saves the given message as a local draft using the current attachments, selection and type.
     * Any failure, including one from MessageDao, is rethrown as DBError.
     */
    void saveDraft(Message draftMessage) throws DBError {
        try {
            draftMessage.setAttach_list(attachList);
            // message_source is "1" when the message has no group_id and "2" otherwise.
            draftMessage.message_source = draftMessage.group_id == null ? "1" : "2";
            draftMessage.is_come = 0;
            draftMessage.is_read = 1;
            // From saveDraftOnExit, draftMessage is currentMessage, so this copies the value
            // fillMessageFields has just set.
            draftMessage.receiver_type = currentMessage.receiver_type;
            draftMessage.message_type = messageType;
            String receiver = GsonUtil.toJson(selectInfo, SelectInfo.class);
            draftMessage.select_info = receiver;
            MessageDao messageDao = new MessageDao();
            messageDao.saveMessage(getActivityContext(), draftMessage);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DBError(e);
        }
    }

    /**
     * 单击播放或者停止语音消息的处理.
     *
     * @param message
     * @param button  事件源
     */
    private void playAudioMessage(Message message, ImageButton button) {
        try {
            hidePlayIcon(button);
            String audioPath = message.audio_path;
            String audioUrl;
            // Paths starting with "/cache" are joined onto the configured server address. For
            // example, "/cache/a.amr" becomes the server address followed by "/cache/a.amr"; any
            // other path is used as it is.
            if (audioPath.startsWith("/cache")) {
                audioUrl = AppConfig.getInstance().getServerAddress() + audioPath; // 补全组合url
            } else {
                audioUrl = audioPath; // 已经是完整路径
            }
            // The URL is handed to a separate thread because MediaPlayer.prepare in playAudio
            // blocks. A null audio_path throws at startsWith instead, is caught below and only
            // hides the icon.
            new SendNoticeVoicePlayThread(this, button, audioUrl).start();
        } catch (Exception e) {
            e.printStackTrace();
            hidePlayIcon(button);
        }
    }

    private boolean isImageSizeOk(File picture) {
        // Accepts an existing file of at most 20 * 1024 * 1024 = 20971520 bytes; a null or missing
        // file fails.
        return (picture != null && picture.exists() && picture.length() <= MAX_FILE_SIZE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 saves the draft once per press rather than on every
        // auto-repeat of a held key. super still handles the key afterwards, so the screen closes
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveDraftOnExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动录音.
     */
    final void startRecording() {
        try {
            // 关闭语音播放
            stopPlaying();

            // Recording needs mounted external storage for the .amr file; otherwise only a toast
            // is shown and nothing else changes.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                showToastRes(R.string.no_sdcard);
            } else {
                // 隐藏键盘
                KeyboardUtil.hideKeyboardDelayed((Activity) getActivityContext(), RECORD_START_DELAY);
                // 创建语音文件
                audioFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis() + ".amr");
                // MediaRecorder must be set up in this order: source, output format, encoder,
                // output file, then prepare and start. Changing the order makes the calls throw
                // IllegalStateException, which lands in the catch below.
                recorder = new MediaRecorder();
                // 设置音频录入源
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 录音文件格式为AMR格式
                recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
                // 录音编码为AMR_NB格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // 设置录音输出文件路径
                recorder.setOutputFile(audioFile.getAbsolutePath());
                // 开始录制
                recorder.prepare();
                recorder.start();
                showToastRes(R.string.record_begin);
                // 设定60秒后提示超时
                recordHandler.sendEmptyMessageDelayed(MSG_RECORD_TIMEOUT, RECORD_MAX_DURATION);
                // 显示录制对话框
                showRecordDialog();
                // 监听音量变化，同时开始计时并更新动画
                recordHandler.sendEmptyMessageDelayed(MSG_VOLUME_UPDATE, POLL_INTERVAL);
            }
        } catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
            // On failure the recorder is released and nulled, so onWindowFocusChanged, which
            // checks recorder != null, does not treat the screen as recording.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    private void initData() {
        // Without extras nothing is configured: no title, no adapter and no grid listeners.
        // loadForwardMessage reads the extras without a null check, so it runs only inside this
        // guard.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadForwardMessage();
            if (MessageTypes.isReminderType(messageType)) {
                templateLayout.setVisibility(View.VISIBLE);
                // 设置提示语
                contentEdit.setHint(R.string.hint_notice_send);
                isNoticeMode = true;
            } else {
                contentEdit.setHint(R.string.hint_home_work_send);
            }
            // 设置标题
            TextView textViewTitle = (TextView) findViewById(R.id.title);
            textViewTitle.setText(title);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);

            // Both clicks and long clicks are wired for the audio button and the image view of
            // each grid item. Clicks reach OnInternalClick and long clicks reach
            // onInternalLongClick.
            mediaAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            mediaAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            mediaAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
            mediaAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);

            mediaGrid.setAdapter(mediaAdapter);
        }
    }

    private void loadForwardMessage() {
        Bundle bundle = getIntent().getExtras();
        // A "forward_message" extra reuses that message and its type. Otherwise the type comes
        // from "message_type" and a new message is built with the empty selection and a negative
        // time-based id.
        Message fm = (Message) bundle.getSerializable("forward_message");
        if (fm != null) {
            currentMessage = fm;
            messageType = currentMessage.message_type;
        } else {
            messageType = getIntent().getExtras().getInt("message_type");
            currentMessage = new Message();
            currentMessage.setSelect_info(GsonUtil.toJson(selectInfo));
            currentMessage.message_id = StringUtil2.toSafeString(-System.currentTimeMillis() + "");
        }
        title = bundle.getString("title");

        // Positive ids are replaced with a fresh negative one, so every message composed here
        // carries a negative id, which deleteDraft relies on. For example, a time of 123456 gives
        // the id "-123456".
        if (StringUtil2.toLong(currentMessage.message_id) > 0L) {
            currentMessage.message_id = StringUtil2.toSafeString(-System.currentTimeMillis() + "");
        }

        // The selection is rebuilt from the message's select_info, so a forwarded message brings
        // its receivers along.
        selectInfo = currentMessage.getSelect_info();
        String name = selectInfo.getSelectedName();
        String content = currentMessage.parseContent();
        List<AttachDescription> attach = currentMessage.getAttach_list();
        if (selectInfo != null && !TextUtils.isEmpty(name)) {
            selectedNameView.setText(name);
            showReceiverCount();
        }

        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
        }
        if (attach != null && attach.size() > 0) {
            attachList = attach;
        }
        // The adapter is built only after attachList has been settled, so the grid shows the
        // forwarded attachments when there are any.
        mediaAdapter = new AttachmentAdapter(getActivityContext(), attachList, scrollView);
        mediaGrid.setAdapter(mediaAdapter);
    }

    private void showReceiverCount() {
        // With zero receivers the count view is left as it was. For 12 receivers the text is
        // "共12个" (length 4): index 0 is black, indexes 1 to 2 (the digits) red, and index 3 black.
        if (selectInfo.getReceiverNum() > 0) {
            String countValue = "共" + selectInfo.getReceiverNum() + "个";
            SpannableString mSpannableString = new SpannableString(countValue);
            mSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, countValue.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), countValue.length() - 1, countValue.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            receiverCountView.setText(mSpannableString);
        }
    }

    private void sendNotice() {
        // Receivers are checked before content, so with neither set only the receiver toast
        // appears.
        if (noReceiverSelected()) {
            showShortToast("请选择联系人");
        } else if (isContentEmpty()) {
            showShortToast("内容不能为空");
        } else {
            showProgressMessage("正在发送...");
            // The progress message is shown before the fields are filled. The success and error
            // listeners, and LocalSaveProcessor, are the only code here that can end it.
            fillMessageFields();

            SendSuccessListener sendSuccessListener = new SendSuccessListener(this);
            SendErrorListener sendErrorListener = new SendErrorListener(this);
            LocalSaveProcessor mapper = new LocalSaveProcessor(this);
            MessageApi.sendWithAttachments(getActivityContext(), isNoticeMode, currentMessage, sendSuccessListener, sendErrorListener, mapper);
        }
    }

    private boolean noReceiverSelected() {
        return selectInfo == null || selectInfo.isNoSelected();
    }

    private boolean isContentEmpty() {
        // Text counts only after trimming, and attachments alone count as content. For example, "
        // " with one picture is not empty, so it can be sent or saved as a draft.
        return TextUtils.isEmpty(contentEdit.getText().toString().trim()) && (attachList == null || attachList.size() == 0);
    }

    private void fillMessageFields() {
        // The content JSON holds three keys: "subject" (the type's notification title), "content"
        // (the trimmed text) and "url" (the attachment list).
        Map<String, Object> contentMap = new ArrayMap<>();
        contentMap.put("subject", MessageTypes.getNotificationTitle(messageType));
        contentMap.put("content", contentEdit.getText().toString().trim());
        contentMap.put("url", attachList);
        currentMessage.content = GsonUtil.toJson(contentMap);
        // The creation time uses the pattern yyyy-MM-dd HH:mm:ss in the device's time zone.
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        // 消息创建时间
        currentMessage.created_at = createTime;
        // 消息内容
        currentMessage.content = GsonUtil.toJson(contentMap);
        // 选择信息及接收者信息
        currentMessage.select_info = GsonUtil.toJson(selectInfo);
        // 消息类型
        currentMessage.message_type = messageType;
        // 接收者类型
        currentMessage.receiver_type = selectInfo.getReceiveType();
        // is_come 0 and is_read 1 are set the same way as in saveDraft.
        currentMessage.is_come = 0;
        currentMessage.is_read = 1;
    }

    /**
     * 请求存储权限.
     */
    private void requestStoragePermission() {
        // The storage permission result goes to StorePermissionCallback, which decides what
        // happens after the grant.
        RxPermissions rxPermissions = RxPermissions.getInstance(getActivityContext());
        rxPermissions
                .request(PermissionGroups.storagePermissions)
                .subscribe(new StorePermissionCallback(this));
    }

    /**
     * 打开相册.
     */
    final void pickImageFromGallery() {
        // Same limits, in the same order, as takeCameraPhoto; only the toast call differs.
        if (!hasImageRoom()) {
            showToast("最多2个图片", Toast.LENGTH_SHORT);
            return;
        }
        if (!hasAttachRoom()) {
            showToast("最多3个附件", Toast.LENGTH_SHORT);
            return;
        }

        // Request code 3 routes the picked image to the gallery branch of onActivityResult.
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 3);
    }

    private void requestCameraPermission() {
        RxPermissions rxPermissions = RxPermissions.getInstance(getActivityContext());
        // The camera path asks for both camera and storage permissions, because the shot is
        // written to a file on external storage.
        rxPermissions
                .request(PermissionGroups.cameraAndStoragePermissions)
                .subscribe(new CameraSendPermissionCallback(this));
    }

    @SuppressLint("NewApi")
    protected void bindViews() {
        leftButton = (ImageButton) findViewById(R.id.image_btn_left);
        contentEdit = ((EditText) findViewById(R.id.et_edit_message));
        // The text watcher is attached when the view is bound, so later setText calls from
        // templates or forwarded content also pass through it.
        contentEdit.addTextChangedListener(textWatcher);
        Button sendButton = (Button) findViewById(R.id.btn_right);
        sendButton.setText(R.string.send);
        sendButton.setBackgroundResource(R.drawable.selector_send);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);

        selectedNameView = ((TextView) findViewById(R.id.tv_select_contacts_name));
        receiverCountView = ((TextView) findViewById(R.id.tv_select_contacts_num));
        selectContactsButton = ((Button) findViewById(R.id.btn_select_contacts));
        selectContactsButton.setOnClickListener(this);

        templateInfoView = (TextView) findViewById(R.id.tv_select_template_info);
        selectTemplateButton = (Button) findViewById(R.id.btn_select_template);
        selectTemplateButton.setOnClickListener(this);
        mediaGrid = (FixedGridView) findViewById(R.id.lv_media);

        voiceButton = (Button) findViewById(R.id.btn_voice);
        voiceButton.setVisibility(View.VISIBLE);
        // Recording is driven by touch events on this button through VoiceTouchListener rather
        // than by onClick.
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));

        templateLayout = ((LinearLayout) findViewById(R.id.ll_select_template));
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        photoButton = ((Button) findViewById(R.id.ib_photo));
        cameraButton = ((Button) findViewById(R.id.ib_camera));
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        KeyboardLayout keyboardLayout = (KeyboardLayout) findViewById(R.id.ll_bottom_layout);
        // Keyboard show and hide events of the bottom layout go to KeyboardStateListener.
        keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this, keyboardLayout));
        scrollView = (ScrollView) findViewById(R.id.sv_edit);
    }

    /**
     * Create Dialog.
     */
    void showRecordDialog() {
        // A new dialog is built on each recording. voiceTipView and dialogImage are reassigned
        // from it, so they always point at the dialog currently shown.
        recordDialog = new Dialog(this, R.style.DialogStyle);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(getActivityContext(), R.layout.my_dialog, null);
        voiceTipView = (TextView) view.findViewById(R.id.voicetip);
        recordDialog.setContentView(view);
        // Touching outside does not close the dialog; it is closed by onStop, onWindowFocusChanged
        // or the recording logic.
        recordDialog.setCanceledOnTouchOutside(false);
        dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
        recordDialog.show();
    }

    /**
     * Update Voice Icon.
     */
    void updateVolumeIcon() {
        // volumeLevel is mapped to one of 14 frames by rising bands, and the first band that
        // matches wins. For example, 900 falls in [800, 1600) and shows record_animate_04; 0 shows
        // frame 01 and anything from 28000 up shows frame 14.
        if (volumeLevel < 200.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_01);
        } else if (volumeLevel >= 200.0D && volumeLevel < 400) {
            dialogImage.setImageResource(R.drawable.record_animate_02);
        } else if (volumeLevel >= 400.0D && volumeLevel < 800) {
            dialogImage.setImageResource(R.drawable.record_animate_03);
        } else if (volumeLevel >= 800.0D && volumeLevel < 1600) {
            dialogImage.setImageResource(R.drawable.record_animate_04);
        } else if (volumeLevel >= 1600.0D && volumeLevel < 3200) {
            dialogImage.setImageResource(R.drawable.record_animate_05);
        } else if (volumeLevel >= 3200.0D && volumeLevel < 5000) {
            dialogImage.setImageResource(R.drawable.record_animate_06);
        } else if (volumeLevel >= 5000.0D && volumeLevel < 7000) {
            dialogImage.setImageResource(R.drawable.record_animate_07);
        } else if (volumeLevel >= 7000.0D && volumeLevel < 10000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_08);
        } else if (volumeLevel >= 10000.0D && volumeLevel < 14000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_09);
        } else if (volumeLevel >= 14000.0D && volumeLevel < 17000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_10);
        } else if (volumeLevel >= 17000.0D && volumeLevel < 20000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_11);
        } else if (volumeLevel >= 20000.0D && volumeLevel < 24000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_12);
        } else if (volumeLevel >= 24000.0D && volumeLevel < 28000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_13);
        } else if (volumeLevel >= 28000.0D) {
            dialogImage.setImageResource(R.drawable.record_animate_14);
        }
    }

    @Override
    public void onInternalLongClick(View type, View item, Integer position,
                                    Object object) {
        // The position is kept in a final local so RemoveAttachClickListener can remove that grid
        // item once the user confirms.
        final int index = position;
        ShareDialogHolder shareDialog = DialogFactory.getInstance().createPopupDialog(
                SendNoticeActivity.this, item, R.layout.share_dialog, "");
        final Dialog dialog = shareDialog.getDialog();
        // The shared popup layout is reused with its extra button hidden: cancel only dismisses,
        // and confirm removes the attachment.
        shareDialog.getExtraButton().setVisibility(View.GONE);
        shareDialog.getCancelButton().setText("取消");
        shareDialog.getConfirmButton().setBackgroundResource(R.drawable.popup_side_l);
        shareDialog.getCancelButton().setOnClickListener(new DismissDialogClickListener(this, dialog));
        shareDialog.getConfirmButton().setOnClickListener(new RemoveAttachClickListener(this, index, dialog));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped and the record dialog closed whenever the screen is no longer
        // visible, so neither continues in the background.
        stopPlaying();
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        AppLogger.logDebug("send notice onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid's adapter is detached and the reference dropped when the activity is destroyed;
        // the mediaRecorder field is released here.
        mediaGrid.setAdapter(null);
        mediaAdapter = null;
        mediaRecorder.release();
        AppLogger.logDebug("send notice onDestroy");
    }

    /**
     * 处理录音过程中，thread监听
     *
     * @param focus
     */
    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // When focus comes back while the record dialog is still open and a recorder exists, the
        // dialog is closed and MSG_RECORD_STOP is sent with false as its object.
        if (focus && recorder != null && recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
            recordHandler.obtainMessage(MSG_RECORD_STOP, false).sendToTarget();
        }
    }

    /**
     * 处理onActivityResult响应结果
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                // The tree page's result is read from the application data cache under
                // "select_info"; the intent only has to carry some extras.
                selectInfo = (SelectInfo) ((UxinApplication) getApplication()).getDataCache().get("select_info");
                String selectedName = selectInfo.getSelectedName();
                selectedNameView.setText(selectedName);
                showReceiverCount();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // 来自消息模板选择页面
            Bundle bunder = data.getExtras();
            String template_content = bunder.getString("template_content");
            // The chosen template text replaces whatever was typed and is also shown in the
            // template row.
            contentEdit.setText(template_content);
            templateInfoView.setText(template_content);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Request 4 does not check data, because the picture is in cameraImageFile. A zero
            // length means the camera saved nothing.
            if (cameraImageFile != null && cameraImageFile.length() > 0) {
                if (isImageSizeOk(cameraImageFile)) {
                    // Pictures that pass the size check are handed to SendImageResampleTask.
                    new SendImageResampleTask(this).execute(cameraImageFile);
                } else {
                    showToastRes(R.string.toast_img_max);
                }
            } else {
                showShortToast("照片保存失败");
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            Uri uri = IntentUtil.getImageUri(data);
            if (uri == null) {
                showToastRes(R.string.toast_error_take_photo);
                return;
            }
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            //使用ContentProvider通过URI获取原始图片
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            // A null cursor, or one with no rows, is closed if present and reported as
            // unsupported. moveToNext has already moved to the first row, and moveToFirst below
            // keeps it there.
            if (cursor == null || !cursor.moveToNext()) {
                if (cursor != null) {
                    cursor.close();
                }
                DialogFactory.showTip(getActivityContext(), "暂不支持!");
            } else {
                cursor.moveToFirst();
                // The file path is read from the DATA column, and the cursor is closed before any
                // file work.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                AppLogger.logInfo("picturePath:" + picturePath);
                // An empty path is reported as a failed save; otherwise the file goes through the
                // same 20 MiB check as camera shots.
                if (!TextUtils.isEmpty(picturePath)) {
                    File mFile = new File(picturePath);
                    if (mFile != null) {
                        if (isImageSizeOk(mFile)) {
                            new SendImageResampleTask(this).execute(mFile);
                        } else {
                            showToastRes(R.string.toast_img_max);
                        }
                    }
                } else {
                    showShortToast("照片保存失败");
                }
            }
        }
    }

    @Override
    public void onClick(View btn) {
        // The keyboard is hidden for every button before the action runs.
        KeyboardUtil.hideKeyboard(getActivityContext(), contentEdit);
        switch (btn.getId()) {
            case R.id.image_btn_left:
                // 保存到草稿
                saveDraftOnExit();
                finish();
                return;
            case R.id.ib_camera:
                requestCameraPermission();
                break;
            case R.id.ib_photo:
                requestStoragePermission();
                break;
            case R.id.btn_select_contacts:
                // 选择收件人
                openGroupTree();
                break;
            case R.id.btn_select_template:
                openTemplateSelect();
                break;
            case R.id.btn_right:
                sendNotice();
                break;
            default:
                break;
        }
    }

    protected void saveDraftOnExit() {
        // Blank text with no attachments saves nothing. Otherwise the fields are filled and
        // stored, and errors are only logged, so leaving the screen is never blocked.
        if (!isContentEmpty()) {
            fillMessageFields();
            try {
                saveDraft(currentMessage);
                showShortToast("已保存草稿到已发" + MessageTypes.getNotificationTitle(messageType));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AppLogger.logInfo("保存到草稿");
        }
    }

    protected void deleteDraft() {
        /** 若是草稿则删除 */
        if (StringUtil2.toLong(currentMessage.message_id) < 0L) {
            try {
                MessageDao messageDao = new MessageDao();
                messageDao.deleteByMessageId(getActivityContext(), currentMessage.message_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
