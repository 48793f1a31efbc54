/*
 * Converts between JSON text and Java objects by reflection over public fields. Reading parses
 * text into org.json objects, creates the target with its no-argument constructor, then fillField
 * copies each public field by kind (array, collection, simple value or nested object), recursing
 * through fromJson and toArray. Writing walks a value through writeValue, which dispatches to
 * writeObject, writeArray or writeCollection, all appending to one JSONStringer. Errors are
 * printed, and the affected value is left unset or null rather than thrown.
 */
package com.calbevel.common.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * JSON mapper
 */
public class JsonMapper {

	public static Object fromJson(String json, Class<?> valueType) {
		if (valueType == null || json == null || json.length() == 0) {
			return null;
		}

		JSONObject jsonObject = null;
		try {
			// Malformed text prints the error and leaves jsonObject null, so the method returns
			// null.
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isNull(jsonObject) ? null : fromJson(jsonObject, valueType);
	}

	public static Object[] arrayFromJson(String json, Class<?> elementType) {
		if (elementType == null || json == null || json.length() == 0) {
			return null;
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isNull(jsonArray) ? null : toArray(jsonArray, elementType);
	}

	public static Object fromJson(JSONObject jsonObject, Class<?> valueType) {
		if (valueType == null || isNull(jsonObject)) {
			return null;
		}

		Object result = null;
		
		// The type needs a no-argument constructor reachable through Class.newInstance; otherwise
		// the result is null.
		result = newInstance(valueType);
		if (result == null) {
			return null;
		}
		
		// getFields returns public fields only, inherited ones included, so private fields are
		// never filled.
		Field[] fields = valueType.getFields();
		for (Field field : fields) {
			fillField(result, field, jsonObject);
		}
		
		return result;
	}

	public static String toJson(Object object) {
		JSONStringer jsonStringer = new JSONStringer();
		writeValue(jsonStringer, object);
		return jsonStringer.toString();
	}

	/**
	 * Returns whether the class represents a boolean type.
	 * 
	 * @param c The class to be checked.
	 * @return true if the class represents a boolean type.
	 */
	public static boolean isBoolean(Class<?> c) {
		return (c != null && (boolean.class.isAssignableFrom(c) || Boolean.class.isAssignableFrom(c)));
	}

	/**
	 * Returns whether the class represents a number type.
	 * 
	 * @param c The class to be checked.
	 * @return true if the class represents a number type.
	 */
	public static boolean isNumber(Class<?> c) {
		return (c != null && (byte.class.isAssignableFrom(c) || short.class.isAssignableFrom(c) || int.class.isAssignableFrom(c) || long.class.isAssignableFrom(c) || float.class.isAssignableFrom(c) || double.class.isAssignableFrom(c) || Number.class
				.isAssignableFrom(c)));
	}

	public static boolean isString(Class<?> c) {
		// char and Character count as strings, so toArray copies their JSON values without parsing
		// them.
		return (c != null && (String.class.isAssignableFrom(c) || char.class.isAssignableFrom(c) || Character.class.isAssignableFrom(c)));
	}

	public static boolean isArray(Class<?> c) {
		return (c != null && c.isArray());
	}

	public static boolean isCollection(Class<?> c) {
		return (c != null && Collection.class.isAssignableFrom(c));
	}

	private static Object newInstance(Class<?> c) {
		Object instance = null;

		if (c != null) {
			try {
				instance = c.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return instance;
	}

	private static boolean isSimpleType(Class<?> type) {
		return (isBoolean(type) || isNumber(type) || isString(type));
	}

	private static boolean isBean(Class<?> type) {
		// Anything not simple, array or collection counts as a bean, so it is read and written
		// field by field.
		return (type != null && !isSimpleType(type) && !isArray(type) && !isCollection(type));
	}

	private static void fillField(Object instance, Field field, JSONObject jsonObject) {
		final int modifer = field.getModifiers();
		// Constants are skipped, matching writeObject.
		if (Modifier.isFinal(modifer) && Modifier.isStatic(modifer)) {
			return;
		}
		
		final String fieldName = field.getName();
		final Class<?> fieldType = field.getType();
		
		try {
			if (isArray(fieldType)) {
				Class<?> componentType = fieldType.getComponentType();
				JSONArray jsonArray = jsonObject.optJSONArray(fieldName);
				if (!isNull(jsonArray)) {
					field.set(instance, toArray(jsonArray, componentType));
				}
			} else if (isCollection(fieldType)) {
				Class<?> argumentType = null;
				Type genericType = field.getGenericType();
				if (genericType instanceof ParameterizedType) {
					Type[] argumentTypes = ((ParameterizedType) genericType).getActualTypeArguments();
					if (argumentTypes != null && argumentTypes.length > 0) {
						// The collection's first type argument picks the element class; for a raw
						// collection argumentType stays null, toCollection returns null, and the
						// field is set to null.
						argumentType = (Class<?>) argumentTypes[0];
					}
				}
				
				JSONArray jsonArray = jsonObject.optJSONArray(fieldName);
				if (!isNull(jsonArray)) {
					field.set(instance, toCollection(jsonArray, fieldType, argumentType));
				}
			} else if (isSimpleType(fieldType)) {
				Object value = jsonObject.opt(fieldName);
				// Skips absent keys and JSON nulls, whose string form is "null".
				if (value != null && !value.toString().equals("null")) {
					try {
						// field.set unboxes and widens but never narrows, so an Integer fits a
						// long field while a Double into an int field throws and is caught below.
						field.set(instance, value);
					} catch (Exception e) {
						// Only a field named uid of type long gets a second try through
						// UidParser.parseLong on the value's text; other mismatches are printed
						// and the field keeps its default.
						if ("uid".equals(fieldName) && long.class.isAssignableFrom(fieldType)) {
							field.set(instance, UidParser.parseLong(value.toString()));
						} else {
							e.printStackTrace();
						}
					}
				}
			} else if (isBean(fieldType)) {
				JSONObject embeddedJsonObject = jsonObject.optJSONObject(fieldName);
				if (!isNull(embeddedJsonObject)) {
					field.set(instance, fromJson(embeddedJsonObject, fieldType));
				}
			} else {
				throw new Exception("unknow type!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object[] toArray(JSONArray jsonArray, Class<?> elementType) {
		if (elementType == null || isNull(jsonArray)) {
			return null;
		}

		int length = jsonArray.length();
		// The array is created with the element class rather than Object, so callers can cast it
		// to the typed array.
		Object[] array = (Object[]) Array.newInstance(elementType, length);
		for (int i = 0; i < length; i++) {
			try {
				// String-like elements are copied as raw JSON values, while every other element
				// must be a JSON object, so a JSON number here throws and leaves that slot null.
				if (isString(elementType)) {
					array[i] = jsonArray.get(i);
				} else {
					array[i] = fromJson(jsonArray.getJSONObject(i), elementType);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return array;
	}

	public static Collection<?> toCollection(JSONArray jsonArray, Class<?> collectionType, Class<?> elementType) {
		if (collectionType == null || elementType == null || isNull(jsonArray)) {
			return null;
		}

		// The declared class is instantiated with its no-argument constructor, so it must be a
		// concrete type such as ArrayList.
		Collection<Object> collection = (Collection<Object>) newInstance(collectionType);
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				collection.add(fromJson(jsonArray.getJSONObject(i), elementType));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return collection;
	}

	private static boolean isNull(Object jsonObject) {
		if (jsonObject instanceof JSONObject) {
			// JSONObject.NULL stands for JSON null; a plain Java null is also treated as null.
			return JSONObject.NULL.equals(jsonObject);
		}

		return (jsonObject == null);
	}

	private static void writeValue(JSONStringer jsonStringer, Object object) {
		// Null values write nothing, which is why writeObject checks value != null before writing
		// a key, keeping keys and values paired.
		if (isNull(object)) {
			return;
		}

		Class<?> valueType = object.getClass();
		if (isBean(valueType)) {
			writeObject(jsonStringer, object);
		} else if (isArray(valueType)) {
			writeArray(jsonStringer, object);
		} else if (isCollection(valueType)) {
			writeCollection(jsonStringer, (Collection<?>) object);
		} else {
			try {
				// Strings, numbers and booleans go straight to the stringer, which quotes and
				// escapes strings.
				jsonStringer.value(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private static void writeObject(JSONStringer jsonStringer, Object object) {
		try {
			jsonStringer.object();
	
			for (Field field : object.getClass().getFields()) {
				final int modifier = field.getModifiers();
				// Static final constants are not serialized, so they are not read back either.
				if (Modifier.isStatic(modifier) && Modifier.isFinal(modifier)) {
					continue;
				}
				
				final Object value = field.get(object);
				if (value != null) {
					jsonStringer.key(field.getName());
					writeValue(jsonStringer, value);
				}
			}
	
			jsonStringer.endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void writeArray(JSONStringer jsonStringer, Object object) {
		try {
			jsonStringer.array();
			// Array.get boxes primitive elements, so an int[] is written as numbers too.
			for (int i = 0; i < Array.getLength(object); i++) {
				writeValue(jsonStringer, Array.get(object, i));
			}
			jsonStringer.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void writeCollection(JSONStringer jsonStringer, Collection<?> object) {
		try {
			jsonStringer.array();
			for (Object obj : object) {
				writeValue(jsonStringer, obj);
			}
			jsonStringer.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
