// Stand-in for the wheel picker library's antistatic.spinnerwheel.adapters.ArrayWheelAdapter: the items a
// wheel shows, one text each (a null item shows as empty).
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		T item = items[index];
		if (item == null) {
			return "";
		}
		return item instanceof CharSequence ? (CharSequence) item : item.toString();
	}
}
