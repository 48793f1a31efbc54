/*
 * Posted after a failed auth-info request; it switches the fragment's auth loading view to its
 * error state.
 */
package com.calbevel.doctor.home;

class AuthInfoErrorRunnable implements Runnable {
    final AuthInfoResponseListener listener;

    AuthInfoErrorRunnable(AuthInfoResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.authLoadingView.showError();
    }
}
