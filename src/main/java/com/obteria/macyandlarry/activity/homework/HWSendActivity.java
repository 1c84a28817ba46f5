/*
 * Composes and submits a message made of text, picked or camera photos and recorded voice clips,
 * together with a chosen receiver set, a template and a subject. Clicks, child-activity results
 * and the voice button's touch listener all update the shared content, selectInfo, attachments and
 * subjectId. When send is pressed, fillContent copies that state into content and DetailPresenter
 * submits it; the outcome comes back through the DetailView callbacks onStart2, onFinish,
 * onSubmitSuccess and onError. onCreate must run initViews, then initPresenter, then
 * setupFromIntent, because loading the intent needs both the views and the presenter. Leaving
 * through the back arrow or the back key calls saveDraft first.
 */
package com.obteria.macyandlarry.activity.homework;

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
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.homework.detail.DetailPresenter;
import com.obteria.macyandlarry.homework.detail.DetailRepository;
import com.obteria.macyandlarry.homework.detail.DetailView;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AreaPickerPopup;
import com.obteria.macyandlarry.util.AudioUtils;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.SubjectHelper;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public class HWSendActivity extends BaseMsgActivity implements View.OnClickListener, DetailView, BaseListAdapter.OnInternalClickListener, BaseListAdapter.OnInternalLongClickListener {


    private static final long UI_DELAY_MS = 1000;
    private static final long SHORT_DELAY_MS = 100;
    private static final long LONG_DELAY_MS = 500;
    private static final long ONE_SECOND_MS = 1000;
    private static final long KEYBOARD_DELAY_MS = 300;
    /**
     * Upper bound on the attachments list, checked by hasAttachmentRoom before any photo, camera
     * shot or voice clip is added.
     */
    private static final int MAX_ATTACHMENTS = 9;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * child screen is returning.
     */
    private static final int SELECT_CONTACTS_REQUEST_CODE = 1;
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 2;
    private static final int PICK_PHOTO_REQUEST_CODE = 3;
    private static final int TAKE_PHOTO_REQUEST_CODE = 4;

    /**
     * 60 * 1000 = 60 000 ms. startRecording posts handler message 3 after this delay.
     */
    public final static long RECORD_TIME_LIMIT_MS = 60 * 1000;
    /**
     * 20 * 2^20 = 20 971 520 bytes. isFileSizeOk rejects any photo larger than this before it is
     * resized.
     */
    public final static long MAX_FILE_SIZE = 20 * (1 << 20);

    private ImageButton leftButton;
    TextView voiceTipText;
    Dialog recordDialog;
    File audioFile;
    MediaRecorder recorder;
    private MediaPlayer mediaPlayer;
    /**
     * Set by takePhoto and read again in onActivityResult, because the camera writes to this path
     * rather than returning the image in the result intent.
     */
    private File cameraFile;

    /**
     * Static, so one value is shared by every instance; updateVolumeIcon reads it to pick the
     * level image in the record dialog.
     */
    static double currentVolume = 0;
    long recordStartTime;
    boolean isRecording;
    boolean pendingCancel = false;
    boolean recordTimedOut;
    boolean recordPermissionGranted;
    boolean recordStopped;
    /**
     * The voice button whose clip is playing now, so the next playAudio or stopPlayback can reset
     * its icon.
     */
    private ImageButton playingButton;
    protected EditText messageEdit;

    private TextView selectedNameText;
    private TextView selectedNumText;
    private Button selectContactsButton;
    private Button selectTemplateButton;
    private TextView templateInfoText;
    private Button photoButton;
    private Button cameraButton;
    Button sendButton;
    Button voiceButton;
    private LinearLayout templateLayout;
    private LinearLayout selectLayout;
    private FixedGridView mediaGrid;
    private ImageView dialogImage;
    ScrollView editScrollView;
    KeyboardLayout bottomLayout;
    protected String subjectName;
    private String title;
    protected String sendTime;
    protected String sendStatus;
    /**
     * The message being built. It is replaced in loadContentFromIntent by a forwarded message or
     * the presenter's current content, and filled by fillContent right before it is submitted or
     * saved.
     */
    HWContent content = new HWContent();
    private SelectInfo selectInfo = new SelectInfo();
    AttachmentAdapter attachmentAdapter;
    DetailPresenter presenter;
    private DetailRepository repository;
    /**
     * 0 means no subject has been chosen here. onSendClicked may then open the subject picker, and
     * fillContent falls back to SubjectHelper.getSubjectId.
     */
    Integer subjectId = 0;
    AreaPickerPopup typePopup;

    private int messageType;
    protected HWContent draftContent;
    private TextWatcher textWatcher = new HWSendTextLimitWatcher(this);

    private final int stateIdle = 0;
    private final int stateRecording = 1;
    private final int stateCancelled = 2;
    private final int stateSending = 3;
    private final int stateSent = 4;
    private final int stateFailed = 5;

    /**
     * Receives the scroll view's layout params from adjustScrollHeight as message 0.
     */
    private Handler layoutHandler = new LayoutParamsHandler(this);

    /**
     * Receives messages 1 and 3 from startRecording and message 2, with object false, from
     * onWindowFocusChanged.
     */
    Handler recordHandler = new VoiceRecordHandler(this);

    final MediaRecorder mMediaRecorder = new MediaRecorder();

    /**
     * Copies the edit text (trimmed), the attachments and the receiver selection into content, and
     * stamps the creation time as "yyyy-MM-dd HH:mm:ss". It sets fixed values for message_type,
     * is_come, is_read, is_correct, statu and submit_num. The receiver selection is stored both as
     * JSON and as its receive type. For example, with subjectId 0 and SubjectHelper returning 5,
     * the subject becomes 5; with subjectId 7 it stays 7.
     */
    final void fillContent() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("subject", MessageTypes.getNotificationTitle(messageType));
        map.put("content", messageEdit.getText().toString().trim());
        map.put("url", attachments);
        content.setText(messageEdit.getText().toString().trim());
        content.setAttach_list(attachments);
        content.create_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        content.send_info_json = GsonUtil.toJson(selectInfo);
        content.message_type = 9;
        content.receiver_type = selectInfo.getReceiveType();
        content.is_come = 0;
        content.is_read = 1;
        content.is_correct = 0;
        content.statu = 1;
        content.submit_num = 0;
        if (subjectId == 0) {
            content.setSubject(SubjectHelper.getSubjectId(this));
        } else {
            content.setSubject(subjectId);
        }
    }



    /**
     * The photo picker opens only through SendPermissionCallback once the storage permissions are
     * answered, not directly from the click.
     */
    private void requestPhotoPermission() {
        RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.storagePermissions).subscribe(new SendPermissionCallback(this));
    }

    /**
     * The attachment limit is checked before the gallery opens, so a tenth item can never be
     * picked.
     */
    final void pickPhoto() {
        if (!hasAttachmentRoom()) {
            showToast("最多9个附件", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);
    }

    private void requestCameraPermission() {
        RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.cameraAndStoragePermissions).subscribe(new SendCameraPermissionCallback(this));
    }

    /**
     * Builds an image-capture intent whose output goes to a new file named from the current
     * millis, such as 1234567.jpg. onActivityResult then checks that file's length and size.
     */
    final void takePhoto() {
        if (!hasAttachmentRoom()) {
            showShortToast("最多9个附件");
            return;
        }
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");

        cameraFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");

        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(it, TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * True for 0 to 8 attachments. With 9 the caller shows the limit toast and adds nothing.
     */
    final boolean hasAttachmentRoom() {
        if (attachments.size() < MAX_ATTACHMENTS) {
            return true;
        }
        return false;
    }

    private void openTemplates() {
        Intent intent = new Intent(getActivityContext(), TemplateGroupActivity.class);
        startActivityForResult(intent, SELECT_TEMPLATE_REQUEST_CODE);
    }

    /**
     * Passes the current message_type so the contact tree can depend on it. The choice comes back
     * through the application data cache, not the result intent.
     */
    private void openGroupTree() {
        Intent intent = new Intent(getActivityContext(), GroupTreeActivity.class);
        intent.putExtra("message_type", messageType);
        startActivityForResult(intent, SELECT_CONTACTS_REQUEST_CODE);
    }

    /**
     * Resets the playing icon first, then stops and releases the player and nulls it. This lets
     * playAudio and startRecording start from a clean state; when no player exists, only the icon
     * is reset.
     */
    private void stopPlayback() {
        resetVoiceIcon(playingButton);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo((Object) "stop play...");
        }
    }

    /**
     * The span covers the whole text, from 0 to length; an empty string gets an empty span.
     */
    private SpannableString redText(String text) {
        SpannableString contact_id_spannableString1 = new SpannableString(text);
        contact_id_spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contact_id_spannableString1;
    }

    void playAnimation(ImageButton button) {
        runOnUiThread(new PlayAnimationRunnable(this, button));
    }

    /**
     * Any earlier player is stopped and released before a new one is made, so only one clip plays
     * at a time. The previous button's icon is reset as well.
     */
    void playAudio(ImageButton button, String url) {
        resetVoiceIcon(playingButton);

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        AppLogger.logInfo((Object) ("url:" + url));
        // A failure to set the source or prepare is logged and rethrown, so the caller resets the
        // button instead of starting its animation.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Listeners are attached only after start succeeds. They receive the button so the icon
        // can be restored on error or completion.
        mediaPlayer.setOnErrorListener(new AudioErrorListener(this, button));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, button));
        playingButton = button;
    }

    /**
     * Server-relative paths starting with "/cache" are prefixed with the configured server
     * address; for example "/cache/a.amr" becomes the address followed by "/cache/a.amr". Local
     * absolute paths, such as a clip just recorded, are used as they stand. The icon is reset
     * before the thread starts, and any exception only resets it again.
     */
    private void playVoiceMessage(Message msg, ImageButton button) {
        try {
            resetVoiceIcon(button);
            String url = msg.audio_path;
            if (url.startsWith("/cache")) {
                url = AppConfig.getInstance().getServerAddress() + url;
            }
            new HWUploadThread(this, button, url).start();
        } catch (Exception e) {
            e.printStackTrace();
            resetVoiceIcon(button);
        }
    }

    /**
     * Any popup already open is dismissed before the new one is anchored to btn_right, so two
     * pickers never stack. The choice is handled by CommonTypeClickListener with the same list.
     */
    private void showTypePopup(List<CommonType> list) {
        if (typePopup != null) {
            typePopup.dismiss();
        }
        typePopup = new AreaPickerPopup();
        typePopup.setConfirmListener(new CommonTypeClickListener(this, list));
        typePopup.show(findViewById(R.id.btn_right), getActivityContext(), list);
    }

    /**
     * False for a null or missing file. Otherwise true when the length is at most MAX_FILE_SIZE,
     * so a file of exactly 20 971 520 bytes passes.
     */
    private boolean isFileSizeOk(File file) {
        return file != null && file.exists() && file.length() <= MAX_FILE_SIZE;
    }

    private SpannableString grayText(String text) {
        int color = getResources().getColor(R.color.low_gray);
        SpannableString contact_id_spannableString = new SpannableString(text);
        contact_id_spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contact_id_spannableString;
    }

    void resetVoiceIcon(ImageButton button) {
        runOnUiThread(new ResetVoiceIconRunnable(this, button));
    }

    /**
     * Needs audioFile from the latest startRecording. voiceLength is formatted by
     * AudioUtils.formatDuration for display, and the clip is added through the adapter so the grid
     * updates.
     */
    void addVoiceAttachment(int voiceLength) {
        if (!hasAttachmentRoom()) {
            showToast("最多9个附件", Toast.LENGTH_SHORT);
            return;
        }
        AttachDescription ad = new AttachDescription();
        ad.type = "1002";
        ad.source_url = audioFile.getAbsolutePath();
        ad.duration = AudioUtils.formatDuration(voiceLength);
        attachmentAdapter.addAttachment(ad);
    }

    private void initPresenter() {
        repository = new DetailRepository();
        presenter = new DetailPresenter(repository, this);
    }

    /**
     * The edit area's height is the gap between the bottom bar's top and the lowest control above
     * it, minus 8 dp of padding on each side. Reminder types measure to the template row, the
     * others to the select row. For example, at a density where 8 dp is 16 px, a bar top of 1200
     * and a row bottom of 300 give 1200 - 300 - 32 = 868 px.
     */
    final void adjustScrollHeight() {
        int topControlLayoutHeight;
        int padding = DensityUtil2.dip2px(getActivityContext(), 8);
        int keyboardTop = findViewById(R.id.ll_bottom_layout).getTop();
        if (MessageTypes.isReminderType(messageType)) {
            topControlLayoutHeight = templateLayout.getBottom();
        } else {
            topControlLayoutHeight = selectLayout.getBottom();
        }
        int scrollHeight = keyboardTop - topControlLayoutHeight - padding * 2;

        ViewGroup.LayoutParams scrollParams = editScrollView.getLayoutParams();
        scrollParams.height = scrollHeight;
        AppLogger.logDebug("scrollview height=" + scrollHeight);

        // The params go through layoutHandler with zero delay, so they are applied on a later pass
        // of the message loop rather than inside the current layout call.
        android.os.Message msg = layoutHandler.obtainMessage(0, scrollParams);
        layoutHandler.sendMessageDelayed(msg, 0);
    }

    /**
     * Stops any playback, then records AMR-NB from the mic into a new file named from the current
     * millis under /unxin/audio/. Only an IOException from prepare is caught and logged.
     */
    final void startRecording() {
        try {
            stopPlayback();

            // Without mounted external storage, only the no-sdcard toast is shown and no recorder
            // is created.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                KeyboardUtil.hideKeyboard((Activity) getActivityContext(), KEYBOARD_DELAY_MS);
                audioFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis() + ".amr");
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(audioFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
                showToastRes(R.string.record_begin);
                // Message 3 is queued for RECORD_TIME_LIMIT_MS, and after the dialog is shown
                // message 1 follows 100 ms later. The dialog must exist before the handler's
                // messages arrive, because updateVolumeIcon writes to its image.
                recordHandler.sendEmptyMessageDelayed(3, RECORD_TIME_LIMIT_MS);
                showRecordDialog();
                recordHandler.sendEmptyMessageDelayed(1, SHORT_DELAY_MS);
            } else {
                showToastRes(R.string.no_sdcard);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns before any setup when the intent has no extras. Otherwise it loads the content and
     * then wires the title, the back arrow and the attachment tap and long-press listeners.
     */
    private void setupFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        loadContentFromIntent();
        // Reminder types show the template row and use the notice hint; every other type uses the
        // homework hint.
        if (MessageTypes.isReminderType(messageType)) {
            templateLayout.setVisibility(View.VISIBLE);
            messageEdit.setHint(R.string.hint_notice_send);
        } else {
            messageEdit.setHint(R.string.hint_home_work_send);
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        // Taps and long presses on a grid item's audio button or image are routed to
        // OnInternalClick and onInternalLongClick.
        attachmentAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, HWSendActivity.this);
        attachmentAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, HWSendActivity.this);
        attachmentAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, HWSendActivity.this);
        attachmentAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, HWSendActivity.this);
        mediaGrid.setAdapter(attachmentAdapter);

    }

    /**
     * A serialized "forward_message" extra wins and also supplies messageType. Otherwise the type
     * comes from the "message_type" extra and the content from presenter.currentContent(), or a
     * new one when that is null. The adapter is created here over whatever attachments list
     * results.
     */
    private void loadContentFromIntent() {
        Bundle bundle = getIntent().getExtras();
        HWContent forward = (HWContent) bundle.getSerializable("forward_message");
        if (forward != null) {
            content = forward;
            messageType = content.message_type;
        } else {
            messageType = getIntent().getExtras().getInt("message_type");
            content = this.presenter.currentContent();
            if (content == null) {
                content = new HWContent();
            }
            // Builds a negative id from the clock; for example, millis 1234567 gives "-1234567".
            String id = -System.currentTimeMillis() + "";
            content.message_id = StringUtil2.toStr(id);
        }
        title = bundle.getString("title");
        // Any content whose id parses below zero gets a fresh negative id. Forwarded or stored
        // content with a positive id keeps it.
        if (StringUtil2.toLong((Object) content.message_id) < 0) {
            String id = -System.currentTimeMillis() + "";
            content.message_id = StringUtil2.toStr(id);
        }
        if (content.getSelect_info() != null) {
            selectInfo = content.getSelect_info();
        }
        String text = content.getText();
        List<AttachDescription> list = content.getAttach_list();

        if (selectInfo != null && !TextUtils.isEmpty(selectInfo.getSelectedName())) {
            selectedNameText.setText(selectInfo.getSelectedName());
            showReceiverCount();
        }
        if (text != null && !TextUtils.isEmpty(text)) {
            messageEdit.setText(text);
        }
        // A null or empty stored list leaves the existing attachments list in place.
        if (list != null && list.size() > 0) {
            this.attachments = list;
        }
        attachmentAdapter = new AttachmentAdapter(getActivityContext(), attachments, editScrollView);
        this.mediaGrid.setAdapter(attachmentAdapter);
    }

    /**
     * For 12 receivers the text is "共12个", of length 4. Index 0 is black, indexes 1 to 3 (the
     * digits) are red, and index 3 to 4 is black. A count of 0 leaves the old text.
     */
    private void showReceiverCount() {
        if (selectInfo.getReceiverNum() > 0) {
            String temp = "共" + selectInfo.getReceiverNum() + "个";
            SpannableString styledText = new SpannableString(temp);
            styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(Color.RED), 1, temp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(Color.BLACK), temp.length() - 1, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectedNumText.setText(styledText);
        }
    }

    /**
     * Checks run in a fixed order: receivers, then content, then subject. Only when all pass is
     * content filled and submitted. When subjectId is 0 and several subjects exist, the picker
     * opens and nothing is sent at that point.
     */
    final void onSendClicked() {
        if (isNoReceiver()) {
            showShortToast("请选择联系人");
            selectedNameText.setText(redText(getResources().getString(R.string.click_to_select_contacts)));
        } else if (isEmptyContent()) {
            showShortToast("内容不能为空");
            messageEdit.setHint(redText(getResources().getString(R.string.hint_home_work_send)));
            messageEdit.requestFocus();
            KeyboardUtil.toggleKeyboard(getApplicationContext(), messageEdit);
        } else if (subjectId == 0 && SubjectHelper.hasMultipleSubjects(this)) {
            List<CommonType> list = SubjectHelper.getSubjectList(this);
            showTypePopup(list);
        } else {
            fillContent();
            this.presenter.submitContent(content);
        }
    }

    private boolean isNoReceiver() {
        return selectInfo == null || selectInfo.isNoSelected();
    }

    /**
     * Empty only when the trimmed text is blank and there are no attachments, so a message with
     * only a photo or a voice clip counts as content.
     */
    private boolean isEmptyContent() {
        return TextUtils.isEmpty(messageEdit.getText().toString().trim()) &&
                (attachments == null || attachments.size() == 0);
    }

    /**
     * childPosition carries the AttachDescription of the tapped item. Images open in
     * BigImageActivity through a Message holding the source image URL; audio is played from
     * source_url.
     */
    @Override
    public void OnInternalClick(View v, View parentView, Integer groupPosition, Object childPosition) {
        final AttachDescription msg = (AttachDescription) childPosition;
        switch (parentView.getId()) {
            case R.id.iv_send_notice_img:
                Message message = new Message();
                message.source_image_url = msg.getSourseImgUrl();
                Intent intent = new Intent(getActivityContext(), BigImageActivity.class).putExtra("msg", message);
                startActivity(intent);
                break;
            case R.id.ib_send_notice_audio:
                Message msgAudio = new Message();
                msgAudio.audio_path = msg.source_url;
                playVoiceMessage(msgAudio, (ImageButton) parentView);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the send-failure text joined by ":" to the message ErrorMessageParser extracts from
     * the Volley error.
     */
    @Override
    public void onError(VolleyError error) {
        String notice = getActivityContext().getString(R.string.send_failure_tip);
        String errorTip = new ErrorMessageParser().getErrorMessage(getActivityContext(), error);
        showShortToast(notice + ":" + errorTip);
    }

    /**
     * Must run after setContentView, because it looks up every view by id. Both btn_right and
     * btn_send are wired to this activity's onClick.
     */
    @SuppressLint("NewApi")
    protected void initViews() {

        leftButton = (ImageButton) findViewById(R.id.image_btn_left);
        messageEdit = (EditText) findViewById(R.id.et_edit_message);
        messageEdit.addTextChangedListener(textWatcher);

        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setText(R.string.send);
        rightButton.setBackgroundResource(R.drawable.selector_send);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        selectedNameText = (TextView) findViewById(R.id.tv_select_contacts_name);
        selectedNumText = (TextView) findViewById(R.id.tv_select_contacts_num);
        selectContactsButton = (Button) findViewById(R.id.btn_select_contacts);
        selectContactsButton.setOnClickListener(this);
        templateInfoText = (TextView) findViewById(R.id.tv_select_template_info);
        selectTemplateButton = (Button) findViewById(R.id.btn_select_template);
        selectTemplateButton.setOnClickListener(this);
        mediaGrid = (FixedGridView) findViewById(R.id.lv_media);
        voiceButton = (Button) findViewById(R.id.btn_voice);
        voiceButton.setVisibility(View.VISIBLE);
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));

        templateLayout = (LinearLayout) findViewById(R.id.ll_select_template);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        photoButton = (Button) findViewById(R.id.ib_photo);
        cameraButton = (Button) findViewById(R.id.ib_camera);
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        bottomLayout = (KeyboardLayout) findViewById(R.id.ll_bottom_layout);
        bottomLayout.setOnkbdStateListener(new SendKeyboardListener(this));

        editScrollView = (ScrollView) findViewById(R.id.sv_edit);

    }

    /**
     * A new full-screen, untitled dialog is built on each call. dialogImage and voiceTipText are
     * rebound to its views, and tapping outside does not close it.
     */
    void showRecordDialog() {
        recordDialog = new Dialog(this, R.style.DialogStyle);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(getActivityContext(), R.layout.my_dialog, null);
        voiceTipText = (TextView) view.findViewById(R.id.voicetip);
        recordDialog.setContentView(view);
        recordDialog.setCanceledOnTouchOutside(false);
        dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
        recordDialog.show();
    }

    /**
     * For example, a volume of 500 falls in the 400 to 800 band and shows record_animate_03, while
     * anything above 28000 shows record_animate_14.
     */
    void updateVolumeIcon() {
        int resid = 0;
        if (currentVolume < 200.0) {
            resid = R.drawable.record_animate_01;
        } else if (currentVolume > 200.0 && currentVolume < 400) {
            resid = R.drawable.record_animate_02;
        } else if (currentVolume > 400.0 && currentVolume < 800) {
            resid = R.drawable.record_animate_03;
        } else if (currentVolume > 800.0 && currentVolume < 1600) {
            resid = R.drawable.record_animate_04;
        } else if (currentVolume > 1600.0 && currentVolume < 3200) {
            resid = R.drawable.record_animate_05;
        } else if (currentVolume > 3200.0 && currentVolume < 5000) {
            resid = R.drawable.record_animate_06;
        } else if (currentVolume > 5000.0 && currentVolume < 7000) {
            resid = R.drawable.record_animate_07;
        } else if (currentVolume > 7000.0 && currentVolume < 10000.0) {
            resid = R.drawable.record_animate_08;
        } else if (currentVolume > 10000.0 && currentVolume < 14000.0) {
            resid = R.drawable.record_animate_09;
        } else if (currentVolume > 14000.0 && currentVolume < 17000.0) {
            resid = R.drawable.record_animate_10;
        } else if (currentVolume > 17000.0 && currentVolume < 20000.0) {
            resid = R.drawable.record_animate_11;
        } else if (currentVolume > 20000.0 && currentVolume < 24000.0) {
            resid = R.drawable.record_animate_12;
        } else if (currentVolume > 24000.0 && currentVolume < 28000.0) {
            resid = R.drawable.record_animate_13;
        } else if (currentVolume > 28000.0) {
            resid = R.drawable.record_animate_14;
        }
        // values exactly on a boundary keep the current image
        if (resid != 0) {
            dialogImage.setImageResource(resid);
        }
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
     * Runs only when isEmptyContent is false. It fills content from the current fields and hands
     * it to presenter.removeContent before showing the toast.
     */
    protected void saveDraft() {
        if (!isEmptyContent()) {
            fillContent();
            this.presenter.removeContent(content);
            showShortToast("作业草稿已保存");
            AppLogger.logInfo((Object) "保存到草稿");
        }
    }

    /**
     * The contact result is read from the application data cache under "select_info"; the intent
     * extras are only checked for null. The camera branch does not need the intent, because the
     * photo was written to cameraFile. Both photo branches check the size and then pass the file
     * to ImageResizeTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppLogger.logDebug("onActivityResult begin");
        if (requestCode == SELECT_CONTACTS_REQUEST_CODE
                && resultCode == Activity.RESULT_OK && intent != null) {
            if (null != intent.getExtras()) {
                selectInfo = (SelectInfo) ((UxinApplication) getApplication()).getDataCache().get("select_info");
                content.setSelectInfo(selectInfo);
                selectedNameText.setText(selectInfo.getSelectedName());
                showReceiverCount();
            }
        } else if (requestCode == SELECT_TEMPLATE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK && intent != null) {
            // The template text replaces the whole edit text and is also shown in the template
            // info line.
            String text = intent.getExtras().getString("template_content");
            messageEdit.setText(text);
            templateInfoText.setText(text);
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            if (cameraFile == null || cameraFile.length() <= 0) {
                showShortToast("照片保存失败");
            } else {
                if (!isFileSizeOk(cameraFile)) {
                    showToastRes(R.string.toast_img_max);
                    return;
                }
                new ImageResizeTask(this).execute(cameraFile);
            }
        } else if (requestCode == PICK_PHOTO_REQUEST_CODE
                && resultCode == Activity.RESULT_OK && intent != null) {

            // The bottom bar and the send button are made visible again before the picked image is
            // handled.
            bottomLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);

            Uri uri = IntentUtil.getUri(intent);
            if (uri == null) {
                showToastRes(R.string.toast_error_take_photo);
                return;
            }
            // The file path is read from the MediaStore DATA column of the returned URI. When the
            // query gives no row, the cursor is closed and a not-supported message is shown.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
                    null, null);
            if (cursor.moveToNext()) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                AppLogger.logInfo((Object) ("picturePath:" + picturePath));

                if (!TextUtils.isEmpty(picturePath)) {
                    final File file = new File(picturePath);
                    if (file != null) {
                        if (!isFileSizeOk(file)) {
                            showToastRes(R.string.toast_img_max);
                            return;
                        }
                        new ImageResizeTask(this).execute(file);
                    }
                } else {
                    showShortToast("照片保存失败");
                }
            } else {
                cursor.close();
                DialogFactory.showMessage(getActivityContext(), "暂不支持!");
                return;
            }
        }
        AppLogger.logDebug("onActivityResult end");
    }

    /**
     * The keyboard is toggled before any click is handled. Both the title-bar send button and the
     * bottom send button go to onSendClicked, and the back arrow saves a draft before finishing.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtil.toggleKeyboard(getActivityContext(), messageEdit);
        switch (v.getId()) {
            case R.id.image_btn_left:
                saveDraft();
                finish();
                break;
            case R.id.ib_photo:
                requestPhotoPermission();
                break;
            case R.id.ib_camera:
                requestCameraPermission();
                break;
            case R.id.btn_select_contacts:
                openGroupTree();
                break;
            case R.id.btn_select_template:
                openTemplates();
                break;
            case R.id.btn_right:
            case R.id.btn_send:
                onSendClicked();
                break;

        }
    }

    /**
     * Hiding the soft keyboard at start keeps it closed until the edit text is used.
     * registerEventBus comes last so upload-progress events reach onEventMainThread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_send);
        LogUtil.d("on create");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
        initPresenter();
        setupFromIntent();
        registerEventBus();
    }

    /**
     * Detaching the adapter from the grid and dropping it releases the attachment views before the
     * event bus is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaGrid.setAdapter(null);
        attachmentAdapter = null;
        unregisterEventBus();
        AppLogger.logDebug("send notice onDestroy");
    }

    /**
     * Ignored unless the progress dialog is showing. While hasMore is set, a waiting text is
     * shown; otherwise the formatted upload progress appears.
     */
    public void onEventMainThread(PageCounter statusEvent) {
        AppLogger.logDebug("上传进度:current" + statusEvent.current + "--total=" + statusEvent.total);
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        if (statusEvent.hasMore) {
            progressDialog.setMessage(getString(R.string.waiting));
        } else {
            progressDialog.setMessage("正在上传附件：" + statusEvent.formatProgress());
        }
    }

    /**
     * groupPosition is the index passed to RemoveAttachClickListener. The share part of the dialog
     * is hidden, leaving only delete and cancel.
     */
    @Override
    public void onInternalLongClick(View v, View parentView, Integer groupPosition, Object childPosition) {
        final int position = groupPosition;
        final ShareDialogHolder shareDialogHolder = DialogFactory.getInstance().createShareDialog(this, parentView, R.layout.share_dialog, "");
        final Dialog shareDialog = shareDialogHolder.getDialog();
        shareDialogHolder.getShareView().setVisibility(View.GONE);
        shareDialogHolder.getCancelButton().setText("取消");
        shareDialogHolder.getDeleteButton().setBackgroundResource(R.drawable.popup_side_l);
        shareDialogHolder.getCancelButton().setOnClickListener(new DismissDialogClickListener(this, shareDialog));

        shareDialogHolder.getDeleteButton().setOnClickListener(new RemoveAttachClickListener(this, position, shareDialog));
    }


    /**
     * Only the first back-key event saves a draft, so a held key does not save repeatedly. The
     * event still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveDraft();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(" onRestart");
    }

    /**
     * Playback stops and the record dialog is closed whenever the screen leaves view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopPlayback();
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        AppLogger.logDebug("send notice onStop");

    }


    /**
     * When focus returns while a recorder exists and the record dialog is open, the dialog is
     * closed and message 2 is sent with object false.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && recorder != null && recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
            recordHandler.obtainMessage(2, false).sendToTarget();
        }
    }

    /**
     * Any failure while deleting is only logged, so the caller goes on normally.
     */
    protected void deleteUnsentDraft() {
        // locally created messages carry a negative id
        if (StringUtil2.toLong((Object) content.message_id) < 0) {
            try {
                new MessageDao().deleteByMessageId(getActivityContext(), content.message_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The success toast appends the selected receiver names to the sent text, and then the
     * activity finishes.
     */
    @Override
    public void onSubmitSuccess() {
        showShortToast(getResources().getString(R.string.hw_send_ok) + selectInfo.getSelectedName());
        finish();
    }


}
