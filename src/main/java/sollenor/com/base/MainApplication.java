/*
 * Application subclass that, when the process starts, records the status-bar height, stores itself
 * in a static instance, and sets up density scaling, the XUI widget library, the Logger adapter
 * and the IM SDK. The IM manager is kept in a static field so other code can reach it through
 * getTimManager. The SDK itself is initialised only in the main process. Both getInstance and
 * getTimManager return null until onCreate has run.
 */
package sollenor.com.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.xuexiang.xui.XUI;

import sollenor.com.widget.Density;

public class MainApplication extends Application {
    public int statusBarHeight;
    public static TIMManager timManager;

    public static TIMManager getTimManager() {
        return timManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read first of all, and 0 if the reflective lookup fails.
        statusBarHeight = getStatusBarHeight(getApplicationContext());
        instance = this;
        Density.setDensity(this);
        XUI.init(this); //初始化UI框架
        XUI.debug(true);  //开启UI框架调试日志
        Logger.addLogAdapter(new AndroidLogAdapter());
        timManager = TIMManager.getInstance();


        //初始化SDK基本配置
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            // This runs only in the main process. SDK log lines are forwarded to Logger as the two
            // strings joined by "----".
            TIMSdkConfig config = new TIMSdkConfig(0 /* IM SDKAppID placeholder */)
                    .enableLogPrint(true)
                    .setLogLevel(3)
                    .setLogListener(new TIMLogListener() {
                        @Override
                        public void log(int i, String s, String s1) {
                            Logger.d(s+"----"+s1);
                        }
                    });
            //初始化
            timManager.init(getApplicationContext(), config);
        }
    }

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }


    /**
     * Looks up the platform's internal status_bar_height dimen id by reflection, then converts it
     * to pixels with the given context's resources. Any exception, such as a missing class, field
     * or resource, is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            return context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
