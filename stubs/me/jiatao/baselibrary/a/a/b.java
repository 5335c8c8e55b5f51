/*
 * Stand-in for the me.jiatao.baselibrary HTTP client: the answer; a() is its code.
 */
package me.jiatao.baselibrary.a.a;

public class b<T> {

    private final int code;

    public b(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
