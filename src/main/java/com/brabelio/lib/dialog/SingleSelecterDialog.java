/*
 * Single-choice list dialog. The options array feeds an OptionAdapter that is given this dialog. A
 * row tap stores the chosen string in selected, refreshes the list and reports onItemSelected.
 * Either bottom button reports onConfirm and then dismisses. The selection is kept as a string and
 * turned back into a position only when a button is pressed.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.lib.adapter.OptionAdapter;
import com.brabelio.lib.util.Logger;
import com.brabelio.library.R;

/**
 * 单选对话框
 * 
 * 
 */
public class SingleSelecterDialog extends Dialog implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	public String selected;
	public String options[];
	private TextView titleView;
	private LinearLayout headerLayout;
	private LinearLayout titleLayout;

	private OptionAdapter adapter;

	private SelectListener listener;
	@Override
	public void setTitle(CharSequence title) {
		// A non-null title shows both the header and title rows; null hides only the title row.
		if (title != null) {
			headerLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置选中的项目
	 * 
	 * @param option
	 */
	public void setSelected(String option) {
		this.selected = option;
		Logger.debug("选中的项目是:" + selected);
		// The rows are redrawn so they reflect the new value of selected.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// A linear search finds the first option equal to selected; index stays -1 when nothing is
		// selected or the string is not among the options. With options {"A","B","C"} and selected
		// "B", index becomes 1.
		int index = -1;
		if (selected != null) {
			for (int i = 0; i < options.length; i++) {
				if (selected.equals(options[i])) {
					index = i;
					break;
				}
			}
		}
		if (listener != null) {
			// Type is 0 for the left button id and 1 for any other view, so tapping the right
			// button in that example calls onConfirm(1, 1, "B").
			listener.onConfirm(v.getId() == R.id.dialog_input_btn_button_left ? 0 : 1, index, selected);
		}
		dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping position 2 of {"A","B","C"} stores "C", refreshes the list and reports
		// onItemSelected(2, "C").
		this.selected = options[position];
		Logger.error("点击了项目:" + selected);
		setSelected(selected);
		if (listener != null)
			listener.onItemSelected(position, selected);
	}

	public interface SelectListener {
		/**
		 * 点击了确认或取消
		 * 
		 * @param type
		 *            0:取消，1:确认
		 * @param index
		 *            被选中项目的位置
		 * @param option
		 *            被选中项目
		 */
		public void onConfirm(int type, int index, String option);

		/**
		 * 某项目被选中
		 * 
		 * @param index
		 *            被选中项目的位置
		 * @param option
		 */
		public void onItemSelected(int index, String option);
	}

	protected SingleSelecterDialog(){
		super(null);
	}

	/**
	 * 单选对话框：options 为可选项目，listener 接收选中和确认/取消
	 */
	public SingleSelecterDialog(Context context, String options[], SelectListener listener) {
		super(context, R.style.FullScreenDialogAct);
		this.options = options;
		this.listener = listener;
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.common_dialog_single_selecter);
		titleView = (TextView) findViewById(R.id.dialog_generic_htv_title);
		headerLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_top);
		titleLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_title);
		adapter = new OptionAdapter(context, this);
		ListView listView = (ListView) findViewById(R.id.single_select_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.dialog_input_btn_button_left).setOnClickListener(this);
		findViewById(R.id.dialog_input_btn_button_right).setOnClickListener(this);
	}
}
