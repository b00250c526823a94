/*
 * Thin wrappers over fastjson that turn JSON text into an object, a list or a string-keyed map of
 * a given class, and turn objects back into JSON.
 */
package com.draralor.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.Map;

public class JsonParseUtil {
	
	public static <T> T fromJson(String jsonData, Class<T> clzz) {
		return JSON.parseObject(jsonData, clzz);
	}
	
	public static <T> ArrayList<T> fromJsonArray(String json, Class<T> clzz) {
		return (ArrayList<T>) JSON.parseArray(json, clzz);
	}
	
	public static <T> Map<String, T> fromJsonMap(String jsonStr, Class<T> clzz){
		// The anonymous TypeReference built with clzz lets fastjson convert each map value to
		// clzz.
		Map<String, T> map = JSON.parseObject(jsonStr, new TypeReference<Map<String, T>>(clzz){});
		for (Map.Entry<String, T> entry : map.entrySet()){
			String key = entry.getKey();
			T value = entry.getValue();
		}
		return map;
	}
	
	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

}
