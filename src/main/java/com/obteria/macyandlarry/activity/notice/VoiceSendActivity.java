package com.obteria.macyandlarry.activity.notice;

import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseMsgActivity;

/**
 * A send screen with a press-to-talk button (NoticeSendActivity, ActivitySendActivity): what
 * VoiceTouchListener reads and sets on it.
 */
public abstract class VoiceSendActivity extends BaseMsgActivity {
    Button voiceButton;
    long recordStartTime;
    TextView voiceTipView;
    boolean isCancelled = false;
    Handler recordHandler;
    boolean isRecording;

    abstract boolean canAddAttachment();
}
