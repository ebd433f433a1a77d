/*
 * Shows a full-screen QR scanner and hands the decoded text back to the calling screen. The
 * XQRCode capture fragment is placed into fl_my_container with analyzeCallback attached. A
 * successful decode stores the text as the "code" extra under result code Constan.SCAN and closes
 * the screen. A failed decode stores an empty code but keeps scanning, so leaving through the exit
 * button afterwards returns that empty code.
 */
package sollenor.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.utils.UIHelper;

public class MindScanActivity extends BaseCordinActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent i = new Intent();
            i.putExtra("code", result);
            setResult(Constan.SCAN, i);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent i = new Intent();
            i.putExtra("code", "");
            setResult(Constan.SCAN, i);
        }
    };

    @Override
    public void allowData() {
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStatus(back);
        // The scanner's own view comes from the mindqrcode layout.
        CaptureFragment captureFragment = XQRCode.getCaptureFragment(R.layout.mindqrcode);
        // Decode outcomes go to analyzeCallback, which sets this activity's result.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        XQRCode.setAutoFocusInterval(1500);//1.5秒自动对焦一次

    }

    @Override
    public void initClick() {

        UIHelper.preventRepeatedClick(tv_exit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_scan;
    }


}
