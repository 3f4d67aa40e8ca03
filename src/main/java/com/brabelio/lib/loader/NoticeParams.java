/*
 * Parameter map holding the owner's page as a string, captured when the map is constructed.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class NoticeParams extends HashMap{

	final NoticeLoader owner;
	
	NoticeParams(NoticeLoader owner){
		this.owner = owner;
		this.put("page", String.valueOf(this.owner.page));
	}
}
