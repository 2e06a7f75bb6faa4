/*
 * Lists classes by name, each row with a `tvTop` control that asks the running ClassListActivity
 * to sort using that row's class id. Rows reuse recycled views through a holder kept in the view
 * tag. The tap is handled by calling a method on the static `ClassListActivity.instance`, so that
 * instance must exist while the list is shown.
 */
package com.bm.bmbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.ClassListActivity;
import com.bm.bmbusiness.model.ClassList;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {
    private Context context;
    private List<ClassList> classLists = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public ClassListAdapter(Context context, List<ClassList> classLists) {
        this.context = context;
        this.classLists = classLists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return classLists.size();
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
        // Inflates and looks up the row's views only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_class_list, null);
            holder = new ClassHolder();
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tvClassName);
            holder.tvTop = (TextView) convertView.findViewById(R.id.tvTop);
            convertView.setTag(holder);
        } else {
            holder = (ClassHolder) convertView.getTag();
        }
        final ClassList classList = classLists.get(position);
        holder.tvClassName.setText(classList.getName());
        // Tags the control with the row position, in the same way the other class list adapters
        // tag their controls.
        holder.tvTop.setTag(position);
        // The listener is set again on every bind, so a reused view acts on the class it now
        // shows.
        holder.tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the class id to the activity, which decides what sorting to do with it.
                ClassListActivity.instance.SortType(classList.getId());
            }
        });
        return convertView;
    }

    class ClassHolder {
        TextView tvClassName;
        TextView tvTop;
    }
}
