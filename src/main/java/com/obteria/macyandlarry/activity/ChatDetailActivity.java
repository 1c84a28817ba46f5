/*
 * Runs the chat screen for one friend or one group and handles sending text, voice and image
 * messages. initViews reads the receiver or group id from the launching intent, and
 * LoadMessagesTask pages stored messages into the pull-to-refresh list through onHistoryLoaded.
 * Each outgoing message is first saved locally under a negative temporary id, shown in the list,
 * then sent through MessageSender; the success listeners swap the temporary row for the server
 * copy via onMessageSent, replaceFailedMessage or replaceStoredMessage. Voice recording uses
 * MediaRecorder, with uiHandler messages timing the level dialog, while playback uses one
 * MediaPlayer rebuilt for each clip. Unsent input is stored as a draft in onPause and restored by
 * refreshMessages.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.ChatAdapter;
import com.obteria.macyandlarry.adapter.ChatActionListener;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Action;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.message.send.MessageSender;
import com.obteria.macyandlarry.util.ActionSheetMenu;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioUtils;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.FileUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private static final long SHORT_DELAY_MS = 500;
    private static final long ONE_SECOND_MS = 1000;
    private static final long TICK_DELAY_MS = 100; // 每个录音检查的间隔
    private static final long VOICE_START_DELAY_MS = 300;
    protected static final float SCROLL_OFFSET = -150.0F;

    /**
     * startRecording posts handler message 3 after this many milliseconds, so a recording gets a
     * cap signal after 60 seconds.
     */
    public static final long MAX_RECORD_DURATION_MS = 60000;
    /**
     * 20971520 is 20 × 1024 × 1024 bytes. isImageSizeValid applies this limit to gallery picks
     * only; camera photos in onActivityResult are not checked against it.
     */
    public static final long MAX_FILE_SIZE = 20971520L; // 20 MB

    /**
     * is_come of the message whose clip is playing. It is passed back to resetVoiceButton so the
     * animation of the matching incoming or outgoing style is stopped.
     */
    int playingIsCome;
    private ImageButton playingButton;
    /**
     * Backing list shared with ChatAdapter. History pages are inserted at index 0 and new outgoing
     * messages are appended, so the list runs oldest to newest.
     */
    List<Message> messageList = new ArrayList<Message>();
    private File pendingImageFile;
    ListView messageListView;
    PullToRefreshListView refreshListView;
    EditText inputEditText;
    ImageButton voiceToggleButton;
    ChatAdapter messageAdapter;
    private FriendGroupDao groupDao;
    private FriendDao friendDao;
    String receiverName;
    String receiverId;
    String groupId;
    String groupName;
    /**
     * Set to 1 in initViews and to 2 when a photo is shared through the intent or an image is
     * picked. buildMessage copies it into every message it builds.
     */
    int messageType;
    MediaPlayer mediaPlayer = null;
    MessageDao messageDao;
    Button voiceButton;
    File tempFile1;
    File tempFile2;
    private File photoFile;
    File audioFile;
    private String currentUserId;
    LinearLayout mediaLayout;
    Button sendButton;
    /**
     * Image message passed in the intent extra "photo_share_msg". onHistoryLoaded sends it once
     * and then clears it, so a later refresh does not send it again.
     */
    private Message photoShareMessage = null;
    /**
     * Holds the id from the most recent buildMessage or saveDraft call. updateSentMessage deletes
     * the stored row by this value.
     */
    private int tempMessageId;
    private String userRealName = "";
    /**
     * Only when this is true does saveDraft touch the draft rows.
     */
    protected boolean shouldSaveDraft;
    /**
     * Set once a history load returns null or fewer than 10 messages.
     */
    protected boolean noMoreHistory;
    private ProgressDialog progressDialog2;
    ImageButton keyboardButton;
    ImageButton moreButton;
    ActionSheetMenu<Action> actionMenu;

    Button extraButton;
    TextView extraTextView1;
    TextView extraTextView2;

    long lastActionTime;

    boolean isRecording = false;

    /**
     * Registered for the CHATLIST action in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver chatListReceiver = new ChatListReceiver(this);

    /**
     * The view argument is not used; the keyboard is always requested for inputEditText.
     */
    void showSoftKeyboard(View view) {
        try {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(this.inputEditText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets and releases any previous player before creating a new one, so only one player holds
     * audio resources at a time. Both listeners receive the button and list position so they can
     * stop that row's animation when playback ends or fails.
     */
    void setupMediaPlayer(ImageButton button, int position) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnErrorListener(new VoicePlayErrorListener(this, button, position));

        mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this, button, position));

    }

    /**
     * Passed to ChatAdapter in initMessageList. Field initializers run before onCreate, so it
     * exists by the time the adapter is built.
     */
    protected ChatActionListener actionListener = new MessageActionListener(this);

    private List<Action> menuActions = new ArrayList<>();

    /**
     * Builds the long-press menu for one message. COPY is offered only when the parsed content is
     * non-empty, and DELETE is always offered. RESEND appears when send_state equals
     * BoxedCodes.TWO or ZERO; otherwise FORWARD appears. Incoming messages (is_come 1) take the
     * friend name and/or the group name as title, and outgoing ones take the user's real name. The
     * message is stored as the menu tag so MessageMenuItemClickListener can find which row was
     * chosen.
     */
    void showMessageMenu(Message message, View anchor) {
        hideSoftKeyboard();

        // menuActions is reused between calls and is cleared here so actions from an earlier
        // message do not carry over.
        menuActions.clear();
        if (!TextUtils.isEmpty(getMessageText(message))) {
            menuActions.add(Action.COPY);
        }
        menuActions.add(Action.DELETE);
        if (BoxedCodes.TWO.equals(message.send_state)
                || BoxedCodes.ZERO.equals(message.send_state)) {
            menuActions.add(Action.RESEND);
        } else {
            menuActions.add(Action.FORWARD);
        }

        if (1 == StringUtil2.toInt(message.is_come)) {
            if (receiverName != null && receiverName.length() > 0)
                actionMenu.addTitle(receiverName);
            if (groupName != null && groupName.length() > 0)
                actionMenu.addTitle(groupName);
        } else {
            actionMenu.addTitle(userRealName);
        }
        actionMenu.setOnItemClickListener(itemClickListener);
        actionMenu.setTag(message);
        actionMenu.show(anchor, getActivityContext(), menuActions);
    }

    /**
     * A null message yields an empty string, which keeps COPY out of the menu.
     */
    final String getMessageText(Message message) {
        return null != message ? message.parseContent() : "";
    }

    private AdapterView.OnItemClickListener itemClickListener = new MessageMenuItemClickListener(this);


    /**
     * Stops the animation of whatever button was playing before, then starts VoicePlayThread on
     * the URL formed from the server address plus audio_path. It records this button and is_come
     * so the next play or stopVoicePlayback can reset them. If anything throws, only this button
     * is reset.
     */
    void playVoiceMessage(Message message, ImageButton playButton, ImageView messageImageView) {
        try {
            resetVoiceButton(playingButton, playingIsCome);
            System.out.println("play voiceButton:" + playButton);
            if (messageImageView != null) {
                messageImageView.setVisibility(View.GONE);
            }

            final String playUrl = AppConfig.getInstance().getServerAddress() + message.audio_path;
            new VoicePlayThread(this, playButton, message, playUrl).start();
            playingButton = playButton;
            playingIsCome = message.is_come;
        } catch (Exception e) {
            e.printStackTrace();
            resetVoiceButton(playButton, message.is_come);
        }
    }

    private void sendMessageRequest(Message message, Response.Listener<Message> listener,
                                    Response.ErrorListener errorListener) {
        MessageSender.sendMessage(getActivityContext(), message, listener, errorListener);
    }

    /**
     * Called with one loaded page of history.
     */
    void onHistoryLoaded(List<Message> historyMessages) {

        try {
            // The refresh indicator is completed first so the spinner stops even when the page is
            // empty or null.
            refreshListView.onRefreshComplete();
            if (null != historyMessages && 0 != historyMessages.size()) {
                messageList.addAll(0, historyMessages);
                messageAdapter.notifyDataSetChanged();
                // The new rows are prepended; list positions count the header row, so position
                // historyMessages.size() is the last loaded row, just above the one that was first.
                // With 10 loaded, selection 10 keeps the reader near the same message.
                messageListView.setSelection(historyMessages.size());
            }

            // A page that is null or has fewer than 10 rows sets noMoreHistory; for example, 7
            // rows set it and 10 rows leave it unchanged.
            if (null == historyMessages || historyMessages.size() < 10) {
                noMoreHistory = true;
            }

            if (null != photoShareMessage) {
                sendImageMessage(photoShareMessage.thumb_image_url, photoShareMessage.source_image_url);
                photoShareMessage = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or missing file fails. A file of exactly 20971520 bytes passes, and one of 20971521
     * bytes fails.
     */
    private boolean isImageSizeValid(File imageFile) {
        return imageFile != null && imageFile.exists() && imageFile.length() <= MAX_FILE_SIZE;
    }

    /**
     * Builds an outgoing message addressed to the group when groupId is non-empty (receiver_type
     * 2), otherwise to the friend (receiver_type 1). is_come 0, is_read 1 and send_state ZERO mark
     * it as an outgoing message that has not yet been confirmed. Image URLs are set only when both
     * the thumbnail and the original are present.
     */
    private Message buildMessage(String content, String audioPath, String thumbnailUrl, String originUrl) {
        Message message = new Message();
        message.sender_id = currentUserId;
        message.receiver_id = (TextUtils.isEmpty(groupId) ? receiverId : groupId);
        message.receiver_type = (TextUtils.isEmpty(groupId) ? 1 : 2);
        message.message_type = this.messageType;
        message.group_id = groupId;
        message.is_come = 0;
        message.send_state = BoxedCodes.ZERO;
        message.is_read = 1;

        if (!TextUtils.isEmpty(content)) {
            message.content = content;
        }
        if (!TextUtils.isEmpty(audioPath)) {
            message.audio_path = audioPath;
        }
        if (!TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(originUrl)) {
            message.thumb_image_url = thumbnailUrl;
            message.source_image_url = originUrl;
        }

        // 负的时间戳作为本地临时消息 id
        tempMessageId = -(int) (System.currentTimeMillis() % Integer.MAX_VALUE) - 1;
        // created_at is local wall-clock time in the pattern shown. Locale.CHINA only affects the
        // formatting symbols, and this pattern uses digits only.
        message.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        // currentTimeMillis % Integer.MAX_VALUE lies in 0..2147483646, so the negated value minus
        // one lies in -1..-2147483647 and cannot overflow an int; a remainder of 5 gives -6. The
        // negative value keeps local rows apart from positive server ids.
        message.message_id = StringUtil2.toStr(tempMessageId);
        return message;
    }

    /**
     * runOnUiThread lets this be called from any thread, because the view update has to run on the
     * main thread.
     */
    void resetVoiceButton(ImageButton button, int isCome) {
        runOnUiThread(new StopVoiceAnimationRunnable(this, button, isCome));
    }

    void updateVoiceButton(ImageButton button, int message_is_come) {
        runOnUiThread(new VoiceAnimationRunnable(this, message_is_come, button));
    }

    /**
     * A friend chat is queried with type "1" and a group with "2"; a non-empty receiverId wins if
     * both are set. This runs on create and on every pull-to-refresh, and the draft is reloaded
     * each time.
     */
    final void refreshMessages() {
        if (!TextUtils.isEmpty(receiverId)) {
            new LoadMessagesTask(this, receiverId, "1").execute();
        } else if (!TextUtils.isEmpty(groupId)) {
            new LoadMessagesTask(this, groupId, "2").execute();
        }
        loadDraft();
    }

    /**
     * An empty or missing draft leaves the input field as it is.
     */
    private void loadDraft() {
        String draft = messageDao.findPendingContent(getActivityContext(), this.receiverId, this.groupId);
        if (!TextUtils.isEmpty(draft)) {
            inputEditText.setText(draft);
        }
    }

    /**
     * True when send_state equals BoxedCodes.TWO. replaceFailedMessage keeps such a message in the
     * list instead of removing it.
     */
    private boolean isSending(Message message) {
        return BoxedCodes.TWO.equals(message.send_state);
    }

    /**
     * The input is cleared even when the message is already listed. contains() relies on Message
     * equality, so a message equal to one already in the list is not appended twice.
     */
    private void addMessageToList(Message message) {
        inputEditText.setText("");
        if (null != messageList && !messageList.contains(message)) {
            messageList.add(message);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The group-name lookup in initViews runs only when this id parses to a number above zero.
     */
    private boolean hasLocalMessages(String itemId) {
        return StringUtil2.parseInt(itemId) > 0;
    }

    /**
     * Uses the older android.text.ClipboardManager. The toast is shown before the text is set.
     */
    void copyToClipboard(String textToCopy) {
        Toast.makeText(getActivityContext(), "复制成功", Toast.LENGTH_SHORT).show();
        final ClipboardManager clipboard = (ClipboardManager) getActivityContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(textToCopy);
    }

    /**
     * Both an exception and a false return count as failure, and the row leaves the list only
     * after the database delete succeeds. Transcript mode is switched to disabled so the list does
     * not jump to the bottom when the adapter refreshes.
     */
    boolean deleteMessage(Message message) {
        boolean success = false;
        try {
            success = messageDao.deleteByMessageId(this, message.message_id);
        } catch (Exception e) {
            success = false;
        }
        if (success) {
            messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            messageList.remove(message);
            messageAdapter.notifyDataSetChanged();
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
        }
        return success;
    }

    /**
     * Wires the title bar, message list and input controls, and reads the conversation from the
     * intent extras. onCreate creates friendDao before calling this method, because
     * initMessageList hands friendDao to ChatAdapter and the friend lookup below uses it.
     */
    private void initViews() {
        try {
            ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new BackClickListener(this));

            initMessageList();

            if (getIntent().getExtras() != null) {
                receiverId = getIntent().getExtras().getString("receiver_id");
                groupId = getIntent().getExtras().getString("group_id");
                int checkedId = getIntent().getExtras().getInt("checkedId");
                KeyboardUtil.saveCheckedId(getActivityContext(), checkedId);
                messageType = 1;
                final String groupOrFriendId = (TextUtils.isEmpty(groupId)) ? receiverId : groupId;
                // The notification id is messageType and the conversation id concatenated, then
                // parsed; type 1 and id 42 give "142", which parses to 142. The same string is
                // stored as the current chat in UserSession.
                KeyboardUtil.cancelNotification(this, StringUtil2.parseInt(new StringBuilder(String.valueOf(messageType)).append(groupOrFriendId).toString()));

                UserSession.setCurrentChat(this, new StringBuilder(String.valueOf(messageType)).append(groupOrFriendId).toString());
                photoShareMessage = (Message) getIntent().getExtras().get("photo_share_msg");
                // messageType becomes 2 only when the extra key is present, even if its value is
                // null.
                if (getIntent().getExtras().containsKey("photo_share_msg")) {
                    messageType = 2;
                }

                if (hasLocalMessages(groupId)) {
                    groupName = groupDao.getGroupName(this, groupId);
                }

                if (!TextUtils.isEmpty(receiverId)) {
                    final Friend friend = this.friendDao.getFriend(this, receiverId);
                    chatType = "1";
                    // A friend of the mode-three type keeps the receiverId from the intent. Any
                    // other friend has receiverId replaced by the friend's user id, and later
                    // sends, draft lookups and history queries use that id.
                    if (friend.getType().equals(AppConfig.getInstance().getModeThree())) {
                        receiverName = friend.getRealName();
                    } else {
                        receiverId = friend.getUserId();
                        receiverName = friend.getRealName();
                    }
                    ((TextView) findViewById(R.id.title)).setText(receiverName);
                }
                if (!TextUtils.isEmpty(groupId)) {
                    chatType = "2";
                    ((TextView) findViewById(R.id.title)).setText(groupName);
                }
            }

            ImageButton rightButton = (ImageButton) findViewById(R.id.image_btn_right);
            // A group chat makes the right button visible with the group icon. A friend chat only
            // changes its background and leaves its visibility as set in the layout.
            if (null != groupId) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setBackgroundResource(R.drawable.selecter_qunzu);
            } else if (null != receiverId) {
                rightButton.setBackgroundResource(R.drawable.ico_info_person);
            }

            AppLogger.logInfo("receiver_id=" + receiverId + ";receiver_name=" + receiverName);
            AppLogger.logInfo("groupId=" + groupId + ";groupName=" + groupName);

            voiceToggleButton = (ImageButton) findViewById(R.id.btn_voice);
            voiceToggleButton.setOnClickListener(new VoiceModeClickListener(this));

            voiceButton = (Button) findViewById(R.id.img_btn_voice);
            voiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));

            inputEditText = (EditText) findViewById(R.id.et_msg);
            inputEditText.setOnClickListener(new HideVoicePanelClickListener(this));
            inputEditText.addTextChangedListener(new InputTextWatcher(this));

            sendButton = (Button) findViewById(R.id.btn_send);

            sendButton.setOnClickListener(new SendClickListener(this)); // 发送按钮事件

            findViewById(R.id.image_btn_right).setOnClickListener(new ChatInfoClickListener(this));


            keyboardButton = (ImageButton) findViewById(R.id.btn_keyboard);
            keyboardButton.setOnClickListener(new ChatInputFocusListener(this));

            mediaLayout = (LinearLayout) findViewById(R.id.ll_media);
            if (mediaLayout == null) {
                AppLogger.logError("ll_media is null");
            }

            moreButton = (ImageButton) findViewById(R.id.btn_more);
            moreButton.setOnClickListener(new ToggleExtraPanelListener(this));


            // The camera and photo icons and their surrounding containers each get their own click
            // listener.
            findViewById(R.id.camera).setOnClickListener(new ChatDetailFirstClickListener(this));
            findViewById(R.id.rl_camera).setOnClickListener(new ChatDetailSecondClickListener(this));
            findViewById(R.id.photo).setOnClickListener(new ChatDetailThirdClickListener(this));
            findViewById(R.id.rl_photo).setOnClickListener(new ChatDetailFourthClickListener(this));

        } catch (Exception e) {
        }
    }

    /**
     * Asks for the storage permission group; PhotoPermissionAction receives the result.
     */
    final void requestPhotoPermission() {
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.storagePermissions)
                .subscribe(new PhotoPermissionAction(this));
    }

    /**
     * Asks for the camera and storage permission group; RecordPermissionAction receives the
     * result.
     */
    final void requestRecordPermission() {
        RxPermissions.getInstance(getActivityContext())
                .request(PermissionGroups.cameraAndStoragePermissions)
                .subscribe(new RecordPermissionAction(this));
    }

    /**
     * Request code 2 is handled in the gallery branch of onActivityResult. The media panel is
     * hidden once the picker is launched.
     */
    final void pickPhotoFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        findViewById(R.id.ll_media).setVisibility(View.GONE);
    }

    /**
     * photoFile is set before the camera starts because the camera writes to its file Uri, and
     * onActivityResult uses its length to decide whether the capture worked. Request code 1
     * selects that branch.
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis()
                + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1);
        findViewById(R.id.ll_media).setVisibility(View.GONE);
    }

    /**
     * Pulling from the start triggers onRefresh, which calls refreshMessages.
     * TRANSCRIPT_MODE_ALWAYS_SCROLL keeps the newest row in view whenever data changes.
     * PauseOnScrollListener with false, false keeps images loading during both scroll and fling,
     * and forwards scroll events to ChatScrollListener.
     */
    private void initMessageList() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.msg_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        messageListView = refreshListView.getRefreshableView();
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        final ChatScrollListener scrollListener = new ChatScrollListener(this);
        new GestureDetector(getActivityContext(), new ChatGestureListener(this));
        ImageLoader imageLoader = ImageLoader.getInstance();
        messageListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, false, scrollListener));
        messageListView.setOnTouchListener(new ListTouchListener(this));
        messageAdapter = new ChatAdapter(this, messageList, actionListener, friendDao);

        messageListView.setAdapter(messageAdapter);
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly. Failures are
     * ignored.
     */
    final void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.inputEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Here a non-null groupId takes precedence, while refreshMessages checks for a non-empty
     * receiverId first; the two agree when only one id is set.
     */
    final void markMessagesRead() {
        try {
            if (null != groupId) {
                messageDao.markConversationRead(this, groupId, "2");
            } else {
                messageDao.markConversationRead(this, receiverId, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback is stopped first so the recorder does not compete with the player. Without mounted
     * external storage, a toast is shown and nothing is recorded. The MediaRecorder calls follow
     * the order the platform requires: source, format, encoder, output file, prepare, start.
     * Handler message 3 fires at the 60-second cap and message 1 after the first 100 ms tick. Only
     * IOException is caught, and it releases the recorder.
     */
    final void startRecording() {
        try {
            stopVoicePlayback();
            if (!Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED)) {
                showToastRes(R.string.no_sdcard);
                return;
            }
            KeyboardUtil.vibrate((Activity) getActivityContext(), 300L);

            audioFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis()
                    + ".amr");

            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            showToastRes(R.string.record_begin);

            uiHandler.sendEmptyMessageDelayed(3, MAX_RECORD_DURATION_MS);
            showRecordingDialog();
            uiHandler.sendEmptyMessageDelayed(1, TICK_DELAY_MS);
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Stops the player without releasing it; setupMediaPlayer releases it when the next clip
     * starts.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * The animation is always reset. The player is stopped and released only while it is playing;
     * a finished or paused player stays allocated until setupMediaPlayer replaces it.
     */
    final void stopVoicePlayback() {
        resetVoiceButton(playingButton, playingIsCome);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }
    }

    /**
     * Removes the conversation's existing drafts before writing, so at most one draft row is left.
     * If the input is empty, the old draft is deleted and nothing new is saved, so clearing the
     * field discards the draft.
     */
    private void saveDraft() {
        if (this.shouldSaveDraft) {
            messageDao.deletePendingDrafts(getActivityContext(), this.receiverId, this.groupId);
            String draftText = inputEditText.getText().toString();
            if (null != draftText && draftText.length() > 0) {
                messageDao.deletePendingDrafts(getActivityContext(), this.receiverId, this.groupId);
                Message message = new Message();
                message.sender_id = currentUserId;
                message.receiver_id = TextUtils.isEmpty(groupId) ? receiverId : groupId;
                message.receiver_type = TextUtils.isEmpty(groupId) ? 1 : 2;
                message.message_type = 1;
                message.group_id = groupId;
                message.is_come = 0;
                // State 4 marks the row as a draft (what MessageDao reads back), and drafts are
                // always stored with message_type 1.
                message.send_state = 4;
                message.is_read = 1;
                message.content = draftText;
                tempMessageId = -(int) (System.currentTimeMillis() % Integer.MAX_VALUE) - 1;
                message.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(System.currentTimeMillis());
                message.message_id = StringUtil2.toStr(tempMessageId);
                messageDao.saveMessage(this, message);
                showShortToast("信息已存入草稿");
            }
        }
    }

    /**
     * Builds a fullscreen, untitled dialog that touches outside cannot dismiss. voiceTipView and
     * voiceLevelImage are kept so handler updates can change the tip and the level frame while
     * recording.
     */
    void showRecordingDialog() {
        voiceDialog = new Dialog(this, R.style.DialogStyle);
        // The feature must be requested before setContentView.
        voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        voiceDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View localView = View.inflate(getActivityContext(),
                R.layout.my_dialog, null);

        voiceTipView = (TextView) localView.findViewById(R.id.voicetip);
        voiceDialog.setContentView(localView);
        voiceDialog.setCanceledOnTouchOutside(false);

        voiceLevelImage = (ImageView) voiceDialog.findViewById(R.id.dialog_img);
        voiceDialog.show();
    }

    /**
     * Receives the server copy of a sent message. It marks the message as outgoing, read and sent
     * (BoxedCodes.ONE), and re-saves it only if deleting the row under the formatted id succeeded.
     * The send state is updated either way. A NullPointerException shows its own message, and any
     * other error shows a generic failure toast.
     */
    public void onMessageSent(Message sentMessage) {
        try {
            loadAudioLength(sentMessage);
            sentMessage.is_come = 0;
            sentMessage.is_read = 1;
            sentMessage.send_state = BoxedCodes.ONE;
            boolean deleted = messageDao.deleteByMessageId(this, StringUtil2.formatId(sentMessage.message_id));
            if (deleted) {
                messageDao.saveMessage(this, sentMessage);
            }
            messageDao.updateSendState(this, sentMessage.message_id, "" + BoxedCodes.ONE);
            messageAdapter.notifyDataSetChanged();
            long endTime = System.currentTimeMillis();
            AppLogger.logInfo("消息发送结束:" + TimeFormatUtil.formatTime(endTime) + "[耗时：" + (endTime - sendStartTime)
                    + "毫秒]");
        } catch (NullPointerException e) {
            showShortToast(e.getMessage());
        } catch (Exception e) {
            showShortToast("发送失败");
        }
    }

    /**
     * Swaps a message that was re-sent for the server copy. The old row leaves the list unless its
     * state is TWO. When failedMessage is null, the replacement is keyed on tempMessageId through
     * updateSentMessage; otherwise it is keyed on the failed message's own id.
     */
    public void replaceFailedMessage(Message failedMessage, Message successMessage) {
        try {
            if (failedMessage != null && !isSending(failedMessage)) {
                if (messageList != null)
                    messageList.remove(failedMessage);
            }
            loadAudioLength(successMessage);

            successMessage.is_come = 0;
            successMessage.is_read = 1;
            successMessage.send_state = BoxedCodes.ONE;

            if (failedMessage != null) {
                replaceStoredMessage(failedMessage.message_id, successMessage);
            } else {
                updateSentMessage(successMessage);
            }
            long endTime = System.currentTimeMillis();
            AppLogger.logInfo("消息发送结束:" + TimeFormatUtil.formatTime(endTime) + "[耗时：" + (endTime - sendStartTime)
                    + "毫秒]");
        } catch (NullPointerException e) {
            showShortToast(e.getMessage());
        } catch (Exception e) {
            showShortToast("发送失败");
        }
    }

    /**
     * Maps recordVolume onto 14 level frames using doubling-then-widening bands. For example, 1000
     * falls in 800–1600 and shows frame 04, and any value of 28000 or more shows frame 14. Values
     * below 200, including negative ones, show frame 01.
     */
    void updateVoiceLevelImage() {
        if (recordVolume < 200.0D) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_01);
        } else if ((recordVolume >= 200.0D) && (recordVolume < 400.0D)) {

            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_02);
        } else if ((recordVolume >= 400.0D) && (recordVolume < 800.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_03);
        } else if ((recordVolume >= 800.0D) && (recordVolume < 1600.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_04);
        } else if ((recordVolume >= 1600.0D) && (recordVolume < 3200.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_05);
        } else if ((recordVolume >= 3200.0D) && (recordVolume < 5000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_06);
        } else if ((recordVolume >= 5000.0D) && (recordVolume < 7000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_07);
        } else if ((recordVolume >= 7000.0D) && (recordVolume < 10000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_08);
        } else if ((recordVolume >= 10000.0D) && (recordVolume < 14000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_09);
        } else if ((recordVolume >= 14000.0D) && (recordVolume < 17000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_10);
        } else if ((recordVolume >= 17000.0D) && (recordVolume < 20000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_11);
        } else if ((recordVolume >= 20000.0D) && (recordVolume < 24000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_12);
        } else if ((recordVolume >= 24000.0D) && (recordVolume < 28000.0D)) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_13);
        } else if (recordVolume >= 28000.0D) {
            voiceLevelImage
                    .setImageResource(R.drawable.record_animate_14);
        }

    }

    /**
     * Only messages with an audio path are changed. The length is derived from the same server URL
     * used for playback.
     */
    public void loadAudioLength(Message message) {
        if (!TextUtils.isEmpty(message.audio_path)) {
            String audioUrl = AppConfig.getInstance().getServerAddress() + message.audio_path;
            message.audio_length = AudioUtils.formatAudioLength(this, audioUrl);
        }
    }

    /**
     * Set by createAndSaveMessage and read by the success handlers to log elapsed time.
     * resendMessage does not reset it, so resend timings count from the last newly created
     * message.
     */
    private long sendStartTime;

    public void sendTextMessage(String messageText) {
        createAndSaveMessage(messageText, null, null, null);
    }

    public void sendAudioMessage(String audioPath) {
        createAndSaveMessage(null, audioPath, null, null);
    }

    /**
     * The dialog is built once and reused; later calls only show it again.
     */
    protected ProgressDialog showProgressDialog() {

        if (null == progressDialog2) {
            final ProgressDialog dialog = new ProgressDialog(ChatDetailActivity.this);
            dialog.setMessage(getString(R.string.waiting));
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            progressDialog2 = dialog;
        }
        progressDialog2.show();
        return progressDialog2;

    }

    /**
     * The message is saved locally first. Only when that save succeeds is it listed and sent;
     * otherwise a toast reports the storage failure and nothing is sent.
     */
    public void createAndSaveMessage(String content, String audioPath, String thumbnailUrl, String originUrl) {
        sendStartTime = System.currentTimeMillis();
        AppLogger.logInfo("开始创建消息:" + TimeFormatUtil.formatTime(sendStartTime));
        final Message message = buildMessage(content, audioPath, thumbnailUrl, originUrl);
        boolean saved = messageDao.saveMessage(this, message);
        if (saved) {
            addMessageToList(message);
            sendMessage(message);
        } else {
            showShortToast("消息存储失败");
        }
    }

    /**
     * Keys on tempMessageId, so the row removed is the one from the latest buildMessage or
     * saveDraft call. The server copy is stored and listed only when that delete succeeds.
     */
    public void updateSentMessage(Message success) {
        if (success == null)
            return;
        boolean deleted = messageDao.deleteByMessageId(this, StringUtil2.toStr(this.tempMessageId));
        if (deleted) {
            messageDao.saveMessage(this, success);
            addMessageToList(success);
        }
    }

    /**
     * Same swap as updateSentMessage but with an explicit id. addMessageToList's contains check
     * stops an equal message from being listed twice.
     */
    void replaceStoredMessage(String tempId, Message success) {
        if (success == null)
            return;
        boolean deleted = messageDao.deleteByMessageId(this, tempId);
        if (deleted) {
            messageDao.saveMessage(this, success);
            addMessageToList(success);
        }
    }

    public void sendImageMessage(String thumbnailUrl, String originUrl) {
        createAndSaveMessage(null, null, thumbnailUrl, originUrl);
    }

    /**
     * progressDialog2 is null until showProgressDialog has run once, so this must follow that
     * call.
     */
    protected void dismissProgressDialog2() {
        progressDialog2.dismiss();
    }

    public void sendMessage(final Message message) {
        // The server copy (its message id, which forwarding asks for) takes the temporary row's
        // place, as for a resend; MessageUploadListener would keep the temporary id.
        sendMessageRequest(message, new ResendSuccessListener(this, message), new SendFailureListener(this, message));
    }

    /**
     * The state is set back to ZERO and the adapter refreshed before the request, so the row shows
     * the new state during the retry. Failures go to ResendErrorListener instead of
     * SendFailureListener.
     */
    public void resendMessage(final Message message) {

        message.send_state = BoxedCodes.ZERO;
        messageAdapter.notifyDataSetChanged();
        sendMessageRequest(message, new ResendSuccessListener(this, message), new ResendErrorListener(this, message));
    }

    /**
     * A result code of resultFinishCode (-100) from any request closes the screen. Code 1 is the
     * camera and code 2 the gallery; both resample the image in ImageResampleTask after setting
     * messageType to 2. Code 5 returns a new group name for the title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == resultFinishCode) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // An empty or missing capture file means the camera saved nothing.
            if (photoFile != null && photoFile.length() > 0) {
                pendingImageFile = photoFile;
                if (null != pendingImageFile) {
                    messageType = 2;
                    new ImageResampleTask(this).execute(new File[]{pendingImageFile});
                }

            } else {
                showShortToast("照片保存失败");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = IntentUtil.getImageUri(data);
            if (null == selectedImage) {
                showToastRes(R.string.toast_error_take_photo);

            } else {
                // Resolves the picked Uri to a file path through the MediaStore DATA column. The
                // cursor is closed on both branches; a Uri with no row leads to a "not supported"
                // dialog.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null,
                        null, null);
                if (null != cursor && cursor.moveToNext()) {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    AppLogger.logInfo("picturePath:" + picturePath);

                    if (!TextUtils.isEmpty(picturePath)) {
                        pendingImageFile = new File(picturePath);
                        if (null != pendingImageFile) {
                            if (!isImageSizeValid(pendingImageFile)) {
                                showToastRes(R.string.toast_img_max);
                            } else {
                                messageType = 2;
                                new ImageResampleTask(this).execute(new File[]{pendingImageFile});
                            }
                        }
                    } else {
                        showShortToast("照片保存失败");
                    }
                } else {
                    if (null != cursor) cursor.close();
                    DialogFactory.showOneButtonDialog(this, "暂不支持!");
                }
            }

        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            String new_name = data.getStringExtra("new_name");
            if (null != new_name && new_name.length() > 0) {
                final TextView text = (TextView) findViewById(R.id.title);
                text.setText(new_name);
                groupName = new_name;
            }
        }
    }

    /**
     * "1" for a friend chat and "2" for a group chat, set in initViews.
     */
    private String chatType;

    /**
     * Both DAOs used inside initViews are created before it runs. messageDao is created after it
     * but before refreshMessages, which needs it, and the user id is read first so buildMessage
     * can fill sender_id. The "showtabtip" broadcast carries "main_tab_chat" as its info extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.act_chat_detail);
            groupDao = new FriendGroupDao();
            friendDao = new FriendDao();
            initViews();
            final Intent currentchatintent = new Intent("showtabtip");
            currentchatintent.putExtra("info", "main_tab_chat");
            sendBroadcast(currentchatintent);

            try {
                registerReceiver(chatListReceiver, new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            User userInfo = UserSession.getUser(getActivityContext());
            if (null != userInfo) {
                currentUserId = userInfo.getUserId();
                userRealName = userInfo.getRealName();
            }
            messageDao = new MessageDao();
            refreshMessages();

            actionMenu = new ActionSheetMenu<>();
            actionMenu.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and releases voiceRecorder, then dismisses
     * any open action menu.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(chatListReceiver);
        voiceRecorder.release();

        if (null != actionMenu) {
            actionMenu.dismiss();
        }
    }

    /**
     * A new intent restarts the screen instead of updating it, so onCreate parses the new extras
     * afresh.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        AppLogger.logDebug(intent);
        finish();
        startActivity(intent);
    }

    /**
     * Runs on every pause, so leaving the screen stores the current input as a draft when
     * shouldSaveDraft is set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveDraft();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshMessages();
    }

    /**
     * Any playing clip stops once the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVoicePlayback();
    }

    /**
     * When the window regains focus while a recorder exists and the level dialog is showing, the
     * dialog is dismissed and handler message 2 is sent with false.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mediaRecorder != null && voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
            uiHandler.obtainMessage(2, Boolean.valueOf(false)).sendToTarget();
        }
    }

    MediaRecorder mediaRecorder;
    private ImageView voiceLevelImage;
    /**
     * Static, so one value is shared by all instances; updateVoiceLevelImage reads it to pick the
     * frame.
     */
    static double recordVolume = 0.0D;
    TextView voiceTipView;
    Dialog voiceDialog;
    private final int stateIdle = 0x0;
    private final int stateRecording = 0x1;
    private final int stateSending = 0x2;
    private final int stateDone = 0x3;
    /**
     * Any activity result carrying this code makes onActivityResult finish the screen.
     */
    public static int resultFinishCode = -100;

    /**
     * RecordHandler receives message codes 1, 2 and 3 from startRecording and
     * onWindowFocusChanged.
     */
    Handler uiHandler = new RecordHandler(this);

    /**
     * A separate recorder from mediaRecorder; onDestroy releases it.
     */
    final MediaRecorder voiceRecorder = new MediaRecorder();

}
