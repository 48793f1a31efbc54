// Stand-in for the wheel picker library's antistatic.spinnerwheel.OnWheelClickedListener: told which item was tapped.
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {

	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
