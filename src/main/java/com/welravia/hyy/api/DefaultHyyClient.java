/*
 * Sends one request per execute call and turns the reply into the request's response object.
 * Parameters are collected in a sorted map and signed, then posted either as a URL-encoded form
 * or, when the request carries files, as multipart. The reply is read as UTF-8 text, parsed as
 * JSON, and copied into a new response instance by reflection. The client keeps only the server
 * URL and credentials between calls.
 */
package com.welravia.hyy.api;

import android.content.Context;

import com.welravia.hyy.api.internal.mapping.ApiField;
import com.welravia.hyy.api.internal.mapping.ApiListField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 默认API客户端。通讯协议（服务端按此实现）：
 * <p>
 * 请求：HTTP POST 到 serverUrl。普通请求为 application/x-www-form-urlencoded; charset=UTF-8；
 * HyyUploadRequest 中有非空 FileItem 时为 multipart/form-data，文本参数各为一个 part，
 * 每个非空 FileItem 为一个文件 part（name 为其在 getFileParams() 中的键，filename 为文件名）。
 * 参数：method = getApiMethodName()；app_key；timestamp = getTimestamp()，为空时取
 * System.currentTimeMillis()（十进制）；getTextParams() 中值非空的参数；sign。
 * sign = MD5(UTF-8)大写十六进制，原文为 secret + 除 sign 外所有参数按名称排序后的 name + value + secret。
 * <p>
 * 响应：HTTP 200，一个 JSON 对象：returnCode（字符串，"1" 成功，"0" 失败，个别接口另有约定）、msg、
 * 响应类自己的属性，分页接口另有 page：{totalCount, pageNum（从1开始）, numPerPage, hasNextPage, result:[...]}。
 * 非200、IO错误或JSON无法解析时抛出 ApiException。
 * <p>
 * 映射：按反射遍历响应类及其父类（领域对象递归）的非静态属性，JSON 键为 @ApiListField 的值，否则
 * @ApiField 的值，否则属性名；未知的键忽略，null 忽略。String、Long、Integer、Boolean
 * （true/false、0/1、"true"/"1"）、Date（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"）、
 * 嵌套对象（JSON对象）、List（JSON数组）；page 的记录类型取自响应类的泛型父类 HyyResponse&lt;T&gt;。
 * body 为响应原文。
 */
public class DefaultHyyClient implements HyyClient {

	private static final String CHARSET = "UTF-8";

	private String serverUrl;
	private String appKey;
	private String appSecret;

	public DefaultHyyClient(String serverUrl, String appKey, String appSecret, Context ctx) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	@Override
	public <T extends HyyResponse> T execute(HyyRequest<T> request) throws ApiException {
		// Runs before any parameter is built, so a request rejected by its own check sends
		// nothing.
		request.check();

		// A TreeMap keeps the names sorted, which the signature and the body order both rely on;
		// null text values are dropped here.
		Map<String, String> params = new TreeMap<String, String>();
		Map<String, String> textParams = request.getTextParams();
		if (textParams != null) {
			for (Map.Entry<String, String> entry : textParams.entrySet()) {
				if (entry.getValue() != null) {
					params.put(entry.getKey(), entry.getValue());
				}
			}
		}
		// These are written after the text parameters, so a text parameter named method, app_key
		// or timestamp is replaced.
		params.put("method", request.getApiMethodName());
		params.put("app_key", appKey);
		Long timestamp = request.getTimestamp();
		params.put("timestamp", String.valueOf(timestamp != null ? timestamp : System.currentTimeMillis()));
		// sign is computed before it is added, so it is not part of its own input.
		params.put("sign", sign(params));

		Map<String, FileItem> fileParams = new LinkedHashMap<String, FileItem>();
		if (request instanceof HyyUploadRequest) {
			Map<String, FileItem> files = ((HyyUploadRequest<T>) request).getFileParams();
			if (files != null) {
				for (Map.Entry<String, FileItem> entry : files.entrySet()) {
					if (entry.getValue() != null) {
						fileParams.put(entry.getKey(), entry.getValue());
					}
				}
			}
		}

		String body;
		try {
			// The body becomes multipart only when at least one non-null file remains; an upload
			// request whose files are all null goes out as a plain form.
			if (fileParams.isEmpty()) {
				body = post(form(params), "application/x-www-form-urlencoded; charset=UTF-8");
			} else {
				String boundary = "----HyyBoundary" + System.currentTimeMillis();
				body = post(multipart(params, fileParams, boundary), "multipart/form-data; boundary=" + boundary);
			}
		} catch (IOException e) {
			// IO failures are wrapped here; an ApiException thrown by post for a non-200 status
			// passes through unchanged.
			throw new ApiException(e.toString(), e);
		}

		JSONObject json;
		try {
			// The whole body must be one JSON object; an array or plain text fails here.
			json = new JSONObject(body);
		} catch (JSONException e) {
			throw new ApiException("Bad JSON: " + e.getMessage(), e);
		}
		// The response class needs a no-argument constructor; the page record type is resolved
		// once and passed down to every nested fill.
		T rsp = newInstance(request.getResponseClass());
		fill(rsp, json, pageItemType(request.getResponseClass()));
		rsp.setBody(body);
		return rsp;
	}

