/*
 * Stand-in for the WeChat SDK: the handler of WeChat's requests and answers.
 */
package com.tencent.b.a.g;

public interface b {

    void onReq(com.tencent.b.a.c.a_2 request);

    void onResp(com.tencent.b.a.c.b response);
}
