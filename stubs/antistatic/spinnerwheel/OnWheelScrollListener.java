// Stand-in for the wheel picker library's antistatic.spinnerwheel.OnWheelScrollListener: told when the wheel
// starts moving and when it has settled on an item.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
