// Stand-in for android-wheel's WheelViewAdapter: the item count and a view for each item.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * android-wheel's interface also has getEmptyItem and data-set observer methods, absent here.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
