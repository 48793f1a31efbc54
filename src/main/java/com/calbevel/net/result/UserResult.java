package com.calbevel.net.result;

/**
 * Reply of the bind-state check. No caller reads a field of it.
 */
public class UserResult
{
}
