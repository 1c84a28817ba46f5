/*
 * Shows one forwarded message, read from the "forward_msg" extra, in a message list whose
 * pull-to-refresh is disabled, and plays its voice attachments. onCreate builds the list and
 * adapter before reading the message and adding it, because adding needs the adapter. Playback
 * uses a single MediaPlayer field shared by togglePlay, stopPlayback and onStop, and icon changes
 * are posted with runOnUiThread so they can be requested from other threads.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.MessageAdapter;
import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.zzvcom.eduxin.hunan.R;

public class ForwardMsgDetail extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private TextView titleView;
	private PullToRefreshListView pullToRefreshView;
	private ListView listView;
	private MessageAdapter adapter;
	private ImageButton playingButton;
	private MediaPlayer mediaPlayer;
	private Group<Message> messageList = new Group<Message>();
	private Message forwardMessage;
	public Group<Message> forwardMessages = new Group<Message>();
	private MessageActionListener adapterListener = new AttachmentActionListener(this);

	void updatePlayIcon(ImageButton btn) {
		this.runOnUiThread(new ForwardVoiceAnimationRunnable(this, btn));
	}

	/**
	 * Works as a toggle: if a player exists it is stopped and released, so a second call stops
	 * playback; otherwise a new player is prepared synchronously and started. The previously
	 * playing button's icon is reset first, and btn becomes the playing button in both cases.
	 */
	void togglePlay(ImageButton btn, String url) {
		this.resetPlayIcon(playingButton);
		if (mediaPlayer != null) {

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

		} else {
			mediaPlayer = new MediaPlayer();
			AppLogger.logInfo("url:" + url);
			try {
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer.setLooping(false);
			} catch (Exception e) {
				// When setting the source or preparing fails, the player is released and cleared,
				// so no listeners are attached below.
				e.printStackTrace();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		if (mediaPlayer != null) {
			mediaPlayer.setOnErrorListener(new AudioErrorListener(this, btn));
			mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, btn));
		}
		playingButton = btn;
	}

	void playAudio(Message msg, ImageButton btn) {
		try {
			this.resetPlayIcon(btn);
			String audioPath = msg.audio_path;
			// Server-relative paths starting with /cache get the server address prefixed, e.g.
			// /cache/a.amr becomes the address followed by /cache/a.amr; other paths are used
			// unchanged. A null audio_path throws here and only resets the icon.
			if (audioPath.startsWith("/cache")) {
				audioPath = AppConfig.getInstance().getServerAddress() + audioPath;
			}
			new AudioPlayThread(this, btn, audioPath).start();
		} catch (Exception e) {
			e.printStackTrace();
			this.resetPlayIcon(btn);
		}
	}

	private void addForwardMessage() {
		adapter.add(forwardMessage);
	}

	void resetPlayIcon(ImageButton btn) {
		this.runOnUiThread(new VoiceStopRunnable(this, btn));
	}

	private void initViews() {
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.image_btn_left);
		if (backBtn != null) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new ForwardBackClickListener(this));
		}
		this.titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(R.string.forward_detail);
		this.pullToRefreshView = (PullToRefreshListView) this.findViewById(R.id.msg_list);
		this.setupList();
	}

	private void setupList() {
		// Pulling is disabled, and onRefresh does nothing.
		this.pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.pullToRefreshView.setOnRefreshListener(this);
		this.listView = pullToRefreshView.getRefreshableView();
		this.adapter = new MessageAdapter(getActivityContext(), messageList, adapterListener);
		this.listView.setAdapter(adapter);
	}

	private void readForwardMessage() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.forwardMessage = (Message) bundle.getSerializable("forward_msg");
		}
	}

	/**
	 * Stops the player only while it is playing but releases it whenever one exists, so a prepared
	 * or finished player is freed too.
	 */
	private void stopPlayback() {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_xitongtuijian);
		this.initViews();
		this.readForwardMessage();
		this.addForwardMessage();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Playback is stopped whenever the activity stops.
		this.stopPlayback();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
