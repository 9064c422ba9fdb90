/*
 * Static helpers used across the app, with no instance state. They read and write one private
 * SharedPreferences file and format dates, storing today's date into Constant. They also map
 * server modules and file types to drawable icons and labels, and build intents for installing,
 * dialing, texting, the camera and the gallery. Image helpers download and cache pictures under
 * the external-storage folder named by IMAGE_DIR, decode bytes with a power-of-two sample size,
 * and round corners. Contact helpers read display names and write a new raw contact one data row
 * at a time.
 */
package cn.welravia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.entity.MeettingEntity;
import cn.welravia.entity.ModuleInfoEntity;
import cn.welravia.entity.UserEntity;
import cn.welravia.source.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @ClassName: Tools
 * @Description: 公共工具类
 */
public class Tools {

	// 配置文件，与AbsCommonActivity使用同一个
	private static final String PREFS_NAME = "cn.welravia.mnn.set";

	// 图片缓存目录（SD卡下）
	private static final String IMAGE_DIR = "/hyy/";

	/**
	 * 保存配置
	 */
	public static void saveConfig(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// A null value is stored as an empty string, so getConfig returns "" both for a saved null
		// and for a key that was never written.
		if (value == null) {
			editor.putString(key, "");
		} else {
			editor.putString(key, value);
		}
		// commit writes to disk synchronously on the calling thread; its boolean result is not
		// checked.
		editor.commit();
	}

	/**
	 * 读取配置，无该值时返回""
	 */
	public static String getConfig(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		// A key written by saveIntConfig holds an int, and getString on it throws
		// ClassCastException, so each key must keep a single type.
		return sharedPreferences.getString(key, "");
	}

