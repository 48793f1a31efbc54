// Stand-in for the wheel picker library's obfuscated name antistatic.spinnerwheel.k = OnWheelScrollListener:
// a(wheel) = onScrollingStarted, b(wheel) = onScrollingFinished (added with a_2.a(k)).
package antistatic.spinnerwheel;

public interface k {

	void a(a_2 wheel);

	void b(a_2 wheel);
}
