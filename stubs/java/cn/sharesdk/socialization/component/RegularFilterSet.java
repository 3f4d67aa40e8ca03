// Stand-in for the share SDK's RegularFilterSet (cn.sharesdk.socialization.component), which
// cannot be had: the filter rules (regular expressions and their filter codes) CommentConfig adds.
package cn.sharesdk.socialization.component;

import java.util.ArrayList;

public class RegularFilterSet {
	private final ArrayList<String> regulars = new ArrayList<String>();
	private final ArrayList<Integer> codes = new ArrayList<Integer>();

	public void addRegular(String regular) {
		regulars.add(regular);
	}

	public void addFilterCode(int code) {
		codes.add(code);
	}
}