	/**
	 * 签名：secret + 按名称排序的 name + value + secret，MD5 大写十六进制
	 */
	private String sign(Map<String, String> sortedParams) throws ApiException {
		// Example: secret "s" with params {a=1, method=m} signs "sa1methodms"; keys follow String
		// order, so uppercase names sort before lowercase ones.
		StringBuilder sb = new StringBuilder(appSecret);
		for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
			sb.append(entry.getKey()).append(entry.getValue());
		}
		sb.append(appSecret);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(CHARSET));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0..255 so each byte gives exactly
				// two hex digits, e.g. -1 gives FF.
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new ApiException(e.toString(), e);
		} catch (IOException e) {
			throw new ApiException(e.toString(), e);
		}
	}

	private byte[] form(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// URLEncoder uses form encoding, so a space becomes + and non-ASCII text becomes UTF-8
			// percent escapes.
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(entry.getValue(), CHARSET));
		}
		return sb.toString().getBytes(CHARSET);
	}

	private byte[] multipart(Map<String, String> params, Map<String, FileItem> fileParams, String boundary)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Text parts follow the sorted parameter order and their values are written as given;
			// each part ends with CRLF before the next boundary.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(CHARSET));
			out.write(entry.getValue().getBytes(CHARSET));
			out.write("\r\n".getBytes(CHARSET));
		}
		for (Map.Entry<String, FileItem> entry : fileParams.entrySet()) {
			FileItem item = entry.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + item.getFileName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			// A file item without content still sends an empty part.
			byte[] content = item.getContent();
			if (content != null) {
				out.write(content);
			}
			out.write("\r\n".getBytes(CHARSET));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		return out.toByteArray();
	}

	private String post(byte[] content, String contentType) throws IOException, ApiException {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			// Fixed-length streaming sends a Content-Length header and writes the body without
			// buffering it a second time.
			conn.setFixedLengthStreamingMode(content.length);
			OutputStream out = conn.getOutputStream();
			out.write(content);
			out.close();
			int code = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, throws with the status code
			// and message.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ApiException("HTTP " + code + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			try {
				// The reply is always decoded as UTF-8, whatever charset the server declares.
				Reader reader = new InputStreamReader(in, CHARSET);
				StringBuilder sb = new StringBuilder();
				char[] buf = new char[4096];
				int n;
				while ((n = reader.read(buf)) != -1) {
					sb.append(buf, 0, n);
				}
				return sb.toString();
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 分页记录类型：响应类泛型父类 HyyResponse&lt;T&gt; 的 T
	 */
	private static Type pageItemType(Class<?> clazz) {
		// Example: FooResponse extends HyyResponse<Meeting> gives Meeting, and a subclass of
		// FooResponse is resolved by walking up. Without such a parent Object.class is returned,
		// and type-variable fields then keep the raw JSON values.
		for (Class<?> c = clazz; c != null && c != HyyResponse.class; c = c.getSuperclass()) {
			Type sup = c.getGenericSuperclass();
			if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == HyyResponse.class) {
				return ((ParameterizedType) sup).getActualTypeArguments()[0];
			}
		}
		return Object.class;
	}

	private static <O> O newInstance(Class<O> clazz) throws ApiException {
		try {
			Constructor<O> ctor = clazz.getDeclaredConstructor();
			// setAccessible allows private constructors; a missing or throwing no-argument
			// constructor becomes ApiException.
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (Exception e) {
			throw new ApiException("Cannot create " + clazz.getName() + ": " + e, e);
		}
	}

	/**
	 * 按属性把 JSON 对象填入 target（含父类属性）
	 */
	private static void fill(Object target, JSONObject json, Type pageItem) throws ApiException {
		// Fields of the concrete class are visited before those of each superclass, up to but not
		// including Object.
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				String key = field.getName();
				ApiListField listField = field.getAnnotation(ApiListField.class);
				ApiField apiField = field.getAnnotation(ApiField.class);
				if (listField != null) {
					key = listField.value();
				} else if (apiField != null) {
					key = apiField.value();
				}
				Object value = json.opt(key);
				// A missing key or JSON null leaves the field at its current value.
				if (value == null || value == JSONObject.NULL) {
					continue;
				}
				Object converted = convert(value, field.getGenericType(), pageItem, key);
				// Primitive fields cannot take null, so a blank number string for an int field
				// leaves the field at its default instead of failing.
				if (converted == null && field.getType().isPrimitive()) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, converted);
				} catch (Exception e) {
					throw new ApiException("Cannot set " + key + ": " + e, e);
				}
			}
		}
	}

	private static Object convert(Object value, Type type, Type pageItem, String key) throws ApiException {
		// Any type variable is replaced by the single page record type, whatever its name.
		if (type instanceof TypeVariable) {
			type = pageItem;
		}
		Class<?> raw = Object.class;
		if (type instanceof Class) {
			raw = (Class<?>) type;
		} else if (type instanceof ParameterizedType) {
			raw = (Class<?>) ((ParameterizedType) type).getRawType();
		}

		if (raw == Object.class) {
			return value;
		}
		if (raw == String.class) {
			// Any JSON value is accepted: 12 becomes "12" and a nested object becomes its JSON
			// text.
			return value.toString();
		}
		if (raw == Long.class || raw == long.class) {
			Number n = number(value, key);
			// Fractions are truncated: "12.7" gives 12.
			return n == null ? null : Long.valueOf(n.longValue());
		}
		if (raw == Integer.class || raw == int.class) {
			Number n = number(value, key);
			// Values outside the int range wrap by Java's narrowing, e.g. 3000000000 gives
			// -1294967296.
			return n == null ? null : Integer.valueOf(n.intValue());
		}
		if (raw == Boolean.class || raw == boolean.class) {
			if (value instanceof Boolean) {
				return value;
			}
			if (value instanceof Number) {
				// Any nonzero number is true; as text only "true" in any case or "1" is true, so
				// the string "2" is false while the number 2 is true.
				return Boolean.valueOf(((Number) value).intValue() != 0);
			}
			String s = value.toString().trim();
			return Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
		}
		if (raw == Date.class) {
			String s = value.toString().trim();
			if (s.length() == 0) {
				return null;
			}
			// The longer pattern is tried first, and the position check rejects trailing text: a
			// plain date passes the second pattern, but a date with hours and minutes and no
			// seconds fails both and throws. Locale.US keeps parsing independent of the device
			// language.
			for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
				ParsePosition pos = new ParsePosition(0);
				Date date = new SimpleDateFormat(pattern, Locale.US).parse(s, pos);
				if (date != null && pos.getIndex() == s.length()) {
					return date;
				}
			}
			throw new ApiException("Bad date for " + key + ": " + s);
		}
		if (List.class.isAssignableFrom(raw)) {
			if (!(value instanceof JSONArray)) {
				throw new ApiException("Bad JSON for " + key + ": array expected");
			}
			Type itemType = Object.class;
			if (type instanceof ParameterizedType) {
				itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
			}
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>(array.length());
			for (int i = 0; i < array.length(); i++) {
				Object element = array.opt(i);
				// JSON nulls become null elements; other elements are converted with the list's
				// declared element type.
				list.add(element == null || element == JSONObject.NULL ? null : convert(element, itemType, pageItem, key));
			}
			return list;
		}
		// Every other type is treated as a nested domain object, which must arrive as a JSON
		// object and is built and filled recursively.
		if (!(value instanceof JSONObject)) {
			throw new ApiException("Bad JSON for " + key + ": object expected");
		}
		Object nested = newInstance(raw);
		fill(nested, (JSONObject) value, pageItem);
		return nested;
	}

	private static Number number(Object value, String key) throws ApiException {
		if (value instanceof Number) {
			return (Number) value;
		}
		String s = value.toString().trim();
		// Blank text gives null, which fill skips for primitive fields.
		if (s.length() == 0) {
			return null;
		}
		try {
			// BigDecimal accepts decimal and exponent forms such as "1e3"; anything else throws
			// ApiException naming the key.
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			throw new ApiException("Bad number for " + key + ": " + s, e);
		}
	}

}
