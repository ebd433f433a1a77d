package sollenor.com.callback;

import java.util.Map;

/**
 * 网络请求接口和返回状态
 */
public interface HttpState {

    /**
     * 成功
     * @param request   请求接口
     * @param map       返回的数据
     */
    void Success(String request, Map<String, Object> map);

    /**
     * 失败
     * @param request   请求接口
     */
    void Fail(String request);
}
