// Stand-in for the wheel picker library's obfuscated name antistatic.spinnerwheel.j = OnWheelClickedListener:
// a(wheel, index) = onItemClicked (added with a_2.a(j)).
package antistatic.spinnerwheel;

public interface j {

	void a(a_2 wheel, int itemIndex);
}
