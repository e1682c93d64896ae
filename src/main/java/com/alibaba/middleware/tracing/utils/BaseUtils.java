package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.common.fastjson.JSON;
import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.common.PredefinedKeys;

import java.util.Map;

/**
 * @ClassName: BaseUtils
 * @Description:   核心功能的基础辅助工具类
 */
public class BaseUtils {


    
    /**
     * 
    * @Title: isRequestParameters 
    * @Description: 判断是否是url参数获取属性的前缀
    * @param @param key
    * @param @return    参数
    * @return boolean    返回类型
     */
    public static boolean isRequestParameters(String key){
    	// A key is a source prefix followed by @@@-separated segments, e.g.
    	// HttpHeaders{Map<String,String>}@@@x-user@@@id; only the prefix is tested here.
    	if(VarArgs.isEmpty(key)){
    		return false;
    	}
    	return key.startsWith(PredefinedKeys.HTTP_REQUEST_PARAMETERS);
    }
    
    /**
     * 
    * @Title: isHttpHeaders 
    * @Description: 判断是否是请求header中key值前缀
    * @param @param key
    * @param @return    参数
    * @return boolean    返回类型
     */
    public static boolean isHttpHeaders(String key){
    	if(VarArgs.isEmpty(key)){
    		return false;
    	}
    	return key.startsWith(PredefinedKeys.HTTP_HEADERS);
    }
    
    /**
     * 
    * @Title: isQueryString 
    * @Description: 判断是否是请求queryString中key值前缀
    * @param @param key
    * @param @return    参数
    * @return boolean    返回类型
     */
    public static boolean isQueryString(String key){
    	if(VarArgs.isEmpty(key)){
    		return false;
    	}
    	return key.startsWith(PredefinedKeys.PARAMETERS_FROM_QUERYSTRING);
    }
    
	/**
	 * 
	* @Title: getValueFromMap 
	* @Description: 以operators[0]从map中取值，其余operator依次按JSON属性逐层解析
	* @param @param operators
	* @param @param maps
	* @param @return    参数
	* @return String    返回类型
	 */
    public static String getValueFromMap(String[] operators,
			  Map<String, String> maps) {
		if (maps == null || maps.size() == 0) {
		    return "";
		}
		if (VarArgs.isEmpty(operators[0])) {
		    return "";
		}
		// operators[0] is the map key, and each later element reads one property of the JSON text
		// found so far. E.g. ["user","profile","id"] reads maps["user"], then its "profile", then
		// that object's "id". A key missing from the map gives "".
		String source = maps.get(operators[0]);
		if (operators.length == 1 || VarArgs.isEmpty(source)) {
		    return source == null ? "" : source;
		} else {
		    // A level that is not a JSON object, or has an empty property, ends the walk with "".
		    for (int i = 1; i < operators.length; i++) {
		        JSONObject jsonObject = JSON.parseObject(source);
		        if(jsonObject == null){
		        	return "";
		        }
		        source = jsonObject.getString(operators[i]);
		        if (VarArgs.isEmpty(source)) {
		            return "";
		        }
		        if (i == operators.length - 1) {
		            return source;
		        }
		    }
		    return source;
		}
	}
}
