/*
 * Runs one practice session over a list of questions: onCreate reads the category, type and mode
 * from the Intent, loads the parallel question and result lists for that mode, then builds the
 * views, applies the saved theme and text size, wires the click handlers and starts a one-second
 * tick timer. A ViewPager backed by QuestionPagerAdapter shows one question per page, and
 * showQuestion syncs the current question, its favourite button and any shared stem text with the
 * page on screen. The result list holds one Byte per question, where zero means unanswered, and is
 * shared by the start-page choice, the statistics button and the reset logic. Popups, the pager
 * and listener objects all receive this activity and call back into its package-visible methods
 * and fields.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.QuestionPagerAdapter;
import com.brabelio.exam.popup.AnalysisPopup;
import com.brabelio.exam.popup.AnswerCardPopup;
import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.exam.popup.FeedbackPopup;
import com.brabelio.exam.popup.NotePopup;
import com.brabelio.exam.popup.PracticeOptionPopup;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.constant.PracticeConstants;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.AnswerListRequest;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 刷题主界面
 */
public class QuestionActivity extends BaseActivity {
    /**
     * Request code for the login screen; onActivityResult compares against it, so a login started
     * with any other code is ignored there.
     */
    public static int LOGIN_REQUEST_CODE = 1234;
    /**
     * Toolbar background per theme, indexed directly by the theme number in applyTheme, so a theme
     * value must be in 0–5; the night colour sits in the last slot.
     */
    private static int[] themeBackgroundColors = {R.color.practice_top_bg_d,
        R.color.practice_top_bg_old, R.color.practice_top_bg_huyan,
        R.color.practice_top_bg_qingxin, R.color.practice_top_bg_roumei,
        R.color.practice_top_bg_n};
    // 题目列表数据
    List questionList = new ArrayList();
    // 结果
    List resultList = new ArrayList();

    /**
     * Pager position last set by showQuestion or goToPage; resetPractice reads it to decide
     * whether the adapter reloads its pages.
     */
    int currentIndex = 0;
    boolean autoSliding = false;
    /**
     * Starts from the default size and is replaced in onCreate by the saved preference, which uses
     * this default as its fallback.
     */
    int textSize = PracticeConstants.DEFAULT_TEXT_SIZE;
    /**
     * Current theme number; applyTheme stores it and updateFavoriteButton reads it to pick night
     * or day icons.
     */
    int themeType = 0;
    // 分类id
    int categoryId = -1;
    /**
     * Type id used only in SPECIAL_MOD to query questions; stays -1 when the Intent lacks
     * "typeId".
     */
    private int practiceTypeId = -1;
    // 刷题模式
    int practiceMode = Practice.SEQUENCE_MOD;
    // 当前试题
    Question currentQuestion;
    // 当前试题显示视图
    QuestionView currentView;

    // 刷题弹窗
    PracticeOptionPopup practiceOptionPopup;
    // 答题卡弹窗
    AnswerCardPopup answerCardPopup;
    // 答题确认弹窗
    ConfirmPopup confirmPopup;
    // 用户反馈弹窗
    FeedbackPopup feedbackPopup;
    // 笔记弹窗
    NotePopup notePopup;
    // 解析弹窗
    AnalysisPopup analysisPopup;
    /**
     * Set true in onResume and false in onPause so other code can tell whether the screen is in
     * the foreground.
     */
    boolean isResumed = true;
    ViewPager questionPager;
    // 题目adapter
    QuestionPagerAdapter questionAdapter;
    LinearLayout bottomLayout;
    Button recordButton;
    Button modeButton;
    Button timeButton;
    /**
     * Seconds counted by the tick timer for the current round; resetPractice sets it back to zero.
     */
    int elapsedSeconds = 0;
    long startTimeMillis = 0;
    private Button moreButton;
    private TextView tipsText;
    private TextView noAnswerText;
    private LinearLayout tipsLayout;
    // 显示文字的scroll
    private ScrollView commonSubjectScroll;
    private Button favorButton;
    private Button deleteButton;
    private Button statisticsButton;
    private Button initAnswerButton;

