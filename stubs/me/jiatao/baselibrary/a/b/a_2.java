/*
 * Stand-in for the me.jiatao.baselibrary HTTP client: the callback, called on the main thread.
 */
package me.jiatao.baselibrary.a.b;

public abstract class a_2<T> {

    public abstract void a(me.jiatao.baselibrary.a.a.b<T> response);

    public abstract void a(Exception e);
}
