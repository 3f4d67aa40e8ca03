/*
 * Shows the score of a practice session from a list of per-question result bytes passed in the
 * "result_list" extra. onCreate reads that list and cateId, and closes with a toast when the list
 * is missing. Otherwise computeStats counts the results before initViews writes the counts and the
 * rate into the views and attaches the redo and return listener classes. The activity also
 * finishes itself when it is handed a new intent carrying FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

import java.util.List;

public class ExamResultActivity extends BaseActivity {

    /**
     * 做错的题目数量
     */
    private TextView errorNumText;
    /**
     * 未做的题目数量
     */
    private TextView undoNumText;
    /**
     * 正确的题目数量
     */
    private TextView rightNumText;
    /**
     * 正确率
     */
    private TextView rightRateText;
    
    private int cateId;
    
    /**
     * 重做
     */
    private LinearLayout resetButton;
    /**
     * 返回
     */
    private LinearLayout returnButton;
    private List results;
    private int rightCount = 0;
    private int errorCount = 0;
    private int undoCount = 0;
    private float rightRate = 0.00f;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        results = (List)getIntent().getSerializableExtra("result_list");
        // Defaults to -1 when the extra is absent.
        cateId = getIntent().getIntExtra("cateId", -1);
        if (results == null) {
            ToastUtils.showToast(appContext, "未发现成绩数据");
            finish();
            // Returning stops onCreate, so neither computeStats nor initViews runs on a null list.
            return;
        }
        // Must run before initViews, which reads the counters filled here.
        computeStats();
        initViews();
        setTitleText("练习成绩");
    }

    @SuppressLint("SimpleDateFormat")
    private void initViews() {
        errorNumText = (TextView)this.findViewById(R.id.result_error_num);
        rightNumText = (TextView)this.findViewById(R.id.result_right_num);
        undoNumText = (TextView)this.findViewById(R.id.result_undo_num);
        rightRateText = (TextView)this.findViewById(R.id.result_right_rate);
        resetButton = (LinearLayout)findViewById(R.id.btn_reset);
        returnButton = (LinearLayout)findViewById(R.id.btn_return);
        errorNumText.setText(this.errorCount + "个");
        rightNumText.setText(this.rightCount + "个");
        undoNumText.setText(this.undoCount + "个");
        // rightRate is a fraction, so 0.75 prints as "75.0%"; some ratios print long decimals,
        // e.g. 1 of 3 gives "33.333336%".
        rightRateText.setText(this.rightRate * 100 + "%");
        resetButton.setOnClickListener(new ExamResultConfirmClickListener(this));
        returnButton.setOnClickListener(new ExamResultCancelClickListener(this));
    }

    // 结果状态：0 未做，1 正确，-1 错误
    private void computeStats() {
        for (int i = 0; i < results.size(); i++) {
            // Every element must be a Byte or the cast throws; a value matching none of the three
            // cases is not counted anywhere, including the rate's denominator.
            if (((Byte)results.get(i)).byteValue() == 0) {
                undoCount++;
            } else if (((Byte)results.get(i)).byteValue() == Practice.RIGHT) {
                rightCount++;
            } else if (((Byte)results.get(i)).byteValue() == Practice.WRONG) {
                errorCount++;
            }
        }
        // Avoids dividing by zero when nothing was counted, leaving rightRate at 0. Example: 3
        // right, 1 wrong and 1 undone gives 3 / 5 = 0.6.
        if (rightCount + errorCount + undoCount > 0) {
            this.rightRate = (float)rightCount / (rightCount + errorCount + undoCount);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("准备清除旧对象");
        // Only a CLEAR_TOP re-launch closes this screen; any other new intent is just logged.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            Logger.debug("旧对象退出啦");
            finish();
            // 可以根据标记finish()本身
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("通知又一次被激活了");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
