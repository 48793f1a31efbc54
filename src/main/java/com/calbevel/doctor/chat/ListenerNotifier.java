/*
 * Runnable that, when run, calls onStateChanged with one fixed flag on every listener held by a
 * PatientListManager.
 */
package com.calbevel.doctor.chat;

class ListenerNotifier implements Runnable {
    final PatientListManager owner;
    final boolean enabled;

    ListenerNotifier(PatientListManager owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        for (StateListener item : owner.listeners)
            item.onStateChanged(enabled);
    }
}
