// Stand-in for OaidProject's com.flayone.oaid.ResultCallBack (library not served by any registry).
package com.flayone.oaid;

public interface ResultCallBack {

    void onResult(String oaid);
}
