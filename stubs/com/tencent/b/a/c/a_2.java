/*
 * Stand-in for the WeChat SDK: the base of a request to WeChat.
 */
package com.tencent.b.a.c;

public abstract class a_2 {
}
