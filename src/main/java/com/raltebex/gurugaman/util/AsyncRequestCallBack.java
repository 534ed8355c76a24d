/*
 * Called from onPostExecute, so implementations may touch views directly.
 */
package com.raltebex.gurugaman.util;

/** Receives an AsyncRequest's reply body on the main thread; the second value is the HTTP status or the error. */
public interface AsyncRequestCallBack {

	void asyncResponse(String response, String second);
}