	/**
	 * Stores an int in the same file as the string settings; read it back only as an int, since
	 * getString or getLong on this key throws ClassCastException.
	 */
	public static void saveIntConfig(Context context, String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 读取Long配置，若无该值，则返回-1
	 */
	public static Long getLongConfig(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		// -1 is the default for a missing key, so a stored -1 cannot be told apart from no value.
		return Long.valueOf(sharedPreferences.getLong(key, -1L));
	}

	/**
	 * 根据屏幕宽度确定背景图片的尺寸类型：1 小屏，2 中屏，3 大屏；宽度未知时按中屏
	 */
	public static int picType(int screenWidth) {
		// Worked cases: 0 or below gives 2, 320 gives 1, 360 gives 2, 480 gives 2, 720 gives 3;
		// each upper bound is inclusive.
		if (screenWidth <= 0) {
			return 2;
		} else if (screenWidth <= 320) {
			return 1;
		} else if (screenWidth <= 480) {
			return 2;
		}
		return 3;
	}

	/**
	 * 把服务器返回的模块转换为首页的模块项，并配上图标：
	 * 优先使用模块的图标名（如"pic3"），否则按功能id取"pic"+id，都没有时用pic0
	 */
	public static MeettingEntity getModulePic(ModuleInfoEntity infoEntity) {
		MeettingEntity entity = new MeettingEntity();
		entity.setId(infoEntity.getId());
		entity.setItemName(infoEntity.getName());
		entity.setUrl(infoEntity.getUrl());
		// Example: picPath "pic3" resolves R.drawable.pic3 when that field exists; otherwise an id
		// of 7 tries "pic7"; when neither exists, pic0 is used.
		int icon = getDrawableId(infoEntity.getPicPath());
		if (icon == 0) {
			icon = getDrawableId("pic" + infoEntity.getId());
		}
		if (icon == 0) {
			icon = R.drawable.pic0;
		}
		entity.setItemImage(icon);
		return entity;
	}

	// 按名称取R.drawable中的图片id，没有时返回0
	private static int getDrawableId(String name) {
		if (name == null || name.trim().equals("")) {
			return 0;
		}
		try {
			// Reads the static int field of that name on the generated R.drawable class, so getInt
			// takes null as no instance is needed; any lookup failure yields 0, which is never a
			// valid resource id.
			return R.drawable.class.getField(name.trim()).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 手机号码格式检查：1开头的11位数字
	 */
	public static boolean matchPhone(String phone) {
		if (phone == null) {
			return false;
		}
		// Pattern.matches needs the whole string to match and the input is not trimmed, so a
		// leading space or a twelfth digit gives false.
		return Pattern.matches("^1\\d{10}$", phone);
	}

	/**
	 * 提示对话框
	 */
	public static void showAlertDialog(Context context, int titleId, int messageId) {
		// The context must be able to host a window, such as an Activity; the null listener makes
		// the button only dismiss the dialog.
		new AlertDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(R.string.prompt_alert_ok, null).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 退出确认对话框，确定后退出应用
	 */
	public static void showExitDialog(Context context, int titleId, int messageId) {
		new AlertDialog.Builder(context).setTitle(titleId)
				.setMessage(messageId)
				.setPositiveButton(R.string.prompt_alert_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Ending the app is delegated to the application singleton; the
								// cancel button has no listener and only closes the dialog.
								MyApplication.getInstance().exit();
							}
						})
				.setNegativeButton(R.string.prompt_alert_cancle, null).show();
	}

	/**
	 * 设置公共标题栏：标题取自Intent中key对应的值，返回按钮关闭当前界面
	 */
	public static void setMainTopLayout(final Activity activity, String key) {
		// Both views must exist in the activity's current layout, otherwise findViewById returns
		// null and the calls below throw.
		TextView title_tv = (TextView) activity.findViewById(R.id.main_top_title_tv);
		View back_btn = activity.findViewById(R.id.main_top_back_btn);
		Bundle b = activity.getIntent().getExtras();
		// Without the extra, the title keeps whatever text the layout gives it, but it is still
		// made visible below.
		if (b != null && b.containsKey(key)) {
			title_tv.setText(b.getString(key));
		}
		title_tv.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * 日期时间（24小时制），如"2013-05-08 14:05"
	 */
	public static String getDateBy24(Date date) {
		// A new formatter per call keeps the non-thread-safe SimpleDateFormat from being shared;
		// it uses the device's default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/**
	 * 时分，如"14:05"
	 */
	public static String getHourAndMin(Date date) {
		return new SimpleDateFormat(Constant.HOUR_MIN).format(date);
	}

	/**
	 * 年月日，如"2013-05-08"
	 */
	public static String getYearMonthDay(Date date) {
		return new SimpleDateFormat(Constant.YEAR_MONTH_DAY).format(date);
	}

	/**
	 * 取当前日期（yyyy-MM-dd，与议程日期格式相同）和当前时间，保存到Constant
	 */
	public static String getCurrentDate() {
		// The time is stored first and the date string is derived from that same Date, so
		// Constant.currentTime and Constant.currentDate describe one instant.
		Constant.currentTime = new Date();
		Constant.currentDate = getYearMonthDay(Constant.currentTime);
		return Constant.currentDate;
	}

	/**
	 * SD卡是否可用
	 */
	public static boolean checkSDCardExist() {
		// Only a writable mount counts; a read-only mount or a removed card gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * SD卡根目录路径
	 */
	public static String getSDPath() {
		// The path has no trailing separator, which is why IMAGE_DIR starts with a slash.
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * 能否浏览SD卡根目录
	 */
	public static boolean isRoot() {
		return Environment.getExternalStorageDirectory().canRead();
	}

	/**
	 * 目录下的子目录列表
	 */
	public static List<File> getDirectys(File parent) {
		List<File> list = new ArrayList<File>();
		// listFiles returns null when parent is not a directory or cannot be read, which yields an
		// empty list; the order is whatever the file system returns.
		File[] files = parent.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					list.add(f);
				}
			}
		}
		return list;
	}

	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}

	/**
	 * 取url的文件名（最后一个"/"之后的部分）
	 */
	public static String fileName(String url) {
		// With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
		// gives ""; a query string stays, e.g. "a/b.jpg?x=1" gives "b.jpg?x=1". A null url throws.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 下载图片，并保存到SD卡的/hyy/目录下；失败返回null
	 */
	public static Bitmap loadImageFromUrl2(String url) {
		if (url == null || url.trim().equals("")) {
			return null;
		}
		try {
			// Blocks on the network until the whole image is read, so call this off the UI thread.
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// The response is read fully into memory so the same bytes can be both decoded and
			// written to the cache file.
			byte[] data = readStream(is);
			conn.disconnect();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// The file is written only when the bytes decode as an image and external storage is
			// mounted; a cached file with the same name is overwritten.
			if (bitmap != null && checkSDCardExist()) {
				File dir = new File(getSDPath() + IMAGE_DIR);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(new File(dir,
						fileName(url)));
				fos.write(data);
				fos.close();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 取url中文件的扩展名（小写），没有时返回""
	 */
	public static String fileType(String url) {
		String name = fileName(url);
		// Only the last path segment is searched, so a dot in a directory is ignored: "a.b/c"
		// gives "", and "x/y.tar.gz" gives "gz".
		int index = name.lastIndexOf(".");
		if (index < 0) {
			return "";
		}
		return name.substring(index + 1).toLowerCase();
	}

	/**
	 * 按文件类型取图标
	 */
	public static int switchFileIcon(String fileType) {
		// Matching ignores case but not a leading dot, so ".pdf" falls through to the generic file
		// icon.
		String type = fileType == null ? "" : fileType.toLowerCase();
		if (type.equals("doc") || type.equals("docx")) {
			return R.drawable.doc;
		} else if (type.equals("pdf")) {
			return R.drawable.pdf;
		} else if (type.equals("ppt") || type.equals("pptx")) {
			return R.drawable.ppt;
		}
		return R.drawable.file;
	}

	/**
	 * 把文件类型（MIME类型或扩展名）转换为"PPT"、"DOC"、"PDF"，其他类型转为大写
	 */
	public static String change(String fileContentType) {
		if (fileContentType == null) {
			return "";
		}
		String type = fileContentType.trim().toLowerCase();
		// A leading dot is stripped, so ".txt" becomes "txt" and finally "TXT".
		if (type.startsWith(".")) {
			type = type.substring(1);
		}
		// The checks run in this order, so anything containing "pdf" wins: "application/pdf" gives
		// PDF, "application/vnd.ms-powerpoint" gives PPT, "application/msword" gives DOC, and
		// "image/png" falls through as "IMAGE/PNG".
		if (type.contains("pdf")) {
			return "PDF";
		} else if (type.contains("ppt") || type.contains("powerpoint")
				|| type.contains("presentation")) {
			return "PPT";
		} else if (type.equals("doc") || type.equals("docx")
				|| type.contains("word")) {
			return "DOC";
		}
		return type.toUpperCase();
	}

	/**
	 * 安装SD卡根目录下下载的升级包
	 */
	public static void installUpdateApkFile(Context context, String fileName) {
		File file = new File(getSDPath() + "/" + fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// The new-task flag lets a non-Activity context, such as a service or the application,
		// start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 取手机IMEI，取不到时返回""
	 */
	public static String getPhoneImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone permission getDeviceId throws SecurityException; that case and a
			// null result both end as "".
			imei = tManager.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return imei == null ? "" : imei;
	}

	/**
	 * 手机通讯录中所有联系人的姓名
	 */
	public static List<String> getLocalContactsNames(Context context) {
		List<String> names = new ArrayList<String>();
		// Each row's display name is added as read, so the list can hold null for a contact
		// without a name; the order is the provider's default.
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
			cursor.close();
		}
		return names;
	}

	/**
	 * 把通讯录用户保存到手机通讯录：姓名、手机、邮箱、职位
	 */
	public static void addPerson(Context context, UserEntity user) throws Exception {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		// An empty raw contact row is inserted first only to obtain its id, which every data row
		// below must reference.
		Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris.parseId(rawContactUri);

		// 姓名
		values.clear();
		// values is reused, so it is cleared before each row to keep the previous row's columns
		// out of the next insert.
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, user.getName());
		// Each insert is a separate call, so an exception part-way leaves the rows already written
		// in place.
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);

		// 手机号码
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		// The phone row is written even when getPhone is null or empty, unlike the mail and job
		// rows below.
		values.put(Phone.NUMBER, user.getPhone());
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);

		// 邮箱
		if (user.getMail() != null && !user.getMail().equals("")) {
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
			values.put(Email.DATA, user.getMail());
			values.put(Email.TYPE, Email.TYPE_WORK);
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}

		// 职位
		if (user.getJog() != null && !user.getJog().equals("")) {
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
			values.put(Organization.TITLE, user.getJog());
			values.put(Organization.TYPE, Organization.TYPE_WORK);
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
	}

	/**
	 * 打开发短信界面
	 */
	public static void sendSMS(Context context, String phone) {
		// The number goes into the URI as given, and the messaging app opens with it as the
		// recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		context.startActivity(intent);
	}

	/**
	 * 打开拨号界面
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; nothing is called until the
		// user confirms. A null phone becomes "tel:null".
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	/**
	 * 复制文字到剪贴板
	 */
	public static void copy(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the current clipboard content; "text" is only the clip's label.
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * 显示text，并把其中所有keyword高亮
	 */
	public static void highlight(String text, String keyword, TextView tv) {
		if (text == null) {
			text = "";
		}
		SpannableString s = new SpannableString(text);
		// An empty keyword is skipped because indexOf("") matches at every position and the loop
		// below would never advance.
		if (keyword != null && !keyword.equals("")) {
			int color = tv.getResources().getColor(R.color.orange_txl);
			int start = text.indexOf(keyword);
			while (start >= 0) {
				int end = start + keyword.length();
				s.setSpan(new ForegroundColorSpan(color), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Searching resumes at the end of the last match, so matches never overlap: "aaaa"
				// with "aa" highlights 0-2 and 2-4. Matching is case-sensitive.
				start = text.indexOf(keyword, end);
			}
		}
		tv.setText(s);
	}

	/**
	 * 圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// ARGB_8888 provides an alpha channel so the clipped corners can be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		// SRC_IN keeps the source bitmap's pixels only where the rounded rectangle was drawn,
		// leaving the corners transparent; pixels is the corner radius on both axes.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 拍照，照片保存为SD卡/hyy/image.jpg
	 */
	public static void getCamera(Activity activity) {
		File dir = new File(getSDPath() + IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The same image.jpg is overwritten by every shot; the caller reads it when
		// onActivityResult arrives with Constant.REQUEST_CAREMA_CODE.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(dir, "image.jpg")));
		activity.startActivityForResult(intent, Constant.REQUEST_CAREMA_CODE);
	}

	/**
	 * 从相册选择图片
	 */
	public static void getPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The chosen image comes back as a content Uri in the result intent of onActivityResult
		// under Constant.REQUEST_PHOTO_CODE.
		activity.startActivityForResult(intent, Constant.REQUEST_PHOTO_CODE);
	}

	/**
	 * 读取输入流的全部内容
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// Reads in 1 KB chunks until end of stream; the whole content is held in memory.
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		// The caller's input stream is closed here as well, so it cannot be reused after this
		// call.
		inStream.close();
		return outStream.toByteArray();
	}

	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		// Returns null for null bytes; BitmapFactory also returns null for data it cannot decode.
		if (bytes != null) {
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
		return null;
	}

	/**
	 * 压缩图片：按比例缩小到长边不超过800像素
	 */
	public static Bitmap fitSizeImg(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		int max = Math.max(opts.outWidth, opts.outHeight);
		int sampleSize = 1;
		// Doubles until the long side divided by the sample fits, using integer division:
		// 3000x2000 checks 3000, 1500, then 750, so sampleSize is 4 and the result is about
		// 750x500. Undecodable data leaves outWidth at -1, so sampleSize stays 1 and the second
		// decode returns null.
		while (max / sampleSize > 800) {
			sampleSize *= 2;
		}
		// The flag must be reset, otherwise the second decode would again return no bitmap.
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
	}
}
