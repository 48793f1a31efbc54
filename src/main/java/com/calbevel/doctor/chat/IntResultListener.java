/*
 * Delivers a single integer result.
 */
package com.calbevel.doctor.chat;

/**
 * 返回整型结果的接口
 */
public interface IntResultListener
{
    void onResult(int result);
}
