/*
 * Delivers a single string result.
 */
package com.calbevel.doctor.chat;

/**
 * 返回字符串结果的接口
 */
public interface StringResultListener
{
    void onResult(String result);
}
