/*
 * Runs the screen for publishing a community post: the user writes text, adds images to a grid,
 * adds one video, picks a topic from a dialog, and collects up to three goods that arrive as
 * "addgoods" events on the EventBus. Publishing runs as a chain of callbacks: images are uploaded
 * first, then the compressed video if one was chosen, and only then the publish request is sent
 * with the joined goods ids, the topic id and the video upload result. The field callback handles
 * the topic-list and publish responses and tells them apart by request URL. Picker results come
 * back through onActivityResult keyed by request code, and setAddView shows or hides the goods
 * panel by flipping mPopViewShow.
 */
package sollenor.com.second.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.CustomGridImageAdapter;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.DelectCallback;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.community.adapter.CommunitySetGoodsAdapter;
import sollenor.com.second.community.bean.CommunityTopicBean;
import sollenor.com.second.community.dialog.TopicListDialog;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.user.fragment.UserAddLiveGoodsMainFragment;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityAddActivity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_img)
    SwipeRecyclerView sw_img;
    @BindView(R.id.sw_video)
    SwipeRecyclerView sw_video;

    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_publish)
    Button btn_publish;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;
    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.rl_topic)
    RelativeLayout rl_topic;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * True while the goods panel is open; initView sets it to false and only setAddView flips it.
     */
    private Boolean mPopViewShow;
    private CommunitySetGoodsAdapter mCommunitySetGoodsAdapter;
    private CustomGridImageAdapter imgAdapter;
    private CustomGridImageAdapter vidAdapter;
    private String mContent;
    /**
     * Image and video picks collected from onActivityResult; each list is also handed to its
     * picker as the current selection and is sent as-is to upload and publish.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    private List<LocalMedia> vidsList = new ArrayList<>();
    private List<CommunityTopicBean> mCommunityTopicBeans = new ArrayList<>();
    private TopicListDialog mTopicListDialog;
    /**
     * Goods attached to the post, kept at three or fewer and free of equal duplicates by
     * MessageEvent; their ids are joined into the publish request.
     */
    private List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    /**
     * Reset to 1 at each pull-to-refresh.
     */
    private int mPage = 1;
    /**
     * 0 means no topic; a tap in the topic dialog replaces it with the tapped topic's id.
     */
    private Integer mTopic_id = 0; //默认不加入专题

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_community_add_activity;
    }


    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }


    @Override
    public void initView() {
        setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.red_bg));
        setTitle("发布");
        // Creates mCommunitySetGoodsAdapter, which MessageEvent refreshes after every addgoods
        // event.
        initRcy();
        initHead();
        initImg();
        initVideo();
        //专题
        mTopicListDialog = new TopicListDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tag.setText(((Button) v).getText());
                mTopic_id = ((CommunityTopicBean) v.getTag()).getId();
                mTopicListDialog.hide();
            }
        });
        ll_pop_view.setVisibility(View.GONE);
        ll_pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
        rl_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Api api = new Api(mContext);
                // Every tap asks for the topic list again and shows the dialog at once; the list
                // is filled when the response reaches the topicList branch of callback.
                api.topicList(callback);
                mTopicListDialog.show();
            }
        });
        mPopViewShow = false;
        // Puts the goods picker fragment into container, which setAddView slides in and out;
        // commitAllowingStateLoss commits even if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserAddLiveGoodsMainFragment("1023", 2)).commitAllowingStateLoss();
    }

    /**
     * Handles only the "addgoods" tag. A good equal to one already held is refused, and once three
     * are held any new one is refused; for example with two goods held a third is accepted and a
     * fourth gets the limit message. The list is redrawn in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "addgoods":
                ShopGoodsBean bean = ((ShopGoodsBean) even.getObj());
                if (mShopGoodsBeans.contains(bean)) {
                    UIHelper.showMsg("此商品已添加，请勿重复添加");
                } else {
                    if (mShopGoodsBeans.size() >= 3) {
                        UIHelper.showMsg("已添加3个商品，不可继续添加");
                    } else {
                        mShopGoodsBeans.add((ShopGoodsBean) even.getObj());
                        UIHelper.showMsg("商品添加成功");
                    }
                }
                mCommunitySetGoodsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists; ThreadMode.MAIN delivers them on the UI thread, where the adapter is updated.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The refresh handler only resets mPage and completes at once, and autoRefresh fires it once
     * while the view is set up.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags do not start a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                frame.refreshComplete();
            }
        });
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // The goods adapter gets the same callback used for every request on this screen; that
        // field is set at construction, before initView runs.
        mCommunitySetGoodsAdapter = new CommunitySetGoodsAdapter(mContext, mShopGoodsBeans, callback);
        sw_rcy.setAdapter(mCommunitySetGoodsAdapter);
        sw_rcy.useDefaultLoadMore();
    }

    /**
     * Asks for storage and camera permissions, then offers a bottom sheet: item 0 takes a photo,
     * any other item opens a multi-select gallery of up to nine with imgsList as the current
     * selection. Results return to onActivityResult as TAKEPIC or SELECTPIC.
     */
    private CustomGridImageAdapter.onAddPicClickListener imgAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            String[] permiss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            UIHelper.Permission(mContext, permiss, new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) {
                                        PhotoUtil.takePhoto(mContext, 500, Constan.REQUESTCODE.TAKEPIC, true);
                                    } else {
                                        PhotoUtil.selectMulitiPhoto(mContext, 9, 0, 3, false, true, 500, imgsList, Constan.REQUESTCODE.SELECTPIC);
                                    }
                                    dialog.dismiss();
                                }
                            }).build().show();
                }
            });

        }
    };

    /**
     * After the same permissions, opens the video picker with vidsList as the current selection;
     * the result returns as SELECTVIDEO.
     */
    private CustomGridImageAdapter.onAddVideoClickListener videoAdd = new CustomGridImageAdapter.onAddVideoClickListener() {
        @Override
        public void onAddVideoClick() {
            String[] permiss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            UIHelper.Permission(mContext, permiss, new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    PhotoUtil.selectVideo(mContext, vidsList, Constan.REQUESTCODE.SELECTVIDEO);
                }
            });

        }
    };

    private void initImg() {
        sw_img.setVisibility(View.VISIBLE);
        sw_img.setHasFixedSize(true);//让RecyclerView避免重新计算大小
        // Four columns per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        sw_img.setLayoutManager(manager);

        imgAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, imgAdd);
        imgAdapter.setList(imgsList);
        // Nine matches the gallery limit passed in imgAdd.
        imgAdapter.setSelectMax(9);
        imgAdapter.setDelectCallback(new DelectCallback() {
            @Override
            public void onDelect() {
                imgAdapter.notifyDataSetChanged();
            }
        });
        sw_img.setAdapter(imgAdapter);
    }

    private void initVideo() {
        sw_video.setVisibility(View.VISIBLE);
        sw_video.setHasFixedSize(true);//让RecyclerView避免重新计算大小
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        sw_video.setLayoutManager(manager);

        vidAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, videoAdd);
        // Marks this grid as the video grid.
        vidAdapter.setVideo(true);
        vidAdapter.setList(vidsList);
        // One video at most, matching publish, which uploads only vidsList.get(0).
        vidAdapter.setSelectMax(1);
        vidAdapter.setDelectCallback(new DelectCallback() {
            @Override
            public void onDelect() {
                vidAdapter.notifyDataSetChanged();
            }
        });
        sw_video.setAdapter(vidAdapter);
    }


    /**
     * One callback serves every request and tells them apart by the URL passed as tag. Only status
     * 200 or 1 counts as success. Other statuses and cancels do nothing. A publish error leaves
     * the screen open and shows a message.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // Both success codes lead to the same handling.
            BaseBean bean = JsonUtil.toObject(response, BaseBean.class);
            if (bean.getStatus() == Constan.PHPRequest.SUCCESS || bean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String url = ((String) tag);
                if (url.equalsIgnoreCase(new Api(mContext).getLiveGoods)) {

                } else if (url.equalsIgnoreCase(new Api(mContext).communityPublish)) {
                    UIHelper.showMsg("发布成功");
                    // Closes the screen once the post is accepted.
                    finish();
                } else if (url.equalsIgnoreCase(new Api(mContext).topicList)) {
                    // Topic data is read as a fastjson JSONArray; a bean with only a title is
                    // appended so the "no topic" choice shows last in the dialog.
                    List<CommunityTopicBean> communityTopicBeans = ((JSONArray) bean.getData()).toJavaList(CommunityTopicBean.class);
                    CommunityTopicBean topicBean = new CommunityTopicBean();
                    topicBean.setTitle("不选择话题");
                    communityTopicBeans.add(topicBean);
                    mTopicListDialog.refreshList(communityTopicBeans);

                }
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // String.valueOf turns a null tag into "null" instead of throwing, so such an error
            // shows nothing.
            if (new Api(mContext).communityPublish.equalsIgnoreCase(String.valueOf(tag))) {
                UIHelper.showMsg("发布失败，请重试");
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void initClick() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAddView();
            }
        });
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is read when the button is tapped, not as it is typed.
                mContent = et_content.getText().toString();
                // Ids are joined with a trailing comma; ids 5 and 8 give "5,8,", and no goods give
                // "".
                String good_id = "";
                for (ShopGoodsBean bean : mShopGoodsBeans) {
                    good_id += bean.getId() + ",";
                }
                // Copied into an effectively final local so the nested callbacks can use it.
                String finalGood_id = good_id;
                // Image upload comes first; its result string is not used, and publish receives
                // imgsList itself.
                UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                    @Override
                    public void doCallback(String result) {
                        if (vidsList.size() > 0) {
                            //视频上传 压缩过的
                            UIHelper.upVideo(mContext, vidsList.get(0).getCompressPath(), new RequestCallBack() {
                                @Override
                                public void doCallback(String urlList) {
                                    Api api = new Api(mContext);
                                    // The video upload result is passed as the video argument; the
                                    // topic id goes as a string, for example 0 becomes "0".
                                    api.communityPublish(mContent, finalGood_id, imgsList, mTopic_id + "", urlList, callback);
                                }
                            });
                        } else {
                            Api api = new Api(mContext);
                            // With no video, an empty string is sent in its place.
                            api.communityPublish(mContent, finalGood_id, imgsList, mTopic_id + "", "", callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * Closing hides container as INVISIBLE, which keeps its layout space, and the overlay as GONE,
     * each with an exit animation; opening shows both with entry animations. Both btn_add and the
     * overlay call this, so a tap on the overlay closes the panel.
     */
    private void setAddView() {
        if (mPopViewShow) {
            container.setVisibility(View.INVISIBLE);
            container.setAnimation(AnimationUtil.moveToViewBottom());
            ll_pop_view.setVisibility(View.GONE);
            ll_pop_view.setAnimation(AnimationUtil.moveToHidden());
        } else {
            ll_pop_view.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());
            ll_pop_view.setAnimation(AnimationUtil.moveToShow());
        }
        mPopViewShow = !mPopViewShow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 or a missing result Intent, as when a picker returns nothing, leaves the
        // lists untouched.
        if (requestCode == 0 || data == null) {
            return;
        }
        switch (requestCode) {
            case Constan.REQUESTCODE.TAKEPIC:
                List<LocalMedia> results = PictureSelector.obtainMultipleResult(data);
                // A new photo is added to the images already held.
                imgsList.addAll(results);
                imgAdapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTPIC:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The gallery was opened with imgsList as its selection, so its result replaces
                // the list rather than adding to it.
                imgsList.clear();
                imgsList.addAll(selectList);
                imgAdapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTVIDEO:
                List<LocalMedia> results2 = PictureSelector.obtainMultipleResult(data);
                // The video pick replaces any earlier one, keeping at most the one video the grid
                // allows.
                vidsList.clear();
                vidsList.addAll(results2);
                vidAdapter.notifyDataSetChanged();
                break;
        }
    }
}
