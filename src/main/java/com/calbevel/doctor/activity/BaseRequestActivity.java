package com.calbevel.doctor.activity;

/**
 * Base of screens that answer request results through handler and onMessage. Everything they use
 * (handler, addRequest, sendRequest, loading and toast popups) comes from DoctorBaseActivity.
 */
public abstract class BaseRequestActivity extends DoctorBaseActivity {
}
