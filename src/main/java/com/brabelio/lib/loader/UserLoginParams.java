/*
 * Form parameters for the username login; the constructor copies the task's username and password
 * under the keys "username" and "password".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 登录的参数集合
 */
class UserLoginParams extends HashMap
{
    // 所属的类
    final UserLoginTask owner;

    UserLoginParams(UserLoginTask owner)
    {
        super();
        this.owner = owner;
        put("username", owner.username);
        put("password", owner.password);

    }
}
