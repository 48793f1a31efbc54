package com.calbevel.doctor.activity;

/**
 * Name used by the account screens for DoctorBaseActivity, which holds their handler and the
 * requests cancelled in onDestroy.
 */
public abstract class BaseActivity extends DoctorBaseActivity {
}
