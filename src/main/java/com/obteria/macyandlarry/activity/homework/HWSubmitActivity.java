/*
 * Lets a user answer a homework message with text, photos and voice recordings, and then submit it
 * or keep it as a draft. onCreate runs initViews, initPresenter and initEditMode in that order,
 * because loading the intent data needs both the views and the presenter. The shared MessageTheme
 * object collects the answer: it starts empty, and an edited theme or a saved draft can replace
 * it. fillThemeFields copies the typed text, the attachments list and metadata into it just before
 * each create, publish or draft save. Presenter callbacks (onStart2, onFinish, onError,
 * showSaveSuccess) report the submission back to the screen, and an event-bus handler updates the
 * progress dialog while attachments upload.
 */
package com.obteria.macyandlarry.activity.homework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.activity.base.BaseMsgActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.AttachmentAdapter;
import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.homework.theme.MessageThemeModelImpl;
import com.obteria.macyandlarry.homework.theme.MessageThemePresenter;
import com.obteria.macyandlarry.homework.theme.MessageThemeView;
import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioPlayer;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.DoubleWheelPopup;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.RecordListener;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.VoiceRecorder;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.obteria.macyandlarry.widget.InnerButton;
import com.obteria.macyandlarry.widget.InnerScrollView;
import com.obteria.macyandlarry.widget.KeyboardLayout;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;
import com.valrivel.common.adapter.BaseListAdapter.OnInternalLongClickListener;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Desc:提交作业
 */
