/*
 * Signin records behind the BaseList methods, with the backing list created lazily on the first
 * getList call.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 签到集合
 *
 */
public class SigninList extends BaseList {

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
		return Signin.class;
	}

	@Override
	public void setList(ArrayList list) {
		this.list = list;
	}
	
	

}
