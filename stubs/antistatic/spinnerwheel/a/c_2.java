// Stand-in for the wheel picker library's obfuscated name antistatic.spinnerwheel.a.c_2 = adapters.ArrayWheelAdapter.
package antistatic.spinnerwheel.a;

import android.content.Context;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

public class c_2<T> extends ArrayWheelAdapter<T> {

	public c_2(Context context, T[] items) {
		super(context, items);
	}
}
