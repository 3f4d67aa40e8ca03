/*
 * Downloads notes page by page, imports each page through NoteDao and reports progress, completion
 * or error through the owner.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.Logger;

class NoteSyncThread extends Thread {

	final NoteLoader owner;

	NoteSyncThread(NoteLoader owner) {
		this.owner = owner;
	}

	public void run() {
		owner.sendMessage(owner.startCode, "正在同步笔记");
		try {
			ApiClient.init(owner.context);
			NoteList list = owner.loadNotes();
			while (true) {
				if (owner.isSuccess(list)) {
					NoteDao.importNotes(list.getList());
					
					// arg1 is the running count, assuming 100 notes per page: page 3 with 40 items
					// gives 40 + 2*100 = 240.
					this.owner.sendMessage(this.owner.pageWhat, list,
							list.getList().size()
									+ (owner.page - 1) * 100,
							this.owner.getTotalRecord(list));

					// 检查是否抽完了
					if (list.getList().size() < 100
							|| (this.owner.getTotalRecord(list) <= (list
									.getList().size() + (this.owner.page - 1)
									* 100))) {
						// Stops when a page is short or the running count reaches the total. With
						// a total of 250, pages of 100, 100 and 50 end on the third.
						this.owner.sendMessage(this.owner.successCode);
						break;
					} else {
						if (owner.loadAll) {
							this.owner.page++;
							list = this.owner.loadNotes();
						} else {
							// With loadAll false, only the current page is fetched and no success
							// message is sent.
							break;
						}
					}
				} else {
					// 执行出错
					Logger.error("发现服务器返回的错误" + list.getError_message());
					owner.sendMessage(owner.errorCode, list.getError_message());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(owner.errorCode, "系统运行异常");
		}
	}
}
