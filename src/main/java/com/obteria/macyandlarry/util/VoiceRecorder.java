/*
 * Touch listener that drives one MediaRecorder through a press-to-start, release-to-finish cycle
 * and reports start, stop and completion to an optional RecordListener. State shared across touch
 * events is the live recorder (non-null only while recording), the output file, the cancel flag
 * updated by moves, and the press y. A delayed runnable on a Handler ends a recording that runs
 * too long, and stopRecording removes it first thing, so the limit cannot fire after a normal
 * release. Permissions are checked on every press, and a missing one leads to a request instead of
 * a recording.
 */
package com.obteria.macyandlarry.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

import rx.functions.Action1;

/**
 * Hold-to-record on a button: press starts an AMR recording into /unxin/audio/, release ends it
 * and hands a "1002" attachment to the listener. Sliding up 60px cancels, clips under 1 s are
 * dropped, and recording stops by itself after 60 s.
 */
public class VoiceRecorder implements View.OnTouchListener {

    private static final long MAX_RECORD_MS = 60 * 1000;
    private static final long MIN_RECORD_MS = 1000;
    /**
     * Negative because screen y grows downward: a finger at least 60px above the press point gives
     * a difference of -60 or less.
     */
    private static final float CANCEL_DISTANCE = -60.0f;

    private final Context context;
    private RecordListener listener;
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Written on each move, read on release, and cleared by start and reset.
     */
    private boolean cancelled;
    private float touchStartY;
    /**
     * Bound to the looper of the thread that constructs the recorder; timeLimit runs there.
     */
    private final Handler handler = new Handler();

    private final Runnable timeLimit = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(context, "最大录音时间到", Toast.LENGTH_SHORT).show();
            // finish(false) keeps the clip, so a recording cut off at the limit is still
            // delivered.
            finish(false);
        }
    };

    public VoiceRecorder(Context context, View button) {
        this.context = context;
        // Every touch on the button comes here, replacing any touch listener it had before.
        button.setOnTouchListener(this);
    }

    public VoiceRecorder(Context context, View button, RecordListener listener) {
        this(context, button);
        this.listener = listener;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Arms the recorder for listener: the next hold of the button records for it.
     */
    public void startRecording(RecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        // True only from a successful start until stopRecording releases the recorder.
        return recorder != null;
    }

    /**
     * Stops and releases the recorder; the clip is kept in audioFile until finish or reset.
     */
    public void stopRecording() {
        // Done before the null check, so a pending time limit is dropped even with no recorder.
        handler.removeCallbacks(timeLimit);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws; the clip is then empty
            AppLogger.logException(e);
        }
        // release runs even when stop failed, so the native recorder is always freed.
        recorder.release();
        recorder = null;
        if (listener != null) {
            // This fires before finish decides whether the clip is kept, so it also fires for
            // cancelled or too-short clips.
            listener.onRecordStop();
        }
    }

    /**
     * Drops the current clip and the cancel state.
     */
    public void reset() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        audioFile = null;
        cancelled = false;
    }

    private boolean hasPermissions() {
        RxPermissions rxPermissions = RxPermissions.getInstance(context);
        for (String permission : PermissionGroups.recordAndStoragePermissions) {
            // This only checks; if any one permission is missing, the press becomes a request
            // instead of a recording.
            if (!rxPermissions.hasPermission_(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean start() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // The file name is the millisecond timestamp of the press.
            audioFile = FileUtil.createFile("/unxin/audio/", System.currentTimeMillis() + ".amr");
            // MediaRecorder requires this order (source, format, encoder, file, prepare, start)
            // and throws IllegalStateException otherwise.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            AppLogger.logException(e);
            // Failures in createFile land here too; the partly set-up recorder is released, and
            // reset deletes any file that was created.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            reset();
            Toast.makeText(context, R.string.record_failure, Toast.LENGTH_SHORT).show();
            return false;
        }
        cancelled = false;
        // The limit is armed only after start succeeded, so a failed start leaves nothing pending.
        handler.postDelayed(timeLimit, MAX_RECORD_MS);
        if (listener != null) {
            listener.onRecordStart();
        }
        return true;
    }

    /**
     * Ends the recording; the listener gets the clip, or null when cancelled or too short.
     */
    private void finish(boolean cancel) {
        // This covers a second finish, e.g. when the time limit has already ended the recording
        // and ACTION_UP arrives afterwards.
        if (recorder == null) {
            return;
        }
        stopRecording();
        AttachDescription ad = null;
        if (!cancel && audioFile != null) {
            // Duration is measured from the written file, after stopRecording has closed it.
            int length = AudioUtils.getAudioDuration(context, audioFile.getAbsolutePath());
            if (length < MIN_RECORD_MS) {
                Toast.makeText(context, R.string.record_time_too_short, Toast.LENGTH_SHORT).show();
            } else {
                ad = new AttachDescription();
                ad.type = "1002";
                ad.source_url = audioFile.getAbsolutePath();
                ad.duration = AudioUtils.formatDuration(length);
            }
        }
        // A dropped clip has its file deleted; a delivered clip's file is left on disk for the
        // listener.
        if (ad == null) {
            reset();
        }
        // Cleared in both cases, so a later reset cannot delete a delivered clip.
        audioFile = null;
        if (listener != null) {
            listener.onRecordComplete(ad);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!hasPermissions()) {
                    RxPermissions.getInstance(context).request(PermissionGroups.recordAndStoragePermissions)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    // A grant starts nothing; the user has to press again to
                                    // record.
                                    if (!granted) {
                                        Toast.makeText(context, R.string.record_permission_prohibit, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    // Returning false here, or from a failed start, leaves this press to the
                    // view's own touch handling.
                    return false;
                }
                touchStartY = event.getY();
                return start();
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move, so sliding back down undoes the cancel: from a press
                // at y 500, y 430 gives -70 and cancels, while y 470 gives -30 and keeps the clip.
                cancelled = event.getY() - touchStartY <= CANCEL_DISTANCE;
                return true;
            case MotionEvent.ACTION_UP:
                finish(cancelled);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel, such as a parent taking over the touch, always drops the clip.
                finish(true);
                return true;
            default:
                return false;
        }
    }
}
