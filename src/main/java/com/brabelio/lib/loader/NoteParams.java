/*
 * Parameter map carrying only the owner's current page number, read at the moment the map is
 * built.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class NoteParams extends HashMap{

	final NoteLoader owner;
	
	NoteParams(NoteLoader owner){
		this.owner = owner;
		this.put("page", String.valueOf(this.owner.page));
	}
}
