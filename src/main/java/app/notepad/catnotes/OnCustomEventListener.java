/*
 * Callback with a single no-argument method, onEvent, for signalling an event.
 */
package app.notepad.catnotes;

public interface OnCustomEventListener {
	public void onEvent();
}