    private View splitLine1;
    private View splitLine2;
    private ImageTextView commonSubjectText;
    /**
     * Single player instance reused across sounds; playSound replaces it only when it is still
     * playing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read once in onCreate from the "examation_voice" preference; every play*Sound method returns
     * without doing anything while it is false.
     */
    private boolean voiceEnabled = false;
    /**
     * Daemon timer created in startTimer and cancelled in onDestroy so no tick runs after the
     * activity is gone.
     */
    private Timer tickTimer;

    // 试题状态更改回调
    private QuestionView.OnStatusChangeListener statusChangeListener = new QuestionViewListener(
            this);
    // 笔记更改后
    NotePopup.NoteListener noteListener = new QuestionNoteSaveListener(
            this);
    // 解析提交回调
    AnalysisPopup.OnSubmitListener analysisSubmitListener = new ReportSubmitListener(
            this);
    // 用户反馈回调
    FeedbackPopup.FeedbackListener feedbackListener = new CorrectionSubmitListener(
            this);
    // 答题后数据更改回调
    ConfirmPopup.ConfirmListener confirmListener = new QuestionDialogListener(
            this);

    /**
     * Order matters here: the lists must be loaded before initViews (the adapter and "1/N" label
     * use them), and initViews must run before updateStatisticsButton, applyTheme, setTextSize and
     * bindClickListeners, which all touch views or the adapter it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryId = getIntent().getIntExtra("cateId", -1);
        practiceTypeId = getIntent().getIntExtra("typeId", -1);
        practiceMode = getIntent().getIntExtra("practiceType",
                Practice.SEQUENCE_MOD);

        // Remembers the last session's category, type and mode in preferences so the same practice
        // can be reopened later.
        PrefsHelper.putInt(appContext,
                "last_execise_cateid", categoryId);
        PrefsHelper.putInt(appContext,
                "last_execise_typeid", practiceTypeId);
        PrefsHelper.putInt(appContext,
                "last_execise_practice_type", practiceMode);

        // Voice preference is fixed for the life of this screen because it is not reread in
        // onResume.
        voiceEnabled = PrefsHelper.getBoolean(appContext,
                "examation_voice", false);
        // The theme is set before setContentView so the inflated layout picks up the practice
        // style.
        setTheme(R.style.practice_day_time);
        setContentView(R.layout.activity_question);

        // 获取题目
        HashMap map;
        // Chooses the question source by mode: wrong answers and favourites use their own id sets,
        // SPECIAL_MOD queries by type with category 0, and every other mode queries by category
        // with type 0.
        if (practiceMode == Practice.WRONG_MOD) {
            map = QuestionDao.getErrorExerciseIds();
        } else if (practiceMode == Practice.FAV_MOD) {
            map = QuestionDao.getFavIds();
        } else if (practiceMode == Practice.SPECIAL_MOD) {
            map = QuestionDao.getIdsAndResults(0, practiceTypeId, practiceMode);
        } else {
            map = QuestionDao.getIdsAndResults(categoryId, 0, practiceMode);
        }

        // Both lists come from the same map and are treated as parallel, so index i in resultList
        // is the result for question i.
        questionList = (List) map.get("question");
        resultList = (List) map.get("results");
        Logger.error("-->题目数量:" + questionList.size());

        initViews();
        updateStatisticsButton();

        // Theme and text size fall back to the normal theme and the current default when no
        // preference has been stored.
        themeType = PrefsHelper.getInt(appContext,
                PracticeConstants.KEY_THEME, PracticeConstants.THEME_NORMAL);

        textSize = PrefsHelper.getInt(appContext,
                PracticeConstants.KEY_TEXT_SIZE,
                textSize);

        applyTheme(themeType);
        setTextSize(textSize);

        Logger.error("-->初始化视图完成");
        bindClickListeners();

        Logger.error("-->初始化动作完成");
        // Starts the tick only after the views exist, because the first tick fires one second
        // later and the handler works with this activity.
        startTimer();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("-->onResume");
        isResumed = true;

        // Shows the tips banner either as a login prompt (no user) or as a follow-the-account
        // prompt (user without a from-user name); it is hidden only when a logged-in user has that
        // name set.
        if (appContext.getUserInfo() != null) {
            if (StringUtils.isEmpty(appContext.getUserInfo()
                    .getFromUserName())) {
                tipsLayout.setVisibility(View.VISIBLE);
                tipsText.setText(Html.fromHtml("微信关注示例学堂,立即送金币啦."
                        + "<font color='#f6e8e8'>点击参与</font>"));
            } else {
                tipsLayout.setVisibility(View.GONE);
            }

        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml("登陆后拥有更多功能,欢迎登陆使用."
                    + "<font color='#f6e8e8'>点击登陆</font>"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("-->onResume");
        // Cleared on pause so isResumed reflects whether the screen is visible.
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer thread; nulling the field prevents a second cancel if destroy
        // logic runs again.
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The task ticks every 1000 ms after a 1000 ms delay on a daemon thread, so it does not keep
     * the process alive; the handler is passed to the task to carry each tick back to this
     * activity.
     */
    private void startTimer() {
        QuestionTimerHandler handler = new QuestionTimerHandler(this);
        TickTask task = new TickTask(this, handler);
        tickTimer = new Timer(true);
        tickTimer.schedule(task, 1000, 1000);
    }

