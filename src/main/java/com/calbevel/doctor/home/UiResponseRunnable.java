/*
 * Maps an invite response code to fragment UI on the main thread. Codes 0 and 207 both clear the
 * inputs and show success, and 206 shows the already-invited dialog. Any other code shows failure
 * with the server's message.
 */
package com.calbevel.doctor.home;

class UiResponseRunnable implements Runnable {
    final ResponseToUiListener listener;
    private int code;
    private String msg;

    UiResponseRunnable(ResponseToUiListener listener, int code, String msg) {
        this.listener = listener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (code == 0) {
            listener.fragment.resetInputs();
            listener.fragment.showInviteResult(true, null);
        } else if (code == 206) {
            listener.fragment.showAlreadyInvitedDialog();
        } else if (code == 207) {
            listener.fragment.resetInputs();
            listener.fragment.showInviteResult(true, null);
        } else {
            listener.fragment.showInviteResult(false, msg);
        }
    }
}
