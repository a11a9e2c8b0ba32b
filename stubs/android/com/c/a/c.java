package com.c.a;

/**
 * Stand-in for the root-access library's callback (com.c.a, not served here): a() when root is
 * granted, a(command) when running the command was denied.
 */
public interface c {
    void a();

    void a(String command);
}