@SuppressLint("NewApi")
public class HWSubmitActivity extends BaseMsgActivity
        implements View.OnClickListener, MessageThemeView, RecordListener,
        OnInternalClickListener, OnInternalLongClickListener {

    private static final int MODE_NEW = 1;
    private static final int MODE_DRAFT = 2;
    private static final int REQUEST_PICK_IMAGE = 3;
    private static final int REQUEST_CAPTURE_IMAGE = 4;
    /**
     * Cap on the shared attachments list. Voice recordings, camera photos and gallery photos all
     * check it through canAddAttachment before adding.
     */
    private static final int MAX_ATTACHMENTS = 9;
    private static final int MODE_EDIT = 2;
    Context context;
    ScrollView parentScrollView;
    /**
     * 作业内容编辑框
     */
    EditText editText;
    /**
     * 已发送作业内容
     */
    private TextView contentText;
    private FixedGridView contentGrid;
    private AttachmentAdapter contentAdapter;
    /**
     * 底部工具条拍照、语音录制、使用时间按钮
     */
    private Button cameraButton, useTimeButton;
    private InnerButton voiceButton;
    /**
     * 选择的附件
     */
    private FixedGridView mediaGrid;
    AttachmentAdapter mediaAdapter;
    private int messageType;
    private String title;
    private ImageButton backButton;
    private MessageThemePresenter presenter;
    Button sendButton;
    private TextView contentHint;
    InnerScrollView scrollEdit;
    /**
     * Empty by default. loadIntentData replaces it with the theme passed for editing or with a
     * stored draft, and submitHomework sends whatever it holds.
     */
    MessageTheme theme = new MessageTheme();
    /**
     * Set only when the intent carries a theme to edit. submitHomework then calls publishTheme
     * instead of createTheme.
     */
    private boolean isModify = false;
    private VoiceRecorder voiceRecordHelper;
    TextView costTimeText;
    private DoubleWheelPopup useTimePopup;
    private AudioPlayer audioPlayer;
    KeyboardLayout keyboardLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    boolean isKeyboardVisible;
    /**
     *拍照的文件
     */
    private File cameraImageFile;
    private TextWatcher textWatcher = new MaxLengthTextWatcher(this);

    /**
     *最大附件尺寸：5M
     */
    public static final long MAX_FILE_SIZE = 5 * 1024 * 1024;

    /**
     * Receives the layout params computed in adjustScrollHeight as the message object.
     */
    private Handler handler = new SubmitLayoutParamsHandler(this);

    /**
     * 检查储存卡读写权限
     */
    private void requestAudioPermission() {
        // Asks for the storage permission group and lets StoragePermissionCallback handle the
        // grant result.
        RxPermissions.getInstance(this.getActivityContext())
                .request(PermissionGroups.storagePermissions)
                .subscribe(new StoragePermissionCallback(this));
    }

    /**
     * 跳转到系统相册
     */
    final void pickImage() {
        if (!canAddAttachment()) {
            showToast("最多9个附件", Toast.LENGTH_SHORT);
            return;
        }
        // The result comes back in onActivityResult under REQUEST_PICK_IMAGE as a content Uri.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
    }

    /**
     * 检查相机权限
     */
    private void requestCameraPermission() {
        // The camera button calls this instead of takePhoto directly. The grant result for camera
        // and storage goes to SubmitCameraPermissionCallback.
        RxPermissions.getInstance(this.getActivityContext())
                .request(PermissionGroups.cameraAndStoragePermissions)
                .subscribe(new SubmitCameraPermissionCallback(this));
    }

    /**
     * 启用系统相机
     * 相册路径：unxin/images/origina/
     */
    final void takePhoto() {
        if (!canAddAttachment()) {
            showShortToast("最多9个附件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus ".jpg", so each capture gets its
        // own file in that folder.
        cameraImageFile = FileUtil.createFile("/unxin/images/origina/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        // EXTRA_OUTPUT makes the camera write the full image to this file. onActivityResult then
        // checks the file rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     *判断是否超过最大附件数
     */
    private boolean canAddAttachment() {
        return (attachments.size() < MAX_ATTACHMENTS);
    }

    /**
     * 红色SpannableString
     */
    private SpannableString buildRedSpan(String content) {
        // As an ARGB int, -0x10000 is 0xFFFF0000, which is opaque red.
        int color = -0x10000;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 判断是否为有效图片，单张图片不能超过5M
     */
    private boolean isValidImage(File file) {
        // The image must exist and be no larger than MAX_FILE_SIZE. A null file is rejected before
        // any file call is made.
        return file != null && file.exists() && file.length() <= MAX_FILE_SIZE;
    }

    /**
     * 灰色SpannableString
     */
    SpannableString buildGraySpan(String content) {
        // Uses the context field, so it is only valid after onCreate has assigned it.
        int color = context.getResources().getColor(R.color.low_gray);
        SpannableString colorSpan = new SpannableString(content);
        colorSpan.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorSpan;
    }

    /**
     * 监听键盘展现和隐藏的动作
     */
    private void registerKeyboardListener() {
        // Reset before the listener is attached, so the first layout callback starts from a hidden
        // keyboard.
        this.isKeyboardVisible = false;
        this.layoutListener = new KeyboardLayoutListener(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * 解除键盘展现和隐藏的监听
     */
    @SuppressWarnings("deprecation")
    private void unregisterKeyboardListener() {
        // removeOnGlobalLayoutListener exists only from API 16. Older devices need the deprecated
        // method of the same purpose.
        boolean isAPI16 = (Build.VERSION.SDK_INT >= 16);
        if (isAPI16) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }

    }

    /**
     * 初始化编辑模式
     */
    private void initEditMode() {
        // Without extras nothing is loaded, and mediaAdapter is never created.
        if (null != this.getIntent().getExtras()) {
            loadIntentData();
            TextView titleTv = (TextView) this.findViewById(R.id.title);
            titleTv.setText(this.title);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setOnClickListener(this);
            // The listeners are attached after loadIntentData because that method creates a new
            // mediaAdapter. Setting them earlier would bind them to the wrong instance. Only the
            // editable media grid gets long-click (delete) handlers.
            this.mediaAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            this.mediaAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            this.mediaAdapter.setOnInViewLongClickListener(R.id.ib_send_notice_audio, this);
            this.mediaAdapter.setOnInViewLongClickListener(R.id.iv_send_notice_img, this);
            this.mediaGrid.setAdapter(this.mediaAdapter);
        }
    }

    /**
     * 加载MessageThemePresenter、AudioPlayer
     */
    private void initPresenter() {
        // Must run before initEditMode, because loadIntentData calls presenter.loadTheme to look
        // up a draft.
        this.presenter = new MessageThemePresenter(new MessageThemeModelImpl(), this);
        this.audioPlayer = new AudioPlayer(this);
    }

    /**
     * 加载意图数据，包括标题、消息类型、消息、是否草稿
     */
    private void loadIntentData() {
        Bundle extras = this.getIntent().getExtras();
        this.title = extras.getString("title");
        HWContent hwContent = (HWContent) extras.getSerializable("message");
        if (hwContent != null) {
            this.messageType = hwContent.message_type;
            theme.message_id = hwContent.message_id;
            theme.subject = hwContent.subject;
            this.contentText.setText(hwContent.text);
            // The received homework's attachments get only click handlers (play audio or enlarge
            // image), so they can be viewed but not deleted. With no attachments the grid is
            // hidden.
            if (hwContent.getAttach_list() != null && hwContent.getAttach_list().size() > 0) {
                contentAdapter = new AttachmentAdapter(getActivityContext(), hwContent.getAttach_list());
                contentAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
                contentAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
                contentGrid.setAdapter(contentAdapter);
            } else {
                contentGrid.setVisibility(View.GONE);
            }

        }
        MessageTheme modifyMessageTheme = (MessageTheme) extras.getSerializable("modify_message");
        // A theme passed for editing takes priority. A stored draft keyed by the message id is
        // looked up only when there is none.
        if (modifyMessageTheme != null) {
            theme = modifyMessageTheme;
            isModify = true;
        } else {
            if (hwContent != null) {
                MessageTheme draft = presenter.loadTheme(hwContent.message_id);
                if (draft != null) {
                    this.theme = draft;
                }
            }
        }

        // A brand-new theme gets an id derived from the negated current time in milliseconds, so
        // locally created themes carry negative ids, and its cost time starts at 0.
        if (theme.id == null) {
            String nanoTime = - System.currentTimeMillis() + "";
            theme.id = StringUtil2.parseNumber(nanoTime);
            theme.cost_time = 0;
        } else {
            // An existing theme whose id converts to a negative value is given a fresh negative
            // id. Its text, attachments and cost time are then restored into the editor.
            if (StringUtil2.toLong((Object) theme.id) < 0) {
                String nanoTime = - System.currentTimeMillis() + "";
                theme.id = StringUtil2.parseNumber(nanoTime);
            }
            String content = theme.text;
            List<AttachDescription> aList = theme.getAttach_list();
            if (!TextUtils.isEmpty(content)) editText.setText(content);
            // The draft's list replaces the shared attachments list, so the adapter created next
            // shows the restored attachments.
            if (aList != null && aList.size() > 0) attachments = aList;
            if (theme.cost_time > 0) {
                costTimeText.setVisibility(View.VISIBLE);
                costTimeText.setText("作业用时：" + theme.cost_time + "分钟");
            }
        }
        // Built after the attachments may have been replaced, so the grid binds to the final list.
        mediaAdapter = new AttachmentAdapter(getActivityContext(), attachments, scrollEdit);
        mediaGrid.setAdapter(mediaAdapter);

        // Marks the homework message as read with flag 1 once the screen has loaded it.
        new HwContentDao().markReadById(theme.message_id, 1);
    }

    /**
     * 调整滚动条高度
     */
    final void adjustScrollHeight() {
        // Worked example: at density 2 the 8dp margin is 16px. With the bottom bar top at 1200px
        // and the hint bottom at 300px, the height is 1200 − 300 − 32 = 868px.
        int margin = DensityUtil2.dip2px(getActivityContext(), 8.0F);
        int height = findViewById(R.id.ll_bottom_layout).getTop() - contentHint.getBottom() - margin * 2;
        ViewGroup.LayoutParams lp = scrollEdit.getLayoutParams();
        lp.height = height;
        Message msg = handler.obtainMessage(0, lp);
        // Posting with zero delay queues the new params for a later turn of the main message queue
        // instead of applying them inline.
        handler.sendMessageDelayed(msg, 0);
    }

    /**
     * 提交作业
     */
    private void submitHomework() {
        // The time-used check comes first. Without a positive cost time the keyboard is hidden and
        // the picker opens, even if content is present.
        if (theme.cost_time <= 0) {
            showShortToast("请填写作业用时后再提交");
            KeyboardUtil.hideKeyboard(context, editText);
            showUseTimePopup();
            return;
        }
        if (isContentEmpty()) {
            editText.requestFocus();
            // Turns the hint red to point at the empty field. onRecordComplete turns it gray again
            // once a voice attachment is added.
            editText.setHint(buildRedSpan(getResources().getString(R.string.hw_submit_hint)));
            KeyboardUtil.showKeyboard(context, (View) editText);
            showShortToast("作业内容为空，请输入作业内容");

        } else {
            // fillThemeFields must run before sending, since the presenter receives only the
            // theme.
            fillThemeFields();
            if (isModify) {
                presenter.publishTheme(theme);
            } else {
                presenter.createTheme(theme);
            }
        }
    }

    /**
     * 编辑框和附件是否都为空
     */
    private boolean isContentEmpty() {
        // Empty means both checks hold: the trimmed text is empty and there are no attachments.
        // Text "   " with one voice attachment counts as non-empty.
        return TextUtils.isEmpty(editText.getText().toString().trim())
                && (attachments == null || attachments.size() == 0);
    }

    /**
     * 获取填写作业提交作业后数据等值信息
     */
    private void fillThemeFields() {
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("subject", MessageTypes.getNotificationTitle(messageType));
        map.put("content", editText.getText().toString().trim());
        map.put("url", this.attachments);
        // Text is trimmed before storing, so leading and trailing whitespace never reach the
        // theme.
        theme.text = editText.getText().toString().trim();
        theme.setAttach_list(this.attachments);
        // Creation time is written in "yyyy-MM-dd HH:mm:ss" form, restamped on every submit or
        // draft save.
        String currectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format
                (System.currentTimeMillis());
        theme.create_at = currectTime;
        theme.message_type = messageType;
        theme.is_come = 0;
        theme.is_read = 1;
    }

    /**
     * 显示作业用时弹框
     */
    private void showUseTimePopup() {
        // Dismisses any previous popup so that repeated clicks never stack two wheels.
        if (useTimePopup != null) useTimePopup.dismiss();
        useTimePopup = new DoubleWheelPopup();
        // CostTimeClickListener handles the user's choice from the picker.
        useTimePopup.setClickListener(new CostTimeClickListener(this));
        useTimePopup.show(findViewById(R.id.btn_usetime), getActivityContext());
    }

    /**
     * 点击播放或查看大图的事件处理
     */
    @Override
    public void OnInternalClick(View view, View v, Integer position, Object data) {
        AttachDescription ad = (AttachDescription) data;
        switch (v.getId()) {
            case R.id.ib_send_notice_audio:
                // The button is passed along with the URL, so the player is tied to the tapped
                // button.
                audioPlayer.play(ad.source_url, (ImageButton) v);
                break;
            case R.id.iv_send_notice_img:
                // The full-screen viewer receives a message that carries only the source image
                // URL, under the "msg" key.
                com.obteria.macyandlarry.entity.Message message = new com.obteria.macyandlarry.entity.Message();
                message.source_image_url = ad.getSourseImgUrl();
                startActivity(new Intent(getActivityContext(), BigImageActivity.class).putExtra("msg", message));
                break;
        }
    }

    /**
     * 开始录制，切换按钮颜色
     */
    @Override
    public void onRecordStart() {
        this.voiceButton.setBackgroundColor(
                context.getResources().getColor(R.color.blue_light));
        this.voiceButton.setText(R.string.btn_voice_release);
        this.voiceButton.setTextColor(
                context.getResources().getColor(R.color.white));
        // Stops any playing attachment so playback does not overlap the new recording.
        this.audioPlayer.stop();
    }

    /**
     * 提交作业失败，弹出异常信息
     */
    @Override
    public void onError(VolleyError error) {
        dismissProgressDialog();
        String errorText = getActivityContext().getString(R.string.send_failure_tip);
        ErrorMessageParser parser = new ErrorMessageParser();
        String detailText = parser.getErrorMessage(getActivityContext(), error);
        // The toast joins the generic failure text and the parsed Volley error detail with a
        // colon.
        showShortToast(errorText + ":" + detailText);
    }

    /**
     * 录制完成后，附件按钮中插入语音附件
     */
    @Override
    public void onRecordComplete(AttachDescription ad) {
        // A null result from the recorder is ignored. A recording that would exceed the limit is
        // dropped with a toast.
        if (ad != null) {
            if (!canAddAttachment()) {
                showToast("最多9个附件", Toast.LENGTH_SHORT);
                return;
            }
            // Restores the normal gray hint, since an attachment alone now satisfies the content
            // check.
            editText.setHint(buildGraySpan(getResources().getString(R.string.hw_submit_hint)));
            mediaAdapter.addAttachment(ad);
        }
    }

    /**
     * 停止语音录制
     */
    @Override
    public void onRecordStop() {
        this.voiceButton.setBackgroundColor(
                context.getResources().getColor(R.color.white));
        this.voiceButton.setText(R.string.btn_voice_press);
        this.voiceButton.setTextColor(
                context.getResources().getColor(R.color.btn_bg_pressed));
    }

    /**
     * 加载界面组件
     */
    @SuppressLint("NewApi")
    protected void initViews() {
        this.backButton = (ImageButton) this.findViewById(R.id.image_btn_left);
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setText(R.string.hw_submit);
        rightButton.setBackgroundResource(R.drawable.selector_send);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        this.contentText = (TextView) this.findViewById(R.id.tv_hw_content);
        this.contentGrid = (FixedGridView) this.findViewById(R.id.fgv_hw_content);
        this.editText = (EditText) this.findViewById(R.id.et_edit_message);
        this.editText.addTextChangedListener(textWatcher);
        this.mediaGrid = (FixedGridView) this.findViewById(R.id.lv_media);
        this.cameraButton = (Button) this.findViewById(R.id.btn_camera);
        this.cameraButton.setOnClickListener(this);
        this.voiceButton = (InnerButton) this.findViewById(R.id.btn_voice);
        this.voiceButton.setVisibility(View.VISIBLE);
        // The recorder gets the activity, the press-to-talk button and this class as its record
        // listener.
        this.voiceRecordHelper = new VoiceRecorder(this, this.voiceButton, this);
        this.voiceRecordHelper.setListener(this);
        this.useTimeButton = (Button) this.findViewById(R.id.btn_usetime);
        this.useTimeButton.setOnClickListener(this);
        this.sendButton = (Button) this.findViewById(R.id.btn_send);
        this.sendButton.setOnClickListener(this);
        this.keyboardLayout = (KeyboardLayout) this.findViewById(R.id.ll_bottom_layout);
        this.keyboardLayout.setOnkbdStateListener(new PanelStateListener(this));
        this.scrollEdit = (InnerScrollView) this.findViewById(R.id.sv_edit);
        this.contentHint = (TextView) this.findViewById(R.id.tv_content_hint);
        this.costTimeText = (TextView) this.findViewById(R.id.tv_costtime);
        this.parentScrollView = (ScrollView) this.findViewById(R.id.sv_parent);
        // Both inner views get the outer scroll view, which they use to coordinate with parent
        // scrolling.
        scrollEdit.parentScrollView = parentScrollView;
        this.voiceButton.setParentScrollview(parentScrollView);
    }

    /**
     * Saves nothing when there is no text and no attachments. The toast appears only if
     * presenter.isSaved reports success.
     */
    protected void saveDraft() {
        if (!isContentEmpty()) {
            fillThemeFields();
            if (presenter.isSaved(theme)) {
                showShortToast(MessageTypes.getNotificationTitle(messageType) + "草稿已保存");
            }
            AppLogger.logInfo((Object) "保存到草稿");
        }
    }

    /**
     * 提交开始
     */
    @Override
    public void onStart2() {
        showProgressMessage("正在发送...");
    }

    /**
     * 提交结束
     */
    @Override
    public void onFinish() {
        dismissProgressDialog();
    }

    /**
     * 作业提交成功后提示并关闭界面
     */
    @Override
    public void showSaveSuccess() {
        showShortToast(getResources().getString(R.string.hw_submit_ok));
        finish();
    }

    /**
     * 处理拍照和相册选图的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: a non-empty output file shows the camera wrote the photo. Size is checked
        // before SubmitImageResizeTask processes it.
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            if (cameraImageFile != null && cameraImageFile.length() > 0) {
                if (!isValidImage(cameraImageFile)) {
                    showToastRes(R.string.toast_img_max);
                } else {
                    new SubmitImageResizeTask(this).execute(cameraImageFile);
                }
            } else {
                showShortToast("照片保存失败");
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // Makes the bottom bar and the send button visible again after returning from the
            // gallery.
            keyboardLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            Uri uri = IntentUtil.getUri(data);
            if (uri == null) {
                showToastRes(R.string.toast_error_take_photo);
            } else {
                // Asks the provider for the DATA column to get a filesystem path for the chosen
                // image.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
                // If the provider returns no row, the source is unsupported, and the cursor is
                // closed before the dialog.
                if (cursor.moveToNext()) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    // Closed as soon as the path is read, before any file checks run.
                    cursor.close();
                    AppLogger.logInfo((Object) ("picturePath:" + picturePath));
                    if (!TextUtils.isEmpty(picturePath)) {
                        File file = new File(picturePath);
                        if (file != null) {
                            if (!isValidImage(file)) {
                                showToastRes(R.string.toast_img_max);
                            } else {
                                new SubmitImageResizeTask(this).execute(file);
                            }
                        }
                    } else {
                        showShortToast("照片保存失败");
                    }
                } else {
                    cursor.close();
                    DialogFactory.showMessage(getActivityContext(), "暂不支持!");
                }
            }

        }
    }

    /**
     * 点击发送、拍照、使用时间等事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn_left:
                // The back button saves a draft first and then closes the screen.
                saveDraft();
                HWSubmitActivity.this.finish();
                break;
            case R.id.btn_right:
            // The title-bar button and the bottom send button both submit.
            case R.id.btn_send:
                submitHomework();
                break;
            case R.id.btn_camera:
                requestCameraPermission();
                break;
            case R.id.btn_usetime:
                showUseTimePopup();
                break;
        }
    }

    /**
     * 重写onCreate，加载作业提交界面，获取上下文，隐藏系统软键盘，加载界面组件，注册监听键盘状态，注册事件总线
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hw_submit);
        this.context = this;
        // The keyboard stays hidden on entry, so the layout is not squeezed before the views are
        // set up.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.initViews();
        this.initPresenter();
        this.initEditMode();
        this.registerKeyboardListener();
        this.registerEventBus();
    }

    /**
     * 重写onDestroy，销毁界面，解除注册监听和事件总线
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter releases the attachments view on destroy.
        this.mediaGrid.setAdapter(null);
        this.mediaAdapter = null;
        this.unregisterKeyboardListener();
        this.unregisterEventBus();
        AppLogger.logDebug("hwsubmit onDestroy");
    }

    /**
     * 接收文件上传的进度消息，并显示
     */
    public void onEventMainThread(PageCounter msg) {
        AppLogger.logDebug("上传进度:current" + msg.current + "--total=" + msg.total);
        if (progressDialog != null && progressDialog.isShowing()) {
            // While more pages remain, only a generic waiting text is shown. Otherwise
            // formatProgress shows the upload progress. Nothing happens if the dialog is not
            // showing.
            if (msg.hasMore) {
                progressDialog.setMessage(getString(R.string.waiting));
            } else {
                progressDialog.setMessage("正在上传附件：" + msg.formatProgress());
            }
        }
    }

    /**
     * 长按附件，弹出删除菜单
     */
    @Override
    public void onInternalLongClick(View view, View v, final Integer position, Object data) {
        ShareDialogHolder dialogHolder = DialogFactory.getInstance().createPopup(this, v, R.layout.share_dialog, "");
        final Dialog dialog = dialogHolder.getDialog();
        // The popup reuses a share layout with its first button hidden, leaving only delete and
        // cancel.
        dialogHolder.getFirstButton().setVisibility(View.GONE);
        dialogHolder.getCancelButton().setText("取消");
        dialogHolder.getDeleteButton().setBackgroundResource(R.drawable.popup_side_l);
        dialogHolder.getCancelButton().setOnClickListener(new DialogDismissListener(this, dialog));
        // The delete listener gets the tapped position and the dialog.
        dialogHolder.getDeleteButton().setOnClickListener(new RemoveAttachmentListener(this, position, dialog));
    }

    /**
     * 重写onKeyDown，按下返回键时保存草稿
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves only on the first key-down of a back press, so holding the key does not save
        // repeatedly. The event is still passed to the default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.saveDraft();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写onStop，停止语音播放和语音录制
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops any playback or recording in progress.
        audioPlayer.stop();
        voiceRecordHelper.stopRecording();
        AppLogger.logDebug("hwsubmit onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // If the window regains focus while the recorder still reports recording, the recording is
        // stopped and the recorder reset.
        if (hasFocus) {
            if (voiceRecordHelper.isRecording()) {
                voiceRecordHelper.stopRecording();
                voiceRecordHelper.reset();
            }
        }
    }

    @Override
    public void showDeleteSuccess() {
        // Handled the same way as a successful save: a success toast, then the screen closes.
        showShortToast(getResources().getString(R.string.hw_submit_ok));
        finish();
    }

}
