/*
 * Shows one received notice, with its text, receivers and attachments, and the read and sign
 * statistics for it. onCreate binds the views, then loadNotice copies the "notice" extra into
 * notice and message and fills the views, and then refreshStatus asks MessageApi for statistics.
 * updateReadStatus draws the counts from its argument and from readReceipts and signedReceipts,
 * and the open*List methods turn those same lists into JSON id sets for MessageStatic. Attachment
 * clicks go through OnInternalClick to image viewing or audio playback. Playback keeps a single
 * MediaPlayer and the button whose animation is running, and onStop releases the player.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.AttachmentAdapter;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageStaticBean;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoticeDetailXiActivity extends BaseActivity implements View.OnClickListener,
        BaseListAdapter.OnInternalClickListener {

    /**
     * Set from the loaded notice and used for the title text, for showing the sign list and as the
     * type passed on when forwarding.
     */
    private int messageType;
    private String messageTypeName;
    /**
     * Red suffix appended to the statistics labels when updateReadStatus gets null.
     */
    String readSuffix;
    Message notice;
    /**
     * Starts as an empty Message so that getSelect_info calls work before a notice is loaded;
     * loadNotice replaces it with the notice itself.
     */
    private Message message = new Message();
    private ImageButton backButton;
    private EditText contentEdit;
    private TextView selectNameView;
    private TextView selectNumView;
    private Button selectButton;
    private FixedGridView mediaGrid;
    private AttachmentAdapter mediaAdapter;
    private RelativeLayout sendInfoLayout;
    private RelativeLayout readInfoLayout;
    private RelativeLayout staticInfoLayout;
    private RelativeLayout signedHintLayout;
    private RelativeLayout unsignedHintLayout;
    private TextView staticInfoView;
    private TextView sendNumView;
    private TextView readNumView;
    private TextView unsignedNumView;
    private TextView signedNumView;
    /**
     * The button whose play animation is running, so that the next playAudio call can stop that
     * animation first.
     */
    private ImageButton playingButton;
    /**
     * Stays an empty list unless the notice carries at least one attachment, so the adapter never
     * gets null.
     */
    private List<AttachDescription> attachments = new ArrayList<AttachDescription>();

    /**
     * 已读的接收者列表
     */
    protected List<MessageStaticBean> readReceipts = new ArrayList<MessageStaticBean>();
    /**
     * 已经签收的接收者列表
     */
    protected List<MessageStaticBean> signedReceipts = new ArrayList<MessageStaticBean>();

    /**
     * At most one player exists at a time; playAudio and stopAudio release it and set it to null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Posts through runOnUiThread, so it can be called from a background thread.
     */
    void startPlayAnimation(ImageButton imageButton) {
        runOnUiThread(new AnimationStartRunnable(this, imageButton));

    }

    /**
     * Calls prepare, which loads the source before returning, so the call blocks the thread it
     * runs on until the audio is ready.
     */
    void playAudio(ImageButton ivPlay, String audioUrl) {
        // Stops the animation of the button that played before, then releases the old player so
        // that two clips never play at once.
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
            // Failures in setDataSource, prepare or start are only printed, and the listeners and
            // playingButton below are still set on the new player.
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnErrorListener(new NoticeDetailAudioErrorListener(this, ivPlay));
        mediaPlayer.setOnCompletionListener(new NoticeDetailAudioCompletionListener(this, ivPlay));
        playingButton = ivPlay;
    }


    private void playAudioMessage(Message message, ImageButton ivPlay) {
        try {
            stopPlayAnimation(ivPlay);
            String url = message.audio_path;
            // Relative "/cache" paths are made absolute, for example "/cache/a.amr" becomes the
            // server address followed by "/cache/a.amr"; other URLs are used as they are. A null
            // audio_path throws here and ends in the catch.
            if (url.startsWith("/cache")) {
                url = AppConfig.getInstance().getServerAddress() + url;
            }
            // Playback is started from a separate thread rather than on the UI thread.
            NoticeDetailAudioPlayThread audioPlayThread = new NoticeDetailAudioPlayThread(this, ivPlay, url);
            audioPlayThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            stopPlayAnimation(ivPlay);
        }
    }

    /**
     * Shows the receiver count as red text; a count of zero or less leaves the view unchanged.
     */
    private void showReceiverCount(SelectInfo selection) {
        if (selection.getReceiverNum() > 0) {
            String content = "" + selection.getReceiverNum() + "";
            SpannableString spannableString = new SpannableString(content);
            // The number is red and the text around it black, whatever the length of each.
            int numStart = content.indexOf("" + selection.getReceiverNum());
            // For a count of 25 the content is "25", so numStart is 0 and numEnd is 2, the red
            // span covers both digits and the two black spans are empty.
            int numEnd = numStart + ("" + selection.getReceiverNum()).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, numStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), numEnd, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectNumView.setText(spannableString);
        }
    }

    /**
     * Each branch appends to the text the views already hold, so one call per screen gives the
     * label followed by a number. The null branch takes the label from staticInfoView and adds
     * readSuffix in red.
     */
    void updateReadStatus(List<MessageStaticBean> receipts) {
        // 没有统计数据时，阅读栏和签收栏不可点击
        if (receipts == null) {
            // The black span covers the copied label text, and the red span covers exactly the
            // readSuffix characters appended after it.
            String content = staticInfoView.getText().toString() + "";
            SpannableString contentString = new SpannableString(content);
            SpannableStringBuilder builder = new SpannableStringBuilder(contentString);
            int endIndex = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(readSuffix);
            builder.setSpan(new ForegroundColorSpan(Color.RED), endIndex, endIndex + readSuffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            readNumView.setText(builder);

            readInfoLayout.setEnabled(false);
            View readIndicator = findViewById(R.id.iv_read_info);
            readIndicator.setVisibility(View.GONE);

            String text = staticInfoView.getText().toString() + "";
            SpannableString signedtextString = new SpannableString(text);
            SpannableStringBuilder signedbuilder = new SpannableStringBuilder(signedtextString);
            int signedtextEndIndex = signedbuilder.length();
            signedbuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, signedtextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            signedbuilder.append(readSuffix);
            signedbuilder.setSpan(new ForegroundColorSpan(Color.RED), signedtextEndIndex, signedtextEndIndex + readSuffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The same styled builder is set on both the signed view and the unsigned view.
            signedNumView.setText(signedbuilder);
            unsignedNumView.setText(signedbuilder);

            signedHintLayout.setEnabled(false);// 设置不能点击了
            unsignedHintLayout.setEnabled(false);
            View signedIndicator = findViewById(R.id.iv_signed_detail);
            signedIndicator.setVisibility(View.GONE);

            View unsignedicator = findViewById(R.id.iv_nosigned_detail);
            unsignedicator.setVisibility(View.GONE);
        } else if (receipts.size() == 0) {
            String allRead = getActivityContext().getString(R.string.all_read);
            SpannableString contentString = new SpannableString(allRead);
            contentString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, allRead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            readNumView.setText(contentString);
            readInfoLayout.setEnabled(false);
            View readIndicator = findViewById(R.id.iv_read_info);
            readIndicator.setVisibility(View.GONE);
            int signedNumber = 0;
            if (message.getSelect_info() != null) {
                signedNumber = message.getSelect_info().getReceiverNum();
            }
            String signedString = signedNumView.getText().toString();
            String signContent = signedString + signedNumber;
            signedNumView.setText(signContent);
            String unSignedString = unsignedNumView.getText().toString();
            String unsignContent = unSignedString + "0";
            unsignedNumView.setText(unsignContent);
            View unsignedicator = findViewById(R.id.iv_nosigned_detail);
            unsignedicator.setVisibility(View.GONE);
        } else {
            // This branch reads the readReceipts field, not the receipts argument, so its result
            // depends on the field's contents.
            if (readReceipts.size() == 0) {
                // This local variable hides the readSuffix field, which stays unchanged.
                String readSuffix = getActivityContext().getString(R.string.all_read);
                SpannableString contentString = new SpannableString(readSuffix);
                contentString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, readSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                readNumView.setText(contentString);
                readInfoLayout.setEnabled(false);
                View readIndicator = findViewById(R.id.iv_read_info);
                readIndicator.setVisibility(View.GONE);
            } else {
                String readString = readNumView.getText().toString();
                String content = readString + readReceipts.size();
                readNumView.setText(content);
            }
            // The signed view gets the receiver count minus the size of signedReceipts, for
            // example 30 − 12 = 18, and the unsigned view gets the size of signedReceipts, 12.
            // With no selection the first number stays 0.
            int signedNumber = 0;
            if (message.getSelect_info() != null) {
                signedNumber = message.getSelect_info().getReceiverNum() - signedReceipts.size();
            }
            String signedString = signedNumView.getText().toString();
            String signContent = signedString + signedNumber;
            signedNumView.setText(signContent);
            String unSignedString = unsignedNumView.getText().toString();
            String unsignContent = unSignedString + signedReceipts.size();
            unsignedNumView.setText(unsignContent);
        }
    }

    /**
     * Does nothing when no notice was loaded.
     */
    private void refreshStatus() {
        if (notice != null) {
            Long msg_id = StringUtil2.toLong(notice.message_id);
            // A message id below zero hides the statistics, read and send rows and makes no
            // network request.
            if (msg_id < 0) {
                staticInfoLayout.setVisibility(View.GONE);
                readInfoLayout.setVisibility(View.GONE);
                sendInfoLayout.setVisibility(View.GONE);
            } else {
                loadReadStatus(notice.message_id, notice.message_source);
            }
        }

    }

    void stopPlayAnimation(ImageButton previousButton) {
        runOnUiThread(new AnimationStopRunnable(this, previousButton));
    }

    @Override
    public void OnInternalClick(View parentV, View v, Integer position, Object values) {
        // values must be the AttachDescription of the clicked cell; the view id decides whether it
        // plays audio or shows an image.
        AttachDescription attachment = (AttachDescription) values;
        switch (v.getId()) {
            case R.id.ib_send_notice_audio:// 音频的事件
                // A throwaway Message carries only the audio URL, because playAudioMessage reads
                // nothing but audio_path.
                Message message = new Message();
                message.audio_path = attachment.source_url;
                playAudioMessage(message, (ImageButton) v);
                break;
            case R.id.iv_send_notice_img: {// 图片的事件
                Message message2 = new Message();
                message2.source_image_url = attachment.getSourseImgUrl();
                // The image viewer gets a Message holding only the source image URL, under the
                // "msg" extra.
                startActivity(new Intent(getActivityContext(), BigImageActivity.class).putExtra("msg", message2));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing without intent extras. Otherwise loadNotice must run before the adapter
     * listeners are set, because it creates the mediaAdapter used here.
     */
    private void initContent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            TextView titleView = ((TextView) findViewById(R.id.title));
            titleView.setText("");
            loadNotice();

            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
            mediaAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, this);
            mediaAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, this);
            mediaGrid.setAdapter(mediaAdapter);
        }
    }

    /**
     * The result comes back through NoticeListListener or NoticeErrorListener, both built on this
     * activity.
     */
    private void loadReadStatus(String msgId, String msgSource) {
        NoticeListListener listener = new NoticeListListener(this);
        NoticeErrorListener errorListener = new NoticeErrorListener(this);
        MessageApi.getMessageStatistics(getActivityContext(), msgId, msgSource, listener, errorListener);
    }

    private void loadNotice() {
        Bundle bundle = getIntent().getExtras();
        // The notice is read as the "notice" extra. When it is null, none of the views are filled
        // and mediaAdapter is not created.
        notice = (Message) bundle.get("notice");
        if (notice != null) {
            message = notice;
            messageType = message.message_type;
            messageTypeName = MessageTypes.getNotificationTitle(messageType);
            // Puts the type name in front of whatever text staticInfoView already holds.
            staticInfoView.setText(messageTypeName + staticInfoView.getText().toString());
            SelectInfo selection = message.getSelect_info();
            String content = message.parseContent();
            List<AttachDescription> attachments2 = message.getAttach_list();
            if (selection != null) {
                String info = selection.getSelectedName();
                selectNameView.setText(info);
                showReceiverCount(selection);
                // Appends the receiver count to the existing label of the send row.
                sendNumView.setText(sendNumView.getText().toString() + selection.getReceiverNum());
            }
            if (!TextUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }

            if (attachments2 != null && attachments2.size() > 0) {
                attachments = attachments2;
            }
            // A new adapter is made on each load, over the notice's attachments or over the empty
            // default list.
            mediaAdapter = new AttachmentAdapter(getActivityContext(), attachments, null);
            mediaGrid.setAdapter(mediaAdapter);

            // 类型 7 和 18 显示签收列表
            if (messageType == 7 || messageType == 18) {
                findViewById(R.id.ll_sign_list).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands the whole message, its type and a title built from the type on to SendNoticeActivity.
     */
    private void openForward() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("forward_message", message);
        bundle.putInt("message_type", messageType);
        bundle.putSerializable("title", "" + MessageTypes.getNotificationTitle(messageType));
        startActivityWithExtras(SendNoticeActivity.class, bundle);
    }

    /**
     * 打开已读名单
     */
    private void openReadList() {
        // With no read receipts nothing opens.
        if (readReceipts == null || readReceipts.size() <= 0) {
            return;
        }
        // The HashSet drops duplicate receiver ids before they are turned into JSON.
        Set<String> mReadInfo = new HashSet<String>();
        for (MessageStaticBean msb : readReceipts) {
            mReadInfo.add(msb.getReceiver_id());
        }
        Bundle bundle = new Bundle();
        bundle.putString("read_info", GsonUtil.toJson(mReadInfo));
        // MessageStatic gets type 1 here, 0 for all receivers, 2 for the unsigned list and 3 for
        // the signed list.
        bundle.putInt("type", 1);
        startActivityWithExtras(MessageStatic.class, bundle);

    }

    /**
     * 打开所有接收者
     */
    private void openAllReceivers() {
        // With no selection or an empty all_receiver_set nothing opens.
        SelectInfo selectInfo = message.getSelect_info();
        if (selectInfo == null || selectInfo.all_receiver_set == null || selectInfo.all_receiver_set.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("read_info", GsonUtil.toJson(selectInfo.all_receiver_set));
        startActivityWithExtras(MessageStatic.class, bundle);
    }

    /**
     * 打开未签收名单
     */
    private void openNotSignedList() {
        SelectInfo selectInfo = message.getSelect_info();
        if (selectInfo == null || selectInfo.all_receiver_set == null || selectInfo.all_receiver_set.size() <= 0) {
            return;
        }
        // Takes all receivers minus the signed ids: for all {a, b, c} and signed {b} the result is
        // {a, c}.
        Set<String> resultSet = new HashSet<String>();
        resultSet.addAll(selectInfo.all_receiver_set);
        if (signedReceipts != null) {
            for (MessageStaticBean msb : signedReceipts) {
                resultSet.remove(msb.getReceiver_id());
            }
        }
        // If every receiver has signed, the set is empty and nothing opens.
        if (resultSet.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("read_info", GsonUtil.toJson(resultSet));
        bundle.putInt("type", 2);
        startActivityWithExtras(MessageStatic.class, bundle);
    }

    /**
     * 打开签收名单
     */
    private void openSignedList() {
        // With no signed receipts nothing opens.
        if (signedReceipts == null || signedReceipts.size() <= 0) {
            return;
        }
        Set<String> mReadInfo = new HashSet<String>();
        for (MessageStaticBean msb : signedReceipts) {
            mReadInfo.add(msb.getReceiver_id());
        }
        Bundle bundle = new Bundle();
        bundle.putString("read_info", GsonUtil.toJson(mReadInfo));
        bundle.putInt("type", 3);
        startActivityWithExtras(MessageStatic.class, bundle);
    }

    /**
     * Must run before initContent and refreshStatus, which write into the views found here. The
     * select button is turned off, so the receivers can't be changed on this screen.
     */
    protected void bindViews() {
        backButton = (ImageButton) findViewById(R.id.image_btn_left);
        contentEdit = (EditText) findViewById(R.id.et_edit_message);
        Button forwardButton = (Button) findViewById(R.id.btn_right);
        forwardButton.setText("");
        forwardButton.setVisibility(View.VISIBLE);
        forwardButton.setOnClickListener(NoticeDetailXiActivity.this);

        selectNameView = (TextView) findViewById(R.id.tv_select_contacts_name);
        selectNumView = (TextView) findViewById(R.id.tv_select_contacts_num);
        selectButton = (Button) findViewById(R.id.btn_select_contacts);
        selectButton.setEnabled(false);
        selectButton.setOnClickListener(this);
        mediaGrid = (FixedGridView) findViewById(R.id.lv_media);

        sendInfoLayout = (RelativeLayout) findViewById(R.id.rl_send_info);
        readInfoLayout = (RelativeLayout) findViewById(R.id.rl_read_info);
        staticInfoLayout = (RelativeLayout) findViewById(R.id.rl_static_info);
        staticInfoView = (TextView) findViewById(R.id.tv_static_info);
        sendNumView = (TextView) findViewById(R.id.tv_send_num);
        readNumView = (TextView) findViewById(R.id.tv_read_num);
        sendInfoLayout.setOnClickListener(NoticeDetailXiActivity.this);
        readInfoLayout.setOnClickListener(NoticeDetailXiActivity.this);

        signedNumView = (TextView) findViewById(R.id.tv_signed_num);
        unsignedNumView = (TextView) findViewById(R.id.tv_nosigned_num);
        signedHintLayout = (RelativeLayout) findViewById(R.id.rl_signed_hint);
        unsignedHintLayout = (RelativeLayout) findViewById(R.id.rl_nosigned_hint);
        signedHintLayout.setOnClickListener(NoticeDetailXiActivity.this);
        unsignedHintLayout.setOnClickListener(NoticeDetailXiActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn_left:
                finish();
                break;
            // The row ids route to the open methods as coded here, and the comments beside them
            // may not match.
            case R.id.rl_send_info:// 所有接收者
                openAllReceivers();
                break;
            case R.id.rl_read_info:// 阅读者
                openReadList();
                break;
            case R.id.rl_signed_hint:// 未签收者
                openNotSignedList();
                break;
            case R.id.rl_nosigned_hint:// 已签收者
                openSignedList();
                break;
            case R.id.btn_right:
                // finish only marks the activity to close after the method returns, so openForward
                // still starts the send screen after it.
                this.finish();
                openForward();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_detail);
        bindViews();
        initContent();
        refreshStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAudio();
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            AppLogger.logInfo("stop play...");
        }
    }
}
