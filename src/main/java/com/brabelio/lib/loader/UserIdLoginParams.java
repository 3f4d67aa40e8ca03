/*
 * Form parameters for the id login; the constructor puts the task's userId as text under "id" and
 * its password under "password", so userId 42 becomes "42".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 登录的参数集合
 */
class UserIdLoginParams extends HashMap
{
    // 所属的类
    final UserIdLoginTask owner;

    UserIdLoginParams(UserIdLoginTask owner)
    {
        super();
        this.owner = owner;
        put("id", String.valueOf(owner.userId));
        put("password", owner.password);
    }
}
