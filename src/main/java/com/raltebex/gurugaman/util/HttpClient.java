/*
 * Sends the same form POST as AsyncRequest but blocks the calling thread and returns the body
 * directly, reusing AsyncRequest.formBody and AsyncRequest.read. Network failures are thrown as
 * IOException rather than caught, and on the main thread Android throws
 * NetworkOnMainThreadException.
 */
package com.raltebex.gurugaman.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** Blocking form POST for worker threads (search filters); the same request AsyncRequest sends. */
public class HttpClient {

	/** Posts the already URL-encoded fields and returns the reply body. Every caller passes null for the last two. */
	public static String handleJsonPOSTRequest(String url, HashMap<String, String> params,
			Object unused1, Object unused2) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(AsyncRequest.formBody(params).getBytes("UTF-8"));
		}
		// The status code is not returned, so an error body reaches the caller looking like a
		// normal reply.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		return in == null ? "" : AsyncRequest.read(in);
	}
}
