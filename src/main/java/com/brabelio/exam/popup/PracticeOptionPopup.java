/*
 * Builds a full-screen options popup for a practice question from one inflated layout, letting the
 * user pick one of six themes and one of three text sizes, toggle auto sliding, and press share or
 * update buttons. The constructor finds every view, attaches the small listener classes, then
 * tries to fill the question info. Callers set the question and option listener before showIn,
 * which refreshes that info and shows the popup. The listener classes read the package-visible
 * optionListener field and forward the user's choice to it, while backgrounds and text colors
 * change only when the owner calls setTheme.
 */
package com.brabelio.exam.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.PracticeConfig;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.dialog.BasePopupWindow;

public class PracticeOptionPopup extends BasePopupWindow {


    // Panel background per theme, indexed by the theme value
    private static int[] themeBackgrounds = {
            R.color.practice_question_bg_d
            , R.color.practice_question_bg_old
            , R.color.practice_question_bg_huyan
            , R.color.practice_question_bg_qingxin
            , R.color.practice_question_bg_roumei
            , R.color.practice_question_bg_n};


    /**
     * Holds the last theme passed to setTheme and starts at the default theme until the owner
     * calls it.
     */
    private int currentTheme = PracticeConfig.THEME_DEFAULT;

    private CheckBox autoSlidingCheckBox;

    /**
     * Share and update buttons both take one background per theme, chosen in the second pass of
     * setTheme.
     */
    private Button shareBtn;
    private Button updateBtn;
    /**
     * The three text size buttons are restyled as a set, together with textSizeGroup and the two
     * text size lines, using either the night or the day resources.
     */
    private Button textSizeSmallButton;
    private Button textSizeMediumButton;
    private Button textSizeLargeButton;

    /**
     * One radio button per theme; updateThemeChecks leaves exactly one of them checked when given
     * one of the six theme constants.
     */
    private RadioButton themeNormalButton;
    private RadioButton themeOldButton;
    private RadioButton themeEyeshieldButton;
    private RadioButton themeFreshnessButton;
    private RadioButton themeBeautyButton;
    private RadioButton themeNightButton;

    /**
     * Fills the whole window because the popup is MATCH_PARENT in both directions; clicks on it go
     * to DismissClickListener.
     */
    private RelativeLayout rootLayout;

    private LinearLayout textSizeGroup;

    /**
     * Gets its background from themeBackgrounds in setTheme.
     */
    private LinearLayout mainPanel;

    private View textSizeLine1, textSizeLine2;

    /**
     * These seven labels all receive the same color state list in setTheme, in its night or day
     * variant.
     */
    private TextView questionText2;

    private TextView questionText3;

    private TextView questionText5;

    private TextView questionText6;

    private TextView questionText7;

    private TextView questionText8;

    private TextView questionText9;

    /**
     * These two lines get color literals rather than resources in setTheme, one for night and one
     * for every other theme.
     */
    private View shareEditLine;

    private View shareEditLine0;
    /**
     * Filled by showQuestionInfo from the current question.
     */
    private TextView questionIdView;
    private TextView questionTypeView;
    private TextView questionCategoryView;

    /**
     * Used to look up color state lists in setTheme; it is the same context that inflated the
     * layout.
     */
    private Context context;

