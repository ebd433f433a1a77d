package sollenor.com.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Json序列化Utils
 */

public class JsonUtil {
    /**
     * 对象转换成json(fastjson)
     *
     * @param object 需要转换的对象
     * @return json字符串
     */
    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 通过Json得到对象(fastjson)
     *
     * @param object 被转换的json字符串
     * @param tClass 被转换的对象类
     * @param <T>
     * @return T
     */
    public static <T> T toObject(String object, Class<T> tClass) {
        return JSON.parseObject(object, tClass);
    }

    /**
     * 通过String得到List（fastjson）
     *
     * @param string 被转换成的list
     * @param tClass Tdata的class
     * @param <T>    被序列化List中的对象的类型
     * @return TList
     */
    public static <T> List<T> toList(String string, Class<T> tClass) {
        return JSON.parseArray(string, tClass);
    }

    public static Map toMap(String string) {
        // The returned JSONObject is itself a Map.
        return JSON.parseObject(string);
    }

    public static LinkedHashMap toLinkMap(String string) {
        // LinkedHashMap keeps keys in their order in the input.
        return JSON.parseObject(string, LinkedHashMap.class);
    }


    /**
     * Gson with a Type handles generic targets such as lists. A parse error returns null, whereas
     * the fastjson methods above let their exceptions through.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return new Gson().fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

}
