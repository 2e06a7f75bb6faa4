/*
 * A dialog pinned to the bottom of the screen that lists the given strings, with a separate cancel
 * row below them. The views are built in code in onCreate. Tapping a row passes the ListView's
 * click arguments unchanged to the SelectDialogListener and then dismisses the dialog. Tapping
 * cancel, or touching outside the dialog, only dismisses it.
 */
package com.bm.bmbusiness.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.bmbusiness.utils.CommonMethod;

import java.util.List;

/**
 * 底部选择框：列出names，外加取消
 */
public class SelectDialog extends Dialog {

    /**
     * The position is as the inner ListView reports it; that list has no header views, so it is
     * the index into names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private Activity activity;
    private SelectDialogListener listener;
    private List<String> names;

    /**
     * The listener must be non-null, since a row click calls it without a check.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel sizes: 48dp is the cancel row height, and 8dp is used for both the outer padding
        // and the gap above cancel.
        int height = CommonMethod.dp2px(48, activity);
        int margin = CommonMethod.dp2px(8, activity);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because android.R.layout.simple_list_item_1 is a single TextView;
                // only its alignment and colour are changed.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so it can still read the parent and view it
                // was given.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextColor(Color.BLACK);
        tvCancel.setBackgroundColor(Color.WHITE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cancel row has a fixed height and a top margin, which separate it from the list.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.topMargin = margin;
        root.addView(tvCancel, lp);

        setContentView(root);
        // The window is adjusted after setContentView: gravity BOTTOM anchors it to the screen
        // bottom, and MATCH_PARENT width spans the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}
