/*
 * Shows "other" orders as tabs. It fetches the list of order types, creates one OtherOrderFragment
 * per type with that type's id, and binds those pages to a ViewPager whose tab titles are the type
 * names. The content shows at once, and the tabs appear only when the type list reply arrives. No
 * clicks are wired.
 */
package sollenor.com.activity.order;

import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.fragment.OtherOrderFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.ed_content)
    EditText ed_content;

    private TabLayoutFragmentAdapter adapter;

    private ArrayList<Fragment> fragmentList;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("其他订单");
        initTab();
    }

    private void initTab() {
        // Tabs and pager stay empty until this reply; onError and onCancel leave them empty and show a message.
        new Api(mContext).orderTypeList(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // The reply is parsed as an envelope first, and its data part is then parsed as a
                // list of Common.
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                List<Common> dataList = JsonUtil.toList(restFul.getData(), Common.class);
                // fragmentList and types are filled in the same loop, so tab i is titled with the
                // type of page i. An empty list yields an adapter with no pages.
                fragmentList = new ArrayList<>();
                List<String> types = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    fragmentList.add(new OtherOrderFragment(dataList.get(i).getId()));
                    types.add(dataList.get(i).getType());
                }
                // The adapter is given the support fragment manager, which holds the pages it
                // creates.
                adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, types);
                vp_content.setAdapter(adapter);
                // The tab strip is attached after the adapter is set, so it can read the pages and
                // their titles.
                tabLayout.setViewPager(vp_content);
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_other_order;
    }
}
