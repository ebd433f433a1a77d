/*
 * Builds and runs ShareSDK shares from Shared beans. show adds one grid item per bean through
 * setIcon, tagging each with its list index. A click dismisses the sheet and passes the matching
 * bean to shared, which fills the ShareParams by the bean's type and sends them through the
 * platform named by the bean. openWxApp fills the params for opening a mini program and sends them
 * the same way. Success and failure each show a message through UIHelper.showMsg, and cancellation
 * shows nothing.
 */
package sollenor.com.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;

import sollenor.com.R;
import sollenor.com.domain.Shared;

import java.util.HashMap;
import java.util.List;

public class MobUtils {
    public static  void shared(Shared shared,Platform.ShareParams sp){
        // Type 1 fills mini-program fields, and types 2 and 3 send only an image; any other type
        // leaves the params as they are, and the share is still sent.
        switch (shared.getType()){
            case 1:{
                sp.setTitle(shared.getTitle());
                sp.setText(shared.getText());
                sp.setUrl(shared.getImageUrl());
                // The page URL is the image URL here; when that is null, the bean's bitmap is
                // attached instead.
                if (shared.getImageUrl() != null){
                    sp.setImageUrl(shared.getImageUrl());
                }else {
                    sp.setImageData(shared.getBitmapImage());

                }
                sp.setWxMiniProgramType(0);
                sp.setWxPath(shared.getWxPath());
                sp.setWxUserName("gh_000000000000");
                sp.setWxWithShareTicket(true);
                sp.setShareType(11);
                break;
            }
            case 2:{
                sp.setImageUrl(shared.getImageUrl());
                sp.setShareType(2);
                break;
            }
            case 3:{
                sp.setImageUrl(shared.getImageUrl());
                sp.setShareType(2);

            }
        }

        Platform platform = ShareSDK.getPlatform(shared.getPlatFormName());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIHelper.showMsg("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                UIHelper.showMsg("分享失败");

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);
    }

    public static void setIcon(Shared shared, BottomSheet.BottomGridSheetBuilder bottomGridSheetBuilder,int position){
        int id;
        String s;
        int type = shared.getType();
        switch (type){
            case 1:{
                id = R.drawable.wxapp;
                s = "小程序";
                break;
            }
            case 2:{
                id = R.drawable.wx;
                s = "微信";
                break;
            }
            case 3:{
                id = R.drawable.memt;
                s = "朋友圈";
                break;
            }
            // Unknown types get icon id 0 and an empty label but still take a grid slot.
            default:{
                id = 0;
                s = "";
            }
        }
        // position becomes the item's tag; the click handler in show reads it back as the list
        // index.
        bottomGridSheetBuilder.addItem(
                id, s, position, 0);
    }
    public static void show(BottomSheet.BottomGridSheetBuilder bottomGridSheetBuilder,List<Shared> shared){
        // One ShareParams is reused for every click on this sheet, so fields set by an earlier
        // share stay on it for later ones.
        Platform.ShareParams sp = new Platform.ShareParams();
        for (int i = 0; i < shared.size(); i++) {
            setIcon(shared.get(i), bottomGridSheetBuilder,i);
        }
        bottomGridSheetBuilder
                .setOnSheetItemClickListener(new BottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, BottomSheetItemView itemView) {
                        dialog.dismiss();
                        // The tag set by setIcon is the bean's index in the list, so it must be an
                        // Integer for this unboxing cast.
                        int tag = (int) itemView.getTag();
                        Shared sharedBean = shared.get(tag);
                        shared(sharedBean,sp);
                    }
                });
        bottomGridSheetBuilder.build().show();
    }

    public static void openWxApp( Shared shared,Platform.ShareParams sp){
        // Unlike type 1 in shared, the user name comes from the bean rather than a fixed value,
        // and the image is always the bitmap.
        sp.setWxUserName(shared.getWxUserName());
        sp.setWxPath(shared.getWxPath());
        sp.setTitle(shared.getTitle());
        sp.setText(shared.getText());
        sp.setImageData(shared.getBitmapImage());
        // open the mini program instead of sharing it
        sp.setShareType(12);
        Platform platform = ShareSDK.getPlatform(shared.getPlatFormName());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIHelper.showMsg("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                UIHelper.showMsg("分享失败");

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);
    }


}
