/*
 * Parameter map posted by ShareTask.requestShare; its constructor adds no entries and only keeps
 * the task.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 分享的参数集合
 */
class ShareParams
extends HashMap
{
	// 所属的类
	final ShareTask owner;
	
	ShareParams(ShareTask owner)
	{
		super();
		this.owner = owner;
	}
}
