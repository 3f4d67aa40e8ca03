/*
 * Lists a SingleSelecterDialog's options by reading dialog.options and dialog.selected on every
 * call, without keeping a copy. A change made on the dialog shows once the list redraws or is
 * notified.
 */
package com.brabelio.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.lib.dialog.SingleSelecterDialog;
import com.brabelio.library.R;

/**
 * 单选对话框的选项列表，与对话框的 options 顺序一致，选中项显示勾选标记
 */
public class OptionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final SingleSelecterDialog dialog;

    public OptionAdapter(Context context, SingleSelecterDialog dialog) {
        this.inflater = LayoutInflater.from(context);
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Null options give an empty list rather than an exception.
        return dialog.options == null ? 0 : dialog.options.length;
    }

    @Override
    public Object getItem(int position) {
        return dialog.options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_dialog_single_select_listitem, parent, false);
        }
        String option = dialog.options[position];
        ((TextView) convertView.findViewById(R.id.single_select_item_text)).setText(option);
        // Matched by string equality, so a null selected checks no row and duplicate option texts
        // are both checked; INVISIBLE keeps the mark's space so the text stays aligned.
        convertView.findViewById(R.id.single_select_item_checked)
                .setVisibility(option.equals(dialog.selected) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
