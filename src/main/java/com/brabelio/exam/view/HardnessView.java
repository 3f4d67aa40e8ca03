/*
 * Shows a difficulty rating as five star images inflated from a layout, each drawn full or empty
 * according to the current rating and theme. setHardness and setTheme each store their value and
 * then redraw all five stars, so they can be called in either order. Until one of them is called,
 * the stars keep whatever images the layout gives them.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.theme.Theme;

/**
 * 显示题目难度的星星显示，支持按主题切换显示
 */
public class HardnessView extends LinearLayout {
	public HardnessView(Context context) {
		super(context);
		initViews();
	}
	public HardnessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private ImageView star1, star2, star3, star4, star5;
	private void initViews(){
		inflate(getContext(), R.layout._view_hardness,this);
		star1 = (ImageView) findViewById(R.id.question_star1);
		star2 = (ImageView) findViewById(R.id.question_star2);
		star3 = (ImageView) findViewById(R.id.question_star3);
		star4 = (ImageView) findViewById(R.id.question_star4);
		star5 = (ImageView) findViewById(R.id.question_star5);
	}
	private void updateStars(){
		// Star k is full when hardness is at least k. A rating of 3.5 fills stars one to three and
		// leaves four and five empty; a rating of 0 or less empties all five.
		if(hardness >= 1){
			setStar(star1, true);
		}else {
			setStar(star1, false);
		}
		if(hardness >= 2){
			setStar(star2, true);
		}else{
			setStar(star2, false);
		}
		if(hardness >= 3){
			setStar(star3, true);
		}else{
			setStar(star3, false);
		}
		if(hardness >= 4){
			setStar(star4, true);
		}else{
			setStar(star4, false);
		}
		if(hardness >= 5){
			setStar(star5, true);
		}else{
			setStar(star5, false);
		}
	}
	private void setStar(ImageView star,boolean flag){
		if(flag){
			// Full stars have only a night image and a day image, so every theme other than NIGHT
			// uses the day one.
			if(theme == Theme.NIGHT){//夜间主题
				star.setImageResource(R.drawable.icon_difficulty_star_full_night);
			}else{
				star.setImageResource(R.drawable.icon_difficulty_star_full_d);
			}
		}else{
			// Empty stars have one image per theme. A theme value that matches none of these
			// branches leaves the star's current image unchanged.
			if(theme == Theme.DEFAULT){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_default_d);
			}else if(theme == Theme.ROUMEI){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_roumei_d);
			}else if(theme == Theme.HUYAN){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_huyan_d);
			}else if(theme == Theme.HUAIJIU){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_huaijiu_d);
			}else if(theme == Theme.QINGXIN){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_qingxin_d);
			}else if(theme == Theme.NIGHT){
				star.setImageResource(R.drawable.icon_difficulty_star_empty_n);
			}	
		}
	}
	
	/**
	 * 设置难度并刷新星星
	 */
	public void setHardness(float count){
	    this.hardness = count;
	    updateStars();
	}
	/**初始化为三星*/
	private float hardness = 3;
	/** 用于控制重绘状态图片的主题，参数例如：Theme.DEFAULT */
	private int theme = Theme.DEFAULT;
	/**
	 * 设置主题
	 * @param theme 引用Theme静态变量
	 */
	public void setTheme(int theme){
		this.theme = theme;
		updateStars();
	}
}
