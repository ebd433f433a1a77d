/*
 * Shows a two-pane category browser: a vertical list of top-level types on the left and a
 * three-column grid of the selected type's children on the right. allowData first fills both lists
 * with nameless placeholders so the adapters draw skeleton rows. It then replaces the type list
 * from the server and calls loadCategory to fill the grid. The shared index poType marks the
 * highlighted type: it is set from the optional "cid" extra, changed by type clicks, and read when
 * building the "cid" extra for GoodListActivity. With the "check" extra the grid acts as a picker
 * that posts the tapped item on EventBus and closes.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodTypeActivity extends BaseCordinActivity {
    @BindView(R.id.sw_type)
    SwipeRecyclerView sw_type;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ed_content)
    EditText ed_content;
    /**
     * Grid contents; every child-category response clears this list and refills it.
     */
    private List<Common> mdataList = new ArrayList<>();
    /**
     * Left-hand types; typeAdapter holds this same list object, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private List<Common> typeList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> adapter, typeAdapter;
    /**
     * Index into typeList of the highlighted type; it stays 0 until a cid match or a type click
     * changes it.
     */
    private int poType;
    private int realPosition;
    private String cid, realName;
    /**
     * True when the screen is opened as a picker, read from the "check" extra.
     */
    private boolean check;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Eleven placeholders per list (0 through 10 inclusive); their null names make convert
        // draw skeleton views until real data arrives.
        for (int i = 0; i <= 10; i++) {
            typeList.add(new Common());
            mdataList.add(new Common());
        }
        statusLayoutManager.showContent();
        check = getIntent().getBooleanExtra("check", false);
        // Keeps the requested category id, which both the highlight search below and loadCategory
        // read.
        if (!StringUtils.isEmpty("" + getIntent().getStringExtra("cid"))) {
            cid = getIntent().getStringExtra("cid");
        }
        // Requests the types under id 0; on an error or a failed status the placeholders stay and
        // the grid is never loaded.
        new Api(mContext).category(0l, 1, new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // This local shadows the field, so the field is reached through
                    // GoodTypeActivity.this below.
                    List<Common> typeList = JsonUtil.toList(restFul.getData(), Common.class);
                    GoodTypeActivity.this.typeList.clear();
                    GoodTypeActivity.this.typeList.addAll(typeList);
                    if (!StringUtils.isEmpty(cid)) {
                        List list = new ArrayList();
                        list.add(new Long(Long.decode(cid)));
                        // Finds the type whose id equals the decoded cid and highlights it; for
                        // example, ids [5, 12, 30] with cid "12" give poType 1. Long.decode also
                        // reads forms such as "0x0C", and a non-numeric cid throws
                        // NumberFormatException. With no match, poType keeps its value, 0 at
                        // first.
                        for (int i = 0; i < GoodTypeActivity.this.typeList.size(); i++) {
                            if (GoodTypeActivity.this.typeList.get(i).getId().equals(Long.decode(cid))) {
                                realPosition = i;
                                poType = realPosition;
                            }
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                    // Runs only after typeList holds real data, because loadCategory may read its
                    // first element.
                    loadCategory();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_good_type;
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        initTypeRcy();
        initRcy();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_good_tro) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                // Placeholder items have no name, so they get a skeleton and no click listener;
                // taps during loading do nothing.
                if (item.getName() == null) {
                    BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_content), holder.getView(R.id.img));
                } else {
                    // Any exception from clearing the skeleton is ignored, so binding still goes
                    // ahead.
                    try {
                        BroccoliManager.byItemViewClear(holder.itemView);
                    } catch (Exception e) {
                    }
                    holder.setText(R.id.tv_content, item.getName());
                    RoundedImageView img = holder.getView(R.id.img);
                    GlideUtils.into(mContext, item.getPic(), img, R.drawable.df_good);
                    holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picker mode hands the tapped item to subscribers of "Good" events
                            // and closes without navigating.
                            if (check) {
                                EventBus.getDefault().post(new MessageEven("Good", item));
                                finish();
                            } else {
                                // An item without an id is expanded by name, and its children
                                // replace the grid contents.
                                if (item.getId() == null) {
                                    new Api(mContext).categoryChild(item.getName(), new RxStringCallback() {
                                        @Override
                                        public void onError(Object tag, Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Object tag, String response) {
                                            // The list is cleared before the status check, so a
                                            // failed response leaves the grid empty.
                                            mdataList.clear();
                                            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                List<Common> dataList = JsonUtil.toList(restFul.getData(), Common.class);
                                                mdataList.addAll(dataList);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel(Object tag, Throwable e) {

                                        }
                                    });
                                } else {
                                    // Opens the goods list for this item: sid is the item id, and
                                    // cid is the parent id of the currently highlighted type.
                                    startActivity(new Intent(mContext, GoodListActivity.class).putExtra("keyword", "").putExtra("name", item.getName()).putExtra("sid", item.getId() + "").putExtra("cid", typeList.get(poType).getPid() + ""));
                                }
                            }
                        }
                    });
                }
            }
        };
        sw_rcy.setAdapter(adapter);
    }

    private void initTypeRcy() {
        sw_type.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new BaseRecyclerAdapter<Common>(mContext, typeList, R.layout.item_goode_type) {

            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                if (item.getName() == null) {
                    BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_content));
                } else {
                    try {
                        BroccoliManager.byItemViewClear(holder.itemView);
                    } catch (Exception e) {
                    }
                    holder.setText(R.id.tv_content, item.getName());
                    TextView textView = holder.getView(R.id.tv_content);
                    RelativeLayout rl_home = holder.getView(R.id.rl_home);
                    // setFlags replaces every paint flag, so the else branch must reset them;
                    // otherwise recycled holders would keep the bold text or highlight background
                    // of another row.
                    if (position == poType) {
                        textView.setTextColor(Color.parseColor("#ff375b"));
                        textView.setBackgroundResource(R.drawable.ic_type);
                        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                        rl_home.setBackgroundColor(getResources().getColor(R.color.bg_aty));
                    } else {
                        textView.setTextColor(Color.parseColor("#444444"));
                        textView.setBackground(null);
                        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        rl_home.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    holder.setViewClickLisenter(R.id.rl_home, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the already highlighted type does nothing, which avoids a
                            // duplicate request.
                            if (position == poType) {
                                return;
                            }
                            // The highlight moves at once; the grid changes only when the response
                            // arrives.
                            poType = position;
                            typeAdapter.notifyDataSetChanged();
                            new Api(mContext).category(item.getId(), 1, new RxStringCallback() {
                                @Override
                                public void onError(Object tag, Throwable e) {

                                }

                                @Override
                                public void onNext(Object tag, String response) {
                                    mdataList.clear();
                                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                        List<Common> dataList = JsonUtil.toList(restFul.getData(), Common.class);
                                        mdataList.addAll(dataList);
                                    }
                                    adapter.notifyDataSetChanged();

                                }

                                @Override
                                public void onCancel(Object tag, Throwable e) {

                                }
                            });
                        }
                    });
                }
            }
        };
        sw_type.setAdapter(typeAdapter);
    }

    /**
     * With a cid, loads that category's children; otherwise loads the children of the first
     * top-level category. Nothing is loaded if the top-level response was an empty list.
     */
    private void loadCategory() {
        // cid takes priority: its children load even if no type in the list matched it, in which
        // case the first type stays highlighted.
        if (!StringUtils.isEmpty(cid)) {
            new Api(mContext).category(Long.decode(cid), 1, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {

                }

                @Override
                public void onNext(Object tag, String response) {
                    // Cleared before the status check, so a failed status empties the grid,
                    // placeholders included.
                    mdataList.clear();
                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                        List<Common> dataList = JsonUtil.toList(restFul.getData(), Common.class);
                        mdataList.addAll(dataList);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel(Object tag, Throwable e) {

                }
            });
        } else if (!typeList.isEmpty()) {
            new Api(mContext).category(typeList.get(0).getId(), 1, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {

                }

                @Override
                public void onNext(Object tag, String response) {
                    mdataList.clear();
                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                        List<Common> dataList = JsonUtil.toList(restFul.getData(), Common.class);
                        mdataList.addAll(dataList);
                    }
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onCancel(Object tag, Throwable e) {

                }
            });
        }
    }


    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action launches the list; the keyword is the trimmed
                // text, sid is "0", and cid falls back to "" when typeList is empty so the list is
                // never indexed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(new Intent(mContext, GoodListActivity.class).putExtra("keyword", ed_content.getText().toString().trim()).putExtra("name", "默认").putExtra("sid", "0").putExtra("cid", typeList.isEmpty() ? "" : typeList.get(poType).getPid() + ""));
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }
}
