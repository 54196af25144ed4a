package com.welvolio.app.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.c.b_2;
import com.welvolio.app.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories kept on the device: the user's own ("my", the home tabs) and the others, each
 * a JSON array in the preferences. Until a channel list is saved, the shipped defaults are used.
 */
public class CategoryDao {

	/** getState() after a login saved the channel list. */
	public static final int STATE_SAVED = 9;
	/** getState() otherwise. */
	private static final int STATE_DEFAULT = 0;

	private static final String KEY_MY = "my_categories";
	private static final String KEY_OTHER = "other_categories";

	private static CategoryDao instance;

	private final Context context;

	private CategoryDao(Context context) {
		this.context = context;
	}

	public static CategoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new CategoryDao(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 9 while "touristlogin" is set: the channel list was saved after a login (TouristLoginCallback)
	 * and no visitor has left the home screen since (MainActivity clears it), so MainActivity
	 * fetches that list again; 0 otherwise, so MainActivity does a visitor login instead.
	 */
	public int getState() {
		return (Boolean) PrefsUtil.get(context, "touristlogin", false) ? STATE_SAVED : STATE_DEFAULT;
	}

	public List<Category> getCategories() {
		String json = (String) PrefsUtil.get(context, KEY_MY, null);
		if (json == null) {
			List<Category> defaults = new ArrayList<Category>();
			defaults.add(new Category(1, "推荐"));
			defaults.add(new Category(2, "热点"));
			defaults.add(new Category(3, "科技"));
			defaults.add(new Category(4, "财经"));
			return defaults;
		}
		return JSON.parseArray(json, Category.class);
	}

	public List<Category> getOtherCategories() {
		String json = (String) PrefsUtil.get(context, KEY_OTHER, null);
		if (json == null) {
			List<Category> defaults = new ArrayList<Category>();
			defaults.add(new Category(5, "体育"));
			defaults.add(new Category(6, "娱乐"));
			defaults.add(new Category(7, "汽车"));
			defaults.add(new Category(8, "健康"));
			defaults.add(new Category(-1, "本地"));
			return defaults;
		}
		return JSON.parseArray(json, Category.class);
	}

	/**
	 * Removes both saved lists; the shipped defaults apply again.
	 */
	public void deleteAll() throws b_2 {
		commit(PrefsUtil.getPreferences(context).edit().remove(KEY_MY).remove(KEY_OTHER));
	}

	public void saveMyCategories(List<Category> categories) throws b_2 {
		commit(PrefsUtil.getPreferences(context).edit().putString(KEY_MY, JSON.toJSONString(categories)));
	}

	public void saveOtherCategories(List<Category> categories) throws b_2 {
		commit(PrefsUtil.getPreferences(context).edit().putString(KEY_OTHER, JSON.toJSONString(categories)));
	}

	private void commit(SharedPreferences.Editor editor) throws b_2 {
		if (!editor.commit()) {
			throw new b_2("categories could not be written");
		}
	}
}
