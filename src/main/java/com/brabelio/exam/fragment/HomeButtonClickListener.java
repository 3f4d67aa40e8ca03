/*
 * Sends each of six home-screen buttons, chosen by view id, to its own action. Three open a
 * practice screen or picker with a practiceType extra, one opens the note list for a result, one
 * asks the fragment to fetch categories, and one shows a cloud backup popup handled by
 * CloudBackupDialogCallback. Any other id does nothing.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.NoteListActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.exam.activity.QuestionTypeActivity;
import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.QtypeDao;

class HomeButtonClickListener implements View.OnClickListener {

	final HomeFragmentNew homeFragment;

	HomeButtonClickListener(HomeFragmentNew fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.newhome_btn_1) { // 章节练习
			// The screen chosen depends on the question types stored locally: a count of 0 or less
			// opens the category picker in chapter mode, and any positive count opens the type
			// picker in special mode.
			final int numQtypes = QtypeDao.countAll();
			if (numQtypes <= 0) {
				intent = new Intent(this.homeFragment.appContext,
						QuestionCategoryActivity.class);
				intent.putExtra("practiceType", Practice.CHAPTER_MOD);
				this.homeFragment.startActivity(intent);
			} else {
				intent = new Intent(this.homeFragment.appContext,
						QuestionTypeActivity.class);
				intent.putExtra("practiceType", Practice.SPECIAL_MOD);
				this.homeFragment.startActivity(intent);
			}
		}

		else if (v.getId() == R.id.newhome_btn_2) { // 错题练习
			intent = new Intent(this.homeFragment.appContext, QuestionActivity.class);
			intent.putExtra("practiceType", Practice.WRONG_MOD);
			this.homeFragment.startActivity(intent);
		}

		else if (v.getId() == R.id.newhome_btn_3) { // 收藏练习
			intent = new Intent(this.homeFragment.appContext, QuestionActivity.class);
			intent.putExtra("practiceType", Practice.FAV_MOD);
			this.homeFragment.startActivity(intent);
		}

		else if (v.getId() == R.id.newhome_btn_4) { // 我的笔记
			intent = new Intent(this.homeFragment.appContext, NoteListActivity.class);
			// Started for a result with request code 0, so the fragment's onActivityResult
			// receives what the note list returns.
			this.homeFragment.startActivityForResult(intent, 0);
		}

		else if (v.getId() == R.id.newhome_btn_5) {
			// This button fetches the categories.
			this.homeFragment.fetchCategories();
		}

		else if (v.getId() == R.id.newhome_btn_6) { // 云备份
			final ConfirmPopup popup = new ConfirmPopup(
					this.homeFragment.getActivity());
			popup.setMessage("备份笔记，练习记录到云端，不用再担心记录丢失问题！");
			popup.setFirstButtonText("云备份");
			popup.setSecondButtonText("云恢复");
			popup.setListener(new CloudBackupDialogCallback(this));
			// The listener gets this click listener, not the fragment, and reaches syncPractices
			// and restorePractices through its homeFragment field.
			popup.show(this.homeFragment.getActivity());
		}

	}
}
