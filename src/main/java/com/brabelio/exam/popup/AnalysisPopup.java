/*
 * Full-screen popup that asks for a reason about a question, with two radio choices, a text input
 * and a submit button, restyled per reading theme. The constructor inflates the layout, looks up
 * the views, then attaches SubmitClickListener and CancelClickListener, which read the
 * package-visible question, reasonInput and listener fields. show stores the question and anchors
 * the popup at the top of the activity content; submitting hands the question id and typed reason
 * to the OnSubmitListener.
 */
package com.brabelio.exam.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.theme.ThemeType;

public class AnalysisPopup extends BasePopupWindow {
	
	public interface OnSubmitListener {
		
		/**
		 * Receives the current question's id and the reason text as typed; SubmitClickListener
		 * calls it only while a listener is set.
		 */
		void onSubmit(int questionId, String reason);
	}

	/**
	 * Indexed directly by the theme value in setTheme, so the order must line up with the
	 * ThemeType constants, and a theme outside the array's six indices throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int backgroundColors[] = new int[] { R.color.practice_question_bg_d, // 金典
			 R.color.practice_question_bg_old, // 怀旧
			 R.color.practice_question_bg_huyan, // 护眼
			 R.color.practice_question_bg_qingxin, // 清新
			 R.color.practice_question_bg_roumei, // 柔美
			 R.color.practice_question_bg_n // 夜间
	};

	/**
	 * Last theme passed to setTheme; until setTheme is first called the views keep the styling
	 * from the layout.
	 */
	private int theme = ThemeType.DEFAULT;
    private Button submitButton;
	EditText reasonInput;
	
	private Context context;
	
	Question question;
	
	private View shareEditLine;
	private RelativeLayout rootLayout;
	private LinearLayout mainPanel;
	private TextView titleText;
	
	OnSubmitListener listener;
	
	private RadioButton choice1Button;
	private RadioButton choice2Button;

	/**
	 * initViews has to run before bindListeners, since the listeners are attached to the views it
	 * looks up.
	 */
	public AnalysisPopup(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout._popwindow_analysis, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.context = context;
		setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
		initViews();
		bindListeners();
		updateContent();
	}
	
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void setTheme(int theme) {
		this.theme = theme;
		
		mainPanel.setBackgroundResource(backgroundColors[theme]);
		
		// Night only switches text and divider colors; every other theme shares the day colors,
		// and the chain below picks the per-theme drawables.
		if (theme == ThemeType.NIGHT) {
			shareEditLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
			choice1Button.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			choice2Button.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
			submitButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			shareEditLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
			choice1Button.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			choice2Button.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			titleText.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			reasonInput.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
		}
		
		// A theme matching none of these branches keeps the previous button and input backgrounds.
		if (theme == ThemeType.DEFAULT) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
		} else if (theme == ThemeType.HUAIJIU) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
		}else if (theme == ThemeType.HUYAN) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
		}else if (theme == ThemeType.QINGXIN) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
		}else if (theme == ThemeType.ROUMEI) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
		}else if (theme == ThemeType.NIGHT) {
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			reasonInput.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
		}
	}

	public void initViews() {
		submitButton = (Button)findView(R.id.btn_submit);
		reasonInput = (EditText)findView(R.id.input_reason);
		rootLayout = (RelativeLayout)findView(R.id.practice_more_option_root);
		mainPanel = (LinearLayout)findView(R.id.main_panel);
		shareEditLine = findView(R.id.share_edit_line);
		choice1Button = (RadioButton)findView(R.id.c1);
		choice2Button = (RadioButton)findView(R.id.c2);
		titleText = (TextView) findView(R.id.title_text);
		// The title comes from the request_analysis_title config value, falling back to the text
		// already set in the layout, and is rendered as HTML.
		titleText.setText(Html.fromHtml(ConfigDao.getConfigValueOrDefault("request_analysis_title", titleText.getText().toString())));
	}

	public void bindListeners() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
		rootLayout.setOnClickListener(new CancelClickListener(this));
	}
	
	public void updateContent() {
		if (question == null) {
		}
	}

	public void show(Activity activity, Question question) {
		// Choices and typed reason are cleared only when switching to a different question id, so
		// reopening for the same question keeps the half-filled form and the first show clears
		// nothing.
		if (this.question != null && this.question.getId() != question.getId()) {
			this.choice1Button.setChecked(false);
			this.choice2Button.setChecked(false);
			this.reasonInput.setText("");
		}
		this.question = question;
		updateContent();
		// Anchors to the first child of the activity's content frame, so the activity must already
		// have its content view set.
		showAtTop(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	/**
	 * May be left unset; then submit does nothing and the popup stays open.
	 */
	public void setListener(OnSubmitListener listener) {
		this.listener = listener;
	}
}
