// Stand-in for the wheel widget's adapter type (kankan.wheel.widget.adapters), which no registry
// serves: what a WheelView asks of its items.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view for the item at index; convertView is an old item view to reuse, or null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
