/*
 * Callback pair that reports a height when an offset starts and when it ends.
 */
package app.ui;

public interface OffsetListener {

	void onOffsetStart(int height);

	void onOffsetEnd(int height);
}
