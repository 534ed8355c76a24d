/*
 * Sends one HTTP request per instance through the AsyncTask sequence. onPreExecute shows the
 * dialog on the main thread, doInBackground writes the body and reads the reply on a worker
 * thread, and onPostExecute dismisses the dialog and calls back. The status field is written by
 * the worker and read in onPostExecute, which AsyncTask runs after the background step. HttpClient
 * reuses formBody and read for its blocking variant.
 */
package com.raltebex.gurugaman.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts already URL-encoded form fields to the URL given to execute(url, ""), off the main thread,
 * and hands the reply body to the callback on the main thread. Shows a progress dialog when asked.
 */
public class AsyncRequest extends AsyncTask<String, Void, String> {

	private final Context context;
	private final String method;
	private final String body;
	private final boolean showProgress;
	private final AsyncRequestCallBack callBack;
	private ProgressDialog progressDialog;
	private String status = "";

	public AsyncRequest(Context context, String method, Map<String, String> params,
			boolean showProgress, AsyncRequestCallBack callBack) {
		this(context, method, formBody(params), showProgress, callBack);
	}

	public AsyncRequest(Context context, String method, String body, boolean showProgress,
			AsyncRequestCallBack callBack) {
		this.context = context;
		this.method = method;
		this.body = body;
		this.showProgress = showProgress;
		this.callBack = callBack;
	}

	/**
	 * Keys and values are joined without encoding, in the map's iteration order; an empty map
	 * gives an empty body.
	 */
	static String formBody(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected String doInBackground(String... args) {
		try {
			// A body whose first character is "{" is sent as JSON and anything else as a form; a
			// null body throws here and ends in the catch.
			String contentType = body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded";
			HttpURLConnection conn = (HttpURLConnection) new URL(args[0]).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			status = String.valueOf(conn.getResponseCode());
			// Codes of 400 and above are read from the error stream, so the callback gets the
			// server's error body along with the code in status.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			return in == null ? "" : read(in);
		} catch (Exception e) {
			// On failure, status carries the exception's text instead of a number and the response
			// is "".
			status = e.toString();
			return "";
		}
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// The loop stops once read returns -1 at end of stream (or 0), and the method closes the
		// stream itself.
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}

	@Override
	protected void onPostExecute(String response) {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Dismiss can throw if the dialog's window is already gone, for example after the
			// activity finished; the callback still runs.
			try {
				progressDialog.dismiss();
			} catch (Exception ignored) {
			}
		}
		if (callBack != null)
			callBack.asyncResponse(response, status);
	}
}
