/*
 * Full-screen answer card for a QuestionActivity: a grid of question cells from AnswerCardAdapter
 * plus right, wrong and undone counts and an accuracy percentage. Each show notifies the adapter,
 * displays the popup, recounts the activity's results and scrolls the grid to the current
 * question. The close, root, grid item and clear listeners use the package-visible activity field
 * to jump to a page or reset the practice before dismissing. setTheme restyles labels and
 * backgrounds and passes the theme on to the adapter.
 */
package com.brabelio.exam.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.adapter.AnswerCardAdapter;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.theme.ThemeType;

import java.util.List;

public class AnswerCardPopup extends BasePopupWindow {

	/**
	 * Package-visible so ItemClickListener and ClearClickListener can call goToPage and
	 * resetPractice on it.
	 */
	QuestionActivity activity;

	private TextView rightCount;
	private TextView errorCount;
	private TextView undoneCount;
	private TextView accuracyText;
	private GridView gridView;
	private AnswerCardAdapter adapter;

	private LinearLayout closeButton;
	private LinearLayout root;
	private Button clearButton;

	private TextView leftRightText;
	private TextView leftErrorText;
	private TextView leftUndoneText;
	private TextView leftAccuracyText;
	private LinearLayout contentView2;

	private int theme = ThemeType.DEFAULT;

	private ImageView closeImage;

	public AnswerCardPopup(QuestionActivity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.answer_card_layout, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.activity = activity;

		setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

		initViews();
		bindListeners();

		refresh();
	}

	/**
	 * Each entry of getResults is a Byte or null; null and any value other than RIGHT or WRONG
	 * both count as undone.
	 */
	private void updateStats() {
		List results = activity.getResults();
		int undone = 0;
		int wrong = 0;
		int right = 0;
		for (int i = 0; i < results.size(); ++i) {
			if (results.get(i) == null) {
				++undone;
			} else if (((Byte) results.get(i)).byteValue() == Practice.RIGHT) {
				++right;
			} else if (((Byte) results.get(i)).byteValue() == Practice.WRONG) {
				++wrong;
			} else {
				++undone;
			}
		}
		this.rightCount.setText("" + right);
		this.errorCount.setText("" + wrong);
		this.undoneCount.setText("" + undone);
		if (right + wrong > 0) {
			// Integer percentage truncated toward zero: 2 right and 1 wrong give 200 / 3 = 66%.
			this.accuracyText.setText("" + right * 100 / (wrong + right) + "%");
		} else {
			// With nothing answered yet the card shows 100% instead of dividing by zero.
			this.accuracyText.setText("100%");
		}
	}

	public void initViews() {

		rightCount = (TextView) findView(R.id.right_text);
		errorCount = (TextView) findView(R.id.error_text);
		undoneCount = (TextView) findView(R.id.undone_text);
		accuracyText = (TextView) findView(R.id.accuracy_text);

		leftRightText = (TextView) findView(R.id.left_right_text);
		leftErrorText = (TextView) findView(R.id.left_error_text);
		leftUndoneText = (TextView) findView(R.id.left_undone_text);
		leftAccuracyText = (TextView) findView(R.id.left_accuracy_text);

		clearButton = (Button) findView(R.id.clear_btn);

		gridView = (GridView) findView(R.id.card_grid_view);
		closeButton = (LinearLayout) findView(R.id.answer_card_close_btn);

		root = (LinearLayout) findView(R.id.answer_card_root);

		// A transparent selector keeps the grid from drawing its own highlight over the cells.
		gridView.setSelector(R.drawable.transparent);
		adapter = new AnswerCardAdapter(activity);
		gridView.setAdapter(adapter);

		contentView2 = (LinearLayout) findView(R.id.content_view);
		closeImage = (ImageView) findView(R.id.close_image);
	}

	public void bindListeners() {

		closeButton.setOnClickListener(new CloseClickListener(this));

		gridView.setOnItemClickListener(new ItemClickListener(this));

		clearButton.setOnClickListener(new ClearClickListener(this));

		root.setOnClickListener(new RootClickListener(this));
	}

	/**
	 * The activity parameter is used only as the anchor; stats and the selected index come from
	 * the QuestionActivity given to the constructor.
	 */
	public void show(Activity activity) {

		refresh();
		adapter.notifyDataSetChanged();
		super.showAtTop(activity);
		// Stats are recounted on every show, after the popup is displayed, so answers given since
		// the last opening are included.
		updateStats();

		int index = this.activity.getCurrentIndex();
		gridView.setSelection(index);
	}

	public void refresh() {

	}

	public void setTheme(int theme) {
		this.theme = theme;
		// Night uses lighter label colors and a darker button text; all other themes share the day
		// colors.
		if (this.theme == ThemeType.NIGHT) {
			closeImage.setImageResource(R.drawable.kaoshi_answer_card_arrow_n);
			leftRightText.setTextColor(Color.parseColor("#ff686f76"));
			leftErrorText.setTextColor(Color.parseColor("#ff686f76"));
			leftUndoneText.setTextColor(Color.parseColor("#ff686f76"));
			leftAccuracyText.setTextColor(Color.parseColor("#ff686f76"));
			clearButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			closeImage.setImageResource(R.drawable.kaoshi_answer_card_arrow_d);
			leftRightText.setTextColor(Color.parseColor("#ff373737"));
			leftErrorText.setTextColor(Color.parseColor("#ff373737"));
			leftUndoneText.setTextColor(Color.parseColor("#ff373737"));
			leftAccuracyText.setTextColor(Color.parseColor("#ff373737"));
			clearButton.setTextColor(Color.parseColor("#ffffffff"));
		}

		// Each theme gets its own panel and clear button drawable; an unmatched theme keeps the
		// previous backgrounds.
		if (this.theme == ThemeType.DEFAULT) {
			contentView2.setBackgroundResource(R.drawable.round_rect_jindian);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
		} else if (this.theme == ThemeType.HUAIJIU) {
			contentView2.setBackgroundResource(R.drawable.round_rect_huaijiu);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
		} else if (this.theme == ThemeType.HUYAN) {
			contentView2.setBackgroundResource(R.drawable.round_rect_huyan);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
		} else if (this.theme == ThemeType.QINGXIN) {
			contentView2.setBackgroundResource(R.drawable.round_rect_qinxin);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
		} else if (this.theme == ThemeType.ROUMEI) {
			contentView2.setBackgroundResource(R.drawable.round_rect_roumei);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
		} else if (this.theme == ThemeType.NIGHT) {
			contentView2.setBackgroundResource(R.drawable.round_rect_yejian);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
		}

		// The adapter gets the same theme so the grid cells match the panel.
		adapter.setTheme(this.theme);
	}
}
