/*
 * Integer result and error codes; SUCCESS here is 0, which differs from Constan.Request.SUCCESS.
 */
package sollenor.com.base;

public class ErrorCode {

     // 成功
    public final static int SUCCESS=0;
    // 失败
    public final static int fail=1;

    // 用户不存在
    public final static int USER=1000;
    // 密码不匹配
    public final static int PWD=1003;
    // 登录超时
    public final static int timeOut=400;
}
