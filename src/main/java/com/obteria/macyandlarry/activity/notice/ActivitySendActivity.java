/*
 * Screen for composing and sending an activity notice, which has a title, an address, start, end
 * and registration-deadline times, body text, receivers and up to nine image or voice attachments.
 * onCreate binds the views and builds the SendPresenter; when the launching intent has extras, it
 * then restores a cached draft theme (receivers, text, activity JSON, attachments). Clicks go
 * through onClick to the contact, template, gallery, camera and time pickers, and onActivityResult
 * applies their results. Sending runs trySend, then doSend, then fillSendData, which copies the
 * form into messageTheme before the presenter sends it; the presenter reports back through
 * onStart2, onFinish, showSendSuccess or onError. Recording and playback share recorder, mp,
 * playingButton and recordHandler.
 */
package com.obteria.macyandlarry.activity.notice;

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
import android.text.Spannable;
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

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.activity.GroupTreeActivity;
import com.obteria.macyandlarry.activity.TemplateGroupActivity;
import com.obteria.macyandlarry.activity.base.BaseMsgActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.AttachmentAdapter;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.NoticeContent;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.message.theme.send.SendModelImpl;
import com.obteria.macyandlarry.message.theme.send.SendPresenter;
import com.obteria.macyandlarry.message.theme.send.SendView;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.obteria.macyandlarry.widget.TimePickerPopup;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发送/编辑 活动通知 页面
 */
