/*
 * Receives agree or refuse decisions for a consult application, identified by list position and
 * order id.
 */
package com.calbevel.doctor.adapter;

public interface ConsultApplyActionListener {

    public void onAgree(int position, String orderId);

    public void onRefuse(int position, String orderId);
}
