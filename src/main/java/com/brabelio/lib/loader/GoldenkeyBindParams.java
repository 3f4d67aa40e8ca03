/*
 * Parameter map posted by GoldenkeyBinder.bindGoldenkey; its constructor adds no entries and only
 * keeps the binder.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 绑定的参数集合
 */
class GoldenkeyBindParams extends HashMap
{
	// 所属的类
	final GoldenkeyBinder owner;
	
	GoldenkeyBindParams(GoldenkeyBinder owner)
	{
		super();
		this.owner = owner;
	}
}
