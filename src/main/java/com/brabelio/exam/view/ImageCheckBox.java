/*
 * Shows one answer option as an image checkbox next to an ImageTextView, with themed drawables and
 * text colors. The root, the text and the checkbox share one click handler, which flips the
 * checked state and then notifies an OptionChangeListener. The handler reads the checked field,
 * while the text color follows the inner CheckBox; setChecked keeps the two in step. setOption
 * must run before setTheme, because updateDrawable builds the drawable name from the option title.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.theme.Theme;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ResourceUtil;

/**
 * 由两部分组成，图像的CheckBox和可显示图片的TextView，用于在题目中选项的显示
 */
public class ImageCheckBox extends LinearLayout {
	public ImageCheckBox(Context context) {
		super(context);
		init();
	}
	public ImageCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	CheckBox checkBox;
	boolean enabled = true;
	private ImageTextView textView;
	private LinearLayout root;
	public void init(){
		inflate(getContext(),R.layout._view_imagecheckbox,this);
		
		// These are the colors used before any theme is set. The unchecked color is a color
		// resource id, and the checked color is a ready ARGB value.
		normalTextColorRes = R.color.question_option_default_d;
		checkedTextColor = Color.parseColor("#ff18b4ed");
		
		checkBox = (CheckBox)findViewById(R.id.checkbox_image);
		textView = (ImageTextView)findViewById(R.id.checkbox_text);
		root = (LinearLayout)findViewById(R.id.checkbox_root);

		root.setOnClickListener(clickHandler);
		textView.setOnClickListener(clickHandler);
		checkBox.setOnClickListener(clickHandler);
		
		refreshTextColor();
	}
	@Override
	public void setEnabled(boolean flag){
		// Only the inner checkbox and the enabled field change here. The click handler reads the
		// field and drops clicks while it is false.
		this.enabled = flag;
		checkBox.setEnabled(flag);
		refreshTextColor();
	}
	OptionChangeListener clickListener;
	@SuppressLint("ResourceAsColor")
	public void setTheme(int theme){
		this.theme = theme;
		
		//根据theme获取不同的选项CheckBox状态
		updateDrawable();
		
		if(theme == Theme.DEFAULT){
			setTextColors(R.color.question_option_default_d, Color.parseColor("#ff18b4ed"));
		}else if(theme == Theme.HUAIJIU){
			setTextColors(R.color.question_option_default_d, Color.parseColor("#ffb29b7a"));
		}else if(theme == Theme.HUYAN){
			setTextColors(R.color.question_option_default_d, Color.parseColor("#ff61a6bd"));
		}else if(theme == Theme.QINGXIN){
			setTextColors(R.color.question_option_default_d, Color.parseColor("#ff77af8a"));
		}else if(theme == Theme.ROUMEI){
			setTextColors(R.color.question_option_default_d, Color.parseColor("#ffa18aad"));
		}else if(theme == Theme.NIGHT){
			setTextColors(R.color.question_option_default_n, Color.parseColor("#ff686f96"));
		}
	}
	/**
	 * This takes an OptionChangeListener, so it overloads View.setOnClickListener rather than
	 * replacing it.
	 */
	public void setOnClickListener(OptionChangeListener listener){
		clickListener = listener;
	}
	private View.OnClickListener clickHandler = new View.OnClickListener(){	
		public void onClick(View view) {
			if(!enabled)return;//自动忽略点击响应
			// The new state is taken from the checked field, not from the CheckBox. A tap on the
			// CheckBox has already flipped the CheckBox's own state before this handler runs, and
			// the field keeps the result correct anyway.
			setChecked(!checked);//改变并刷新
			if(clickListener != null){
				clickListener.onItemClick(ImageCheckBox.this);
			}
		}
	};
	/** 选项名称比如A、B、C这样 */
	private String optionName = null;
	public void setOption(String title,String content){
		textView.setText(content);
		optionName = title;
		updateDrawable();
	}

	public void setResult(boolean flag){
		if(flag){
			// Replaces the letter drawable with a right or wrong marker in its night or day
			// variant. A later setOption or setTheme call brings the letter drawable back.
			if (theme == Theme.NIGHT) {//夜间“对”显示状态
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_t_n_big, 0,0, 0);
			}else{
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_t_d_big, 0,0, 0);
			}
		}else{
			if (theme == Theme.NIGHT) {//夜间“错”显示状态
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_f_n_big, 0,0, 0);
			}else{
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_f_d_big, 0,0, 0);
			}
		}	
	}
	/**
	 * 根据主题显示对应的checkbox
	 * exercise_option_a_default_big
	 */
	private void updateDrawable(){
		String name = "default";
		if(theme == Theme.DEFAULT){
			name = "default";
		}else if(theme == Theme.HUAIJIU){
			name = "huaijiu";
		}else if(theme == Theme.HUYAN){
			name = "huyan";
		}else if(theme == Theme.QINGXIN){
			name = "qingxin";
		}else if(theme == Theme.ROUMEI){
			name = "roumei";
		}else if(theme == Theme.NIGHT){
			name = "yejian";
		}
		
		// For option "B" under the HUYAN theme this looks up exercise_option_b_huyan_big. If that
		// drawable is missing, the shared exercise_option_zz_huyan_big is tried. If both are
		// missing, an error is logged and the old drawable stays.
		String resName = "exercise_option_" + optionName.toLowerCase() + "_" + name + "_big";
		int id = ResourceUtil.getDrawableId(getContext(), resName);		
		if(id == 0){
			resName = "exercise_option_zz_" + name + "_big";
			id = ResourceUtil.getDrawableId(getContext(), resName);
		}
				
		if(id != 0){
			checkBox.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(id), null, null, null);
		}else{
			Logger.error("资源查找失败: " + resName);
		}
	}
	/**用于控制重绘状态图片的主题，参数例如：Theme.DEFAULT*/
	private int theme = 0;
	public void setOptionTextSize(int unit,float size){
		textView.setTextSize(unit, size);
	}
	public void setChecked(boolean b){
		checked = b;
		checkBox.setChecked(b);
		refreshTextColor();
	}
	public void setTextColor(ColorStateList color){
		// A color set here lasts only until the next refreshTextColor, which setChecked,
		// setEnabled and setTextColors all call.
		textView.setTextColor(color);
	}
	public void setTextColors(int unchecked,int checked){
		Logger.error("Imagecheckbox init textcolor:" + unchecked + " -> " + checked);
		normalTextColorRes = unchecked;
		checkedTextColor = checked;
		refreshTextColor();
	}
	final void refreshTextColor(){
		Logger.error("Imagecheckbox set textcolor:" + checkedTextColor);
		// The unchecked color is stored as a resource id and resolved here, while the checked
		// color is used as is. That is why setTextColors takes one of each.
		if(checkBox.isChecked()){
			textView.setTextColor(checkedTextColor);
		}else{
			textView.setTextColor(this.getResources().getColor(normalTextColorRes));
		}
	}
	/** 未选中的文字颜色定义 */
	private int normalTextColorRes = 0;
	/** 选中的文字颜色定义 */
	private int checkedTextColor = 0;
	public boolean isChecked() {
		return checked;
	}
	/**当前的选中状态*/
	boolean checked = false;
	public void setOnImageClickListener(ImageTextView.ImageClickListener listener) {
		textView.setOnImageClickListener(listener);
	}
	public static interface OptionChangeListener{
		public void onItemClick(ImageCheckBox view);
	}
}
