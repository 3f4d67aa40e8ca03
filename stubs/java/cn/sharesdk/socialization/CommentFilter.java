// Stand-in for the share SDK's CommentFilter (cn.sharesdk.socialization), which cannot be had:
// the comment filter CommentConfig builds from the stored filter rules. No comments are shown,
// so nothing is filtered and the rules are not kept.
package cn.sharesdk.socialization;

import cn.sharesdk.socialization.component.RegularFilterSet;

public class CommentFilter {

	private CommentFilter() {
	}

	public static class Builder {
		public Builder append(RegularFilterSet filter) {
			return this;
		}

		public CommentFilter build() {
			return new CommentFilter();
		}
	}
}
