// Receives NetModel answers whose root code is not 0: the server's message and that code.
package com.dravevel.net_module;

public interface NetErrorHandle {
    void commonHandler(String msg, int type);
}
