// Stand-in for the share SDK's InteractData (cn.sharesdk.socialization.model), which cannot be
// had: the type of a comment CommentConfig.putComment sends.
package cn.sharesdk.socialization.model;

public class InteractData {
}
