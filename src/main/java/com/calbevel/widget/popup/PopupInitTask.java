/*
 * Runnable that dismisses the given BasePopup whenever it is run.
 */
package com.calbevel.widget.popup;

class PopupInitTask implements Runnable {

    final BasePopup base;

    PopupInitTask(BasePopup base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.dismiss();
    }
}
