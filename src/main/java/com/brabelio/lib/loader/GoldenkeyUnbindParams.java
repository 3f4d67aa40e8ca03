/*
 * Parameter map posted by GoldenkeyUnbinder.unbindGoldenkey; its constructor adds no entries and
 * only stores the unbinder it belongs to.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 解绑的参数集合
 */
class GoldenkeyUnbindParams extends HashMap
{
    // 所属的类
    final GoldenkeyUnbinder owner;

    GoldenkeyUnbindParams(GoldenkeyUnbinder owner)
    {
        super();
        this.owner = owner;
    }
}