    public PracticeOptionPopup(Context context) {
        // Inflating with a null root means the XML root's layout parameters are not applied; the
        // popup size comes from the two MATCH_PARENT arguments.
        super(LayoutInflater.from(context).inflate(R.layout.practice_more_option_layout, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        setAnimationStyle(R.style.Popup_Animation_PushDownButtom);
        // Must run before bindListeners, which calls methods on the views assigned here; the two
        // listener fields are already set because field initializers run right after the super
        // call.
        initViews();
        bindListeners();
        // No question has been set at this point, so this call leaves the info labels untouched;
        // showIn refreshes them later.
        showQuestionInfo();
    }

    /**
     * Restyles the themed controls in two passes: first night versus every other theme for the
     * switch, text size controls, labels and lines, then one of six share and update backgrounds.
     * For example, THEME_NIGHT takes the _n resources and the share_night drawable, while
     * THEME_EYESHIELD takes the _d resources and share_huyan. It checks the matching radio button
     * but does not call optionListener.
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
    public void setTheme(int theme) {
        currentTheme = theme;
        // Runs before the array lookup below, so an out-of-range theme still changes currentTheme
        // and the radio checks before the exception.
        updateThemeChecks(currentTheme);
        mainPanel.setBackgroundResource(themeBackgrounds[theme]);
        // Only the night theme uses the _n resource set; the other five share the _d set and
        // differ only in the panel and share/update backgrounds.
        if (theme == PracticeConfig.THEME_NIGHT) {
            themeNormalButton.setBackgroundResource(R.drawable.practice_them_btn_default_n);
            themeFreshnessButton.setBackgroundResource(R.drawable.practice_them_btn_freshness_n);
            themeBeautyButton.setBackgroundResource(R.drawable.practice_them_btn_beauty_n);
            themeOldButton.setBackgroundResource(R.drawable.practice_them_btn_old_n);
            themeEyeshieldButton.setBackgroundResource(R.drawable.practice_them_btn_eyeshield_n);
            themeNightButton.setBackgroundResource(R.drawable.practice_them_btn_night_n);
            autoSlidingCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_n);
            textSizeLargeButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_right_n);
            textSizeSmallButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_left_n);
            textSizeMediumButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_middle_n);
            textSizeGroup.setBackgroundResource(R.drawable.btn_zihao_bg_n);

            // A color state list lets each button's text color follow its own pressed or selected
            // state rather than staying fixed.
            textSizeLargeButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
            textSizeSmallButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
            textSizeMediumButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_n));
            textSizeLine1.setBackgroundResource(R.color.practice_them_night_blue);
            textSizeLine2.setBackgroundResource(R.color.practice_them_night_blue);

            questionText2.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText3.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText5.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText6.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText7.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText8.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));
            questionText9.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_n));

            // Color literals rather than resources, so changing them means editing this code in
            // both branches.
            shareEditLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
            shareEditLine0.setBackgroundColor(Color.parseColor("#ff282f3a"));

        } else {
            themeNormalButton.setBackgroundResource(R.drawable.practice_them_btn_default_d);
            themeFreshnessButton.setBackgroundResource(R.drawable.practice_them_btn_freshness_d);
            themeBeautyButton.setBackgroundResource(R.drawable.practice_them_btn_beauty_d);
            themeOldButton.setBackgroundResource(R.drawable.practice_them_btn_old_d);
            themeEyeshieldButton.setBackgroundResource(R.drawable.practice_them_btn_eyeshield_d);
            themeNightButton.setBackgroundResource(R.drawable.practice_them_btn_night_d);
            textSizeLargeButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_right_d);
            textSizeSmallButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_left_d);
            textSizeMediumButton.setBackgroundResource(R.drawable.practice_them_text_size_bg_middle_d);
            autoSlidingCheckBox.setBackgroundResource(R.drawable.practice_comment_switch_bg_d);
            textSizeGroup.setBackgroundResource(R.drawable.btn_zihao_bg_d);

            textSizeLargeButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
            textSizeSmallButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
            textSizeMediumButton.setTextColor(context.getResources().getColorStateList(R.color.practice_them_text_size_text_color_d));
            textSizeLine1.setBackgroundResource(R.color.practice_them_blue);
            textSizeLine2.setBackgroundResource(R.color.practice_them_blue);

            questionText2.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText3.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText5.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText6.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText7.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText8.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));
            questionText9.setTextColor(context.getResources().getColorStateList(R.color.practice_question_text_color_d));

            shareEditLine.setBackgroundColor(Color.parseColor("#ffdedfe0"));
            shareEditLine0.setBackgroundColor(Color.parseColor("#ffdedfe0"));

        }

        // Second pass; a theme matching none of the six constants leaves the share and update
        // backgrounds as they were.
        if (theme == PracticeConfig.THEME_DEFAULT) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_default);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_default);
        } else if (theme == PracticeConfig.THEME_OLD) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
        } else if (theme == PracticeConfig.THEME_EYESHIELD) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
        } else if (theme == PracticeConfig.THEME_FRESHNESS) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
        } else if (theme == PracticeConfig.THEME_BEAUTY) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
        } else if (theme == PracticeConfig.THEME_NIGHT) {
            shareBtn.setBackgroundResource(R.drawable.practice_more_option_share_night);
            updateBtn.setBackgroundResource(R.drawable.practice_more_option_share_night);
        }
    }

    /**
     * Clears all six radio buttons before checking one, so exclusivity does not depend on how the
     * layout groups them; a theme matching no constant leaves all six unchecked. Package-private
     * so ThemeClickListener can call it on a click.
     */
    final void updateThemeChecks(int theme) {
        themeNormalButton.setChecked(false);
        themeFreshnessButton.setChecked(false);
        themeBeautyButton.setChecked(false);
        themeOldButton.setChecked(false);
        themeEyeshieldButton.setChecked(false);
        themeNightButton.setChecked(false);
        if (theme == PracticeConfig.THEME_DEFAULT) {
            themeNormalButton.setChecked(true);
        } else if (theme == PracticeConfig.THEME_OLD) {
            themeOldButton.setChecked(true);
        } else if (theme == PracticeConfig.THEME_EYESHIELD) {
            themeEyeshieldButton.setChecked(true);
        } else if (theme == PracticeConfig.THEME_FRESHNESS) {
            themeFreshnessButton.setChecked(true);
        } else if (theme == PracticeConfig.THEME_BEAUTY) {
            themeBeautyButton.setChecked(true);
        } else if (theme == PracticeConfig.THEME_NIGHT) {
            themeNightButton.setChecked(true);
        }

    }

    /**
     * CompoundButton notifies its listener only when the state really changes, and bindListeners
     * has already attached AutoSlidingCheckListener, so a change made here also reaches
     * optionListener.onAutoSlidingChanged.
     */
    public void setAutoSliding(boolean slide, int slideSpeed) {
        autoSlidingCheckBox.setChecked(slide);
    }

    /**
     * Looks up every view by id through findView; each cast must match the view type in
     * practice_more_option_layout, or a ClassCastException is thrown.
     */
    public void initViews() {
        autoSlidingCheckBox = (CheckBox) findView(R.id.auto_sliding_check_box);
        shareBtn = (Button) findView(R.id.share_btn);
        updateBtn = (Button) findView(R.id.update_btn);
        themeNormalButton = (RadioButton) findView(R.id.theme_button_normal);
        themeOldButton = (RadioButton) findView(R.id.theme_button_old);
        themeEyeshieldButton = (RadioButton) findView(R.id.theme_button_eyeshield);
        themeFreshnessButton = (RadioButton) findView(R.id.theme_button_freshness);
        themeBeautyButton = (RadioButton) findView(R.id.theme_button_beauty);
        themeNightButton = (RadioButton) findView(R.id.theme_button_night);
        textSizeSmallButton = (Button) findView(R.id.them_size_button_s);
        textSizeMediumButton = (Button) findView(R.id.them_size_button_m);
        textSizeLargeButton = (Button) findView(R.id.them_size_button_b);
        rootLayout = (RelativeLayout) findView(R.id.practice_more_option_root);
        textSizeGroup = (LinearLayout) findView(R.id.text_size_group);
        mainPanel = (LinearLayout) findView(R.id.main_panel);
        textSizeLine1 = findView(R.id.text_size_line1);
        textSizeLine2 = findView(R.id.text_size_line2);

        questionText2 = (TextView) findView(R.id.text2);
        questionText3 = (TextView) findView(R.id.text3);
        questionText5 = (TextView) findView(R.id.text5);
        questionText6 = (TextView) findView(R.id.text6);
        questionText7 = (TextView) findView(R.id.text7);
        questionText8 = (TextView) findView(R.id.text8);
        questionText9 = (TextView) findView(R.id.text9);
        shareEditLine = findView(R.id.share_edit_line);
        shareEditLine0 = findView(R.id.share_edit_line0);

        questionIdView = (TextView) findView(R.id.question_id);
        questionTypeView = (TextView) findView(R.id.question_type);
        questionCategoryView = (TextView) findView(R.id.question_category);

    }

    /**
     * Shares one theme listener among the six radio buttons and one text size listener among the
     * three size buttons, each telling buttons apart by view id; share, update and root clicks
     * each get their own listener instance holding this popup.
     */
    public void bindListeners() {
        themeNormalButton.setOnClickListener(themeClickListener);
        themeOldButton.setOnClickListener(themeClickListener);
        themeEyeshieldButton.setOnClickListener(themeClickListener);
        themeFreshnessButton.setOnClickListener(themeClickListener);
        themeBeautyButton.setOnClickListener(themeClickListener);
        themeNightButton.setOnClickListener(themeClickListener);
        textSizeSmallButton.setOnClickListener(textSizeClickListener);
        textSizeMediumButton.setOnClickListener(textSizeClickListener);
        textSizeLargeButton.setOnClickListener(textSizeClickListener);
        // Receives checked changes from both user taps and setAutoSliding.
        autoSlidingCheckBox.setOnCheckedChangeListener(new AutoSlidingCheckListener(this));
        shareBtn.setOnClickListener(new ShareClickListener(this));
        updateBtn.setOnClickListener(new PopupConfirmListener(this));
        rootLayout.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Created by field initializers, which run before the constructor body, so bindListeners never
     * attaches a null listener.
     */
    private View.OnClickListener textSizeClickListener = new TextSizeClickListener(this);

    private View.OnClickListener themeClickListener = new ThemeClickListener(this);

    /**
     * Null until setQuestion is called, and while null showQuestionInfo does nothing.
     */
    private Question question;

    /**
     * Writes the question id, the type as name(desc), and the full category path into three
     * labels. A lookup that returns null leaves its label with whatever text it had before, so
     * values from an earlier question can remain.
     */
    public void showQuestionInfo() {
        if (question != null) {
            questionIdView.setText(String.valueOf(question.getId()));
            Qtype type = QtypeDao.findById(question.getTypeId());
            if (type != null) {
                // A type named A with description B shows as A(B).
                questionTypeView.setText(type.getName() + "(" + type.getDesc() + ")");
            }
            Category category = CategoryDao.getCategory(question.getCatId());
            if (category != null) {
                // Prepend parent category names to build the full path
                String catStr = category.getName();
                // Walks up the parentId links while they are positive, prepending each parent's
                // name. For a category C whose parent B has parent A with parentId 0, catStr
                // becomes B - C and then A - B - C. A parent that cannot be found stops the walk
                // and keeps the path built so far.
                while (true) {
                    if (category != null && category.getParentId() > 0) {
                        category = CategoryDao.getCategory(category.getParentId());
                        if (category != null) {
                            catStr = category.getName() + " - " + catStr;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }

                }
                questionCategoryView.setText(catStr);
            }
        }
    }

    /**
     * Refreshes the question info first so it reflects the latest setQuestion, then passes the
     * first child of the activity's android.R.id.content frame to showAtTop as the anchor; that
     * frame must already have a child, or getChildAt(0) returns null.
     */
    public void showIn(Activity activity) {
        showQuestionInfo();
        showAtTop(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Only stores the question; the labels change on the next showIn or showQuestionInfo call.
     */
    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Package-private so the listener classes in this package can read it; each of them checks it
     * for null, so clicks made before setOptionListener are dropped.
     */
    OptionListener optionListener;

    /**
     * Callbacks for the owner of the popup.
     */
    public interface OptionListener {
        /**
         * Fired by AutoSlidingCheckListener on every checked change, including changes made
         * through setAutoSliding.
         */
        void onAutoSlidingChanged(boolean newValue);

        /**
         * Receives PracticeConfig.TEXT_SIZE_SMALL, TEXT_SIZE_MEDIUM or TEXT_SIZE_LARGE from
         * TextSizeClickListener.
         */
        void onTextSizeChanged(int action);

        /**
         * Receives one of the six PracticeConfig theme constants from ThemeClickListener, after
         * the popup has updated its radio checks but not its colors.
         */
        void onThemeChanged(int theme);

        /**
         * Called by ShareClickListener when the share button is clicked.
         */
        void onShareClicked();

        void onUpdateClicked();
    }


}
