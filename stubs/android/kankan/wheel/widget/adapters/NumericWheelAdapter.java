// Stand-in for android-wheel's NumericWheelAdapter: the integers from min to max.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence getItemText(int index) {
        // There is no range check or format string, while the library gives null outside the
        // range.
        return Integer.toString(min + index);
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }
}
