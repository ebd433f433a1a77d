package sollenor.com.callback;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选择规格后回调
 */

public interface GuigeSelectCallBack {
    /**
     * 选择规格后回调
     * @param choose_1  选择的那个价格
     * @param choose_2  选择的那个库存
     * @param choose_3  选择的那个图片
     */
    void select(TextView choose_1, TextView choose_2, ImageView choose_3);
}
