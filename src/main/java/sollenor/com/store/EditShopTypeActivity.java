/*
 * Lists shop categories and lets the user add, rename, re-sort or delete them, or pick one when
 * the screen is opened with "check" true. The first load fills mdataList through an inline
 * callback. Pull-to-refresh reloads through the shared callback field, which replaces the list
 * contents and notifies the adapter. Each change request calls ptrRefresh.autoRefresh when it gets
 * a response: add and update go through resultCall, delete through its own inline callback. The
 * list is therefore re-read from the server after each answered change. showInputDialog is the one
 * dialog for add, rename and sort, and its type argument picks the request.
 */
package sollenor.com.store;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditShopTypeActivity extends BaseCordinActivity {

    /**
     * The adapter keeps this same list object, so it is only ever changed in place with clear and
     * addAll, never reassigned.
     */
    private List<Common> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> adapter;

    /**
     * Pick mode: when true, tapping a row hands the category back over EventBus and closes the
     * screen.
     */
    private boolean check;

    @Override
    public void allowData() {
        check = getIntent().getBooleanExtra("check", false);
        // The loading state stays up until the first category response or error arrives.
        statusLayoutManager.showLoading();
        new Api(mContext)
                .categoryList(new RxMindListCallBack<List<Common>>() {
                    @Override
                    public void onNext(Object tag, int code, String msg, List<Common> list) {
                        // The first page is appended into the list the adapter already holds.
                        mdataList.addAll(list);
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // On failure the error state is shown and the list stays empty.
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                    }
                });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺分类");
        initHead();
        initRcy();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode: the text is a hint, the length must be 1 to 8, type 3 selects
                // categoryAdd, and the id is empty.
                showInputDialog("添加店铺分类", "请输入店铺分类,8字以内", 1, 8, 3, "");
            }
        });
    }

    /**
     * Sets up pull-to-refresh with the classic header, which also gets refresh progress as a UI
     * handler.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags do not start a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload goes through callback, which clears and refills the list before
                // notifying the adapter; a failed reload keeps the rows shown.
                new Api(mContext)
                        .categoryList(callback);
            }
        });
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the category name and wires the sort, edit, row and delete taps for that
        // item.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_store_type) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Common item, int position, boolean isList) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setViewClickLisenter(R.id.tv_paixu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sort mode, for example with sort 5 and id 12: the hint is "5", the
                        // length must be 1 to 10, type 1, and id "12".
                        showInputDialog("修改店铺排序", item.getSort() + "", 1, 10, 1, item.getId() + "");
                    }
                });
                holder.setViewClickLisenter(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rename mode: the current name is the hint, the length must be 1 to 8,
                        // and type 2 is sent with the category id.
                        showInputDialog("修改店铺分类", item.getName(), 1, 8, 2, item.getId() + "");
                    }
                });
                holder.setViewClickLisenter(R.id.rl_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside pick mode a row tap does nothing.
                        if (check) {
                            // The chosen Common item is the event payload under the "store" key.
                            EventBus.getDefault().post(new MessageEven("store", item));
                            finish();
                        }
                    }
                });
                holder.setViewClickLisenter(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion needs a confirm dialog; only the positive button sends
                        // categoryDel.
                        new MaterialDialog.Builder(mContext)
                                .content("确定删除该分类")
                                .title("温馨提示")
                                .negativeText("取消")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // Any response triggers a reload, because the body is not
                                        // inspected; an error or cancel leaves the list unchanged
                                        // and shows nothing.
                                        new Api(mContext).categoryDel(item.getId() + "", new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                // autoRefresh drives the header into onRefreshBegin,
                                                // which runs the reload through callback.
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                            }

                                            @Override
                                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                            }
                                        });
                                    }
                                }).build().show();
                    }
                });
            }
        };
        swRcy.addItemDecoration(UIHelper.getDiver(mContext));
        swRcy.setAdapter(adapter);
    }

    /**
     * Shared reload callback used by pull-to-refresh; the list is replaced wholesale, not merged.
     */
    private RxMindListCallBack callback = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> list) {
            mdataList.clear();
            mdataList.addAll(list);
            // The header is stopped before the adapter is told the data changed.
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed reload only stops the spinner; the rows already shown stay.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    /**
     * Shared by add and both update modes: any response reloads the list, and errors are silent.
     */
    private RxStringCallback resultCall = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            ptrRefresh.autoRefresh();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * cc is the hint, two and second are the minimum and maximum length, type picks the request (3
     * add, 1 sort, 2 rename), and id is the category id as text, empty for add.
     */
    private void showInputDialog(String title, String cc, final int two, final int second, final int type, final String id) {
        new MaterialDialog.Builder(mContext)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(cc, "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                }).inputRange(two, second)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Trimmed here; the trimmed text must still meet the minimum length, and
                        // surrounding spaces are not sent.
                        String inputss = dialog.getInputEditText().getText().toString().trim();
                        // For example, with a minimum of 1, an input of "  " trims to length 0 and
                        // no request is sent.
                        if (inputss.length() < two) return;
                        // A type outside 1, 2 and 3 sends nothing.
                        switch (type) {
                            case 3://添加分类
                                new Api(mContext).categoryAdd(inputss, resultCall);
                                break;
                            // Sort and rename both call categoryUpdate and differ only in the type
                            // value passed, so the server receives 1 or 2.
                            case 1://排序
                                new Api(mContext).categoryUpdate(id, inputss, type, resultCall);
                                break;
                            case 2://修改
                                new Api(mContext).categoryUpdate(id, inputss, type, resultCall);
                                break;
                        }
                    }
                })
                .cancelable(false)
                .show();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_edit_storetype;
    }

    /**
     * Filled by EditShopTypeActivity_ViewBinding.
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_next)
    TextView tvNext;

}
