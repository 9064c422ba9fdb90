/*
 * Offers a grid of emoticon images in a title-less dialog and renders emoticon tokens of the form
 * "[/name]" as inline images. A fixed table maps each token to a field name on R.drawable.
 * initData resolves those names by reflection into iconList, and both the grid adapter and the
 * click listener index that list by position, so a tapped cell reports its token and drawable id
 * through OnItemClick. The static helpers use the same table: addImageSpan scans a message for
 * tokens and overlays the matching drawables on a TextView. addOrInsertFace puts one token, backed
 * by an image span, into an EditText at the cursor.
 */
package cn.welravia.source;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FaceDialog extends Dialog {
	
	/**
	 * Holds only the entries whose drawable field resolved, so it can be shorter than the table;
	 * grid positions index this list, not the map.
	 */
	private List<IconItemEntity> iconList;
	/**
	 * Static, so it is shared by every dialog; each construction empties the previous map and then
	 * replaces it with a fresh one.
	 */
	public static Map<String,String> iconsMap;
	private GridView iconGridView;
	OnItemClick onItemClick;

	public FaceDialog(Context context, int iconsPerRow) {
		super(context);
		// Must come before the setContentView call at the end of the constructor, because Android
		// rejects window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Fills iconList before the adapter below is built around that same list reference.
		initData();

		this.iconGridView = new GridView(context);
		this.iconGridView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// For example, 105 entries at 7 per row fill 15 rows.
		this.iconGridView.setNumColumns(iconsPerRow);
		FaceIconAdapter myAdapter = new FaceIconAdapter(context, iconList);
		this.iconGridView.setAdapter(myAdapter);

		this.iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The name and drawable id come from the same iconList entry that the adapter
				// draws at this position; setOnItemClick must have been called before the first
				// tap.
				onItemClick.click(iconList.get(position).getIconName(),
						iconList.get(position).getmResource());
			}
		});

		setContentView(this.iconGridView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds iconList in the table's insertion order, because NameIcons returns a LinkedHashMap.
	 * Each value is a field name on R.drawable, and the field's static int value becomes the
	 * resource id. A value with no such field throws, the exception is printed, and the entry is
	 * skipped, so that icon is absent and every later grid position shifts down by one.
	 */
	private void initData() {

		if (iconsMap != null) {
			// Clearing changes the old map in place, so any other holder of that reference also
			// sees it empty.
			iconsMap.clear();
		}

		iconsMap = NameIcons();

		iconList = new ArrayList<IconItemEntity>();

		Set<String> set = iconsMap.keySet();

		for (Iterator<String> it = set.iterator(); it.hasNext();) {
			String key = it.next();
			String value = iconsMap.get(key);
			IconItemEntity iconItemEntity = new IconItemEntity();

			try {
				// get(null) reads the static field, and the boxed value is turned back into an int
				// through its string form.
				int resourceId = Integer.parseInt(R.drawable.class
						.getDeclaredField(value).get(null).toString());
				iconItemEntity.setmResource(resourceId);
				iconItemEntity.setIconName(key);
				iconList.add(iconItemEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setOnItemClick(OnItemClick onItemClick) {

		this.onItemClick = onItemClick;
	}

	public interface OnItemClick {
		public void click(String iconName, int iconRes);
	}

	/**
	 * Pairs a token with its drawable resource id; the name defaults to the empty string.
	 */
	class IconItemEntity {

		private int mResource;
		private String iconName = "";

		public int getmResource() {
			return mResource;
		}

		public void setmResource(int mResource) {
			this.mResource = mResource;
		}

		public String getIconName() {
			return iconName;
		}

		public void setIconName(String iconName) {
			this.iconName = iconName;
		}

	}

	class FaceIconAdapter extends BaseAdapter {

		private Context mContext;
		private List<IconItemEntity> items;

		public FaceIconAdapter(Context context, List<IconItemEntity> items) {
			this.mContext = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IconItemEntity myEntity = items.get(position);

			ImageView imageview;
			// Reuses the ImageView that the grid recycles when one is supplied, and builds and
			// sizes a new one only otherwise; either way the image is reset for this position.
			if (null == convertView) {
				imageview = new ImageView(this.mContext);
				imageview.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageview = (ImageView) convertView;
			}

			imageview.setImageResource(myEntity.getmResource());

			return imageview;
		}
	}

	/**
	 * Builds a new ordered map on every call, mapping each "[/name]" token to a drawable field
	 * name; the insertion order here becomes the grid order.
	 */
	private static Map<String, String> NameIcons() {
		Map<String, String> myMap = new LinkedHashMap<String, String>();
		myMap.put("[/微笑]", "f0");
		myMap.put("[/撇嘴]", "f1");
		myMap.put("[/色]", "f2");
		myMap.put("[/发呆]", "f3");
		myMap.put("[/得意]", "f4");
		myMap.put("[/流泪]", "f5");
		myMap.put("[/害羞]", "f6");
		myMap.put("[/闭嘴]", "f7");
		myMap.put("[/睡]", "f8");
		myMap.put("[/大哭]", "f9");
		myMap.put("[/尴尬]", "f10");
		myMap.put("[/发怒]", "f11");
		myMap.put("[/调皮]", "f12");
		myMap.put("[/呲牙]", "f13");
		myMap.put("[/惊讶]", "f14");
		myMap.put("[/难过]", "f15");
		myMap.put("[/酷]", "f16");
		myMap.put("[/冷汗]", "f17");
		myMap.put("[/抓狂]", "f18");
		myMap.put("[/吐]", "f19");
		myMap.put("[/偷笑]", "f20");
		myMap.put("[/可爱]", "f21");
		myMap.put("[/白眼]", "f22");
		myMap.put("[/傲慢]", "f23");
		myMap.put("[/饥饿]", "f24");
		myMap.put("[/困]", "f25");
		myMap.put("[/惊恐]", "f26");
		myMap.put("[/流汗]", "f27");
		myMap.put("[/憨笑]", "f28");
		myMap.put("[/大兵]", "f29");
		myMap.put("[/奋斗]", "f30");
		myMap.put("[/咒骂]", "f31");
		myMap.put("[/疑问]", "f32");
		myMap.put("[/嘘]", "f33");
		myMap.put("[/晕]", "f34");
		myMap.put("[/折磨]", "f35");
		myMap.put("[/衰]", "f36");
		myMap.put("[/骷髅]", "f37");
		myMap.put("[/敲打]", "f38");
		myMap.put("[/再见]", "f39");
		myMap.put("[/擦汗]", "f40");
		myMap.put("[/抠鼻]", "f41");
		myMap.put("[/鼓掌]", "f42");
		myMap.put("[/糗大了]", "f43");
		myMap.put("[/坏笑]", "f44");
		myMap.put("[/左哼哼]", "f45");
		myMap.put("[/右哼哼]", "f46");
		myMap.put("[/哈欠]", "f47");
		myMap.put("[/鄙视]", "f48");
		myMap.put("[/委屈]", "f49");
		myMap.put("[/快哭了]", "f50");
		myMap.put("[/阴险]", "f51");
		myMap.put("[/亲亲]", "f52");
		myMap.put("[/吓]", "f53");
		myMap.put("[/可怜]", "f54");
		myMap.put("[/菜刀]", "f55");
		myMap.put("[/西瓜]", "f56");
		myMap.put("[/啤酒]", "f57");
		myMap.put("[/篮球]", "f58");
		myMap.put("[/乒乓]", "f59");
		myMap.put("[/咖啡]", "f60");
		myMap.put("[/饭]", "f61");
		myMap.put("[/猪头]", "f62");
		myMap.put("[/玫瑰]", "f63");
		myMap.put("[/凋谢]", "f64");
		myMap.put("[/示爱]", "f65");
		myMap.put("[/爱心]", "f66");
		myMap.put("[/心碎]", "f67");
		myMap.put("[/蛋糕]", "f68");
		myMap.put("[/闪电]", "f69");
		myMap.put("[/炸弹]", "f70");
		myMap.put("[/刀]", "f71");
		myMap.put("[/足球]", "f72");
		myMap.put("[/瓢虫]", "f73");
		myMap.put("[/便便]", "f74");
		myMap.put("[/月亮]", "f75");
		myMap.put("[/太阳]", "f76");
		myMap.put("[/礼物]", "f77");
		myMap.put("[/拥抱]", "f78");
		myMap.put("[/强]", "f79");
		myMap.put("[/弱]", "f80");
		myMap.put("[/握手]", "f81");
		myMap.put("[/胜利]", "f82");
		myMap.put("[/抱拳]", "f83");
		myMap.put("[/勾引]", "f84");
		myMap.put("[/拳头]", "f85");
		myMap.put("[/差劲]", "f86");
		myMap.put("[/爱你]", "f87");
		myMap.put("[/NO]", "f88");
		myMap.put("[/OK]", "f89");
		myMap.put("[/爱情]", "f90");
		myMap.put("[/飞吻]", "f91");
		myMap.put("[/跳跳]", "f92");
		myMap.put("[/发抖]", "f93");
		myMap.put("[/怄火]", "f94");
		myMap.put("[/转圈]", "f95");
		myMap.put("[/磕头]", "f96");
		myMap.put("[/回头]", "f97");
		myMap.put("[/跳绳]", "f98");
		myMap.put("[/挥手]", "f99");
		myMap.put("[/激动]", "f100");
		myMap.put("[/街舞]", "f101");
		myMap.put("[/献吻]", "f102");
		myMap.put("[/左太极]", "f103");
		myMap.put("[/右太极]", "f104");
		return myMap;
	}

	/**
	 * A null or empty message sets empty text. Otherwise the message is copied into a
	 * SpannableString, and each known token gets an ImageSpan over its characters, so the text
	 * itself is unchanged.
	 */
	public static void addImageSpan(Context activity, String message,
			TextView textView) {

		if (null != message && !message.equals("")) {
			String MessageText =message;
			SpannableString sp = new SpannableString(message);
			String myMessage = message;
			int end = 0;
			int start = 0;
			int len =0;
			// Example with "ab[/OK]c": the first pass finds "[/" at 2 and "]" at 6, spans 2 to 7,
			// and moves start and len to 6. The next pass finds no "[/" from 6, so start steps to
			// 7 and end and len to 8, and the loop stops at the length 8.
			while (len < MessageText.length()) {
				// A "[/" must still exist from the start cursor, and a "]" after it. Otherwise both
				// cursors step forward by one until len reaches the message length.
				if(MessageText.indexOf("[/", start) != -1 && MessageText.indexOf("]", MessageText.indexOf("[/", start)) != -1){
					start = MessageText.indexOf("[/", start);
					end = MessageText.indexOf("]", start);

					// Includes the closing bracket, giving for example "[/OK]", which is the form
					// of the table's keys.
					String myResult = myMessage.substring(start, end + 1);

					// Bracketed text that is not in the table, such as "[/xyz]", stays plain text.
					if (null != NameIcons().get(myResult)) {
						String myValue = NameIcons().get(myResult);
						Field field;
						try {

							field = R.drawable.class.getDeclaredField(myValue);

							// The argument is ignored for a static field, so this yields the
							// drawable id.
							int ImageId = field.getInt(R.drawable.class);
							Drawable drawable = activity.getResources()
									.getDrawable(ImageId);

							if (null != drawable) {
								// An ImageSpan draws within the drawable's bounds, so they are set
								// to its intrinsic size before wrapping.
								drawable.setBounds(0, 0,
										drawable.getIntrinsicWidth(),
										drawable.getIntrinsicHeight());
								ImageSpan span = new ImageSpan(drawable,
										ImageSpan.ALIGN_BASELINE);
								// The span covers start through end inclusive, so the image
								// replaces the whole token on screen while the characters stay in
								// the text.
								sp.setSpan(span, start, end + 1,
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}

						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {

						}
						// After a match, the next "[/" search starts from the closing bracket.
						start = end;
						len = end;
						end = end + 1;
						continue;
					} else {
						// For an unknown token the next search begins one character after this
						// "[/", and len follows end so the loop still advances.
						start = start + 1;
						end= end +1;
						len = end ;
						continue;
					}

				}
				start = start + 1;
				end= end +1;
				len = end ;
			}
			textView.setText(sp);
		} else {
			textView.setText("");
		}
	}

	/**
	 * Decodes the bitmap for resId and stretches one ImageSpan over all of imgString, so the token
	 * shows as a single image while its characters stay in the editable.
	 */
	public static void addOrInsertFace(Context context, String imgString,
			int resId, EditText mEditText) {
		Bitmap emotionBitmap = BitmapFactory.decodeResource(
				context.getResources(), resId);
		ImageSpan imgSpan = new ImageSpan(context, emotionBitmap);
		SpannableString faceStr = new SpannableString(imgString);
		faceStr.setSpan(imgSpan, 0, imgString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		int index = mEditText.getSelectionStart();
		Editable editable = mEditText.getEditableText();

		// A negative selection, or one at or past the end, appends. For example, with 5 characters
		// a cursor at 5 appends, and a cursor at 2 inserts before the third character.
		if (index < 0 || index >= mEditText.getText().length()) {

			editable.append(faceStr);
		} else {

			editable.insert(index, faceStr);
		}

	}
}