public class ActivitySendActivity extends VoiceSendActivity implements View.OnClickListener,
        SendView, BaseListAdapter.OnInternalClickListener, BaseListAdapter.OnInternalLongClickListener {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final int REQUEST_GROUP = 1;
    private static final int REQUEST_TEMPLATE = 2;
    private static final int REQUEST_GALLERY = 3;
    private static final int REQUEST_CAMERA = 4;
    /**
     * Upper bound checked by canAddAttachment: with 8 attachments another may be picked, with 9
     * the picker is refused.
     */
    private static final int MAX_ATTACH_COUNT = 9;
    private static final long shortDelayMs = 500L;
    private static final long oneSecondMs = 1000L;
    /**
     * Delay handed to KeyboardUtil.hideKeyboard when recording starts.
     */
    private static final long keyboardDelayMs = 300L;
    /**
     * Delay before the first message 1 is posted to recordHandler after the recorder starts.
     */
    private static final long pollIntervalMs = 100L;
    private static final long recordTickMs = 1000L;
    private static final int MSG_STOP_RECORD = 3;  // 录音超过1分钟时，停止录音
    /**
     * 1 * 60 * 1000 = 60000 ms, the delay after which MSG_STOP_RECORD is delivered.
     */
    public static final long MAX_RECORD_MS = 1 * 60 * 1000;
    /**
     * 20 * 1024 * 1024 = 20971520 bytes; isFileSizeValid accepts a file of exactly this length.
     */
    public static final long MAX_FILE_BYTES = 20 * 1024 * 1024;  // 上传文件的大小20m

    // ===========================================================
    // Fields
    // ===========================================================
    private final int stateIdle = 0;
    private final int stateSelectTime = 1;
    private final int stateSelectReceiver = 2;
    private final int stateAttach = 3;
    private final int stateRecord = 4;
    private final int stateFinish = 5;

    /**
     * Read from the intent extra "message_type" in loadDraft; adjustScrollHeight leaves
     * selectLayout out of its sum when this is 10.
     */
    private int messageType;
    /**
     * Replaced by the draft's selection or by the application data cache after contact selection;
     * hasNoReceiver also treats null as no receiver.
     */
    private SelectInfo selectInfo = new SelectInfo();
    /**
     * The object finally passed to sendPresenter.sendTheme; replaced by the cached draft, or by a
     * fresh theme with a generated id when there is none.
     */
    private MessageTheme messageTheme = new MessageTheme();

    protected EditText contentEdit;
    private ImageButton leftButton;
    private Button selectContactsButton;
    private TextView receiverNameView;
    private TextView receiverCountView;
    private FixedGridView attachGrid;
    private TextWatcher textWatcher = new ActivitySendTextWatcher(this);

    KeyboardLayout bottomLayout;
    private Button photoButton;
    private Button cameraButton;
    /**
     * At most one picker is kept; showDatePicker dismisses the previous one before creating
     * another.
     */
    private TimePickerPopup popupWindow;

    ScrollView editScrollView;
    private String titleText;// 标题
    protected String subjectText;// 主题

    private LinearLayout selectLayout;// 联系人布局
    private TextView startTimeView;// 活动时间
    private TextView endTimeView;// 结束时间
    private TextView abortTimeView;// 报名截止
    private EditText titleEdit;
    private EditText addressEdit;
    /**
     * Holds the activity details; loadDraft may replace it from JSON, and fillSendData overwrites
     * every form field in it before sending.
     */
    private NoticeContent noticeContent = new NoticeContent();

    /**
     * Set just before the camera is launched and read again in onActivityResult to find the photo
     * the camera wrote.
     */
    private File cameraImageFile;// 拍照的原图
    AttachmentAdapter attachAdapter;

    /**
     * Receives message 0 carrying LayoutParams from adjustScrollHeight.
     */
    private Handler uiHandler = new ActivitySendLayoutParamsHandler(this);

    /**
     * Single player: any existing instance is stopped and released before a new one is created,
     * and it is nulled after release.
     */
    private MediaPlayer mp;
    /**
     * Button of the clip playing now; stopPlaying and playAudio switch it back to the stop icon
     * when playback ends or another clip starts.
     */
    private ImageButton playingButton;

    private SendPresenter sendPresenter;

    // ===========================================================
    //录音相关
    // ===========================================================
    MediaRecorder recorder;
    File audioFile;
    Dialog recordDialog;
    private ImageView recordDialogImage;
    /**
     * Latest recording level, compared against the bands in updateRecordIcon; static, so all
     * instances share it.
     */
    static double recordVolume = 0;
    {
        // Instance initializer, so recordHandler exists before onCreate and before any recording
        // message is posted.
        recordHandler = new RecordHandler(this);
    }
    final MediaRecorder recorderInstance = new MediaRecorder();

    /**
     * 初始化
     */
    private void initPresenter() {
        // Must run before initFromIntent, because loadDraft asks sendPresenter for the cached
        // theme.
        sendPresenter = new SendPresenter(new SendModelImpl(), this);
    }

    /**
     * Sizes the edit ScrollView to fill the space between the contact row and the bottom panel.
     * Example: if dip2px returns 16, selectLayout's bottom is 300 and the bottom layout's top is
     * 1200, the height is 1200 - (300 + 32) = 868. When messageType is 10 only the two margins are
     * subtracted. The new params go through uiHandler as message 0 rather than being applied here.
     */
    final void adjustScrollHeight() {
        int margin = DensityUtil2.dip2px(getActivityContext(), 8.0F);
        int topBarHeight = (messageType != 10 ? selectLayout.getBottom() : 0) + margin * 2;
        int scrollBottom = findViewById(R.id.ll_bottom_layout).getTop();
        int scrollHeight = scrollBottom - topBarHeight;
        ViewGroup.LayoutParams params = editScrollView.getLayoutParams();
        params.height = scrollHeight;

        AppLogger.logDebug("scrollview height=" + scrollHeight);
        android.os.Message msg = uiHandler.obtainMessage(0, params);
        uiHandler.sendMessageDelayed(msg, 0);
    }

    // ===========================================================
    // 录音管理
    // ===========================================================
    final void startRecording() {
        try {
            // Playback is stopped first so the player and the recorder are never active at the
            // same time.
            this.stopPlaying();

            // Without mounted external storage the user gets a toast and nothing is created.
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (!sdCardExist) {
                showToastRes(R.string.no_sdcard);
                return;
            }

            KeyboardUtil.hideKeyboard((Activity) getActivityContext(), keyboardDelayMs);

            // File named by the current time in milliseconds, with the .amr extension that matches
            // the format set below.
            audioFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            // MediaRecorder needs prepare() before start(); an IOException here is only printed,
            // so no dialog or timers are started.
            recorder.prepare();
            recorder.start();

            showToastRes(R.string.record_begin);
            // Schedules the automatic stop after MAX_RECORD_MS.
            recordHandler.sendEmptyMessageDelayed(MSG_STOP_RECORD, MAX_RECORD_MS);

            showRecordDialog();
            // Starts the periodic level polling, first after pollIntervalMs.
            recordHandler.sendEmptyMessageDelayed(1, pollIntervalMs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs when the intent has extras; the grid then gets the adapter and listeners, which
     * are set after loadDraft has created that adapter.
     */
    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loadDraft();
            contentEdit.setHint(R.string.hint_notice_send);
            {
                ((TextView) findViewById(R.id.title)).setText(titleText);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(this);
                // Taps and long presses on a cell's audio button or image view are dispatched by
                // id in OnInternalClick and onInternalLongClick.
                attachAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
                attachAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);

                attachAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
                attachAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);
                attachGrid.setAdapter(attachAdapter);
            }

        }
    }

    /**
     * Restores a draft into the form. A missing cached theme gets a new id built from the negated
     * current time, e.g. time 123456 gives "-123456" for StringUtil2.generateId.
     */
    private void loadDraft() {
        Bundle bundle = getIntent().getExtras();
        messageType = getIntent().getExtras().getInt("message_type");
        messageTheme = sendPresenter.getCachedTheme();
        if (messageTheme == null) {
            messageTheme = new MessageTheme();
            String id = String.valueOf(-System.currentTimeMillis());
            messageTheme.id = StringUtil2.generateId(id);
        }
        titleText = bundle.getString("title");
        // Receiver name and count are filled in only when the stored selection has a non-empty
        // name.
        if (messageTheme.getSelect_info() != null) {
            selectInfo = messageTheme.getSelect_info();
            String contactNames = selectInfo.getSelectedName();
            if (!TextUtils.isEmpty(contactNames)) {
                receiverNameView.setText(contactNames);
                showReceiverCount();
            }
        }
        String text = messageTheme.text;
        contentEdit.setText(text);
        String noticeContentString = messageTheme.activity_json;
        // Parses activity_json into the detail fields; a null parse result resets to an empty
        // NoticeContent, while a DataParseError is printed and the current noticeContent kept.
        if (!TextUtils.isEmpty(noticeContentString)) {
            try {
                noticeContent = GsonUtil.fromJson(noticeContentString, NoticeContent.class);
                if (null != noticeContent) {
                    titleEdit.setText(noticeContent.title);
                    addressEdit.setText(noticeContent.address);
                    startTimeView.setText(noticeContent.start);
                    endTimeView.setText(noticeContent.end);
                    abortTimeView.setText(noticeContent.abort);
                } else {
                    noticeContent = new NoticeContent();
                }
            } catch (DataParseError dataParseError) {
                dataParseError.printStackTrace();
            }
        }
        List<AttachDescription> attach_list = messageTheme.getAttach_list();
        // The draft's attachment list replaces attachments only when it is non-empty, so an empty
        // or null draft list keeps the current one.
        if (null != attach_list && attach_list.size() > 0) {
            attachments = attach_list;// 附件
        }
        attachAdapter = new AttachmentAdapter(getActivityContext(), attachments, editScrollView);
        attachGrid.setAdapter(attachAdapter);
    }

    /**
     * Shows "共N个" with the first and last characters black and the number red. Example N = 12: the
     * string "共12个" has length 4, so the red span covers indices 1 to 3, i.e. "12". With zero
     * receivers the view is left unchanged.
     */
    private void showReceiverCount() {
        if (selectInfo.getReceiverNum() > 0) {
            String countString = "共" + selectInfo.getReceiverNum() + "个";
            SpannableString spannableString = new SpannableString(countString);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, countString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), countString.length() - 1,
                    countString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            receiverCountView.setText(spannableString);
        }
    }

    // ===========================================================================
    // 时间选择
    // ===========================================================================
    private void showDatePicker(int viewId) {
        // Closes any open picker so only one is shown.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        TextView timeView = (TextView) findViewById(viewId);
        popupWindow = new TimePickerPopup();
        // The listener gets the tapped TextView, so the chosen time belongs to the start, end or
        // deadline field that opened it.
        popupWindow.setOnTimeSelectedListener(new TagClickListener(this, timeView));
        popupWindow.show(
                timeView, getActivityContext());
    }

    // ===========================================================
    // 事件响应
    // ===========================================================

    private void fillSendData() {
        // Copies the form into messageTheme and noticeContent just before validation and sending.
        // The creation time uses the pattern yyyy-MM-dd HH:mm:ss with Locale.CHINA. The theme is
        // stored as outgoing and read (is_come 0, is_read 1) with statu 1. All text fields are
        // trimmed.
        Map<String, Object> map = new ArrayMap<String, Object>();

        map.put("subject", MessageTypes.getNotificationTitle(messageType));
        map.put("content", contentEdit.getText().toString().trim());
        map.put("url", attachments);
        messageTheme.setAttach_list(attachments);
        // 时间
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String create_at = date_format.format(Long.valueOf(System.currentTimeMillis()));
        messageTheme.create_at = create_at;
        // 消息类型
        messageTheme.message_type = messageType;
        messageTheme.is_come = 0;
        messageTheme.is_read = 1;
        messageTheme.statu = 1;
        // 详细内容
        noticeContent.type = "1";
        noticeContent.title = titleEdit.getText().toString().trim();
        noticeContent.start = startTimeView.getText().toString().trim();
        noticeContent.end = endTimeView.getText().toString().trim();
        noticeContent.abort = abortTimeView.getText().toString().trim();
        noticeContent.address = addressEdit.getText().toString().trim();
        messageTheme.text = contentEdit.getText().toString().trim();
        // Attached last, after every noticeContent field has been filled.
        messageTheme.setNoticeContent(noticeContent);
    }

    /**
     * Refuses when nine attachments exist; otherwise it opens the system image picker, whose
     * result comes back as REQUEST_GALLERY.
     */
    final void openGalleryPicker() {
        if (!canAddAttachment()) {
            showToast("最多9个附件", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Asks for the storage permission group; ActivitySendStoragePermissionCallback handles the
     * outcome.
     */
    private void requestPhotoPermission() {
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.storagePermissions)
                .subscribe(new ActivitySendStoragePermissionCallback(this));
    }

    /**
     * Asks for the camera and storage group together; the outcome goes to
     * ActivitySendCameraPermissionCallback.
     */
    private void requestCameraPermission() {
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.cameraAndStoragePermissions)
                .subscribe(new ActivitySendCameraPermissionCallback(this));
    }

    final void captureImage() {
        if (!canAddAttachment()) {
            showShortToast("最多9个附件");
            return;
        }
        // 拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is created before launch so EXTRA_OUTPUT can point the camera at it;
        // onActivityResult then reads the full-size photo from cameraImageFile.
        cameraImageFile = FileUtil.createFile(
                "/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Strictly less than MAX_ATTACH_COUNT, so the ninth attachment is the last allowed.
     */
    final boolean canAddAttachment() {
        return attachments.size() < MAX_ATTACH_COUNT;
    }

    private void openTemplateSelect() {
        startActivityForResult(new Intent(getActivityContext(), TemplateGroupActivity.class), REQUEST_TEMPLATE);
    }

    final void openGroupTree() {
        Intent intent = new Intent(getActivityContext(), GroupTreeActivity.class);
        // Always sends message_type 6 to the picker, whatever messageType this screen has; the
        // selection returns through the application data cache.
        intent.putExtra("message_type", 6);
        startActivityForResult(intent, REQUEST_GROUP);
    }

    // ===========================================================
    // 语音播放
    // ===========================================================

    private void stopPlaying() {
        showStopIcon(playingButton);
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
            AppLogger.logInfo("stop play...");
        }
    }

    void showPlayIcon(ImageButton imageButton) {
        // Posted with runOnUiThread, so it may be called from the playback thread.
        runOnUiThread(new PlayAnimationRunnable(this, imageButton));
    }

    /**
     * Plays serverPath from the start. prepare() is synchronous and, for a network URL, blocks the
     * calling thread until the source is ready.
     */
    void playAudio(final ImageButton imageButton, final String serverPath) {
        showStopIcon(playingButton);
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        mp = new MediaPlayer();
        String address = serverPath;
        AppLogger.logInfo("url:" + address);
        try {
            mp.reset();
            mp.setDataSource(address);
            mp.prepare();//准备
            mp.start();
            mp.setLooping(false);// 不循环播放
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure is rethrown as a RuntimeException, so the listeners below are not
            // attached and playingButton is not updated.
            throw new RuntimeException(e);
        }
        mp.setOnErrorListener(new ActivitySendPlaybackErrorListener(this, imageButton));//异常监听
        mp.setOnCompletionListener(new ActivitySendPlaybackCompletionListener(this, imageButton));//播放完成监听

        // Remembered so a later stopPlaying or playAudio can reset this button's icon.
        playingButton = imageButton;

    }

    /**
     * 播放语音
     */
    private void playMessageAudio(Message message, final ImageButton imageButton) {
        // Paths starting with "/cache" are served remotely: "/cache/a.amr" becomes the configured
        // server address followed by "/cache/a.amr", and other paths are used unchanged. Playback
        // runs on ActivitySendVoicePlayThread; any exception here, such as a null audio_path, only
        // resets the icon.
        try {
            showStopIcon(imageButton);
            String audioPath = message.audio_path;
            String audio_path = audioPath.startsWith("/cache")
                    ? AppConfig.getInstance().getServerAddress() + audioPath
                    : audioPath;
            ActivitySendVoicePlayThread thread = new ActivitySendVoicePlayThread(this, imageButton, audio_path);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            showStopIcon(imageButton);
        }
    }

    /**
     * A null or missing file counts as too large; otherwise the length must not exceed
     * MAX_FILE_BYTES.
     */
    private boolean isFileSizeValid(File file) {

        if (file == null || !file.exists())
            return false;
        return file.length() <= MAX_FILE_BYTES;
    }

    void showStopIcon(final ImageButton imageButton) {
        // Posted with runOnUiThread, like showPlayIcon.
        runOnUiThread(new StopAnimationRunnable(this, imageButton));
    }

    // ===========================================================
    // 生命周期
    // ===========================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) runs the exit hook; the default handling
        // still follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            onPrepareExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The grid adapter is detached and dropped, and the event bus registration made in
        // onCreate is undone.
        super.onDestroy();
        attachGrid.setAdapter(null);
        attachAdapter = null;
        unregisterEventBus();
        AppLogger.logDebug("send notice onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops and the recording dialog is closed when the screen leaves view.
        this.stopPlaying();
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        AppLogger.logDebug("send notice onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns while recording with the dialog still open, the dialog is closed and
        // message 2 with argument false is sent to recordHandler.
        if (hasFocus) {
            if (recorder != null && recordDialog != null && recordDialog.isShowing()) {
                recordDialog.dismiss();
                recordHandler.obtainMessage(2, false).sendToTarget();
            }
        }
    }

    // 录音控件 设置 属性
    void showRecordDialog() {
        // A full-screen dialog without a title; requestWindowFeature has to come before
        // setContentView, as Android requires. voiceTipView is taken from the inflated layout, and
        // recordDialogImage is looked up after the content is set.
        recordDialog = new Dialog(this, R.style.DialogStyle);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//这里设置去掉标题栏
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//这里设置去掉信息栏,即全屏.
        View dialogView = View.inflate(getActivityContext(), R.layout.my_dialog, null);
        voiceTipView = (TextView) dialogView.findViewById(R.id.voicetip);
        recordDialog.setContentView(dialogView);
        // 设置点击空白处不消失
        recordDialog.setCanceledOnTouchOutside(false);
        recordDialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
        recordDialog.show();
    }

    /**
     * Maps recordVolume onto the 14 frames. Example: a level of 3000 lies between 1600 and 3200
     * and shows frame 05, below 200 shows frame 01, and above 28000 shows frame 14.
     */
    void updateRecordIcon() {
        if (recordVolume < 200.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_01);
            return;
        } else if (recordVolume > 200.0 && recordVolume < 400) {
            recordDialogImage.setImageResource(R.drawable.record_animate_02);
        } else if (recordVolume > 400.0 && recordVolume < 800) {
            recordDialogImage.setImageResource(R.drawable.record_animate_03);
        } else if (recordVolume > 800.0 && recordVolume < 1600) {
            recordDialogImage.setImageResource(R.drawable.record_animate_04);
        } else if (recordVolume > 1600.0 && recordVolume < 3200) {
            recordDialogImage.setImageResource(R.drawable.record_animate_05);
        } else if (recordVolume > 3200.0 && recordVolume < 5000) {
            recordDialogImage.setImageResource(R.drawable.record_animate_06);
        } else if (recordVolume > 5000.0 && recordVolume < 7000) {
            recordDialogImage.setImageResource(R.drawable.record_animate_07);
        } else if (recordVolume > 7000.0 && recordVolume < 10000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_08);
        } else if (recordVolume > 10000.0 && recordVolume < 14000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_09);
        } else if (recordVolume > 14000.0 && recordVolume < 17000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_10);
        } else if (recordVolume > 17000.0 && recordVolume < 20000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_11);
        } else if (recordVolume > 20000.0 && recordVolume < 24000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_12);
        } else if (recordVolume > 24000.0 && recordVolume < 28000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_13);
        } else if (recordVolume > 28000.0) {
            recordDialogImage.setImageResource(R.drawable.record_animate_14);
        }
    }

    // ===========================================================
    // 接口实现
    // ===========================================================
    @Override
    public void OnInternalClick(View view, View v, Integer position, Object values) {
        // values is the AttachDescription of the tapped cell; an audio button plays its
        // source_url, and an image opens BigImageActivity with a Message under "msg".
        AttachDescription attach = (AttachDescription) values;
        switch (v.getId()) {
            case R.id.ib_send_notice_audio: {
                Message message = new Message();
                message.audio_path = attach.source_url;
                playMessageAudio(message, (ImageButton) v);
                break;
            }
            case R.id.iv_send_notice_img: {
                Message message = new Message();
                message.source_image_url = attach.getSourseImgUrl();
                Intent openBigImageIntent = new Intent(getActivityContext(), BigImageActivity.class);
                openBigImageIntent.putExtra("msg", message);
                startActivity(openBigImageIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onInternalLongClick(View view, View v, Integer position, Object values) {
        // Reuses the share dialog as a delete prompt: the header is hidden, cancel only dismisses
        // it, and delete removes the attachment at this position through RemoveItemClickListener.
        int index = position;
        ShareDialogHolder dh = DialogFactory.getInstance().createDialog(this, v, R.layout.share_dialog, "");
        final Dialog dialog = dh.getDialog();
        dh.getHeaderView().setVisibility(View.GONE);
        dh.getCancelButton().setText("取消");
        dh.getDeleteButton().setBackgroundResource(R.drawable.popup_side_l);
        dh.getCancelButton().setOnClickListener(new DismissDialogClickListener(this, dialog));
        dh.getDeleteButton().setOnClickListener(new RemoveItemClickListener(this, index, dialog));
    }

    @Override
    public void onError(VolleyError error) {
        String message = getActivityContext().getString(R.string.send_failure_tip);
        String detail = new ErrorMessageParser().getErrorMessage(getActivityContext(), error);
        showShortToast(message + ":" + detail);
    }

    @Override
    public void showSendSuccess() {
        StringBuilder builderInner = new StringBuilder();
        builderInner.append(getResources().getString(R.string.notice_send_ok));
        builderInner.append(selectInfo.getSelectedName());
        showShortToast(builderInner.toString());
        finish();
    }

    @Override
    public void onStart2() {
        showProgressMessage("正在发送...");
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }



    /**
     * True when there is no selection object or it reports nothing selected.
     */
    private boolean hasNoReceiver() {
        return null == selectInfo || selectInfo.isNoSelected();
    }

    /**
     * Content counts as empty only when the trimmed text is blank and there are no attachments, so
     * attachments alone allow sending.
     */
    private boolean isContentEmpty() {
        return TextUtils.isEmpty(contentEdit.getText().toString().trim()) &&
                (attachments == null || attachments.size() == 0);
    }

    /**
     * Checks run in order: receivers, then content, then the receiver limit. Over the limit, a
     * dialog offers to reselect or to send anyway through ActivityStillSendListener; otherwise it
     * sends directly.
     */
    private void trySend() {
        if (hasNoReceiver()) {
            showShortToast("请选择联系人");
        } else if (isContentEmpty()) {
            showShortToast("内容不能为空");

        } else if (messageTheme.maxNoticeSendNum()) {
            // 500 is only inserted into the warning text; the limit check itself is
            // maxNoticeSendNum.
            final String msg = String.format(this.getResources().getString(R.string.toast_max_notice_send_num), 500);
            showDialogWithLabels(getString(R.string.welcom_tip), msg,
                    getString(R.string.reselect),
                    getString(R.string.toast_still_send), new DialogOkListener(this), new ActivityStillSendListener(this), null);

        } else {
            doSend();
        }
    }

    /**
     * fillSendData runs first so validation sees the current form; isValideActivity returns an
     * error message, and an empty result means the theme can be sent.
     */
    final void doSend() {
        fillSendData();
        String valideActivity = noticeContent.isValideActivity();
        if (!TextUtils.isEmpty(valideActivity)) {
            showShortToast(valideActivity);
        } else {
            sendPresenter.sendTheme(messageTheme);
        }
    }

    /**
     * Must run before initFromIntent, since loadDraft writes into these views.
     */
    @SuppressLint("NewApi")
    protected void bindViews() {

        leftButton = (ImageButton) findViewById(R.id.image_btn_left);
        contentEdit = (EditText) findViewById(R.id.et_edit_message);
        contentEdit.addTextChangedListener(textWatcher);

        Button sendButton = (Button) findViewById(R.id.btn_right);
        sendButton.setText(R.string.send);
        sendButton.setBackgroundResource(R.drawable.selector_send);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);

        receiverNameView = (TextView) findViewById(R.id.tv_select_contacts_name);
        receiverCountView = (TextView) findViewById(R.id.tv_select_contacts_num);
        selectContactsButton = (Button) findViewById(R.id.btn_select_contacts);
        selectContactsButton.setOnClickListener(this);

        attachGrid = (FixedGridView) findViewById(R.id.lv_media);
        voiceButton = (Button) findViewById(R.id.btn_voice);
        voiceButton.setVisibility(View.VISIBLE);
        // Press-and-hold recording is handled by VoiceTouchListener.
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));

        // 联系人布局
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);

        photoButton = (Button) findViewById(R.id.ib_photo);
        cameraButton = (Button) findViewById(R.id.ib_camera);
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        bottomLayout = (KeyboardLayout) findViewById(R.id.ll_bottom_layout);
        // PanelStateListener receives keyboard state changes from the bottom layout.
        bottomLayout.setOnkbdStateListener(new PanelStateListener(this));
        editScrollView = (ScrollView) findViewById(R.id.sv_edit);

        // 活动通知
        titleEdit = (EditText) findViewById(R.id.et_title);
        startTimeView = (TextView) findViewById(R.id.et_starttime);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.et_endtime);
        endTimeView.setOnClickListener(this);
        abortTimeView = (TextView) findViewById(R.id.et_aborttime);
        abortTimeView.setOnClickListener(this);
        addressEdit = (EditText) findViewById(R.id.et_address);

        // 设置默认时间
        String timeString = TimeFormatUtil.formatTime(System.currentTimeMillis());
        startTimeView.setText(timeString);
        endTimeView.setText(timeString);
        abortTimeView.setText(timeString);

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled.
        KeyboardUtil.hideSoftInput(getActivityContext(), contentEdit);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.image_btn_left: {
                // The exit hook runs before finish, as on the back key.
                onPrepareExit();
                finish();
                break;
            }
            case R.id.btn_select_contacts: {
                openGroupTree();
                break;
            }
            case R.id.btn_select_template: {
                openTemplateSelect();
                break;
            }
            case R.id.ib_photo: {
                requestPhotoPermission();
                break;
            }
            case R.id.ib_camera: {
                requestCameraPermission();
                break;
            }
            // Both send buttons run the same checks.
            case R.id.btn_send:
            case R.id.btn_right: {
                trySend();
                break;
            }
            case R.id.et_starttime:
            case R.id.et_endtime:
            case R.id.et_aborttime: {
                // 活动时间
                showDatePicker(viewId);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.logDebug("onActivityResult begin");

        if (requestCode == REQUEST_GROUP && resultCode == Activity.RESULT_OK && data != null) {
            // 联系人选择
            if (null != data.getExtras()) {
                // The selection is read from the application data cache, not from the intent, and
                // is stored on the theme as well as shown.
                selectInfo = (SelectInfo) ((UxinApplication) getApplication()).getDataCache().get("select_info");
                messageTheme.setSelectInfo(selectInfo);
                String contactNames = selectInfo.getSelectedName();
                receiverNameView.setText(contactNames);
                showReceiverCount();
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // A zero-length file means the camera wrote no photo.
            if (cameraImageFile != null && cameraImageFile.length() > 0) {
                if (!isFileSizeValid(cameraImageFile)) {
                    showToastRes(R.string.toast_img_max);
                    return;
                }
                // Accepted photos go to ActivityImageResampleTask.
                new ActivityImageResampleTask(this).execute(cameraImageFile);
            } else {
                showShortToast("照片保存失败");
            }

        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // Gallery results make the bottom panel visible again.
            bottomLayout.setVisibility(View.VISIBLE);

            Uri u = IntentUtil.getDataUri(data);
            if (u == null) {
                showToastRes(R.string.toast_error_take_photo);
                return;

            }
            String[] projection = {MediaStore.Images.Media.DATA};
            // Looks up the file path in the DATA column; a URI whose query yields no row gets the
            // "暂不支持!" message.
            Cursor cursor = getContentResolver().query(u, projection, null, null, null);
            if (!cursor.moveToNext()) {
                cursor.close();
                DialogFactory.showMessage(getActivityContext(), "暂不支持!");
                return;
            }
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            String picturePath = cursor.getString(column_index);
            cursor.close();
            AppLogger.logInfo("picturePath:" + picturePath);
            if (!TextUtils.isEmpty(picturePath)) {
                File imageFile = new File(picturePath);
                if (imageFile != null) {
                    // Oversized gallery images are refused like camera photos.
                    if (!isFileSizeValid(imageFile)) {
                        showToastRes(R.string.toast_img_max);
                        return;
                    }
                    new ActivityImageResampleTask(this).execute(imageFile);
                }

            } else {
                showShortToast("照片保存失败");
            }
        }
        AppLogger.logDebug("onActivityResult end");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logDebug("onCreate");
        setContentView(R.layout.act_activity_send);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        bindViews();
        initPresenter();
        initFromIntent();
        registerEventBus();
    }

    /**
     * Empty here; called from the back key and the title-bar back button, and can be overridden
     * since it is protected.
     */
    protected void onPrepareExit() {
    }

    /**
     * Upload progress from the event bus, applied only while the progress dialog is showing:
     * hasMore shows the waiting text, otherwise "正在上传附件：" with formatProgress().
     */
    public void onEventMainThread(PageCounter hint) {
        AppLogger.logDebug("上传进度:current" + hint.current + "--total=" + hint.total);
        if (progressDialog != null && progressDialog.isShowing()) {
            if (hint.hasMore) {
                progressDialog.setMessage(getString(R.string.waiting));
            } else {
                progressDialog.setMessage("正在上传附件：" + hint.formatProgress());
            }
        }
    }

}
