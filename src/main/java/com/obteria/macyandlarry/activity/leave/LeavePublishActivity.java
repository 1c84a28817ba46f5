/*
 * Builds and sends a leave-request message (message type 8). The user types text, picks a
 * template, adds images from the camera or gallery, and records or plays voice clips; the message
 * is then sent through ThemePresenter or saved as a draft. onCreate must call bindViews, then
 * initPresenter, then initViews: loadInitialData reads presenter.getTheme() and the selectInfo
 * that initPresenter seeds, and it needs the views already bound. The composed state lives in
 * messageTheme, selectInfo and the attachments list, and buildMessage copies it into messageTheme
 * right before a send or a draft save. Picker results come back through onActivityResult by
 * request code (1 recipients, 2 template, 3 gallery, 4 camera), while recording and playback share
 * mediaRecorder, mediaPlayer, the record dialog and recordHandler.
 */
package com.obteria.macyandlarry.activity.leave;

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
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.theme.ThemePresenter;
import com.obteria.macyandlarry.theme.ThemeRepositoryImpl;
import com.obteria.macyandlarry.theme.ThemeView;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AreaPickerPopup;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LeavePublishActivity extends BaseMsgActivity implements View.OnClickListener, ThemeView, BaseListAdapter.OnInternalClickListener, BaseListAdapter.OnInternalLongClickListener {
    /**
     * Body text; its trimmed value becomes messageTheme.text and is half of the isContentEmpty
     * test.
     */
    protected EditText etEditMessage;
    private ImageButton ib_back;
    private TextView tvlSelectContactsName;
    /**
     * Shows the "共N个" receiver count; hidden in loadInitialData when no recipient name is known.
     */
    private TextView tvlSelectContactsNum;
    private FixedGridView lv_media;
    private LinearLayout ll_select_template;
    private Button ib_camera;
    private Button ib_photo;
    ScrollView sv_edit;
    Button btn_send;
    KeyboardLayout keyboard_layout;
    /**
     * Message under composition; loadInitialData replaces it with a forwarded message, the
     * presenter's stored theme or a fresh instance, and buildMessage fills it before each send or
     * draft save.
     */
    MessageTheme messageTheme = new MessageTheme();
    /**
     * Current recipient selection: seeded from the presenter's friend in initPresenter, replaced
     * by messageTheme.getSelect_info() in loadInitialData, and replaced again by the data cache
     * after the recipient picker returns.
     */
    private SelectInfo selectInfo = new SelectInfo();
    AttachmentAdapter mediaAdapter;
    private LinearLayout ll_select;
    Integer activityRequestCode = 0;
    ThemePresenter presenter;
    /**
     * Target file for the camera capture; it is kept here because the camera writes to it and
     * onActivityResult reads it back under MSG_REQUEST_CODE_PHOTO.
     */
    private File photoFile;

    /**
     * Level image inside the recording dialog; it stays null until showRecordDialog runs, and
     * updateRecordLevel swaps its drawable.
     */
    private ImageView dialogImage;

    /**
     * 根据输入的内容构建一个专题消息
     */
    final void buildMessage() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("subject", MessageTypes.getNotificationTitle(messageType));
        params.put("content", etEditMessage.getText().toString().trim());
        params.put("url", attachments);

        // Same trimmed text as the content check, so leading and trailing whitespace never reaches
        // the stored message.
        messageTheme.text = etEditMessage.getText().toString().trim();
        messageTheme.setAttach_list(attachments);

        // Creation time as year-month-day hour:minute:second on a 24-hour clock, formatted with
        // the China locale from the current millis.
        messageTheme.create_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        // The whole selection is serialized to JSON so the recipient choice travels with the
        // message or draft and can be restored later.
        messageTheme.send_info_json = GsonUtil.toJson(selectInfo);
        messageTheme.sender_id = UserSession.from(this).getUserId();
        messageTheme.receiver_id = selectInfo.buildUserIds();
        // Forced to 8 here as well as in loadInitialData, so the type holds even if something
        // changed it in between.
        messageTheme.message_type = 8;
        messageTheme.is_come = 0;
        messageTheme.is_read = 1;
        messageTheme.statu = 1;
    }

    /**
     * 请求访问图库的权限
     */
    private void requestGalleryPermission() {
        // Asynchronous: nothing is picked in this method; what follows a grant or a denial is
        // decided by StoragePermissionCallback, which receives this activity.
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.storagePermissions)
                .subscribe(new StoragePermissionCallback(this));
    }

    /**
     * 上传图片代码块
     */
    private static final int MAX_ATTACH_IMAGE = 2;
    /**
     * Caps the total number of attachments of every type through hasAttachRoom, not only audio
     * ones.
     */
    private static final int MAX_ATTACH_AUDIO = 3;

    /**
     * The image cap is checked before the total cap. Example: one "1001" attachment plus two
     * others gives 1 < 2 for images but 3 < 3 fails for the total, so the user sees "最多3个附件".
     */
    final void pickGalleryImage() {

        if (!hasImageRoom()) {
            showToast("最多" + MAX_ATTACH_IMAGE + "个图片", Toast.LENGTH_SHORT);

        } else if (!hasAttachRoom()) {
            showToast("最多" + MAX_ATTACH_AUDIO + "个附件", Toast.LENGTH_SHORT);

        } else {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 3; the result branch resolves the returned URI to a file path through
            // the MediaStore DATA column.
            startActivityForResult(getAlbum, 3);//从图库选择
        }
    }

    /**
     * Same permission pattern as the gallery: CameraPermissionCallback decides what happens after
     * the camera and storage request completes.
     */
    private void requestCameraPermission() {
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.cameraAndStoragePermissions)
                .subscribe(new CameraPermissionCallback(this));
    }

    /**
     * 调用相机拍照
     */
    final void captureCameraImage() {

        if (!hasImageRoom()) {
            showShortToast("最多" + MAX_ATTACH_IMAGE + "个图片");

        } else if (!hasAttachRoom()) {
            showShortToast("最多" + MAX_ATTACH_AUDIO + "个附件");

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name comes from the current millis, so each capture gets its own file; it
            // is stored in photoFile because the result intent carries no path when EXTRA_OUTPUT
            // is used.
            photoFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            // Request code 4 (MSG_REQUEST_CODE_PHOTO); it must stay distinct from 1, 2 and 3,
            // which onActivityResult also dispatches on.
            startActivityForResult(intent, MSG_REQUEST_CODE_PHOTO);
        }
    }

    /**
     * 图片和附件的数量是否满足继续添加的条件
     */
    final boolean hasAttachRoom() {
        // Counts every attachment regardless of type. Example: 2 images plus 1 voice clip gives 3
        // < 3, which is false, so nothing more can be added.
        return attachments.size() < MAX_ATTACH_AUDIO;
    }

    /**
     * 图片的数量是否满足继续添加的条件
     */
    private boolean hasImageRoom() {
        // Linear scan that counts only attachments whose type string equals "1001"; an empty list
        // gives 0, which leaves room.
        int count = 0;
        for (AttachDescription attach : attachments) {
            if ("1001".equals(attach.type)) {
                count++;
            }
        }
        return count < MAX_ATTACH_IMAGE;
    }

    /**
     * 打开模板列表
     */
    private void openTemplateList() {
        // Request code 2; the result copies "template_content" into both the editor and the
        // template info view.
        Intent intent = new Intent(getActivityContext(), TemplateGroupActivity.class);
        startActivityForResult(intent, 2);//选择模板
    }

    /**
     * 更新滚动区域布局参数
     */
    private Handler uiHandler = new LayoutParamsHandler(this);

    //正在录音
    private final int STATE_RECORDING = 1;

    //当前音量
    static double currentVolume = 0.0;

    TextView voiceTipView;
    //录音文件
    File mRecorderFile;

    // 播放语音
    boolean isPlaying;

    //录音
    MediaRecorder mediaRecorder;

    //录音开始的时间
    long startRecorderTime;

    boolean isVoiceCancelled = false;
    /**
     * Receives MSG_STOP_RECORD after MAX_RECORD_MS, MSG_UPDATE_LEVEL after TINY_DELAY, and
     * MSG_DISMISS_DIALOG (obj false) from onWindowFocusChanged.
     */
    Handler recordHandler = new RecordHandler(this);//录音相关的消息处理

    /**
     * At most one player exists at a time: playAudio and stopPlay stop and release the old one
     * before a new one starts or the field is cleared.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Button of the clip playing now; it is kept so the next playAudio or stopPlay can reset its
     * animation.
     */
    private ImageButton play;
    /**
     * Recording dialog built by showRecordDialog and dismissed in onStop and onWindowFocusChanged;
     * onInternalLongClick uses a local variable of the same name instead.
     */
    Dialog dialog;

    //停止播放
    private void stopPlay() {
        // The button is reset even when no player exists, so a stale animation is cleared either
        // way.
        resetPlayButton(play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // release frees the player's native resources, and the null that follows tells later
            // calls that nothing is active.
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }
    }


    void showPlayAnimation(ImageButton play) {

        // Posted to the UI thread so callers on other threads can start the animation.
        runOnUiThread(new StartAnimationRunnable(this, play));
    }

    /**
     * Replaces any current player with a new one for url. prepare() is synchronous and blocks the
     * calling thread until the local path or server URL is buffered.
     */
    void playAudio(ImageButton imageButton, String url) {
        resetPlayButton(play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        AppLogger.logInfo("url:" + url);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();// 缓冲
            mediaPlayer.start();// 开始或恢复播放
            mediaPlayer.setLooping(false);// 不循环播放
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the error is rethrown unchecked, and both the listeners and the play
            // field are left unset.
            throw new RuntimeException(e);
        }

        // The listeners get imageButton so the button's state can be restored when playback ends
        // or fails.
        mediaPlayer.setOnErrorListener(new PlayErrorListener(this, imageButton));
        mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this, imageButton));

        // Recorded only after a successful start, so stopPlay resets the button that is actually
        // playing.
        play = imageButton;

    }

    //播放语音内容
    private void playVoice(Message messageItem, ImageButton imageButton) {
        try {
            resetPlayButton(imageButton);
            String local_url = messageItem.audio_path;
            // Paths starting with "/cache" are relative to the server. Example: "/cache/a.amr"
            // becomes the configured server address followed by "/cache/a.amr"; any other path is
            // used unchanged.
            if (local_url.startsWith("/cache")) {
                local_url = AppConfig.getInstance().getServerAddress() + local_url;
            }
            // Playback is handed to PlayVoiceThread and started with start(), so this method
            // returns at once.
            PlayVoiceThread rt = new PlayVoiceThread(this, imageButton, local_url);
            rt.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in this method only log and reset the button; they are not reported to the
            // user.
            resetPlayButton(imageButton);
        }
    }

    //弹出一个pop
    AreaPickerPopup popupMenu;

    private void showPopupMenu(final List<CommonType> commonTypeList) {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        popupMenu = new AreaPickerPopup();
        popupMenu.setConfirmListener(new CommonTypeClickListener(this, commonTypeList));
        // Anchored to the header's right button; the user's choice from commonTypeList goes to
        // CommonTypeClickListener.
        popupMenu.show(findViewById(R.id.btn_right), getActivityContext(), commonTypeList);
    }

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes, the largest image accepted from the camera or the
     * gallery.
     */
    public static final long MAX_FILE_BYTES = 20 * 1024 * 1024;
    /**
     * 60 × 1000 = 60,000 ms; startRecording schedules MSG_STOP_RECORD after this delay.
     */
    public static final long MAX_RECORD_MS = 60 * 1000;

    /**
     * 判断图片是否在允许的大小之内
     */
    private boolean isFileSizeAllowed(File file) {
        // A null or missing file returns false, so callers treat it as too large and show
        // toast_img_max.
        if (file != null && file.exists()) {
            long length = file.length();
            return length <= MAX_FILE_BYTES;
        }
        return false;
    }

    /**
     * 恢复播放按钮的状态
     */
    void resetPlayButton(ImageButton play) {
        // Posted to the UI thread, which lets playVoice and the playback listeners call it from
        // any thread.
        runOnUiThread(new StopAnimationRunnable(this, play));
    }

    /**
     * Activity控制代码块
     */
    protected String contentText;
    /**
     * Attached to etEditMessage in bindViews, before loadInitialData sets any text, so prefilled
     * content also passes through it.
     */
    private TextWatcher textWatcher = new LengthLimitWatcher(this);

    @Override
    public void onClick(View v) {
        // Runs before the switch, so every click on this activity closes the soft keyboard.
        KeyboardUtil.hideKeyboard(getActivityContext(), etEditMessage);//统一收起键盘
        switch (v.getId()) {
            case R.id.image_btn_left: {
                // A draft is saved before finishing; saveDraft skips it when both the text and the
                // attachments are empty.
                saveDraft();
                finish();
            }
            break;
            // The header send button and the bottom send button share the same validation and send
            // path.
            case R.id.btn_right:
            case R.id.btn_send: {
                sendMessage();
            }
            break;
            case R.id.ib_camera:
                // Camera and gallery both go through a permission request first and are never
                // opened directly from the click.
                requestCameraPermission();
                break;
            case R.id.ib_photo:
                requestGalleryPermission();
                break;
            case R.id.btn_select_template:
                openTemplateList();
                break;
        }
    }

    private void openGroupTree() {
        Intent intent = new Intent(getActivityContext(), GroupTreeActivity.class);
        // Opens the recipient picker with message_type 19 and request code 1; onActivityResult
        // then reads the selection from the application data cache.
        intent.putExtra("message_type", 19);

        startActivityForResult(intent, 1);//选择发送对象
    }

    private TextView templateInfoView;
    private Button templateButton;

    /**
     * 初始化界面
     */
    private void initViews() {
        // Without extras the title, hint and click wiring are skipped and mediaAdapter stays null.
        if (this.getIntent().getExtras() != null) {

            // Must come before the listener calls below, because loadInitialData is what creates
            // mediaAdapter.
            loadInitialData();
            etEditMessage.setHint(R.string.qingjia_content_input_hint);//默认文字
            ((TextView) findViewById(R.id.title)).setText(title);
            ib_back.setVisibility(View.VISIBLE);
            ib_back.setOnClickListener(this);

            // Clicks and long clicks on the audio button and the image inside each item are routed
            // to OnInternalClick and onInternalLongClick.
            mediaAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            mediaAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            mediaAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
            mediaAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);

            // Set again after the listeners are registered; loadInitialData already bound this
            // adapter once.
            lv_media.setAdapter(mediaAdapter);

        }
    }

    private int messageType;

    private String title;

    /**
     * 装填初始化界面的时候需要初始的数据
     */
    private void loadInitialData() {
        Bundle extras = this.getIntent().getExtras();
        // Precedence: a forwarded message in the "forward_message" extra, then the presenter's
        // stored theme, then a new MessageTheme. Only the last two get the current selectInfo and
        // a fresh id.
        MessageTheme tmp = (MessageTheme) extras.getSerializable("forward_message");
        if (tmp != null) {
            messageTheme = tmp;
        } else {
            messageTheme = presenter.getTheme();
            if (messageTheme == null) {
                messageTheme = new MessageTheme();
            }
            messageTheme.setSelectInfo(selectInfo);
            String value = "-" + System.currentTimeMillis();
            messageTheme.message_id = StringUtil2.generateId(value);
        }

        // Every source is forced to type 8, and messageType is read from it so titles and the
        // template check use this value.
        messageTheme.message_type = 8;

        messageType = messageTheme.message_type;

        title = extras.getString("title");

        // Any id that parses above zero is replaced with one generated from "-" plus the current
        // millis, so a reused message is not sent under its old id; deleteDraft acts only on ids
        // that parse below zero.
        if (StringUtil2.parseLongId(messageTheme.message_id) > 0) {
            String value = "-" + System.currentTimeMillis();
            messageTheme.message_id = StringUtil2.generateId(value);
        }
        // The selection now comes from the theme, so for a forwarded message its own recipients
        // replace the friend seeded in initPresenter.
        selectInfo = messageTheme.getSelect_info();
        String select_name = selectInfo.getSelectedName();
        String content = messageTheme.text;
        List<AttachDescription> attaches = messageTheme.getAttach_list();
        // With a name, the name and count are shown; otherwise the count is hidden and the
        // no-recipient tip is shown on several lines without ellipsis.
        if (selectInfo != null && !TextUtils.isEmpty(select_name)) {
            tvlSelectContactsName.setText(select_name);
            updateReceiverCount();
        } else {
            tvlSelectContactsNum.setVisibility(View.GONE);
            tvlSelectContactsName.setEllipsize(null);
            tvlSelectContactsName.setSingleLine(false);
            tvlSelectContactsName.setText(R.string.tips_no_header);

        }
        if (TextUtils.isEmpty(content)) {
        } else {
            etEditMessage.setText(content);
        }
        // The attachments list is replaced only when the theme has some; otherwise the current
        // list is kept.
        if (attaches != null && attaches.size() > 0) {
            attachments = attaches;
        }
        // The adapter is built on the attachments list after any replacement above, so it shows
        // the restored attachments.
        mediaAdapter = new AttachmentAdapter(getActivityContext(), attachments, sv_edit);
        lv_media.setAdapter(mediaAdapter);
    }

    private void updateReceiverCount() {
        int receiver_num = selectInfo.getReceiverNum();

        // Example: 12 receivers gives "共12个" (length 5): "共" black over [0,1), "12" red over
        // [1,4), "个" black over [4,5). A count of zero or less leaves the view's text unchanged.
        if (receiver_num > 0) {
            String selece_num = "共" + receiver_num + "个";
            SpannableString span = new SpannableString(selece_num);//设置字体颜色
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.RED), 1, selece_num.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.BLACK), selece_num.length() - 1, selece_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvlSelectContactsNum.setText(span);
        }

    }

    /**
     * 根据底部布局的位置调整编辑区域的高度
     */
    final void adjustScrollViewHeight() {
        int margin = DensityUtil2.dip2px(getActivityContext(), 8.0F);
        // Height = top of the bottom layout − bottom of the template row (if the type supports
        // templates) or of the select row − 2 × 8dp. Example at density 2: 1200 − 300 − 32 =
        // 868px.
        int height = findViewById(R.id.ll_bottom_layout).getTop()
                - (MessageTypes.supportsTemplate(messageType) ? ll_select_template.getBottom() : ll_select.getBottom()) - margin * 2;
        ViewGroup.LayoutParams layoutParams = sv_edit.getLayoutParams();
        layoutParams.height = height;
        AppLogger.logDebug("scrollview height=" + height);
        // Posted with zero delay, so the new params are applied on a later pass of the message
        // queue rather than inside this call.
        android.os.Message message = uiHandler.obtainMessage(0, layoutParams);
        uiHandler.sendMessageDelayed(message, 0L);
    }

    /**
     * Recipients are checked before content, so with both missing only the no-recipient toast
     * appears.
     */
    private void sendMessage() {
        if (hasNoRecipient()) {
            showToastRes(R.string.tips_no_header);
        } else if (isContentEmpty()) {
            showShortToast("内容不能为空");
        } else {
            buildMessage();
            presentMessage(messageTheme);
        }
    }

    private boolean hasNoRecipient() {
        // A null selection counts as having no recipient.
        return selectInfo == null || selectInfo.isNoSelected();
    }

    private boolean isContentEmpty() {
        // The content is empty only when the text is blank after trimming and there are no
        // attachments; one attachment is enough to send.
        return (TextUtils.isEmpty(etEditMessage.getText().toString().trim())
                && (attachments == null || attachments.size() == 0));
    }


    /**
     * BaseListAdapter.OnInternalClickListener的回调方法
     *
     * @param parentView 列表项视图
     * @param view       包含在列表项里的子视图
     * @param position   列表项的下标
     * @param entity     列表项
     */
    @Override
    public void OnInternalClick(View parentView, View view, Integer position, Object entity) {
        // The entity is always an AttachDescription, because the adapter is built on the
        // attachments list.
        AttachDescription attachItem = (AttachDescription) entity;
        switch (view.getId()) {
            case R.id.ib_send_notice_audio: {
                //播放语音附件
                Message msg = new Message();
                // The URL is wrapped in a Message so playVoice applies its "/cache" server-prefix
                // handling to it.
                msg.audio_path = attachItem.source_url;
                playVoice(msg, (ImageButton) view);
            }
            break;
            case R.id.iv_send_notice_img: {
                Message msg = new Message();
                msg.source_image_url = attachItem.getSourseImgUrl();
                // Opens the full image in BigImageActivity, passing the wrapped Message as the
                // "msg" extra.
                startActivity(new Intent(getActivityContext(), BigImageActivity.class).putExtra("msg", msg));

            }
            break;

        }
    }


    @Override
    public void onError(VolleyError volleyError) {
        String prompt = getActivityContext().getString(R.string.send_failure_tip);
        String message = new ErrorMessageParser().getErrorMessage(getActivityContext(), volleyError);
        // Toast text is the localized failure prompt, a colon, and the message ErrorMessageParser
        // extracts from the Volley error.
        showShortToast(prompt + ":" + message);
    }

    public void presentMessage(MessageTheme messageTheme) {
        // Sending is delegated to the presenter; the outcome arrives through the overridden
        // callbacks such as showResult and onError.
        presenter.send(messageTheme);
    }

    @SuppressLint("NewApi")
    protected void bindViews() {
        ib_back = (ImageButton) findViewById(R.id.image_btn_left);
        etEditMessage = (EditText) findViewById(R.id.et_edit_message);
        etEditMessage.addTextChangedListener(textWatcher);

        // The header's right button becomes a send button and shares onClick with btn_send.
        Button nextView = (Button) findViewById(R.id.btn_right);
        nextView.setText(R.string.send);
        nextView.setBackgroundResource(R.drawable.selector_send);
        nextView.setVisibility(View.VISIBLE);
        nextView.setOnClickListener(this);

        tvlSelectContactsName = (TextView) findViewById(R.id.tv_select_contacts_name);
        tvlSelectContactsNum = (TextView) findViewById(R.id.tv_select_contacts_num);

        templateInfoView = (TextView) findViewById(R.id.tv_select_template_info);

        templateButton = (Button) findViewById(R.id.btn_select_template);
        templateButton.setOnClickListener(this);

        lv_media = (FixedGridView) findViewById(R.id.lv_media);

        voiceButton = (Button) findViewById(R.id.btn_voice);
        voiceButton.setVisibility(View.VISIBLE);
        // Recording is driven by touch events on this button through VoiceRecordTouchListener, not
        // by clicks.
        voiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));

        ll_select_template = (LinearLayout) findViewById(R.id.ll_select_template);

        ll_select = (LinearLayout) findViewById(R.id.ll_select);

        ib_photo = (Button) findViewById(R.id.ib_photo);
        ib_camera = (Button) findViewById(R.id.ib_camera);
        ib_photo.setOnClickListener(this);
        ib_camera.setOnClickListener(this);

        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);

        keyboard_layout = (KeyboardLayout) findViewById(R.id.ll_bottom_layout);
        // Keyboard show and hide events go to PanelStateListener; ADJUST_RESIZE, set in onCreate,
        // is what lets this layout move.
        keyboard_layout.setOnkbdStateListener(new PanelStateListener(this));
        sv_edit = (ScrollView) findViewById(R.id.sv_edit);

        ((TextView) findViewById(R.id.tv_title_hint)).setText(R.string.qingjia_send_hint);
        ((TextView) findViewById(R.id.tv_content_hint)).setText(R.string.qingjia_content_hint);
        ((Button) findViewById(R.id.btn_send)).setText(R.string.qingjia_sendbtn_hint);
        ((TextView) findViewById(R.id.tv_select_hint)).setText(R.string.qingjia_select_hint);
        // The contact picker button is hidden, so recipients come from the forwarded message, the
        // stored theme or the friend seeded by the presenter.
        findViewById(R.id.btn_select_contacts).setVisibility(View.GONE);
    }

    private final int STATE_IDLE = 0;//默认待机状态
    private final int STATE_CANCEL = 2;
    private final int STATE_WARNING = 3;
    private final int STATE_ERROR = 9;//录音出错

    private final int STATE_SHORT = 5;//录的时间过短
    Button voiceButton;
    /**
     * Delay passed to hideKeyboardDelayed when recording starts.
     */
    private static final long SHORT_DELAY = 300;

    private static final long MEDIUM_DELAY = 500;
    private static final long LONG_DELAY = 1000;
    /**
     * Delay before the first MSG_UPDATE_LEVEL after recording starts.
     */
    private static final long TINY_DELAY = 100;
    private static final long ONE_SECOND_DELAY = 1000;

    final MediaRecorder sampleRecorder = new MediaRecorder();

    void showRecordDialog() {
        // Full-screen, untitled, and not closable by touching outside; voiceTipView and
        // dialogImage are taken from it, so updateRecordLevel needs this method to have run first.
        dialog = new Dialog(this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置dialog全屏
        View view = View.inflate(getActivityContext(), R.layout.my_dialog, null);
        voiceTipView = (TextView) view.findViewById(R.id.voicetip);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        dialogImage = (ImageView) dialog.findViewById(R.id.dialog_img);
        dialog.show();
    }

    void updateRecordLevel() {
        // The level bands roughly double in width. Example: a volume of 500 falls in (400, 800)
        // and shows record_animate_03; anything above 28000 shows record_animate_14.
        if (currentVolume < 200.0) {
            dialogImage.setImageResource(R.drawable.record_animate_01);
        } else if (currentVolume > 200.0 && currentVolume < 400) {
            dialogImage.setImageResource(R.drawable.record_animate_02);
        } else if (currentVolume > 400.0 && currentVolume < 800) {
            dialogImage.setImageResource(R.drawable.record_animate_03);
        } else if (currentVolume > 800.0 && currentVolume < 1600) {
            dialogImage.setImageResource(R.drawable.record_animate_04);
        } else if (currentVolume > 1600.0 && currentVolume < 3200) {
            dialogImage.setImageResource(R.drawable.record_animate_05);
        } else if (currentVolume > 3200.0 && currentVolume < 5000) {
            dialogImage.setImageResource(R.drawable.record_animate_06);
        } else if (currentVolume > 5000.0 && currentVolume < 7000) {
            dialogImage.setImageResource(R.drawable.record_animate_07);
        } else if (currentVolume > 7000.0 && currentVolume < 10000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_08);
        } else if (currentVolume > 10000.0 && currentVolume < 14000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_09);
        } else if (currentVolume > 14000.0 && currentVolume < 17000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_10);
        } else if (currentVolume > 17000.0 && currentVolume < 20000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_11);
        } else if (currentVolume > 20000.0 && currentVolume < 24000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_12);
        } else if (currentVolume > 24000.0 && currentVolume < 28000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_13);
        } else if (currentVolume > 28000.0) {
            dialogImage.setImageResource(R.drawable.record_animate_14);
        }
    }

    /**
     * 试图开启录音功能
     */
    final void startRecording() {
        try {

            // Playback is stopped first so the player is released before the microphone is opened.
            stopPlay();

            String state = Environment.getExternalStorageState();
            // Without mounted external storage the method returns before creating any file or
            // recorder.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                showToastRes(R.string.no_sdcard);
                return;
            }
            //把键盘隐藏
            KeyboardUtil.hideKeyboardDelayed((Activity) this.getActivityContext(), SHORT_DELAY);

            // Each recording gets a new .amr file named from the current millis.
            mRecorderFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis() + ".amr");

            mediaRecorder = new MediaRecorder();

            //设置录音为麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: audio source, output format, encoder, output file,
            // prepare, start. Changing it throws IllegalStateException.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(mRecorderFile.getAbsolutePath());   //实际输出记录的文件
            mediaRecorder.prepare();
            mediaRecorder.start();//开始录音
            showToastRes(R.string.record_begin);

            // Schedules the automatic stop at MAX_RECORD_MS, so a recording cannot run past 60
            // seconds.
            recordHandler.sendEmptyMessageDelayed(MSG_STOP_RECORD, MAX_RECORD_MS);//超时
            showRecordDialog();
            // The first level update is scheduled only after showRecordDialog has set dialogImage.
            recordHandler.sendEmptyMessageDelayed(MSG_UPDATE_LEVEL, TINY_DELAY);//处理声音级别

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通生命周期控制代码块
     */

    @Override
    public void onStart2() {
        // Progress dialog shown while the presenter sends; onEventMainThread updates its text
        // during uploads, and onFinish dismisses it.
        showProgressMessage("正在发送...");
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_send);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which is what changes the
        // bottom layout's position and state.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindViews();
        initPresenter();
        initViews();
        // Subscribes onEventMainThread to upload-progress events; the subscription is removed in
        // onDestroy.
        registerEventBus();
    }

    private void initPresenter() {
        presenter = new ThemePresenter(new ThemeRepositoryImpl(), this);
        // When a friend is present, that one user is placed in both user_set and all_receiver_set;
        // loadInitialData attaches this selection to a non-forwarded theme.
        Friend friend = presenter.getFriend();
        if (friend != null) {
            selectInfo.user_set = new HashSet<>();
            selectInfo.user_set.add(friend.getUserId());
            selectInfo.all_receiver_set = new HashSet<>();
            selectInfo.all_receiver_set.add(friend.getUserId());

        }
    }

    protected void saveDraft() {
        // A draft needs text or an attachment but no recipients; an empty screen saves nothing and
        // shows no toast.
        if (!isContentEmpty()) {
            buildMessage();
            presenter.saveDraft(messageTheme);
            showShortToast(MessageTypes.getNotificationTitle(messageType) + "草稿已保存");
            AppLogger.logInfo("保存到草稿");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached and dropped when the activity is destroyed.
        lv_media.setAdapter(null);
        mediaAdapter = null;
        unregisterEventBus();
        AppLogger.logDebug("send notice onDestroy");
    }

    /**
     * 处理EventBus发送的消息
     *
     * @param counter 上传文件进度监控
     */
    public void onEventMainThread(PageCounter counter) {
        AppLogger.logDebug("上传进度:current" + counter.current + "--total=" + counter.total);
        // Updates appear only while the progress dialog is showing: hasMore shows the generic
        // waiting text, otherwise "正在上传附件：" plus counter.formatProgress().
        if (progressDialog != null && progressDialog.isShowing()) {
            if (counter.hasMore) {
                progressDialog.setMessage(getString(R.string.waiting));
            } else {
                progressDialog.setMessage("正在上传附件：" + counter.formatProgress());
            }
        }
    }

    /**
     * 长按附件时弹出删除菜单
     */
    @Override
    public void onInternalLongClick(View parentView, View view, Integer position, Object entity) {
        // The position is copied into a final local so RemoveItemClickListener can capture it
        // together with the dialog it must close.
        final int p = position;
        ShareDialogHolder holder = DialogFactory.getInstance().createShareDialog(this, view, R.layout.share_dialog, "");
        final Dialog dialog = holder.getDialog();
        // The share dialog serves as a two-button menu: its top section is hidden, leaving only
        // cancel and remove.
        holder.getTopView().setVisibility(View.GONE);

        holder.getCancelButton().setText("取消");
        holder.getRemoveButton().setBackgroundResource(R.drawable.popup_side_l);

        //点击事件
        holder.getCancelButton().setOnClickListener(new DismissDialogClickListener(this, dialog));//取消
        holder.getRemoveButton().setOnClickListener(new RemoveItemClickListener(this, p, dialog));//删除
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, saves a draft, so holding the key does
        // not save again; the default handling then closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveDraft();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops playback and closes an open recording dialog.
        stopPlay();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppLogger.logDebug("send notice onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 窗口获取焦点
            if (mediaRecorder != null && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                recordHandler.obtainMessage(MSG_DISMISS_DIALOG, false).sendToTarget();
            }
        }
    }

    protected void deleteDraft() {
        // Only ids that parse below zero are deleted from the local message store; any exception
        // is logged and ignored.
        if (StringUtil2.parseLongId(messageTheme.message_id) < 0) {
            try {
                new MessageDao().deleteByMessageId(getActivityContext(), messageTheme.message_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showResult() {
        String title = getResources().getString(R.string.leave_send_ok);
        // The success toast appends the selected recipient names, and then the activity closes.
        showShortToast(title + selectInfo.getSelectedName());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {

            //选择发送对象的回调
            if (data.getExtras() != null) {
                // The selection is read from the application data cache under "select_info"; the
                // intent extras are only checked for non-null.
                selectInfo = (SelectInfo) ((UxinApplication) getApplication()).getDataCache().get("select_info");
                messageTheme.setSelectInfo(selectInfo);

                tvlSelectContactsName.setText(selectInfo.getSelectedName());
                updateReceiverCount();

            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {

            //选择模板的回调
            Bundle bundle = data.getExtras();
            // The template text overwrites the editor content and is also shown in the template
            // info view.
            String str = bundle.getString("template_content");
            etEditMessage.setText(str);
            templateInfoView.setText(str);

        } else if (requestCode == MSG_REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
            //拍照完成时的处理
            if (photoFile != null && photoFile.length() > 0) {
                // A photo over MAX_FILE_BYTES is rejected with a toast and is not resampled.
                if (!isFileSizeAllowed(photoFile)) {
                    showToastRes(R.string.toast_img_max);
                    return;
                }
                // ImageResampleTask runs on the captured file as an asynchronous task.
                new ImageResampleTask(this).execute(photoFile);
            } else {
                showShortToast("照片保存失败");
            }

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            //从图库选择完成时的处理

            keyboard_layout.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);

            // IntentUtil.getImageUri extracts the image URI from the result; null leads to the
            // take-photo error toast.
            Uri uri = IntentUtil.getImageUri(data);

            if (uri == null) {
                showToastRes(R.string.toast_error_take_photo);
            } else {
                String[] proj = {MediaStore.Images.ImageColumns.DATA};
                // Queries the MediaStore DATA column to turn the content URI into a file path.
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                // A cursor with no rows means the source cannot be resolved to a path, and the
                // user gets an "unsupported" tip.
                if (!cursor.moveToNext()) {
                    cursor.close();
                    DialogFactory.showTip(this.getActivityContext(), "暂不支持!");
                } else {
                    cursor.moveToFirst();

                    int column_index = cursor.getColumnIndex(proj[0]);

                    String picturePath = cursor.getString(column_index);
                    cursor.close();
                    AppLogger.logInfo("picturePath:" + picturePath);

                    // A blank path ends in the save-failure toast; otherwise the file gets the
                    // same size check and resampling as a camera photo.
                    if (!TextUtils.isEmpty(picturePath)) {
                        File file = new File(picturePath);
                        if (file != null) {
                            if (!isFileSizeAllowed(file)) {
                                showToastRes(R.string.toast_img_max);
                                return;
                            }

                            new ImageResampleTask(this).execute(file);

                        }
                    } else {
                        showShortToast("照片保存失败");
                    }


                }
            }
        }

    }

    /*Message processing block*/
    private static final int MSG_UPDATE_LEVEL = 1;  //语音消息更新音量大小

    /**
     * Handler message codes 1–3 share one recordHandler and must stay distinct from each other.
     */
    private static final int MSG_DISMISS_DIALOG = 2;

    private static final int MSG_STOP_RECORD = 3;
    /**
     * Used as an activity request code, not as a handler message; it must differ from request
     * codes 1, 2 and 3.
     */
    private static final int MSG_REQUEST_CODE_PHOTO = 4;//拍照

}
