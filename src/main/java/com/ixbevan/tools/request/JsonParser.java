/*
 * Fills plain Java objects from JSON by reflection. Each declared field is matched to the JSON key
 * with the same name and converted according to the field's type. Lists recurse through
 * parseJsonArray using the element class from the field's generic type, and other object types
 * recurse through parseJsonObject. Failures are caught per field: the field is left unset or given
 * a fallback value, so partly matching JSON still yields an object.
 */
package com.ixbevan.tools.request;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动做Josn的解析器
 * 
 * @Title JsonParser.java
 */
public class JsonParser {

	/**
	 * 
	 * @param target
	 *            承装解析好的数据的容器
	 * @param clazz
	 *            参与解析的真正用到的泛型
	 * @param array
	 *            解析的数据源
	 * @return 始终为null
	 */
	public static Object parseJsonArray(List<Object> target, Class<?> clazz, JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			try {
				Object obj = parseJsonObject(clazz, array.getJSONObject(i));
				if (obj != null) {
					target.add(obj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析Josn字符串，利用一个封装的bean来做通用的数据解析
	 */
	public static Object parseJsonObject(Class<?> clazz, String src) {
		Object obj = null;
		try {
			JSONObject json = new JSONObject(src);
			obj = parseJsonObject(clazz, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 使用Java的反射概念，使解析的代码动态的生成
	 */
	public static Object parseJsonObject(Class<?> clazz, JSONObject json) {
		// getDeclaredFields leaves out inherited fields, so fields declared in a superclass keep
		// their defaults.
		Field[] fields = clazz.getDeclaredFields();
		Object obj = null;
		try {
			obj = clazz.newInstance();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		for (Field fieldItem : fields) {
			Field field = null;
			String name = fieldItem.getName();
			try {
				field = clazz.getDeclaredField(name);
			} catch (Exception e) {
				e.printStackTrace();
			}
			field.setAccessible(true);
			String fieldType = field.getType().getName();
			if (fieldType.contains("java.lang.String")) {// 如果是字符，数字与布尔值也按文字保存
				try {
					// A missing key or a JSON null gives null; numbers and booleans are turned
					// into text, for example 12 becomes "12".
					field.set(obj, json.isNull(name) ? null : json.getString(name));
				} catch (Exception e) {
					try {
						field.set(obj, null);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else if ((fieldType.equals("int") || fieldType.contains("java.lang.Integer"))) {
				try {
					// Both 7 and "7" give 7; a missing key or text such as "abc" falls back to 0.
					field.set(obj, Integer.valueOf(json.getString(name)));// 带引号的数字也可
				} catch (Exception e) {
					try {
						field.set(obj, 0);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else if ((fieldType.equals("double") || fieldType.contains("java.lang.Double"))) {
				try {
					field.set(obj, Double.valueOf(json.getString(name)));
				} catch (Exception e) {
					try {
						field.set(obj, 0);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else if ((fieldType.contains("java.util.List") || fieldType.contains("java.util.ArrayList"))) {
				Type fc = field.getGenericType();
				if (fc == null) {
					continue;
				}
				// A raw List field has no type argument, so it is not a ParameterizedType and is
				// left unset.
				if (fc instanceof ParameterizedType) {
					ParameterizedType pt = (ParameterizedType) fc;
					Class<?> genericClazz = (Class<?>) pt.getActualTypeArguments()[0];
					List<Object> list = new ArrayList<Object>();
					try {
						parseJsonArray(list, genericClazz, json.getJSONArray(name));
						field.set(obj, list);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							field.set(obj, null);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			} else if (field.getType().isPrimitive()) {// boolean、long 等基本类型
				try {
					// Stores the boxed value from json.get, for example true into a boolean field;
					// on a mismatch the field keeps its default.
					field.set(obj, json.get(name));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Any other type is treated as a nested JSON object and is parsed recursively
					// by its class name.
					field.set(obj, parseJsonObject(Class.forName(fieldType), json.getJSONObject(name)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return obj;
	}

}
