// Stand-in for the share SDK's RegularFilterSet (cn.sharesdk.socialization.component), which
// cannot be had: the filter rules (regular expressions and their filter codes) CommentConfig adds.
// Nothing filters comments (see CommentFilter), so the rules are not kept.
package cn.sharesdk.socialization.component;

public class RegularFilterSet {
	public void addRegular(String regular) {
	}

	public void addFilterCode(int code) {
	}
}
