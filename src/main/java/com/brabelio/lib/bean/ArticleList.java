/*
 * Holds Article records behind the BaseList methods; getList builds an empty list on first call
 * instead of returning null.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 资讯集合
 *
 */
public class ArticleList extends BaseList{

	private ArrayList list;

	@Override
	public ArrayList getList() {
		if(list == null){
			list = new ArrayList();
		}
		return list;
	}

	@Override
	public Class getClassIns() {
		return Article.class;
	}

	@Override
	public void setList(ArrayList list) {
		this.list = list;
	}
	
	

}
