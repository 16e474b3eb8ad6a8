// Stand-in for Fast Android Networking's listener of an answer as text.
package com.androidnetworking.interfaces;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(com.androidnetworking.error.ANError anError);
}
