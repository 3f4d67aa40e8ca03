/*
 * Shows one exam question with its options, grades the user's choice, and reveals the answer,
 * statistics and explanation. A constructor or loadQuestion fetches the question through
 * QuestionDao and calls initViews. initViews inflates the layout, looks up any saved practice
 * record, builds one ImageCheckBox per option, and either shows the details or replays the saved
 * answer through submitAnswer. submitAnswer compares the checked options with the stored answer,
 * updates counts through QuestionDao, saves a Practice record and reports the outcome to the
 * OnStatusChangeListener. Theme and text size are kept in fields so that options built later match
 * the current look.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.theme.PracticeTheme;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionView extends LinearLayout {

	/**
	 * Callbacks through which the view reports grading results to its host, along with requests
	 * for notes, explanations, feedback and analysis.
	 */
	public static interface OnStatusChangeListener {
		public void onAnswerCorrect(Question q);

		public void onAnswerWrong(Question q, String answer);

		public void onImageClicked(String imagePath);

		public void onAnswerMissing();

		public void onNoteRequested(int questionId);

		public void onExplainRequested();

		public void onFeedbackRequested(int questionId);

		public void onAnalysisRequested(int questionId);

	}

	/**
	 * Package-visible so the click listener classes can reach it. While it is null, events are
	 * dropped, except a missing answer, which is shown as a toast.
	 */
	OnStatusChangeListener statusListener;

	/**
	 * 该题的做题历史记录
	 */
	private Practice practice;

	/**
	 * Id of the shown question; it is also passed to the host with feedback requests.
	 */
	int questionId;
	private TextView add_note_view;
	private TextView feedback_view;

	private TextView askAnalysisView;
	/**
	 * 是否正在显示回答、解析
	 */
	private boolean showExplain = false;
	/**
	 * 是否显示意见、笔记等
	 */
	private boolean showActions = true;
	/**
	 * Practice type index passed to PracticeDao when looking up and saving this question's record.
	 */
	private int practiceIndex;
	/**
	 * Used directly as an index into backgroundResIds, so it must stay within 0 to 5.
	 */
	private int theme = 0;
	/**
	 * Base size in dip; options use one more and the finish button two less.
	 */
	private int textSize = 15;
	private Question question;
	/**
	 * Raw list of the created option boxes, read back as ImageCheckBox in disableOptions.
	 */
	private List checkBoxes = new ArrayList();
	private LinearLayout radioGroup;
	private ImageTextView questionContent;
	private ImageTextView explainContent;
	private LinearLayout explainDetail;
	Button finishButton;
	private TextView explainTitle;
	private TextView statisticView;
	private View explainLine;
	private View splitLine1;
	private View splitLine2;
	private HardnessView hardnessView;
	/**
	 * One background per theme, read by applyTheme with the theme as the index.
	 */
	private static int[] backgroundResIds = { R.color.practice_question_bg_d,
			R.color.practice_question_bg_old,
			R.color.practice_question_bg_huyan,
			R.color.practice_question_bg_qingxin,
			R.color.practice_question_bg_roumei, R.color.practice_question_bg_n };

	/**
	 * 图片点击事件
	 */
	private ImageTextView.ImageClickListener imageClickListener = new ContentImageClickListener(this);
	/**
	 * 选项图片点击事件
	 */
	private ImageTextView.ImageClickListener optionImageClickListener = new OptionImageClickListener(this);
	/**
	 * 点击 checkbox 事件
	 */
	private ImageCheckBox.OptionChangeListener optionClickListener = new OptionCheckListener(this);

	/**
	 * 提交答案
	 */
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);

	/**
	 * Builds an empty view; question stays null until loadQuestion supplies one.
	 */
	public QuestionView(Context context) {
		super(context);
	}

	/**
	 * Loads the question from the database synchronously and builds the view at once. explainOn
	 * decides whether the explanation starts visible when no saved answer exists.
	 */
	public QuestionView(Context context, int questionId, int practiceIndex,
			int theme, boolean explainOn, int textSize) {
		super(context);
		this.questionId = questionId;
		this.practiceIndex = practiceIndex;
		this.theme = theme;
		showExplain = explainOn;
		this.question = QuestionDao.getById(questionId);
		this.textSize = textSize;
		this.initViews();
	}

	/**
	 * Used for inflation from XML; like the one-argument form, it shows nothing until loadQuestion
	 * runs.
	 */
	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 强制加载试题，直接显示答案
	 *
	 * @param questionId
	 */
	public void loadQuestion(int questionId) {
		this.questionId = questionId;
		this.question = QuestionDao.getById(questionId);
		// The explanation is forced on and the note, feedback and analysis actions are hidden
		// before initViews, which reads both flags. showAnswer then marks the options against the
		// stored answer.
		this.showExplain = true;
		this.showActions = false;
		this.initViews();
		showAnswer(question.getQuestionAnswer());
	}

	/**
	 * 重新读取数据库的记录
	 */
	public void refreshQuestion() {
		// Only the cached question is replaced; the displayed views keep their old content until
		// initViews runs again.
		this.question = QuestionDao.getById(questionId);
	}

	public Question getTheQuestion() {
		return question;
	}

	/**
	 * 加载试题
	 */
	private void initViews() {
		// Clears this view and inflates the layout again each time it is called, so reload
		// rebuilds a single copy.
		removeAllViews();
		LinearLayout.inflate(getContext(), R.layout._view_question, this);
		// The record is looked up by question id and practiceIndex. Below, it decides whether
		// options start checked and whether the saved answer is graded again.
		practice = PracticeDao.findByQuestionAndType(question.getId(),
				practiceIndex);
		questionContent = (ImageTextView) findViewById(R.id.question_content);
		radioGroup = (LinearLayout) findViewById(R.id.radio_group);
		explainContent = (ImageTextView) findViewById(R.id.explain_content);
		explainDetail = (LinearLayout) findViewById(R.id.explain_detail);
		finishButton = (Button) findViewById(R.id.question_finished_btn);
		explainTitle = (TextView) findViewById(R.id.explain_title);
		feedback_view = (TextView) findViewById(R.id.feedback);
		askAnalysisView = (TextView) findViewById(R.id.ask_analysis);
		add_note_view = (TextView) findViewById(R.id.add_note);
		statisticView = (TextView) findViewById(R.id.question_statistic);
		explainLine = findViewById(R.id.explain_colorful_line);
		splitLine1 = findViewById(R.id.split_line1);
		splitLine2 = findViewById(R.id.split_line2);
		hardnessView = (HardnessView) findViewById(R.id.question_hardness);

		// Theming and sizing must come after every view has been found, since both touch these
		// views.
		finishButton.setEnabled(true);
		radioGroup.removeAllViews();
		applyTheme(theme);
		applyTextSize(textSize);

		questionContent.setText(question.getSubject());
		buildOptions();

		// A saved non-empty answer is regraded through submitAnswer, which restores the marks and
		// explanation. Otherwise only the details are shown, using the current showExplain
		// setting.
		if (practice == null || StringUtils.isEmpty(practice.getMy_answer())) {
			showDetails(showExplain);
		} else {
			Logger.error("发现了做题的历史记录");
			submitAnswer();
		}
		if (showActions) {
			askAnalysisView.setVisibility(View.VISIBLE);
			feedback_view.setVisibility(View.VISIBLE);
			add_note_view.setVisibility(View.VISIBLE);
		} else {
			askAnalysisView.setVisibility(View.GONE);
			feedback_view.setVisibility(View.GONE);
			add_note_view.setVisibility(View.GONE);
		}

		// Listeners are attached on every build because inflation creates new views.
		questionContent.setOnImageClickListener(imageClickListener);
		explainContent.setOnClickListener(new ExplainClickListener(this));
		feedback_view.setOnClickListener(new FeedbackClickListener(this));
		askAnalysisView.setOnClickListener(new AskAnalysisClickListener(this));
		add_note_view.setOnClickListener(new AddNoteClickListener(this));

	}

	/**
	 * 字号设置
	 *
	 * @param textSize
	 */
	public void applyTextSize(int textSize) {
		// For example, textSize 15 gives 15 dip for the question and explanation, 16 for each
		// option and 13 for the finish button. The value is stored so options created later use
		// it.
		this.textSize = textSize;
		questionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		explainContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox cb = (ImageCheckBox) radioGroup.getChildAt(i);
			cb.setOptionTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 1);
		}
		finishButton
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2);
	}

	/**
	 * 构建选项
	 */
	private void buildOptions() {
		// Only choice and judgment types get options; other types, such as short answer, leave
		// radioGroup empty.
		if (question.getTypeId() == Qtype.SINGLE_SELECT
				|| question.getTypeId() == Qtype.SINGLE_SELECT_SAME_ANSWERS
				|| question.getTypeId() == Qtype.SINGLE_SELECT_SAME_QUESTION
				|| question.getTypeId() == Qtype.MULTI_SELECT
				|| question.getTypeId() == Qtype.CASE_ANALYSIS) {
			Logger.error("原始选项:" + question.getAnswers());
			Pattern p = Pattern
					.compile("@([A-Z])\\.(.+?)(?=(@([A-Z])\\.)|$)");
			Matcher matcher = p.matcher(question.getAnswers().trim());
			while (matcher.find()) {

				// An option starts checked when the saved answer contains its letter, compared in
				// lower case; a saved 'AC' checks A and C.
				ImageCheckBox cb = createOption(
						matcher.group(1),
						matcher.group(2),
						practice != null&& practice.getMy_answer().toLowerCase()
								.contains(matcher.group(1).toLowerCase()));
				checkBoxes.add(cb);
				radioGroup.addView(cb);

			}
		} else if (question.getTypeId() == Qtype.JUDGMENT) {
			// Judgment questions get two fixed options, A for correct and B for wrong, checked
			// from the saved answer in the same way.
			ImageCheckBox cb = createOption("A", "正确",
					practice != null&& practice.getMy_answer().toLowerCase().contains("a"));
			checkBoxes.add(cb);
			radioGroup.addView(cb);
			cb = createOption(
					"B",
					"错误",
					practice != null&& practice.getMy_answer().toLowerCase()
							.contains("b"));
			checkBoxes.add(cb);
			radioGroup.addView(cb);
		}
		// Multiple-answer types need an explicit submit, and short answers use the button to
		// reveal the answer; every other type hides the button.
		if (question.getTypeId() == Qtype.MULTI_SELECT
				|| question.getTypeId() == Qtype.CASE_ANALYSIS) {
			// 多选题需要提交按钮
			finishButton.setVisibility(View.VISIBLE);
		} else if (question.getTypeId() == Qtype.SHORT_ANSWER) {
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setText("查看答案与解析");
		} else {
			finishButton.setVisibility(View.GONE);
		}
		finishButton.setOnClickListener(submitClickListener);
	}

	/**
	 * True when the context is an AppContext with user info; for any other context, the current
	 * showExplain flag is returned instead.
	 */
	private boolean isLoggedIn() {
		if (getContext() instanceof AppContext) {
			return ((AppContext) getContext()).getUserInfo() != null;
		} else {
			return showExplain;
		}
	}

	/**
	 * 显示统计信息和解析
	 *
	 * @param showExplain
	 */
	public void showDetails(boolean showExplain) {
		this.showExplain = showExplain;
		// Right and wrong counts come from the cached question, so they include any updates made
		// by submitAnswer before this call.
		statisticView.setText(Html.fromHtml("做对" + question.getRight_times()
				+ "次，<font color=red>做错" + question.getWrong_times() + "次</font>"));
		// 2.0F is passed to StringUtils.toFloat as the default hardness.
		hardnessView
				.setHardness(StringUtils.toFloat(question.getHardness(), 2.0F));
		// 构建答案与解析
		String aStr = (question.getQuestionAnswer() == null) ? "答案还未下载，请登陆后下载答案。\n"
				: ("答案:" + question.getQuestionAnswer() + "\n");
		// 构建解析内容

		if (isLoggedIn()) {
			// An empty analysis, or one reading 略, is replaced by a hint pointing to the
			// ask-for-explanation action.
			if (StringUtils.isEmpty(question.getAnalysis())
					|| question.getAnalysis().trim()
							.equalsIgnoreCase("略")) {
				explainContent
						.setText(aStr
								+ "不理解时，可以点击上面的「求解释」按钮，后台名师为您解析。");
			} else {
				explainContent.setText(aStr + question.getAnalysis());
			}
		} else {
			// Without a login, the answer is not shown and a red prompt to log in takes its place.
			explainContent
					.setText(Html
							.fromHtml("<font color='#ff0000'>登陆后才能正常显示答案与解析哦,点击这里登陆吧!</font>"));
		}
		// Images in the explanation report clicks through the same listener as the question text.
		explainContent.setOnImageClickListener(imageClickListener);
		// 显示或隐藏解析

		if (this.showExplain) {
			explainDetail.setVisibility(View.VISIBLE);
		} else {
			explainDetail.setVisibility(View.GONE);
		}
	}

	/**
	 * 回答完后的处理操作
	 */
	final void submitAnswer() {
		// Short answers have no options to grade. If an analysis is present, the view count rises,
		// the details are shown and a RIGHT record with answer 'OK' is saved. If not, the host is
		// told the answer is missing.
		if (question.getTypeId() == Qtype.SHORT_ANSWER) {
			if (StringUtils.isEmpty(question.getAnalysis())) {
				if (statusListener != null)
					statusListener.onAnswerMissing();
				else
					ToastUtils.showToast(this.getContext(), "请下载答案与解析");
			} else {
				question.setView_times(question.getView_times() + 1);
				QuestionDao.updateUserState(question);
				showDetails(true);
				PracticeDao.savePractice(new Practice(question.getId(),
						practiceIndex, "OK", Practice.RIGHT));
				if (statusListener != null)
					statusListener.onAnswerCorrect(question);
				finishButton.setEnabled(false);
			}
			return;
		}
		// Grading is refused when the answer is empty, as there is nothing to compare against.
		if (StringUtils.isEmpty(question.getQuestionAnswer())) {
			// Without a listener, a toast asks the user to download the answer and explanation.
			if (statusListener != null)
				statusListener.onAnswerMissing();
			else
				ToastUtils.showToast(this.getContext(), "请下载答案与解析");
			return;
		}
		// 多选题或单选题
		String answerResult = getAnswerResult();
		// If no option is checked, a prompt is shown and the method stops before any option is
		// disabled or anything is saved.
		if (StringUtils.isEmpty(answerResult)) { // 还没有选择答案
			ToastUtils.showToast(getContext(), "请选择答案");
			return;
		} else {
			disableOptions();
			String answer = question.getQuestionAnswer();
			Logger.error("答案是:" + answer);
			Logger.error("输入是:" + answerResult);
			// Checked letters are joined in option order, so A and C give 'AC'. That matches a
			// stored 'ac' or 'AC' but not 'CA'.
			if (answerResult.equalsIgnoreCase(answer)) { // 选择了正确答案
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					ImageCheckBox cb = (ImageCheckBox) radioGroup
							.getChildAt(i);
					// Only checked boxes are marked correct; every option and the finish button
					// are then disabled.
					if (cb.isChecked()) { // if is checked
						cb.setResult(true);
					}
					cb.setEnabled(false);
					finishButton.setEnabled(false);
				}
				// Right and wrong counts rise only when no earlier record existed, so replaying a
				// saved answer in initViews does not count it twice. The view count rises every
				// time.
				if (practice == null) { // 当前做的是新题
					question.setRight_times(question.getRight_times() + 1);
				}
				question.setView_times(question.getView_times() + 1);
				QuestionDao.updateUserState(question);
				showDetails(true);
				PracticeDao.savePractice(new Practice(question.getId(),
						practiceIndex, answerResult, Practice.RIGHT));
				if (statusListener != null)
					statusListener.onAnswerCorrect(question);
			} else {

				if (practice == null) { // 当前做的是新题
					question.setWrong_times(question.getWrong_times() + 1);
				}
				question.setView_times(question.getView_times() + 1);
				// A wrong answer sets the error-exercise flag to 1 and sync to 0 before the
				// question is saved.
				question.setError_exercise(1);
				question.setSync(0);
				QuestionDao.updateUserState(question);
				// showAnswer marks every option right or wrong against the stored answer, shows
				// the details and disables the finish button.
				showAnswer(answer);
				PracticeDao.savePractice(new Practice(question.getId(),
						practiceIndex, answerResult, Practice.WRONG));
				if (statusListener != null)
					statusListener.onAnswerWrong(question, answerResult);
			}
		}

	}

	/**
	 * 得到已选择答案
	 *
	 * @return
	 */
	private String getAnswerResult() {
		// Starts empty, so an empty result means nothing is checked. The tags are the upper-case
		// letters set by createOption.
		String answerResult = "";
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox cb = (ImageCheckBox) radioGroup.getChildAt(i);
			if (cb.isChecked()) { // if is checked
				answerResult = answerResult + cb.getTag();
			}
		}
		return answerResult;
	}

	/**
	 * 显示答案
	 */
	@SuppressLint("DefaultLocale")
	private void showAnswer(String answer) {
		// A null answer leaves the options unmarked and enabled.
		if (answer != null) {
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				ImageCheckBox cb = (ImageCheckBox) radioGroup.getChildAt(i);
				// An option is right when its tag equals the answer or the answer contains it,
				// ignoring case. For example, answer 'AC' marks A and C right and B wrong.
				if (((String) cb.getTag())
						.equalsIgnoreCase(answer.toLowerCase())
						|| answer.toLowerCase().contains(
								((String) cb.getTag()).toLowerCase())) {
					Logger.error("选项:" + cb.getTag() + " 正确");
					cb.setResult(true);
				} else {
					Logger.error("选项:" + cb.getTag() + " 错误");
					cb.setResult(false);
				}
				cb.setEnabled(false);
			}
			showDetails(true);
			finishButton.setEnabled(false);
		}
	}

	/**
	 * 创建选项
	 *
	 * @param checked
	 */
	@SuppressLint("ResourceAsColor")
	private ImageCheckBox createOption(String key, String value,
			boolean checked) {
		// Inflated without a parent; buildOptions adds it to radioGroup.
		ImageCheckBox cb = (ImageCheckBox) LayoutInflater.from(getContext())
				.inflate(R.layout._view_question_answer_item, null);
		cb.setOption(key, value);
		cb.setTheme(theme);
		cb.setOptionTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 1);
		cb.setChecked(checked);
		// The upper-case letter stored as the tag is what getAnswerResult joins and showAnswer
		// matches.
		cb.setTag(key.toUpperCase());
		cb.setOnClickListener(optionClickListener);
		cb.setOnImageClickListener(optionImageClickListener);
		return cb;
	}

	/**
	 * Disables every box recorded in checkBoxes; an empty list does nothing.
	 */
	private void disableOptions() {
		if (checkBoxes != null && checkBoxes.size() != 0) {
			for (ImageCheckBox cb : (List<ImageCheckBox>) checkBoxes) {
				cb.setEnabled(false);
			}
		}
	}

	/**
	 * 应用主题
	 */
	@SuppressLint("ResourceAsColor")
	public void applyTheme(int theme) {
		// Stored first so that boxes created later by createOption use it. It also indexes
		// backgroundResIds directly, so a value outside 0 to 5 throws.
		this.theme = theme;
		((LinearLayout) findViewById(R.id.question_bg)).setBackgroundResource(
				backgroundResIds[this.theme]);
		hardnessView.setTheme(this.theme);
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			ImageCheckBox cb = (ImageCheckBox) radioGroup.getChildAt(i);
			cb.setTheme(theme);
		}

		// Question text and finish button colours depend only on whether the theme is night; the
		// chain below sets the remaining views per theme.
		if (this.theme == PracticeTheme.NIGHT) {
			ColorStateList csl = getResources().getColorStateList(
					R.color.practice_question_text_color_n);
			questionContent.setTextColor(csl);
			finishButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			ColorStateList csl = getResources().getColorStateList(
					R.color.practice_question_text_color_d);
			questionContent.setTextColor(csl);
			finishButton.setTextColor(Color.parseColor("#ffffffff"));
		}
		// A theme matching none of the six constants leaves these views with their previous
		// colours.
		if (this.theme == PracticeTheme.DEFAULT) {
			explainTitle.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_default);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_default));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_default));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_default));
			explainDetail.setBackgroundColor(Color.parseColor("#fffffbf2"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_default));
			explainLine.setBackgroundColor(Color.parseColor("#fffffbf2"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_default);
		} else if (this.theme == PracticeTheme.NOSTALGIC) {
			explainTitle
					.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huaijiu);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huaijiu));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huaijiu));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huaijiu));
			explainDetail.setBackgroundColor(Color.parseColor("#fff8f3eb"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huaijiu));
			explainLine.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
		} else if (this.theme == PracticeTheme.EYE_CARE) {
			explainTitle
					.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_huyan);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huyan));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huyan));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huyan));
			explainDetail.setBackgroundColor(Color.parseColor("#ffe6f3f7"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_huyan));
			explainLine.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
		} else if (this.theme == PracticeTheme.FRESH) {
			explainTitle
					.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_qingxin);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_qingxin));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_qingxin));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_qingxin));
			explainDetail.setBackgroundColor(Color.parseColor("#ffe8f8ed"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_qingxin));
			explainLine.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);

		} else if (this.theme == PracticeTheme.SOFT) {
			explainTitle
					.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_roumei);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_roumei));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_roumei));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_roumei));
			explainDetail.setBackgroundColor(Color.parseColor("#fff3ebf7"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_roumei));
			explainLine.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			splitLine1.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			splitLine2.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
		} else if (this.theme == PracticeTheme.NIGHT) {
			explainTitle
					.setBackgroundResource(R.drawable.kaoshi_explain_title_bg_night);
			feedback_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_n));
			askAnalysisView.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_n));
			add_note_view.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_n));
			explainDetail.setBackgroundColor(Color.parseColor("#ff1d232f"));
			explainContent.setTextColor(getResources().getColorStateList(
					R.color.question_radio_text_n));
			explainLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
			splitLine1.setBackgroundColor(Color.parseColor("#ff282f3a"));
			splitLine2.setBackgroundColor(Color.parseColor("#ff282f3a"));
			finishButton
					.setBackgroundResource(R.drawable.practice_more_option_share_night);

		}

	}

	/**
	 * 重载
	 */
	public void reload() {
		// Hides the explanation and rebuilds from the cached question without reloading it from
		// the database. A saved practice answer is still graded again and shown.
		showExplain = false;
		this.initViews();
	}

	/**
	 * The listener can only be set after construction, so a saved answer replayed inside the
	 * constructor's initViews reaches none of the host's callbacks.
	 */
	public void setOnStatusChangeListener(OnStatusChangeListener listener) {
		this.statusListener = listener;
	}

}
