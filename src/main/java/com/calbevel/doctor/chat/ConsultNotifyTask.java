/*
 * Runnable posted to the main handler that passes its stored flag to each listener registered on
 * the manager.
 */
package com.calbevel.doctor.chat;

class ConsultNotifyTask implements Runnable {
    final ConsultListManager manager;

	final boolean changed;

	ConsultNotifyTask(ConsultListManager c, boolean changed) {
		manager = c;
		this.changed = changed;
	}

	@Override
	public void run() {
		for (ConsultChangeListener listener : manager.listeners) {
			listener.onStateChanged(changed);
		}
	}

}
