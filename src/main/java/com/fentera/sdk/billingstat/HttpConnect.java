/*
 * Posts a UTF-8 request body to a URL on a new background thread and reports the outcome through
 * one ConnectListener.notify call, which carries a success flag and either the response body or an
 * error message. Before connecting, it checks the active network through ConnectivityManager. A
 * status of -1 triggers a fresh connect call after a 100 ms pause. The static debug flag, changed
 * by setDebug, decides whether error messages include the status code or the exception text. The
 * listener runs on the worker thread.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnect {
	/**
	 * The three messages say, in turn, that the connection failed, that the server is under
	 * maintenance, and that the network should be switched on.
	 */
	private final static String CONNECT_ERROR = "网络连接失败，请检查网络";
	private final static String CONNECT_ERROR_503 = "服务器正在维护，请稍候再试";
	private final static String CONNECT_ERROR_0 = "请检查网络是否打开";
	
	/**
	 * Static, so it is shared by every request, including ones already running; it starts true, so
	 * details are appended until setDebug(false) is called.
	 */
	private static boolean DEBUG_CONNECT_MESSAGE = true;
	
	public static void connect(final Activity activity, final String connectURL,final String data,final ConnectListener listener)
	{
		new Thread(){
			@Override
			public void run() {
				try {
					
					// With no usable network the listener gets the "switch on the network" message
					// and no connection is opened.
					if (!isNetAvailable(activity)) {
						listener.notify(false, CONNECT_ERROR_0);
						return;
					}
					URL url = new URL(connectURL);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setReadTimeout(20000);
					connection.setConnectTimeout(20000);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setUseCaches(true);
					connection
							.setRequestMethod("POST");
					OutputStream out = connection.getOutputStream();
					DataOutputStream dos = new DataOutputStream(out);
					// The body is written exactly as given, apart from UTF-8 encoding, so callers
					// supply an already formed key=value&key=value string.
					dos.write(data.getBytes("UTF-8"));
					dos.flush();//在关闭前刷新此输出流并迫使任何缓冲的输出字节被写出。
					dos.close();
					// Blocks until the response headers arrive or a 20 s timeout fires;
					// HttpURLConnection returns -1 when the reply is not valid HTTP.
					int statusCode = connection.getResponseCode();
					System.out.println(">>>S:" + statusCode);
					if(statusCode == HttpURLConnection.HTTP_OK)
					{
						// readLine drops line breaks, so a body "a\nb" reaches the listener as
						// "ab"; the reader uses the platform default charset.
						BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						String info = "";
						String line = "";
						while ((line=in.readLine())!=null) {
							info+=line;
						}
						listener.notify(true, info);
					}else if(statusCode == HttpURLConnection.HTTP_UNAVAILABLE){
						listener.notify(false, CONNECT_ERROR_503);
					}else if(statusCode == -1){
						//等待100ms后重连
						try {
							Thread.sleep(100);
						} catch (Exception ex) {
						}
						// The retry is a new connect call on its own thread, so this thread ends
						// and only that later attempt notifies the listener.
						connect(activity, connectURL, data, listener);
					}else{
						if (DEBUG_CONNECT_MESSAGE) {
							listener.notify(false, CONNECT_ERROR + ": response: "
									+ connection.getResponseCode());
						}else {
							listener.notify(false, CONNECT_ERROR);
						}
					}
				} catch (UnknownHostException e) {
					// A host that cannot be resolved is reported with the same maintenance message
					// as a 503.
					listener.notify(false, CONNECT_ERROR_503);	
				} catch (Exception e) {
					// Other failures, such as timeouts or I/O errors, land here and still produce
					// exactly one failure notification.
					System.out.println("<<<e"+e);
					if (DEBUG_CONNECT_MESSAGE) {
						listener.notify(false, CONNECT_ERROR + ": " + e.toString());
					}else {
						listener.notify(false, CONNECT_ERROR);
					}
				}
			}
		}.start();
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @param activity
	 * @return 有可用网络时为true
	 */
	private static boolean isNetAvailable(Activity activity) {
		// Returns false when there is no active network, otherwise whatever isAvailable reports
		// for it.
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINFO = cm.getActiveNetworkInfo();
		if (networkINFO != null) {
			return networkINFO.isAvailable();
		}
		return false;
	}

	public static void setDebug(boolean debug) {
		DEBUG_CONNECT_MESSAGE = debug;
	}
}
