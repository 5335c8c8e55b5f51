/*
 * Stand-in for the WeChat SDK: the base of WeChat's answer; a is the error code, a() the type.
 */
package com.tencent.b.a.c;

public abstract class b {

    public int a;

    public abstract int a();
}
