/*
 * Shows the Common categories for a given id as a list and opens GoodListActivity for the tapped
 * one. The id comes in through the constructor and is stored in the arguments. onCreate reads it
 * back when the fragment is restored. initData loads a single page of categories into mdatalist,
 * the same list the adapter displays, and then notifies the adapter. The click handler passes the
 * id on as an integer extra.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Common;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    /**
     * Shared with the adapter, so rows appear by filling this list and then notifying the adapter.
     */
    private List<Common> mdatalist = new ArrayList<>();
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * Category id, used both for the request and, parsed to an int, for the type2 extra.
     */
    private String id;

    /**
     * A public no-argument constructor is needed when the framework recreates the fragment; onCreate
     * then takes id from the arguments.
     */
    public StoreCategoryFragment() {
    }

    /**
     * Stores id in the field and also in the arguments bundle, so the value is still there when
     * the fragment is recreated.
     */
    public StoreCategoryFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", this.id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_nopudown;
    }

    @Override
    protected void initView() {
        initRcy();
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows only the category name in tv_text.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdatalist, R.layout.item_text) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common Common, int position, boolean isScrolling) {
                holder.setText(R.id.tv_text, Common.getName());
            }
        };
        swRcy.addItemDecoration(UIHelper.getDiver(mContext));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                mdatalist.get(position);
                // Opens the goods list with an empty keyword, the tapped category's name, its id
                // as sid, cid fixed at "0", and this fragment's id parsed to an int as type2; for
                // id "5" that extra is the integer 5.
                startActivity(new Intent(mContext, GoodListActivity.class)
                        .putExtra("keyword", "")
                        .putExtra("name", mdatalist.get(position).getName())
                        .putExtra("sid", mdatalist.get(position).getId() + "")
                        .putExtra("cid","0")
                        .putExtra("type2", Integer.parseInt(id))
                );
            }
        });
        swRcy.setAdapter(adapter);
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {
        // Only page 1 is requested, and no load-more listener is set in this class.
        new Api(mContext).category(id, 1, new RxMindListCallBack<List<Common>>() {
            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String message, List<Common> datas) {
                // Results are appended to the rows already listed.
                mdatalist.addAll(datas);
                // With no rows, load-more is finished as empty with no more data, so the list
                // shows its empty state.
                if(mdatalist.size()==0){
                    swRcy.loadMoreFinish(true, false);
                }
                adapter.notifyDataSetChanged();
            }

        });
    }
}
