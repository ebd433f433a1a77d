/*
 * Shows a two-pane product category browser: a left list of top-level categories from newCategory,
 * and a right list of groups, each with a title or logo and a three-column grid of items, with an
 * optional banner row above them. allowData fills both lists with empty entries so rows first
 * render as placeholders, then fetches the categories, selects the row matching the incoming cid
 * and calls loadCategory. The initial load, a tap on a left row and a tap on an id-less grid item
 * all send their results to rightCallback, which rebuilds rightDataList1 and banner for
 * ViewTypeAdapter. poType, the selected left index, is read by both adapters and by the search box
 * to supply the cid extra for GoodListActivity.
 */
package sollenor.com.second.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.second.shop.bean.ShopGoodTypeBeanRight;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodTypeActivity extends BaseCordinActivity {

    @BindView(R.id.sw_type)
    SwipeRecyclerView sw_type;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ed_content)
    EditText ed_content;
    /**
     * Groups shown on the right; replaced as a whole by each rightCallback response.
     */
    private List<ShopGoodTypeBeanRight> rightDataList1 = new ArrayList<>();
    /**
     * Banner image URL; the empty string means no banner row, and ViewTypeAdapter shifts every
     * index by one when it is set.
     */
    private String banner = "";
    private List<Common> typeList = new ArrayList<>();
    /**
     * Index of the category whose id matches cid; it stays 0 when no entry matches.
     */
    private int realPosition;

    /**
     * Index of the highlighted left row, which also selects the pid passed as cid when opening
     * GoodListActivity.
     */
    private int poType;
    private BaseRecyclerAdapter<Common> typeAdapter;
    private ViewTypeAdapter adapter = new ViewTypeAdapter();
    /**
     * When true, a grid tap returns the item over EventBus and closes this screen instead of
     * navigating.
     */
    private boolean check;
    private String cid;

    @Override
    public int setResLayout() {
        return R.layout.aty_good_type;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Eleven empty entries (0..10) make both lists draw rows whose name is null, which the
        // adapters hand to BroccoliManager until the server data replaces them.
        for (int i = 0; i <= 10; i++) {
            typeList.add(new Common());
            rightDataList1.add(new ShopGoodTypeBeanRight());
        }
        statusLayoutManager.showContent();
        check = getIntent().getBooleanExtra("check", false);
        // Appending "" turns a missing extra into the text "null", so this branch still runs and
        // assigns null, which later isEmpty(cid) checks treat as no cid.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("cid") + "")) {
            cid = getIntent().getStringExtra("cid");
        }
        new Api(mContext).newCategory(0L, 1, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul ful = JsonUtil.toObject(response, RestFul.class);
                if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                    List<Common> list = JsonUtil.toList(ful.getData(), Common.class);
                    typeList.clear();
                    typeList.addAll(list);
                    if (!StringUtils.isEmpty(cid)) {
                        List<Long> tData = new ArrayList<>();
                        tData.add(new Long(Long.decode(cid)));
                        // Long.decode also accepts hex and octal forms, so a cid of "0x1A" matches
                        // id 26; if several entries match, the last one wins.
                        for (int i = 0; i < typeList.size(); i++) {
                            if (typeList.get(i).getId().equals(Long.decode(cid))) {
                                realPosition = i;
                                poType = realPosition;
                            }
                        }
                    }
                    // The categories must be in typeList before loadCategory, because without a
                    // cid it reads typeList.get(0).
                    typeAdapter.notifyDataSetChanged();
                    loadCategory();
                }

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        // typeAdapter is created here; the category callback in allowData calls
        // notifyDataSetChanged on it.
        setStatus(rl_home);
        initTypeRcy();
        initRcy();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setAdapter(adapter);
    }

    private void initTypeRcy() {
        sw_type.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new BaseRecyclerAdapter<Common>(mContext, typeList, R.layout.item_goode_type) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Common item, final int position, boolean isScrolling) {
                // A null name marks one of the placeholder Common entries added in allowData.
                if (item.getName() == null) {
                    BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_content));
                } else {
                    try {
                        // Clearing can throw for a view that was never registered as a
                        // placeholder; the exception is ignored so the row is still filled.
                        BroccoliManager.byItemViewClear(holder.itemView);
                    } catch (Exception e) {

                    }
                    holder.setText(R.id.tv_content, item.getName());

                    TextView tvContent = holder.getView(R.id.tv_content);
                    RelativeLayout rlHome = holder.getView(R.id.rl_home);

                    // Only the row at poType gets the highlight colour, background and fake-bold
                    // text; all others are reset because recycled views keep their old styling.
                    if (position == poType) {
                        tvContent.setTextColor(Color.parseColor("#ff375b"));
                        tvContent.setBackgroundResource(R.drawable.ic_type);
                        tvContent.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        rlHome.setBackgroundColor(getResources().getColor(R.color.bg_aty));
                    } else {
                        tvContent.setTextColor(Color.parseColor("#444444"));
                        tvContent.setBackground(null);
                        tvContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        rlHome.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    holder.setViewClickLisenter(R.id.rl_home, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the already selected row does nothing, except at position
                            // 3, which refetches its category.
                            if (position == poType && position != 3) {
                                return;
                            }
                            poType = position;
                            typeAdapter.notifyDataSetChanged();
                            // The right pane is reloaded through the shared rightCallback with the
                            // tapped category's id.
                            new Api(mContext).newCategory(item.getId(), 1, rightCallback);
                        }
                    });
                }
            }
        };
        sw_type.setAdapter(typeAdapter);
    }

    private void loadCategory() {
        // Without a cid this loads the first entry of typeList; an empty server list loads nothing.
        if (!StringUtils.isEmpty(cid)) {
            new Api(mContext).newCategory(Long.decode(cid), 1, rightCallback);
        } else if (!typeList.isEmpty())
            new Api(mContext).newCategory(typeList.get(0).getId(), 1, rightCallback);
    }

    /**
     * Shared handler for every right-pane request: the initial load, left-row taps and taps on
     * grid items without an id.
     */
    private RxStringCallback rightCallback = new RxStringCallback() {


        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onNext(Object tag, String response) {

            // The list is cleared before the status check, so a non-success response leaves the
            // right pane empty after the notify below.
            rightDataList1.clear();
            RestFul ful = JsonUtil.toObject(response, RestFul.class);
            if (ful.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> map = JsonUtil.toMap(ful.getData());
                // A missing banner key becomes "", which hides the banner row; any other value is
                // turned into its string form.
                banner = map.get("banner") == null ? "" : map.get("banner") + "";
                List<ShopGoodTypeBeanRight> c = JsonUtil.toList(JsonUtil.toJsonString(map.get("list")), ShopGoodTypeBeanRight.class);
                if (c.size() > 0) {
                    // A flat list of details is wrapped into a single group without children
                    if (c.get(0).getList() == null && c.get(0).getRecommend_goods() == null && c.get(0).getCate_info() == null) {
                        c.clear();
                        c.add(new ShopGoodTypeBeanRight());
                        c.get(0).setHas_children(0L);
                        c.get(0).setList(JsonUtil.toList(JsonUtil.toJsonString(map.get("list")), ShopGoodTypeBeanRight.RightDetail.class));
                    }
                }
                rightDataList1.addAll(c);


            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search action opens
                // the results list.
                if (actionId == 3) {
                    startActivity(new Intent(mContext, GoodListActivity.class)
                            .putExtra("keyword", ed_content.getText().toString().trim())
                            .putExtra("name", "默认")
                            .putExtra("sid", "0")
                            .putExtra("cid", typeList.isEmpty() ? "" : "" + typeList.get(poType).getPid())
                    );
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
    }

    /**
     * Right-pane adapter: row 0 is a banner image when banner is non-empty, and every other row is
     * one group from rightDataList1.
     */
    class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int LIST_BANNER = 1;
        public static final int LIST_GOOD = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            RecyclerView.ViewHolder holder = null;
            if (LIST_BANNER == viewType) {
                View view = layoutInflater.inflate(R.layout.new_shop_type_right_item, parent, false);
                holder = new OneViewHolder(view);
            } else if (LIST_GOOD == viewType) {
                View view = layoutInflater.inflate(R.layout.new_shop_type_right_item2, parent, false);
                holder = new TwoViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof OneViewHolder) {
                GlideUtils.into(mContext, banner, ((OneViewHolder) viewHolder).img_tip, R.drawable.ic_placeholder);
            } else if (viewHolder instanceof TwoViewHolder) {

                // With a banner, adapter row n shows group n-1; for example, with a banner and
                // three groups there are four rows, and row 2 binds rightDataList1.get(1).
                if (!banner.equalsIgnoreCase("")) {
                    position--;
                }
                // Effectively final copy of the shifted index for the click listeners below.
                int myPosition = position;
                TwoViewHolder holder = (TwoViewHolder) viewHolder;
                TextView tv_name = holder.tv_name;
                TextView tv_more = holder.tv_more;
                ImageView img_cover = holder.img_cover;
                // Only the first group is checked: a non-null has_children, as set on the wrapped
                // flat list, hides the cover for every row and skips the logo, brand and
                // placeholder handling.
                if (rightDataList1.get(0).getHas_children() != null) {
                    img_cover.setVisibility(View.GONE);
                } else {
                    // A group with a logo shows the image in place of its name text.
                    if (rightDataList1.get(position).getLogo() != null) {
                        GlideUtils.into(mContext, rightDataList1.get(position).getLogo(), img_cover, R.drawable.ic_placeholder);
                        img_cover.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.INVISIBLE);
                    } else {
                        img_cover.setVisibility(View.INVISIBLE);
                        tv_name.setVisibility(View.VISIBLE);
                    }
                    // The more button only appears for groups tied to a brand.
                    if (rightDataList1.get(position).getBrand_id() != null) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    if (rightDataList1.get(position).getName() != null && !rightDataList1.get(position).getName().equalsIgnoreCase("")) {
                        try {
                            BroccoliManager.byItemViewClear(viewHolder.itemView);
                        } catch (Exception e) {
                        }
                    } else {
                        BroccoliManager.initRecyclerView(viewHolder.itemView, tv_name, tv_more);
                    }
                }
                tv_name.setText(rightDataList1.get(position).getName());
                SwipeRecyclerView sw_rcy = holder.sw_rcy;
                sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Removing the item animator avoids change animations on this nested grid, which
                // is rebuilt on each bind.
                sw_rcy.setItemAnimator(null);
                List<ShopGoodTypeBeanRight.RightDetail> detailList = new ArrayList<>();
                // Six empty details stay in place when a group has none of the three lists, so the
                // grid shows six placeholder cells.
                for (int i = 0; i <= 5; i++) {
                    detailList.add(new ShopGoodTypeBeanRight.RightDetail());
                }
                // Source priority is list, then recommend_goods, then cate_info.
                if (rightDataList1.get(position).getList() != null) {
                    detailList = rightDataList1.get(position).getList();
                } else if (rightDataList1.get(position).getRecommend_goods() != null) {
                    for (ShopGoodTypeBeanRight.RightDetail detail : rightDataList1.get(position).getRecommend_goods()) {
                        // Recommended goods carry title and thumb, copied into name and pic
                        // because the cell below only reads those fields.
                        detail.setName(detail.getTitle());
                        detail.setPic(detail.getThumb());
                    }
                    detailList = rightDataList1.get(position).getRecommend_goods();
                } else if (rightDataList1.get(position).getCate_info() != null) {
                    detailList = rightDataList1.get(position).getCate_info();
                }
                sw_rcy.setAdapter(new BaseRecyclerAdapter<ShopGoodTypeBeanRight.RightDetail>(mContext, detailList, R.layout.item_good_tro) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ShopGoodTypeBeanRight.RightDetail item, int p, boolean isScrolling) {
                        // A cell with neither name nor pic is treated as a placeholder.
                        if (item.getName() == null && item.getPic() == null) {
                            BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_content), holder.getView(R.id.img));
                        } else {
                            try {
                                BroccoliManager.byItemViewClear(holder.itemView);
                            } catch (Exception e) {

                            }
                            holder.setText(R.id.tv_content, item.getName());
                            RoundedImageView imageView = holder.getView(R.id.img);
                            GlideUtils.into(mContext, item.getPic(), imageView, R.drawable.df_good);
                            holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check == true) {
                                        // In check mode the tapped detail is posted as a "Good"
                                        // MessageEven for another screen to receive before this
                                        // one closes.
                                        EventBus.getDefault().post(new MessageEven("Good", item));
                                        finish();
                                    } else if (item.getId() == null) {
                                        // An item without an id is treated as a subcategory: its
                                        // children are fetched by name and replace the right pane
                                        // through rightCallback.
                                        new Api(mContext).newCategoryChild(item.getName(), rightCallback);
                                    } else {
                                        // Items in a brand group open the product detail; other
                                        // items open the product list filtered by their id as sid.
                                        if (rightDataList1.get(myPosition).getBrand_id() != null) {
                                            startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", "" + item.getId()));
                                        } else {
                                            startActivity(new Intent(mContext, GoodListActivity.class)
                                                    .putExtra("keyword", "")
                                                    .putExtra("name", item.getName())
                                                    .putExtra("sid", "" + item.getId())
                                                    .putExtra("cid", "" + typeList.get(poType).getPid()));
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product list for the whole brand, passing its brand id as bid
                        // and leaving sid empty.
                        startActivity(new Intent(mContext, GoodListActivity.class)
                                .putExtra("keyword", "")
                                .putExtra("name", rightDataList1.get(myPosition).getName())
                                .putExtra("sid", "")
                                .putExtra("bid", "" + rightDataList1.get(myPosition).getBrand_id())
                                .putExtra("cid", "" + typeList.get(poType).getPid())
                        );
                    }
                });

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 can be the banner, and only when banner is non-empty.
            if (position == 0) {
                if (banner.equalsIgnoreCase("")) {
                    return LIST_GOOD;
                } else {
                    return LIST_BANNER;
                }
            } else {
                return LIST_GOOD;
            }
        }

        @Override
        public int getItemCount() {
            // The extra row holds the banner, matching the index shift in onBindViewHolder.
            if (banner.equalsIgnoreCase("")) {
                return rightDataList1.size();
            } else
                return rightDataList1.size() + 1;
        }

        class OneViewHolder extends RecyclerView.ViewHolder {
            ImageView img_tip;

            public OneViewHolder(@NonNull View itemView) {
                super(itemView);
                img_tip = itemView.findViewById(R.id.img_tip);
            }
        }

        /**
         * Holds one group row: its name, cover image, more button and nested item grid.
         */
        class TwoViewHolder extends RecyclerView.ViewHolder {
            SwipeRecyclerView sw_rcy;
            TextView tv_name;
            TextView tv_more;
            ImageView img_cover;

            public TwoViewHolder(@NonNull View itemView) {
                super(itemView);
                sw_rcy = itemView.findViewById(R.id.sw_rcy);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_more = itemView.findViewById(R.id.tv_more);
                img_cover = itemView.findViewById(R.id.img_cover);

            }
        }
    }
}