    /**
     * Called when the pager settles on a page: it records the index, attaches the status listener
     * to that page's view and refreshes the toolbar and stem area for its question.
     */
    void showQuestion(int position) {
        currentIndex = position;

        currentView = questionAdapter.getQuestionView(position);
        // The adapter may return null for a page it has not built; in that case currentQuestion
        // and currentView keep their previous values apart from currentView becoming null.
        if (currentView == null) {
            Logger.error("视图获取失败了...");
        } else {
            currentView.setOnStatusChangeListener(statusChangeListener);
            currentQuestion = currentView.getTheQuestion();
            updateFavoriteButton();

            // The bottom bar is shown only when the question has neither an answer nor an
            // analysis, i.e. when there is nothing to reveal yet; otherwise it is hidden.
            if (StringUtils.isEmpty(currentQuestion
                    .getQuestionAnswer())
                    && StringUtils.isEmpty(currentQuestion.getAnalysis())) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            // Shared stem text is shown above the question only when present; an empty stem hides
            // the scroll area.
            if (!StringUtils.isEmpty(currentQuestion.getCommonSubject())) {
                // Scrolls back near the top only when the stem text changes, so moving between
                // questions that share the same stem keeps the reader's scroll position.
                if (!commonSubjectText.getText().toString()
                        .equals(currentQuestion.getCommonSubject())) {
                    commonSubjectScroll.scrollTo(10, 10);
                }
                commonSubjectScroll.setVisibility(View.VISIBLE);
                commonSubjectText.setText(currentQuestion.getCommonSubject());
                commonSubjectText.loadImages();
            } else {
                commonSubjectScroll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of four icon/colour pairs from two choices: favourited (getFav() == 1) or not, and
     * night theme or any other theme; does nothing before a question is shown.
     */
    final void updateFavoriteButton() {
        if (currentQuestion != null) {
            // Any fav value other than 1 is treated as not favourited.
            if (currentQuestion.getFav() == 1) {
                if (themeType == PracticeConstants.THEME_NIGHT) {
                    favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.getResources().getDrawable(
                                    R.drawable.kaoshi_header_icon_practice_star_full_n),
                            null, null);

                    ColorStateList csl = getBaseContext()
                            .getResources().getColorStateList(
                                    R.color.practice_top_btn_text_color_n);
                    favorButton.setTextColor(csl);
                } else {
                    favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.getResources().getDrawable(
                                    R.drawable.kaoshi_header_icon_practice_star_full_d),
                            null, null);

                    ColorStateList csl = getBaseContext()
                            .getResources().getColorStateList(
                                    R.color.practice_top_btn_text_color_d);
                    favorButton.setTextColor(csl);
                }
                favorButton.setText("已收藏");
            } else {
                if (themeType == PracticeConstants.THEME_NIGHT) {
                    favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.getResources().getDrawable(
                                    R.drawable.kaoshi_practice_top_favor_n),
                            null, null);
                    ColorStateList csl = getBaseContext()
                            .getResources().getColorStateList(
                                    R.color.practice_top_btn_text_color_n);
                    favorButton.setTextColor(csl);
                } else {
                    favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.getResources().getDrawable(
                                    R.drawable.kaoshi_practice_top_favor_d),
                            null, null);
                    ColorStateList csl = getBaseContext()
                            .getResources().getColorStateList(
                                    R.color.practice_top_btn_text_color_d);
                    favorButton.setTextColor(csl);
                }
                favorButton.setText("收藏");
            }
        }
    }

    /**
     * Only the login request is handled: a successful login restarts the practice from scratch,
     * while cancelling or failing closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                resetPractice();
            } else {
                finish();
            }
        }

    }

    /**
     * Binds every view field, then builds the adapter and moves the pager to the starting page;
     * must run after questionList and resultList are loaded and before any method that touches
     * these views.
     */
    private void initViews() {
        tipsLayout = (LinearLayout) findViewById(R.id.tips);
        tipsText = (TextView) findViewById(R.id.tips_text);

        bottomLayout = (LinearLayout) findViewById(R.id.practice_buttom);
        noAnswerText = (TextView) findViewById(R.id.practice_button_no_answer);

        moreButton = (Button) findViewById(R.id.practice_top_more);
        recordButton = (Button) findViewById(R.id.practice_top_record);
        deleteButton = (Button) findViewById(R.id.practice_top_delete);
        modeButton = (Button) findViewById(R.id.practice_top_mode);
        favorButton = (Button) findViewById(R.id.practice_top_favor);
        timeButton = (Button) findViewById(R.id.practice_top_time);
        statisticsButton = (Button) findViewById(R.id.btn_tongji);

        initAnswerButton = (Button) findViewById(R.id.practice_buttom_init_answer);
        questionPager = (ViewPager) findViewById(R.id.questions);

        commonSubjectScroll = (ScrollView) findViewById(R.id.common_subject);
        commonSubjectText = (ImageTextView) findViewById(R.id.common_subject_text);
        splitLine1 = findViewById(R.id.split_line1);
        splitLine2 = findViewById(R.id.split_line2);

        // Progress label starts at "1/N" where N is the number of questions, e.g. "1/20" for
        // twenty questions.
        recordButton.setText("1/" + questionList.size());

        // In wrong-answer mode the delete button replaces the clock; all other modes show the
        // clock and hide delete.
        if (practiceMode == Practice.WRONG_MOD) {
            deleteButton.setVisibility(View.VISIBLE);
            timeButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            timeButton.setVisibility(View.VISIBLE);
        }

        statisticsButton.setOnClickListener(new ViewResultClickListener(this));

        commonSubjectText.setOnImageClickListener(new ImageTextClickListener(
                this));

        // 初始分页adapter
        questionAdapter = new QuestionPagerAdapter(appContext,
                questionList, practiceMode);
        // The adapter is attached before the page-change listener and before setCurrentItem, so
        // the jump to the start page happens with the pages available.
        questionPager.setAdapter(questionAdapter);
        questionPager
                .setOnPageChangeListener(new QuestionPageChangeListener(this));
        // With an empty result list the start index is 0 and the guard below skips setCurrentItem,
        // leaving the pager at its default page.
        int current = findFirstUnanswered();
        if (current < resultList.size()) {
            questionPager.setCurrentItem(current);
        }
        modeButton.setOnClickListener(new AnswerToggleClickListener(this));
        favorButton.setOnClickListener(new FavoriteClickListener(this));
        initAnswerButton.setOnClickListener(new PracticeStartClickListener(
                this));

    }

    /**
     * Requests the answer list for the current question's category and hands the reply to the
     * download callback; currentQuestion must already be set by showQuestion.
     */
    final void downloadAnswers() {
        AnswerListRequest request = new AnswerListRequest(
                appContext,
                currentQuestion.getCatId());
        request.setListener(new QuestionDownloadCallback(this));
        request.submit();
    }

    /**
     * Statistics button is hidden first and only ever shown in CHAPTER_MOD, either when the pager
     * is on the last page and that last question has a non-zero result, or when every result is
     * non-zero.
     */
    final void updateStatisticsButton() {
        statisticsButton.setVisibility(View.GONE);
        // Elements of resultList are cast to Byte, so the list must hold Byte values for this
        // check to run.
        if (practiceMode == Practice.CHAPTER_MOD) {
            // 最后一页
            if ((questionPager.getCurrentItem() + 1 == questionList.size())
                    && (((Byte) resultList.get(questionList.size() - 1)).byteValue() != 0)) {
                statisticsButton.setVisibility(View.VISIBLE);
                return;
            } else {
                // 判断所有都作答完了
                for (int i = 0; i < resultList.size(); i++) {
                    // The first zero result means a question is still unanswered, so the button
                    // stays hidden; e.g. results [1,0,1] return here at index 1.
                    if (((Byte) resultList.get(i)).byteValue() == 0) {
                        return;
                    }
                }
                // Reached when the loop finds no zero, including when the result list is empty.
                statisticsButton.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Opens the full-screen image viewer for a path taken from the stem text's image click.
     */
    void showImage(String imgPath) {
        Intent intent = new Intent(appContext,
                ImageShowerActivity.class);
        intent.putExtra("image_path", imgPath);
        startActivity(intent);
    }

    /**
     * Wires the tips banner, the more menu, the answer-card button and the delete button; these
     * views come from initViews, which must run first.
     */
    private void bindClickListeners() {
        // 微信公众号
        tipsLayout.setOnClickListener(new WeixinGuardClickListener(this));
        // 更多/答题卡
        moreButton.setOnClickListener(new QuestionMenuClickListener(this));
        recordButton.setOnClickListener(new AnswerDialogClickListener(this));
        // 删除错题
        deleteButton.setOnClickListener(new RemoveWrongQuestionClickListener(
                this));
    }

    /**
     * Stores the size and applies it to both the question pages and the stem text, the stem in
     * scaled pixels so it follows the user's font scale.
     */
    void setTextSize(int size) {
        textSize = size;
        questionAdapter.setTextSize(textSize);
        commonSubjectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Re-skins every open popup, the toolbar, the pager pages and the lower area for the given
     * theme; popups that have not been created yet are skipped and get the theme when they are
     * built elsewhere.
     */
    @SuppressLint("ResourceAsColor")
    void applyTheme(int theme) {
        themeType = theme;
        // Null checks are needed because popups are created lazily and may not exist when the
        // theme changes.
        if (practiceOptionPopup != null) {
            practiceOptionPopup.setTheme(themeType);
        }
        if (answerCardPopup != null) {
            answerCardPopup.setTheme(themeType);
        }
        if (feedbackPopup != null) {
            feedbackPopup.applyTheme(themeType);
        }
        if (notePopup != null) {
            notePopup.applyTheme(themeType);
        }
        if (analysisPopup != null) {
            analysisPopup.setTheme(themeType);
        }

        // The toolbar background comes from the colour table, and its icons and text colours use
        // the night set only for THEME_NIGHT and the day set for all other themes.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.top_tool_bar);
        ImageView backImage = (ImageView) findViewById(R.id.back_image);
        // An out-of-range theme number throws here, before any icon is changed.
        layout.setBackgroundResource(themeBackgroundColors[theme]);
        if (theme == PracticeConstants.THEME_NIGHT) {
            backImage.setImageResource(R.drawable.kaoshi_practice_back_arrow_n);

            modeButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_practice_pencil_n),
                            null, null);

            moreButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_practice_more_n),
                            null, null);

            favorButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_practice_top_favor_n),
                            null, null);

            recordButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_practice_card_n),
                            null, null);

            deleteButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_practice_delete_n),
                            null, null);

            timeButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_exam_clock_n),
                            null, null);

            ColorStateList csl = getBaseContext()
                    .getResources().getColorStateList(
                            R.color.practice_top_btn_text_color_n);

            modeButton.setTextColor(csl);
            moreButton.setTextColor(csl);
            favorButton.setTextColor(csl);
            recordButton.setTextColor(csl);
            deleteButton.setTextColor(csl);
            timeButton.setTextColor(csl);

        } else {
            backImage.setImageResource(R.drawable.kaoshi_practice_back_arrow_d);

            modeButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_practice_pencil_d),
                            null, null);

            moreButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_practice_more_d),
                            null, null);

            favorButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_practice_top_favor_d),
                            null, null);

            recordButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_practice_card_d),
                            null, null);

            deleteButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_practice_delete_d),
                            null, null);

            timeButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            this.getResources()
                                    .getDrawable(
                                            R.drawable.kaoshi_header_icon_exam_clock_d),
                            null, null);

            // 设置字体颜色
            ColorStateList csl = getBaseContext()
                    .getResources().getColorStateList(
                            R.color.practice_top_btn_text_color_d);

            modeButton.setTextColor(csl);
            moreButton.setTextColor(csl);
            favorButton.setTextColor(csl);
            recordButton.setTextColor(csl);
            deleteButton.setTextColor(csl);
            timeButton.setTextColor(csl);

        }
        // Pages receive the theme after the toolbar is updated so the question area matches the
        // new scheme.
        questionAdapter.setTheme(theme);

        // Each named theme gets its own button background, stem and bottom-bar colours and divider
        // colour; a theme number that matches none of these branches leaves those views unchanged.
        if (theme == PracticeConstants.THEME_NORMAL) {
            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_default);
            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#fffffbf2"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_default));
            bottomLayout.setBackgroundColor(Color
                    .parseColor("#fffffbf2"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_default));
            splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
        } else if (theme == PracticeConstants.THEME_OLD) {

            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#fff8f3eb"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_huaijiu));
            bottomLayout.setBackgroundColor(Color
                    .parseColor("#fff8f3eb"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_huaijiu));

            splitLine1.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
        } else if (theme == PracticeConstants.THEME_HUYAN) {
            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_huyan);

            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#ffe6f3f7"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_huyan));

            bottomLayout.setBackgroundColor(Color
                    .parseColor("#ffabd0dd"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_huyan));

            splitLine1.setBackgroundColor(Color.parseColor("#ffabd0dd"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffabd0dd"));
        } else if (theme == PracticeConstants.THEME_QINGXIN) {
            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_qingxin);

            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#ffe8f8ed"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_qingxin));

            bottomLayout.setBackgroundColor(Color
                    .parseColor("#ffe8f8ed"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_qingxin));

            splitLine1.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
        } else if (theme == PracticeConstants.THEME_ROUMEI) {
            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_roumei);

            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#fff3ebf7"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_roumei));

            bottomLayout.setBackgroundColor(Color
                    .parseColor("#fff3ebf7"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_roumei));

            splitLine1.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
            splitLine2.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
        } else if (theme == PracticeConstants.THEME_NIGHT) {

            initAnswerButton
                    .setBackgroundResource(R.drawable.practice_more_option_share_night);

            commonSubjectScroll
                    .setBackgroundColor(Color.parseColor("#ff1d232f"));
            commonSubjectText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_n));

            bottomLayout.setBackgroundColor(Color
                    .parseColor("#ff1d232f"));
            noAnswerText.setTextColor(this.getResources()
                    .getColorStateList(R.color.question_radio_text_n));

            splitLine1.setBackgroundColor(Color.parseColor("#ff282f3a"));
            splitLine2.setBackgroundColor(Color.parseColor("#ff282f3a"));

        }
    }

    /**
     * Picks the page to open on: the page after the last answered question if that falls before
     * the final page, otherwise the first unanswered question, with anything at or past the final
     * page mapped back to 0.
     */
    private int findFirstUnanswered() {
        int newCurrent = 0;
        int lastAnswerIndex = 0;
        // Scans from the end so lastAnswerIndex becomes one past the last non-zero result; e.g.
        // results [1,1,0,0,0] give lastAnswerIndex 2.
        for (int i = resultList.size() - 1; i >= 0; i--) {
            if (((Byte) resultList.get(i)).byteValue() != 0) {

                lastAnswerIndex = i + 1;
                break;
            }
        }

        // Uses that index only when it lies strictly between 0 and the final page; for [1,1,0,0,0]
        // the size is 5, 2 < 4, so the start page is 2.
        if (lastAnswerIndex > 0 && lastAnswerIndex < resultList.size() - 1) {
            newCurrent = lastAnswerIndex;
        } else {
            // Fallback when nothing is answered or the last answer is on one of the final two
            // pages: take the first zero result, e.g. [0,1,1] gives 0.
            for (int i = 0; i < resultList.size(); i++) {
                if (((Byte) resultList.get(i)).byteValue() == 0) {
                    newCurrent = i;
                    break;
                }
            }

        }
        // Clamps the final page and beyond to 0; e.g. [1,1,1,1,0] leads to first zero 4, which
        // equals size - 1, so the start page becomes 0.
        if (newCurrent < 0 || newCurrent >= resultList.size() - 1) {
            newCurrent = 0;
        }

        return newCurrent;
    }

    /**
     * Index of the page last shown or jumped to, read by the popups and listeners.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 重置做题结果
     */
    public void resetPractice() {

        // Removes the stored answers for these questions under the current mode before the
        // in-memory results are cleared.
        PracticeDao.clearQuestionsOfType(questionList, getPracticeType());
        // Pages are rebuilt only when the user is within the first three pages; from page 3 onward
        // this method does not reload them.
        if (currentIndex < 3) {
            questionAdapter.reloadAll();
        }
        // Jumping to page 0 happens before the results are zeroed, so any code triggered by the
        // jump still sees the old results.
        goToPage(0);
        // 重置答案
        for (int i = 0; i < resultList.size(); i++) {
            // Results are zeroed in place, so a list obtained earlier from getResults sees the
            // reset too.
            resultList.set(i, (byte) 0);
        }

        // elapsedSeconds starts again from 0 for the new round.
        elapsedSeconds = 0;
        // Run after zeroing so the statistics button hides again in chapter mode.
        updateStatisticsButton();
    }

    /**
     * 跳转到指定页
     */
    public void goToPage(int position) {
        // Sets the index directly as well as moving the pager, so currentIndex is correct even
        // before the page-change listener runs.
        currentIndex = position;
        questionPager.setCurrentItem(currentIndex);
        // Only the last page can newly satisfy the statistics rule by position, so the button is
        // rechecked only there.
        if (currentIndex + 1 == questionList.size()) {
            updateStatisticsButton();
        }
    }

    /**
     * 获取结果
     */
    public List getResults() {

        // Returns the live list, not a copy; callers that change it change this activity's
        // results.
        return resultList;
    }

    /**
     * 获取刷题模式
     */
    public int getPracticeType() {

        return practiceMode;
    }
    
    /**
     * Loads the question list for the given category and passes the category id on to the callback
     * that handles the reply.
     */
    void upgradeQuestions(int catID) {
        QuestionListLoader questionRequest = new QuestionListLoader(appContext,
                catID);
        questionRequest.setListener(new UpgradeCallback(this, catID));
        questionRequest.submit();
    }

    /**
     * Plays the bundled "right.mp3" asset when sound is enabled; an asset that cannot be opened is
     * logged and nothing plays.
     */
    final void playRightSound() {
        if (voiceEnabled) {
            try {
                AssetFileDescriptor fd = getAssets().openFd("right.mp3");
                playSound(fd);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the right-answer sound but with the "error.mp3" asset.
     */
    final void playErrorSound() {
        if (voiceEnabled) {
            try {
                AssetFileDescriptor fd = getAssets().openFd("error.mp3");
                playSound(fd);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Same pattern with the "pass.mp3" asset.
     */
    final void playPassSound() {
        if (voiceEnabled) {
            try {
                AssetFileDescriptor fd = getAssets().openFd("pass.mp3");
                playSound(fd);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Stops and releases a player that is still playing, creates a new one when none exists, then
     * loads the asset region and plays it synchronously prepared; a player that exists but is not
     * playing is kept and given the new source.
     */
    private void playSound(AssetFileDescriptor file) {
        try {
            // Any exception while stopping or releasing drops the reference so a fresh player is
            // created below.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {

            // The offset and length select just this asset's bytes within the package's shared
            // file descriptor.
            mediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());

            // prepare() blocks until the short clip is ready; a failure in setDataSource, prepare
            // or start is caught and logged, and the completion listener is still attached
            // afterwards.
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 设置播放结束监听
        mediaPlayer
                .setOnCompletionListener(new AudioCompletionListener(this));

    }

}
