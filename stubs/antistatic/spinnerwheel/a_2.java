// Stand-in for the wheel picker library's obfuscated name antistatic.spinnerwheel.a_2 = AbstractWheel: the same
// wheel, whose listeners are added as a(k) = addScrollingListener and a(j) = addClickingListener.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public abstract class a_2 extends AbstractWheel {

	public a_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void a(final k listener) {
		addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				listener.a((a_2) wheel);
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				listener.b((a_2) wheel);
			}
		});
	}

	public void a(final j listener) {
		addClickingListener(new OnWheelClickedListener() {

			@Override
			public void onItemClicked(AbstractWheel wheel, int itemIndex) {
				listener.a((a_2) wheel, itemIndex);
			}
		});
	}
}
