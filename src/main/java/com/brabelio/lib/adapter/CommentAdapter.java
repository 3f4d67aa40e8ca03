/*
 * Binds a list of Comment objects to item_comment rows, recycling convertView and filling four
 * text views per row. The list is shown as given and never changed by the adapter.
 */
package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.Comment;
import com.brabelio.library.R;

import java.util.List;

/**
 * 文章评论列表：评论人、内容、时间和顶的次数
 */
public class CommentAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Raw list whose elements must be Comment, since getItemId and getView cast each one.
     */
    private final List comments;

    public CommentAdapter(Context context, List comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the comment's own id, so ids stay stable when rows move.
        return ((Comment) comments.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full below, so no text from an earlier comment remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
        }
        // The author shows as "用户" plus the user id, not a name; the ding count goes through
        // String.valueOf because setText(int) would treat the number as a resource id.
        Comment comment = (Comment) comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_author)).setText("用户" + comment.getComment_user_id());
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.getComment_content());
        ((TextView) convertView.findViewById(R.id.comment_datetime)).setText(comment.getComment_datetime());
        ((TextView) convertView.findViewById(R.id.comment_best_count)).setText(String.valueOf(comment.getComment_ding()));
        return convertView;
    }
}
