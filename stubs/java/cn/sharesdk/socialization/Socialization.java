// Stand-in for the share SDK's comment service Socialization (cn.sharesdk.socialization), which
// cannot be had: registered through ShareSDK.registerService; CommentConfig reads its context,
// app key and device key (from Service).
package cn.sharesdk.socialization;

import cn.sharesdk.framework.Service;

public class Socialization extends Service {
}
