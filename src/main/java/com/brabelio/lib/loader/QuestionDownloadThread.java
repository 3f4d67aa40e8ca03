package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

/**
 * Downloads page after page until a short or last page, an error, or autoPage is off.
 */
class QuestionDownloadThread extends Thread {
	final QuestionListLoader owner;

	QuestionDownloadThread(QuestionListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.sendMessage(this.owner.startCode,"正在解压题库");
		// Counts stored pages so the old questions are deleted only once, before the first insert.
		int pageCount = 0;
		
		try {
			ApiClient.init(this.owner.context);
			
			QuestionList list = null;
			while(true){
				list = this.owner.downloadQuestions();
				if(this.owner.isSuccess(list)){
					// the first page replaces the stored questions of this category
					if(pageCount == 0){
						// Done only after a successful first page, so a failed download leaves the
						// stored questions as they were.
						QuestionDao.deleteByCatId(this.owner.categoryId);
					}
					pageCount ++;
					
					QuestionDao.insertAll(list.getList());
					
					// Count so far is this page's size plus 100 per earlier page: page 3 with 40
					// items gives 40 + 2 * 100 = 240.
					this.owner.sendMessage(this.owner.pageWhat,list,list.getList().size() + (this.owner.page - 1) * 100,this.owner.getTotalRecord(list));

					// pages hold 100 questions; stop at a short page or once all records are in
					if(list.getList().size() < 100 || this.owner.getTotalRecord(list) <= list.getList().size() + (this.owner.page - 1) * 100){
						this.owner.sendMessage(this.owner.successCode);
						// the next download of this loader starts again from the first page
						this.owner.page = 1;
						break;
					}else if(!this.owner.autoPage){
						// Without autoPage it stops after one full page and sends no completion
						// message.
						break;
					}else{
					   // Raising page makes the next downloadQuestions request the next page.
					   this.owner.page++;
					}
				}else{
					Logger.error("发现服务器返回的错误" + list.getError_message());
					this.owner.sendMessage(this.owner.errorCode,list.getError_message());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.owner.sendMessage(this.owner.errorCode,"系统运行异常");
		}
	}
}
