/*
 * Shows one station's details from the OilList that OilCardActivity passes under "listdetail". It
 * loads nothing, so allowData only switches to the content view.
 */
package sollenor.com.activity.shop;

import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.OilList;

import java.text.DecimalFormat;

public class OilDetailActivity extends BaseCordinActivity {
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_oil_detail;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    /**
     * Reads the item back with the same key the list writes. A distance of 2500 is shown as
     * "2.50km", the same as in the list row.
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("加油站详情");
        // The station as its row shows it: the distance in km, the prices of the chosen oil number.
        OilList item = (OilList) getIntent().getSerializableExtra("listdetail");
        ((TextView) findViewById(R.id.tv_name)).setText(item.getGasname());
        ((TextView) findViewById(R.id.tv_address)).setText(item.getGasaddress());
        ((TextView) findViewById(R.id.tv_distance)).setText(new DecimalFormat("0.00").format((float) item.getDistance() / 1000) + "km");
        ((TextView) findViewById(R.id.tv_price)).setText(item.getShowprice().getOilname() + " ¥" + item.getShowprice().getPricegun() + " 国标价¥" + item.getShowprice().getPriceofficial());
    }

    /**
     * No click handlers are registered on this screen.
     */
    @Override
    public void initClick() {

    }
}
