/*
 * Shows a list of classes, each row with a name and a check box, and keeps the ticked state in
 * step with the id set held by the running AddClassListActivity instance. On every bind a row
 * reads that activity's `ids` to decide whether it is ticked. Each tap flips the row's own flag
 * and reports the class id with the new state through `saveClassIds`. The adapter therefore needs
 * `AddClassListActivity.instance` to be set before any row is drawn or tapped.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.AddClassListActivity;
import com.bm.bmbusiness.model.ClassList;

import java.util.ArrayList;
import java.util.List;

public class AddClassAdapter extends BaseAdapter {
    private Context context;
    private List<ClassList> list = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list by reference, so the caller's later changes to that list show here
     * once the view is refreshed.
     */
    public AddClassAdapter(Context context, List<ClassList> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassHolder holder;
        // A new row layout is inflated and its views looked up only when no recycled view is
        // given; the holder is stored in the view's tag so reused rows skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_add_class, null);
            holder = new ClassHolder();
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tvClassName);
            holder.ckBtn = (CheckBox) convertView.findViewById(R.id.ckBtn);
            holder.llClass = (LinearLayout) convertView.findViewById(R.id.llCLass);
            convertView.setTag(holder);
        } else {
            holder = (ClassHolder) convertView.getTag();
        }
        final ClassList classList = list.get(position);
        holder.tvClassName.setText(classList.getName());
        holder.ckBtn.setTag(position);
        holder.llClass.setTag(position);
        // A final copy of the holder, so the click listener below can reach this row's check box
        // and flag.
        final ClassHolder holder1 = holder;
        // A new listener replaces the old one on every bind, so a recycled view always reports the
        // id of the class now shown rather than the one it showed before.
        holder.ckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the holder's flag and sets the box to match. For example, a row whose id
                // is not in the activity's set binds with the flag false; one tap makes it true,
                // ticks the box and passes (id, true) on.
                if (holder1.isCkeck == false) {
                    holder1.isCkeck = true;
                    holder1.ckBtn.setChecked(true);
                } else {
                    holder1.isCkeck = false;
                    holder1.ckBtn.setChecked(false);
                }
                AddClassListActivity.instance.saveClassIds(classList.getId(), holder1.isCkeck);
            }
        });
        // Sets the check state from the activity's chosen ids on every bind, so a toggle made
        // earlier still shows when the row scrolls back in or the list reloads.
        if (AddClassListActivity.instance.ids.contains(classList.getId())) {
            holder.ckBtn.setChecked(true);
            holder.isCkeck = true;
        } else {
            holder.ckBtn.setChecked(false);
            holder.isCkeck = false;
        }


        return convertView;
    }

    class ClassHolder {
        TextView tvClassName;
        CheckBox ckBtn;
        LinearLayout llClass;
        /**
         * Mirrors the check box for the row now bound; it is reset from the activity's id set on
         * each bind.
         */
        private boolean isCkeck = false;
    }


}
