package com.obteria.macyandlarry.util;

import com.obteria.macyandlarry.entity.AttachDescription;

/**
 * Callbacks of VoiceRecorder: recording started, the finished clip (null when cancelled or too
 * short), and recording stopped.
 */
public interface RecordListener {

    void onRecordStart();

    void onRecordComplete(AttachDescription attachDescription);

    void onRecordStop();
}
