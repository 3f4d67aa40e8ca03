/*
 * Adds one to the question activity's elapsed-seconds counter on each message whose what is 1, and
 * shows the total as a two-digit minutes:seconds label.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

class QuestionTimerHandler extends Handler{
	final QuestionActivity questionActivity;

	QuestionTimerHandler(QuestionActivity qa){
		this.questionActivity = qa;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
	       case 1:
	    	   questionActivity.elapsedSeconds++;
	    	   // Prefixing "00" and keeping the last two characters turns 125 s into 02:05; from
	    	   // 100 minutes on, the minutes keep only their last two digits.
	    	   String h = "00"+(questionActivity.elapsedSeconds/60);
	    	   String m = "00"+(questionActivity.elapsedSeconds%60);
	    	   h = h.substring(h.length()-2);
	    	   m = m.substring(m.length()-2);
	    	   questionActivity.timeButton.setText(h+":"+m);
	                break;
	       }
	        super.handleMessage(msg);
	   }
}
