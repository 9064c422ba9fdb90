/*
 * Fetches data from a URL over HTTP and returns it as text, raw bytes or a decoded Bitmap. Each
 * fetch method asks getConnection for a GET connection, which routes through the system proxy when
 * one is set and Wi-Fi is reported inactive. The caller reads the status, and only a 200 response
 * is read, so any failure yields null. Separate paths use Apache HttpClient, or rewrite the URL
 * onto a fixed proxy address.
 */
package cn.welravia.hyy.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.util.Log;

import cn.welravia.util.Tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnectionWraper {
	private String url;
	private Context mContext;
	/**
	 * 30 * 1000 = 30000 ms, applied only as the connect timeout.
	 */
	private static final int TIME_OUT = 30 * 1000;

	/**
	 * Leaves url and mContext null, so getConnection returns null and the proxy lookups have no
	 * context.
	 */
	public HttpConnectionWraper() {
	}

	public HttpConnectionWraper(Context context, String url) {
		this.url = url;
		mContext = context;
	}

	/**
	 * Android's Proxy.getDefaultHost returns null when no proxy is configured, so any non-null
	 * host counts as proxied.
	 */
	private  boolean isWap() {
		boolean netFlag = false;
		String proxyHost = android.net.Proxy.getDefaultHost();
		if (proxyHost != null) {
			netFlag = true;
		}
		return netFlag;
	}

	/**
	 * Returns an unopened GET connection, or null when url is null or empty or setup throws, with
	 * the error logged. Calling getResponseCode is what sends the request.
	 */
	public HttpURLConnection getConnection() {
		try {
			if (url != null && !"".equals(url)) {
				URL u = new URL(url);
				HttpURLConnection c;
				// Uses the context's proxy host and port only when a proxy exists and
				// NetworkHttpManager.isWiFiActive reports false.
				if (isWap()&&!NetworkHttpManager.isWiFiActive(mContext)) {
					java.net.Proxy p = new java.net.Proxy(
							java.net.Proxy.Type.HTTP, new InetSocketAddress(
									android.net.Proxy.getHost(mContext),
									android.net.Proxy.getPort(mContext)));
					c = (HttpURLConnection) new URL(url).openConnection(p);
				} else {
					c = (HttpURLConnection) u.openConnection();
					Log.d("URL:", url);
				}
				c.setDoInput(true);
				c.setUseCaches(false);
				c.setRequestMethod("GET");
				c.setConnectTimeout(TIME_OUT);
				return c;
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getName(), "getConnection error:", ex);
		}
		return null;
	}

	/**
	 * Reads the whole body through Tools.readStream and decodes it as UTF-8. A non-200 status or
	 * any exception gives null, and finally closes the stream and disconnects on every path.
	 */
	public String getContent() {
		HttpURLConnection connection = null;
		InputStream stream = null;
		try {
			connection = getConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				stream = connection.getInputStream();
				return new String(Tools.readStream(stream), "UTF-8");
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getName(), ex.getMessage());
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	/**
	 * Buffers the stream with 1024 bytes before decoding. BitmapFactory returns null for
	 * undecodable data, so callers must check the result.
	 */
	public Bitmap getPicture() {
		Bitmap bit = null;
		HttpURLConnection connection = null;
		InputStream stream = null;
		try {
			connection = getConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				stream = new BufferedInputStream(connection.getInputStream(),
						1024);
				bit = BitmapFactory.decodeStream(stream);
				return bit;
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getName(), ex.getMessage());
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return bit;
	}

	/**
	 * Uses Apache HttpClient with no proxy and no status check, so any response body is decoded.
	 */
	public Bitmap getPicture2() {
		Bitmap bmp = null;
		InputStream is = null;
		try {
			URL connUrl = new URL(url);
			// 2、开启连接
			HttpGet httpRequest = null;
			try {
				httpRequest = new HttpGet(connUrl.toURI());
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
				return bmp;
			}
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpRequest);
			HttpEntity entity = response.getEntity();
			// Reads the whole entity into memory before decoding, so the stream can be read after
			// the connection is released.
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
			is = bufHttpEntity.getContent();
			bmp = BitmapFactory.decodeStream(is);
			return bmp;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}

	// 取对应地址的html
	public byte[] getByte() {
		// Same flow as getContent but returns raw bytes, and it swallows exceptions without
		// logging.
		HttpURLConnection connection = null;
		InputStream stream = null;
		try {
			connection = getConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				stream = connection.getInputStream();
				return Tools.readStream(stream);
			}
		} catch (Exception ex) {
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	public static String getHtmlCodes(String addUrl) {
		String urls = addUrl;
		String proxyServer = "http://10.0.0.200";
		String proxyServerTemp = proxyServer;
		String htmlCode = "";
		try {
			urls = urls.replace("http://", "");
			proxyServerTemp += urls.substring(urls.indexOf("/"));
			String domain = urls.substring(0, urls.indexOf("/"));
			URL url = new URL(proxyServerTemp);
			HttpURLConnection conn2 = (HttpURLConnection) url.openConnection();
			HttpURLConnection conn1 = (HttpURLConnection) url.openConnection();
			conn1.setDoInput(true);
			conn1.setRequestProperty("X-Online-Host", domain);
			conn1.connect();
			InputStream stream = conn1.getInputStream();
			// The body is decoded as gb2312, not UTF-8, and appended 512 chars at a time.
			InputStreamReader reader = new InputStreamReader(stream, "gb2312");
			Log.d(HttpConnectionWraper.class.getName(), "responseCode:"
					+ conn1.getResponseCode());
			char[] b = new char[512];
			int offset = 0;
			int sep = 0;
			while ((offset = reader.read(b, 0, 512)) != -1) {
				sep += offset;
				if (sep > 200 * 1024)
					sep = 200 * 1024;
				htmlCode += new String(b, 0, offset);
			}
			stream.close();
			conn1.disconnect();
			b = null;
			System.gc();
		} catch (Exception e) {
			Log.e("getHtmlCode", e.getMessage());
		}
		return htmlCode;
	}

	/**
	 * Unlike getConnection, this sets the proxy whenever one exists and does not check Wi-Fi; the
	 * caller executes requests on the returned client.
	 */
	public DefaultHttpClient getDefaultHttpClient() {
		DefaultHttpClient defaultClient = new DefaultHttpClient();
		if (isWap()) {
			HttpHost proxy = new HttpHost(Proxy.getHost(mContext),
					Proxy.getPort(mContext));
			defaultClient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		return defaultClient;
	}
}
