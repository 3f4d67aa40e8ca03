/*
 * Releases each MediaPlayer when its playback completes, so that player cannot be used again
 * afterward.
 */
package com.brabelio.exam.activity;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final QuestionActivity activity;

    AudioCompletionListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
