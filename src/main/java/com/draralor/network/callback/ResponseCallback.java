/*
 * Reports a status code, a result object and progress out of a total.
 */
package com.draralor.network.callback;

public interface ResponseCallback {

    void onResult(int statusCode, Object object, int progress, int total);
}
