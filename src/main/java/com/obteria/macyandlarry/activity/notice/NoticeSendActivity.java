/*
 * Lets the user compose a notice: choose receivers from a contact tree, optionally fill the text
 * from a template, attach images from the gallery or camera and recorded voice clips, then send it
 * through a SendPresenter or keep it as a draft. onCreate must run initViews, then
 * initSendPresenter, then setupFromIntent, because loadDraft writes into the views and asks the
 * presenter for a cached theme. Recording is driven by messages posted to recordHandler, with the
 * static micAmplitude feeding the volume icon. Text, attachments and receivers are copied into
 * noticeTheme by fillNoticeFromForm just before a send or a draft save.
 */
package com.obteria.macyandlarry.activity.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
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
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.message.theme.send.SendModelImpl;
import com.obteria.macyandlarry.message.theme.send.SendPresenter;
import com.obteria.macyandlarry.message.theme.send.SendView;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AreaPickerPopup;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalLongClickListener;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发送通知或资源页面
 * 
 */
public class NoticeSendActivity extends VoiceSendActivity implements View.OnClickListener, SendView, OnInternalClickListener, OnInternalLongClickListener {
    private static final long DELAY_300_MS = 300;
    private static final long DELAY_500_MS = 500;
    private static final long DELAY_1000_MS = 1000;
    private static final long DELAY_100_MS = 100;
    private static final long RECORD_TICK_MS = DELAY_1000_MS;
    /**
     * Request codes that onActivityResult uses to tell contact, template, gallery and camera
     * results apart.
     */
    private static final int REQUEST_GROUP_TREE = 1;
    private static final int REQUEST_TEMPLATE = 2;
    private static final int REQUEST_PICK_IMAGE = 3;
    private static final int REQUEST_CAPTURE_IMAGE = 4;
    /**
     * Upper bound on the attachments list; canAddAttachment compares against it before the gallery
     * or camera is opened.
     */
    private static final int MAX_ATTACHMENTS = 9;
    /**
     * Message code posted to recordHandler when the recording time limit runs out.
     */
    private static final int STOP_RECORD_WHAT = 3;
    /**
     * 1000 ms × 60 = 60 000 ms, so a recording is given one minute before the stop message fires.
     */
    public static final long RECORD_TIMEOUT_MS = DELAY_1000_MS * 60;
    /**
     * 20 × 1024 × 1024 = 20 971 520 bytes, the largest photo isFileSizeAllowed accepts.
     */
    public static final long MAX_FILE_SIZE_BYTES = 20L * 1024 * 1024;
    private MediaPlayer mediaPlayer; // 播放语音
    /**
     * Replaced in loadDraft by the presenter's cached theme, or by a fresh theme with a temporary
     * id when there is none.
     */
    private MessageTheme noticeTheme = new MessageTheme(); // 发送的通知或资源
    private SendPresenter sendPresenter;
    /**
     * Replaced from the draft in loadDraft and from the application data cache after the contact
     * tree returns.
     */
    private SelectInfo selectInfo = new SelectInfo();
    private String title; // 通知的标题
    /**
     * Read from the "message_type" intent extra; it picks the notification title, and the value 10
     * makes adjustScrollViewHeight measure from templateLayout.
     */
    private int messageType;
    private TextWatcher contentWatcher = new NoticeSendTextWatcher(this);
    private ImageButton backButton,playingButton;
    private Button cameraButton, takePhotoButton,selectContactsButton,selectTemplateButton;
    Button sendButton;
    private ImageView recordVolumeImage;
    KeyboardLayout keyboardLayout;
    protected EditText contentEdit;
    private TextView receiverNameView, receiverCountView,templateInfoView;
    private LinearLayout templateLayout, selectLayout;
    private FixedGridView mediaGridView;
    ScrollView editScrollView;
    /**
     * Set by takePhoto so that the camera result handler can find the file the camera was told to
     * write.
     */
    private File photoFile;
    private AreaPickerPopup photoHelper;
    /**
     * Receives the resized scroll view layout params posted by adjustScrollViewHeight.
     */
    private Handler uiHandler = new LayoutParamsHandler(this);
    protected String draftKey;
    private final int STATE_IDLE = 0;
    private final int STATE_RECORDING = 1;
    private final int STATE_PLAYING = 2;
    private final int STATE_UPLOADING = 3;
    private final int STATE_STOPPED = 4;
    private final int STATE_ERROR = 5;
    /**
     * A new recorder is built for each recording in startRecording; onWindowFocusChanged uses its
     * non-null state to mean a recording was started.
     */
    MediaRecorder mediaRecorder;
    Dialog recordDialog;
    File audioFile;
    AttachmentAdapter attachAdapter;
    {
        // Instance initializer, so recordHandler exists from construction, before onCreate or any
        // touch on the voice button.
        recordHandler = new VoiceRecordHandler(this);
    }
    final MediaRecorder recorder = new MediaRecorder();
    /**
     * Static, so the value is shared by every instance of this activity; updateRecordVolumeIcon
     * reads it to choose a volume frame.
     */
    static double micAmplitude = 0;
    /**
     * 填充通知内容到消息实体类
     */
    private void fillNoticeFromForm() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("subject", MessageTypes.getNotificationTitle(messageType));// 标题
        params.put("content", contentEdit.getText().toString().trim());// 内容
        params.put("url", attachments);
        // The trimmed text is stored, so leading and trailing blanks never reach the sent notice
        // or the draft.
        noticeTheme.text = contentEdit.getText().toString().trim();
        noticeTheme.setAttach_list(attachments);
        // Locale.CHINA keeps the digits and layout of the timestamp fixed whatever the device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // 格式化当前系统时间
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        String pushDate = dateFormat.format(date);
        // The create time is the moment of filling, so a draft saved and later sent gets the send
        // time.
        noticeTheme.create_at = pushDate;// 创建时间
        noticeTheme.message_type = messageType;
        // Fixed flag values written on every fill, whether for a send or a draft save.
        noticeTheme.is_come = 0;
        noticeTheme.is_read = 1;
        noticeTheme.statu = 1;
    }

    private void requestGalleryPermission() {
        // Requests the storage permission group; StoragePermissionCallback receives the grant
        // result.
        RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.storagePermissions).subscribe(new StoragePermissionCallback(this));
    }

    final void pickImageFromGallery() {

        // With nine attachments already listed, canAddAttachment is false and only a toast is
        // shown.
        if (!canAddAttachment()) {
            showToast("最多9个附件", Toast.LENGTH_SHORT);
        } else {
            // The chosen image comes back to onActivityResult under REQUEST_PICK_IMAGE as a
            // content URI.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    private void requestCameraPermission() {
       RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.cameraAndStoragePermissions).subscribe(new CameraPermissionCallback(this));
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        if (!canAddAttachment()) {
            showShortToast("最多9个附件");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the current time in milliseconds plus ".jpg"; because EXTRA_OUTPUT
            // is set, the camera writes there, and the result handler reads photoFile instead of
            // the returned intent.
            photoFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        }
    }

    final boolean canAddAttachment() {
        // Strictly less than, so a list of 8 may still grow to 9, while a list of 9 refuses more.
        return attachments.size() < MAX_ATTACHMENTS;
    }

    /**
     * 打开模板选择
     */
    private void openTemplateSelect() {
        // The chosen template text comes back to onActivityResult as "template_content".
        startActivityForResult(new Intent(getActivityContext(), TemplateGroupActivity.class), REQUEST_TEMPLATE);
    }

    /**
     * 打开联系人树，选择接收的对象
     */
    final void openContactSelect() {
        Intent intent = new Intent(getActivityContext(), GroupTreeActivity.class);
        // The contact tree is always asked with message_type 6, whatever this screen's own
        // messageType is.
        intent.putExtra("message_type", 6);
        startActivityForResult(intent, REQUEST_GROUP_TREE);
    }

    private void stopPlaying() {
        // Restores the previously playing button through a UI-thread runnable before the player is
        // torn down.
        showPlayButton(playingButton);
        if (mediaPlayer != null) {
            // stop is called only while playing, but release always runs and the field is cleared
            // so later calls skip it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }

    }

    void resetPlayButton(final ImageButton playButton) {
        // Posts StartVoiceAnimationRunnable to the UI thread, so it may be called from a non-UI
        // thread.
        runOnUiThread(new StartVoiceAnimationRunnable(this, playButton));
    }

    void playAudioUrl(final ImageButton playButton, String url) {
        // Resets the button of any earlier clip and discards its player so only one clip plays at
        // a time.
        showPlayButton(playingButton);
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
            // prepare() blocks until the data source is ready, which for a URL means network I/O.
            // A failure releases the player and is rethrown before any listener is set, so the
            // caller resets the button.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            throw new RuntimeException(e);
        }
        // Listeners are attached only after start succeeds; on failure the exception above leaves
        // them unset.
        mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, playButton));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, playButton));
        // Remembered so that stopPlaying and the next playback can restore this button's state.
        playingButton = playButton;
    }


    /**
     * 点击语音播放
     * 
     * @param message
     * @param playButton
     */
    private void playVoiceMessage(Message message, ImageButton playButton) {
        try {
            showPlayButton(playButton);
            // A null audio_path throws here and is caught below, which resets the button.
            String audioPath = message.audio_path;
            String temPath = audioPath;
            // Server-relative paths are made absolute: "/cache/a.amr" becomes the configured
            // server address followed by "/cache/a.amr"; any other path is used unchanged.
            if (audioPath.startsWith("/cache")) {
                temPath = AppConfig.getInstance().getServerAddress() + audioPath;
            }
            // Playback runs in VoicePlayThread with the resolved path; this catch only covers
            // failures before the thread starts.
            VoicePlayThread voicePlayThread = new VoicePlayThread(this, playButton, temPath);
            voicePlayThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            showPlayButton(playButton);
        }

    }

    private boolean isFileSizeAllowed(File file) {
        // Rejects a null or missing file and anything over 20 971 520 bytes; a file of exactly
        // that size passes.
        return file != null && file.exists() && file.length() <= MAX_FILE_SIZE_BYTES;
    }

    void showPlayButton(ImageButton playButton) {
        runOnUiThread(new StopVoiceAnimationRunnable(this, playButton));
    }

    /**
     * 初始化presenter模块
     */
    private void initSendPresenter() {
        sendPresenter = new SendPresenter(new SendModelImpl(), this);
    }

    /**
     * 调整scrollview显示的高度
     */
    final void adjustScrollViewHeight() {
        // 8 dp converted to pixels for the current screen density.
        int padding = DensityUtil2.dip2px(getActivityContext(), 8.0F);
        int bottomTop = findViewById(R.id.ll_bottom_layout).getTop();
        // Space for the editor is the top of the bottom bar minus the bottom of the layout above
        // it, minus two paddings; e.g. 1200 − 300 − 2 × 24 = 852 px at density 3.
        int bottomHeight = bottomTop - (messageType == 10 ? templateLayout.getBottom() : selectLayout.getBottom())
                - 2 * padding;
        ViewGroup.LayoutParams lp = editScrollView.getLayoutParams();
        lp.height = bottomHeight;
        AppLogger.logDebug("scrollview height=" + bottomHeight);
        // The params are posted to uiHandler as message 0 with zero delay, so they are applied on
        // a later pass of the message loop rather than inside this call.
        android.os.Message msg = uiHandler.obtainMessage(0, lp);
        uiHandler.sendMessageDelayed(msg, 0);
    }

    final void startRecording() {
        try {
            // Any playing clip is stopped first so playback and recording never overlap on this
            // screen.
            stopPlaying();
            // Without mounted external storage a toast is shown and nothing is recorded.
            if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                showToastRes(R.string.no_sdcard);
                return;
            } else {
                KeyboardUtil.hideKeyboardDelayed((Activity) getActivityContext(), 300L);
                // The file is named by the current time in milliseconds with an ".amr" suffix; the
                // leading unary plus has no effect on the number.
                audioFile = FileUtil.createFile("/unxin/audio/", +System.currentTimeMillis() + ".amr");
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The AMR narrowband container and encoder are set as a matching pair.
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                // MediaRecorder needs source, format, encoder and output file set before prepare,
                // and prepare before start; this order must be kept.
                mediaRecorder.prepare();
                mediaRecorder.start();
                showToastRes(R.string.record_begin);
                // Queues the stop message so a recording ends after RECORD_TIMEOUT_MS even if the
                // user keeps holding.
                recordHandler.sendEmptyMessageDelayed(STOP_RECORD_WHAT, RECORD_TIMEOUT_MS);
                showRecordDialog();
                // Start the interval for tracking and publishing the recording
                // intensity
                recordHandler.sendEmptyMessageDelayed(1, 100);

            }
        } catch (IOException e) {
            // Only IOException is handled; the half-built recorder is released and cleared so it
            // is not left holding the microphone.
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            showToastRes(R.string.record_failure);
        }
    }

    /**
     * 获取传递过来的值
     */
    private void setupFromIntent() {
        // Without intent extras, draft loading, attachment click listeners and the grid adapter
        // are all skipped.
        if (getIntent().getExtras() != null) {
            // loadDraft creates attachAdapter, which must exist before the listeners below are
            // registered on it.
            loadDraft();
            templateLayout.setVisibility(View.VISIBLE);
            contentEdit.setHint(R.string.hint_notice_send);
            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText(title);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
            attachAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            attachAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            attachAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
            attachAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);
            mediaGridView.setAdapter(attachAdapter);
        }
    }

    private void loadDraft() {
        Bundle bundle = getIntent().getExtras();
        messageType = getIntent().getExtras().getInt("message_type");
        // The presenter returns null when no draft is cached; a fresh theme then gets a negative
        // temporary id from the clock, e.g. millis 123456 gives "-123456" passed to
        // StringUtil2.toId.
        noticeTheme = sendPresenter.getCachedTheme();
        if (null == noticeTheme) {
            noticeTheme = new MessageTheme();
            String tempId = -System.currentTimeMillis() + "";
            noticeTheme.id = StringUtil2.toId(tempId);
        }
        title = bundle.getString("title");
        if (noticeTheme.getSelect_info() != null) {
            selectInfo = noticeTheme.getSelect_info();
            String selectedName = selectInfo.getSelectedName();
            // Receivers from the draft are shown only when a selected name exists.
            if (!TextUtils.isEmpty(selectedName)) {
                receiverNameView.setText(selectedName);
                showReceiverCount();
            }
        }

        String content = noticeTheme.text;
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
        }
        List<AttachDescription> attachList = noticeTheme.getAttach_list();
        // A draft's attachments replace the current list only when non-empty; otherwise the
        // existing list is kept.
        if (attachList != null && attachList.size() > 0) {
            attachments = attachList;
        }
        // The adapter is built over the same attachments list, so list changes are what it
        // displays.
        attachAdapter = new AttachmentAdapter(getActivityContext(), attachments, editScrollView);
        mediaGridView.setAdapter(attachAdapter);
    }

    private void showReceiverCount() {
        // A count of zero leaves the count view as it was.
        if (selectInfo.getReceiverNum() > 0) {

            // For 12 receivers the text is "共12个": index 0 is black, indices 1 to 2 (the digits)
            // red, and the last character black.
            String countStr = "共" + selectInfo.getReceiverNum() + "个";
            SpannableString ss = new SpannableString(countStr);
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 1, countStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), countStr.length() - 1, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            receiverCountView.setText(ss);

        }

    }

    private void checkAndSend() {
        // Checks run in order: receivers, then content, then the theme's send-count limit; the
        // first failure stops the send.
        if (isReceiverEmpty()) {
            showShortToast("请选择联系人");
        } else if (isContentEmpty()) {
            showShortToast("内容不能为空");
        } else if (noticeTheme.maxNoticeSendNum()) {
            // The number 500 is inserted into the warning text; the dialog offers reselecting
            // receivers or sending anyway.
            String messageInfo = String.format(getString(R.string.toast_max_notice_send_num), 500);
            showDialogWithLabels(getString(R.string.welcom_tip), messageInfo, getString(R.string.reselect), getString(R.string.toast_still_send), new DialogConfirmListener(this), new StillSendListener(
                    this), null);
        } else {
            sendNotice();
        }
    }


    final void sendNotice() {
        // The form is copied into the theme right before sending so text, attachments and
        // timestamp are current.
        fillNoticeFromForm();
        sendPresenter.sendTheme(noticeTheme);
    }


    private boolean isReceiverEmpty() {
        // True when no selection object exists or it reports nothing selected.
        return selectInfo == null || selectInfo.isNoSelected();
    }

    private boolean isContentEmpty() {
        String text = contentEdit.getText().toString().trim();
        // Empty only when the trimmed text is blank and there are no attachments; "   " with one
        // image counts as content.
        return TextUtils.isEmpty(text) && (attachments == null || attachments.size() == 0);
    }

    @Override
    public void OnInternalClick(View v, View parentV, Integer position, Object value) {
        // The tapped item's id decides the action: an audio item plays its clip, an image item
        // opens the large image screen.
        AttachDescription model = (AttachDescription) value;
        switch (parentV.getId()) {
        case R.id.ib_send_notice_audio:
            Message message = new Message();
            // The attachment's source URL becomes the audio path, so the "/cache" prefix rule in
            // playVoiceMessage applies.
            message.audio_path = model.source_url;
            ImageButton playButton = (ImageButton) parentV;
            playVoiceMessage(message, playButton);
            break;

        case R.id.iv_send_notice_img:
            Message msg = new Message();
            msg.source_image_url = model.getSourseImgUrl();
            startActivity(new Intent(getActivityContext(), BigImageActivity.class).putExtra("msg", msg));
            break;
        default:
            // 没有获取到合法的值，不处理
            break;
        }

    }

    @Override
    public void onStart2() {
        // Presenter callback at the start of a send; onFinish below dismisses the same progress
        // dialog.
        showProgressMessage("正在发送...");
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    public void onError(VolleyError error) {
        String title = getActivityContext().getString(R.string.send_failure_tip);
        // The toast reads as the failure title, a colon, then the parsed reason for the Volley
        // error.
        String errorMessage = new ErrorMessageParser().getErrorMessage(getActivityContext(), error);
        errorMessage = title + ":" + errorMessage;
        showShortToast(errorMessage);

    }


    protected void saveDraft() {
        // A draft is stored only when there is text or an attachment; an empty form saves nothing
        // and shows no toast.
        if (!this.isContentEmpty()) {
            this.fillNoticeFromForm();
            sendPresenter.saveTheme(noticeTheme);
            showShortToast(MessageTypes.getNotificationTitle(messageType) + "草稿已保存");
            AppLogger.logInfo("保存到草稿");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	AppLogger.logDebug("onActivityResult begin");
        // The contact tree's selection is read from the application data cache under
        // "select_info"; the result intent only needs non-null extras.
        if (requestCode == REQUEST_GROUP_TREE && resultCode == RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                selectInfo = (SelectInfo) ((UxinApplication) getApplication()).getDataCache().get("select_info");
                // The selection is written into the theme at once so a draft saved later keeps the
                // receivers.
                noticeTheme.setSelectInfo(selectInfo);
                receiverNameView.setText(selectInfo.getSelectedName());
                showReceiverCount();
            }

        } else if (requestCode == REQUEST_TEMPLATE && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The template text overwrites the editor and is also shown in the template info view.
            String content = bundle.getString("template_content");
            contentEdit.setText(content);
            templateInfoView.setText(content);
           
        } else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // 照相回调
            if (photoFile==null || photoFile.length() <= 0 ) {
                showShortToast("照片保存失败");
            } else {
                // Photos over the size limit are refused before any resampling.
                if(!isFileSizeAllowed(photoFile)){
                    showToastRes(R.string.toast_img_max);
                    return;
                }
                // NoticeImageResampleTask receives the photo file and handles it off this method.
                new NoticeImageResampleTask(this).execute(photoFile);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The bottom bar and send button are made visible again when the gallery returns an
            // image.
            keyboardLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            Uri originalUri = IntentUtil.getUri(data);
            if (originalUri == null) {
                showToastRes(R.string.toast_error_take_photo);
                return;
            }
            String[] proj = { MediaStore.Images.Media.DATA };
            ContentResolver resolver = getContentResolver();
            // Only the DATA column is asked for, to get a file path for the picked content URI.
            Cursor cursor = resolver.query(originalUri, proj, null, null, null);
            // On a fresh cursor moveToNext lands on the first row, so success means at least one
            // row; a null or empty cursor is closed and a "not supported" dialog is shown.
            if (cursor != null && cursor.moveToNext()) {
                cursor.moveToFirst();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                DialogFactory.showMessage(getActivityContext(), "暂不支持!");
                return;
            }
            int column_index = cursor.getColumnIndex(proj[0]);
            String picturePath = cursor.getString(column_index);
            cursor.close();
            AppLogger.logInfo("picturePath:" + picturePath);
            if (!TextUtils.isEmpty(picturePath)) {
                File originalFile = new File(picturePath);
                if (originalFile != null) {
                    // Gallery images are held to the same 20 MiB limit as camera photos.
                    if(!isFileSizeAllowed(originalFile)){
                        showToastRes(R.string.toast_img_max);
                        return;
                    }
                    new NoticeImageResampleTask(this).execute(originalFile);
                }
            } else {
                showShortToast("照片保存失败");
            }
        }
        AppLogger.logDebug("onActivityResult end");
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any button action runs.
        KeyboardUtil.hideKeyboard(getActivityContext(), contentEdit);
        switch (v.getId()) {
        case R.id.btn_select_contacts:
            openContactSelect();
            break;
        // The title bar send button and the bottom send button share the same validation and send
        // path.
        case R.id.btn_right:
        case R.id.btn_send:
            checkAndSend();
            break;

        case R.id.image_btn_left:
            // The title bar back button saves a draft, when there is content, before closing.
            saveDraft();
            finish();
            break;

        case R.id.ib_camera:
            // The camera path asks for camera and storage permissions together; the gallery path
            // asks only for storage.
            requestCameraPermission();
            break;

        case R.id.ib_photo:
            requestGalleryPermission();
            break;
        case R.id.btn_select_template:
            openTemplateSelect();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logDebug("onCreate");
        setContentView(R.layout.act_hw_send);
        // ADJUST_RESIZE makes the window shrink for the keyboard, which the keyboard state
        // listener reacts to.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        initSendPresenter();
        setupFromIntent();
        // Registration lets onEventMainThread receive upload progress; onDestroy unregisters.
        registerEventBus();
    }

    /**
     * 初始化UI
     */
    @SuppressLint("NewApi")
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_btn_left);
        contentEdit = (EditText) findViewById(R.id.et_edit_message);
        contentEdit.addTextChangedListener(contentWatcher);
        Button btnSend = (Button) findViewById(R.id.btn_right);
        btnSend.setText(R.string.send);
        btnSend.setBackgroundResource(R.drawable.selector_send);
        btnSend.setVisibility(View.VISIBLE);
        btnSend.setOnClickListener(this);
        receiverNameView = (TextView) findViewById(R.id.tv_select_contacts_name);
        receiverCountView = (TextView) findViewById(R.id.tv_select_contacts_num);
        selectContactsButton = (Button) findViewById(R.id.btn_select_contacts);
        selectContactsButton.setOnClickListener(this);
        templateInfoView = (TextView) findViewById(R.id.tv_select_template_info);
        selectTemplateButton = (Button) findViewById(R.id.btn_select_template);
        selectTemplateButton.setOnClickListener(this);
        mediaGridView = (FixedGridView) findViewById(R.id.lv_media);
        voiceButton = (Button) findViewById(R.id.btn_voice);
        voiceButton.setVisibility(View.VISIBLE);
        // Recording is driven by touches on the voice button through VoiceTouchListener rather
        // than by clicks.
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        templateLayout = (LinearLayout) findViewById(R.id.ll_select_template);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        takePhotoButton = (Button) findViewById(R.id.ib_photo);
        cameraButton = (Button) findViewById(R.id.ib_camera);
        takePhotoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        sendButton.setText(R.string.notice_send);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.ll_bottom_layout);
        // KeyboardVisibilityListener is told when the soft keyboard shows or hides.
        keyboardLayout.setOnkbdStateListener(new KeyboardVisibilityListener(this));
        editScrollView = (ScrollView) findViewById(R.id.sv_edit);
        TextView titleHint = (TextView) findViewById(R.id.tv_title_hint);
        titleHint.setText(R.string.perform_send_hint);
        TextView contentHint = (TextView) findViewById(R.id.tv_content_hint);
        contentHint.setText(R.string.hint_notice_content);

    }

    void showRecordDialog() {
        recordDialog = new Dialog(this, R.style.DialogStyle);
        // Window features must be requested before setContentView, as done here.
        recordDialog.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View layoutView = View.inflate(getActivityContext(), R.layout.my_dialog, null);
        voiceTipView = (TextView) layoutView.findViewById(R.id.voicetip);
        recordDialog.setContentView(layoutView);
        // Touching outside does not close the dialog; onStop and onWindowFocusChanged dismiss it.
        recordDialog.setCanceledOnTouchOutside(false);
        recordVolumeImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
        recordDialog.show();
    }

    void updateRecordVolumeIcon() {
        // Amplitude picks one of 14 frames by range: 150 gives frame 01, 1000 gives 04, and
        // anything above 28000 gives 14.
        if (micAmplitude < 200) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_01);
        } else if (micAmplitude > 200 && micAmplitude < 400) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_02);
        } else if (micAmplitude > 400 && micAmplitude < 800) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_03);
        } else if (micAmplitude > 800 && micAmplitude < 1600) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_04);
        } else if (micAmplitude > 1600 && micAmplitude < 3200) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_05);
        } else if (micAmplitude > 3200 && micAmplitude < 5000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_06);
        } else if (micAmplitude > 5000 && micAmplitude < 7000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_07);
        } else if (micAmplitude > 7000 && micAmplitude < 10000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_08);
        } else if (micAmplitude > 10000 && micAmplitude < 14000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_09);
        } else if (micAmplitude > 14000 && micAmplitude < 17000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_10);
        } else if (micAmplitude > 17000 && micAmplitude < 20000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_11);
        } else if (micAmplitude > 20000 && micAmplitude < 24000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_12);
        } else if (micAmplitude > 24000 && micAmplitude < 28000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_13);
        } else if (micAmplitude > 28000) {
            recordVolumeImage.setImageResource(R.drawable.record_animate_14);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the grid and drops the reference when the screen is destroyed.
        mediaGridView.setAdapter(null);
        attachAdapter=null;
        unregisterEventBus();
        // Releases the recorder created with this instance.
        recorder.release();
        AppLogger.logDebug("send notice onDestroy");
    }

    /**
     * 接收上传进度
     * 
     * @param pageCounter
     */
    public void onEventMainThread(PageCounter pageCounter) {
        AppLogger.logDebug("上传进度:current" + pageCounter.current + "--total=" + pageCounter.total);
        // Progress text changes only while the progress dialog is on screen; hasMore shows the
        // waiting text, otherwise the formatted upload progress.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (pageCounter.hasMore) {
                progressDialog.setMessage(getString(R.string.waiting));
            } else {
                progressDialog.setMessage("正在上传附件：" + pageCounter.formatProgress());
            }
        }
    }

    @Override
    public void onInternalLongClick(View v, View parentV, Integer position, Object value) {
        // The tapped position is handed to RemoveItemListener, which the delete button uses.
        int deletePosition = position;
        ShareDialogHolder dialogHolder = DialogFactory.getInstance().createDialog(this, parentV, R.layout.share_dialog, "");
        final Dialog dialog = dialogHolder.getDialog();
        // The share action is hidden, so the dialog offers only cancel and delete.
        dialogHolder.getShareButton().setVisibility(View.GONE);
        dialogHolder.getCancelButton().setText("取消");
        dialogHolder.getDeleteButton().setBackgroundResource(R.drawable.popup_side_l);
        // 取消
        dialogHolder.getCancelButton().setOnClickListener(new DismissDialogListener(this, dialog));
        // 删除
        dialogHolder.getDeleteButton().setOnClickListener(new RemoveItemListener(this, deletePosition, dialog));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back saves a draft; repeats from a held key do not, and super
        // still handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveDraft();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and closes any open recording dialog.
        stopPlaying();
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        AppLogger.logDebug("send notice onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns while a recorder exists and its dialog is still showing, the dialog
        // is closed and message 2 with false is sent to recordHandler.
        if (hasFocus && mediaRecorder != null) {
            if (recordDialog != null && recordDialog.isShowing()) {
                recordDialog.dismiss();
                android.os.Message msg = recordHandler.obtainMessage(2, false);
                msg.sendToTarget();
            }
        }
    }

    @Override
    public void showSendSuccess() {
        // The success toast appends the selected receiver names before the screen closes.
        showShortToast(getResources().getString(R.string.notice_send_ok) + selectInfo.getSelectedName());
        finish();
    }
}
