/*
 * Routes NoteLoader messages. A message whose what equals pageWhat becomes an onNotesPage call
 * with the list, the running count from arg1 and the total from arg2. Any other message not
 * claimed by dispatchMessage becomes onSyncComplete.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.NoteList;

class NoteHandler extends Handler {

	final NoteLoader owner;
	
	NoteHandler(NoteLoader owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(owner.listener == null)
			return;
		if (this.owner.dispatchMessage(this.owner.listener, msg))
			return;
		
		NoteList list = (NoteList)msg.obj;
		if(msg.what == this.owner.pageWhat){
			int count = msg.arg1;
			int total = msg.arg2;
			this.owner.listener.onNotesPage(list, count, total);
		}else{
			this.owner.listener.onSyncComplete();
		}
	}
}
