package com.calbevel.doctor.chat;

/**
 * Told by ConversationManager, on the main thread, after its conversation lists were rebuilt.
 */
public interface ConversationListener {
	void onDataChanged();
}
