/*
 * Form parameters for UserInfoLoader's request; the constructor stores the loader's userId as text
 * under "id", so 42 becomes "42".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 登录的参数集合
 */
class LoginParams extends HashMap
{
    // 所属的类
    final UserInfoLoader owner;

    LoginParams(UserInfoLoader owner)
    {
        super();
        this.owner = owner;
        put("id", String.valueOf(owner.userId));
    }
}
