// Stand-in for the share SDK's CommentFilter (cn.sharesdk.socialization), which cannot be had:
// the comment filter CommentConfig builds from the stored filter rules.
package cn.sharesdk.socialization;

import cn.sharesdk.socialization.component.RegularFilterSet;

import java.util.ArrayList;

public class CommentFilter {
	private final ArrayList<RegularFilterSet> filters;

	private CommentFilter(ArrayList<RegularFilterSet> filters) {
		this.filters = filters;
	}

	public static class Builder {
		private final ArrayList<RegularFilterSet> filters = new ArrayList<RegularFilterSet>();

		public Builder append(RegularFilterSet filter) {
			filters.add(filter);
			return this;
		}

		public CommentFilter build() {
			return new CommentFilter(filters);
		}
	}
}
