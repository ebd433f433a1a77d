/*
 * Publishes live-room events as custom group messages through the Tencent IM SDK. The constructor
 * starts an asynchronous login with the credentials in the streamer info. When login succeeds it
 * applies to join the chat group, and when joining succeeds it registers the passed context as a
 * message listener. Every send method builds a TimCustomMsg carrying a content type, the live id
 * and a timestamp in seconds, stores its JSON in the element description and its content text's
 * bytes in the element data, and sends it to the group conversation kept in a field. Nothing in
 * the send methods waits for login or joining to finish.
 */
package sollenor.com.second.utils;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import sollenor.com.base.Constan;
import sollenor.com.base.MainApplication;
import sollenor.com.domain.TimCustomMsg;
import sollenor.com.domain.UserInfo;
import sollenor.com.second.live.activity.LiveStreamerActivity;
import sollenor.com.second.live.bean.LiveStreamerInfoBean;
import sollenor.com.utils.JsonUtil;

public class TimLiveUtils {
    /**
     * Group conversation that every send method uses; set in the constructor and replaced by
     * setGroupId.
     */
    private TIMConversation conversation;
    private String TAG = "TimUtils";
    /**
     * Group id the conversation was last bound to; the join request in the constructor reads the
     * chat id from the info bean instead, so changing this field does not change which group is
     * joined.
     */
    private String groupId;
    /**
     * Sender whose nickname, id and, for some messages, avatar fill the outgoing messages;
     * SendJinYan and SendLaHei take nickname and id from their arguments instead.
     */
    private UserInfo user;
    /**
     * Copied into every outgoing message; the empty default is replaced by the constructor
     * argument.
     */
    private String live_id = "";

    /**
     * The context must be a LiveStreamerActivity, because the join callback casts it to one before
     * registering it; any other type fails only at the moment joining succeeds. infoBean must hold
     * chat config and user info, which are read right away.
     */
    public TimLiveUtils(final Context context, final LiveStreamerInfoBean infoBean , String live_id) {
        groupId = infoBean.getChatConfig().getChat_id();
        user = infoBean.getUserInfo();
        this.live_id = live_id;
        TIMManager.getInstance().login(infoBean.getChatConfig().getIdentifier(), infoBean.getChatConfig().getUsersig(), new TIMCallBack() {//回调接口

            @Override
            public void onError(int i, String s) {
                Logger.e("timlogin---ERROR: " + s);
            }

            @Override
            public void onSuccess() {
                Logger.e("timlogin---success: " );
                // Joining starts only after login succeeds, since applyJoinGroup is called from
                // inside the login success callback; a failure at either step is only logged.
                TIMGroupManager.getInstance().applyJoinGroup(infoBean.getChatConfig().getChat_id(),"111111", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e("timjoint---faile: " + s);
                    }

                    @Override
                    public void onSuccess() {
                        Logger.e("timjoint---success: " );
                        // The activity becomes a listener only after both login and joining have
                        // succeeded, so it is not yet listening before this point.
                        SetNewMessageListener((LiveStreamerActivity)context);
                    }
                });

            }


        });
        // This runs as soon as login has been requested, not after it completes. The conversation
        // is bound to the constructor's groupId and rebound by setGroupId.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    /**
     * Registers through MainApplication.getTimManager() rather than TIMManager.getInstance();
     * within this class it is called only from the join success callback.
     */
    public void SetNewMessageListener(TIMMessageListener listener) {
        MainApplication.getTimManager().addMessageListener(listener);
    }

    /**
     * The field changes and the conversation is rebound, so later sends go to the new group.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    /**
     * Affects only messages built after the call; SendJinYan and SendLaHei do not read this field.
     */
    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Shared send path for every send method except SendMsg; outcomes are only logged, so callers
     * get no result back.
     */
    private void TimSend(TIMConversation conversation, TIMCustomElem customElem) {
        TIMMessage msg = new TIMMessage();
        // A nonzero return from addElement is treated as failure and the message is dropped
        // without sending.
        if(msg.addElement(customElem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.e(TAG, "SendMsg ok");
            }
        });
    }
    /**
     * Announces the sender's arrival: the content is the nickname followed by 来了, so nickname A
     * gives A来了, and fic_num is sent as an empty string.
     */
    public void SendEnterMsg(){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.ENTERAVROOM);
        timCustomMsg.setAvatar(user.getAvatar());
        timCustomMsg.setContent(user.getNickname() + "来了");
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setFic_num("");
        timCustomMsg.setUser_id(""+user.getId());
        // Integer division of the millisecond clock gives whole seconds as text, e.g. 12345678 ms
        // becomes 12345; every send method computes this value the same way.
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setLive_id(live_id);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        // getBytes uses the platform default charset, so the data bytes follow that encoding while
        // the description carries the same content inside the JSON.
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Unlike the other send methods this sends directly with the caller's callback, so the caller
     * sees success or failure; no avatar is set.
     */
    public void SendMsg(String content, TIMValueCallBack back){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.SENDMSG);
        timCustomMsg.setContent(content);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setLive_id(live_id);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        Log.e("SendMsg",JsonUtil.toJsonString(timCustomMsg));
        TIMMessage msg = new TIMMessage();
        // If the element cannot be added the method returns early and back is never invoked, so a
        // caller waiting on it gets no answer.
        if(msg.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }
        conversation.sendMessage(msg, back);
    }

    /**
     * follow picks the text: true with nickname A gives A关注了您, false gives A取消了关注; follow_num is
     * passed through unchanged.
     */
    public void SendFouc(boolean follow, String follow_num ){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.FOUCE);
        String nickname = user.getNickname();
        String content = follow ? nickname + "关注了您" : nickname + "取消了关注";
        timCustomMsg.setContent(content);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setFollow_num(follow_num);
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        elem.setData(timCustomMsg.getContent().getBytes());
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        TimSend(conversation, elem);
    }

    /**
     * The content joins name and count around an X, so gift_name Rose and gift_num 3 give
     * 送了RoseX3; gift_data is stored as the gift image field.
     */
    public void SendGift(String gift_name,String gift_num,String gift_id,String gift_data){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setAvatar(user.getAvatar());
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.GIFT);
        timCustomMsg.setContent("送了" + gift_name + "X" + gift_num);
        timCustomMsg.setGift_id(gift_id);
        timCustomMsg.setGift_img(gift_data);
        timCustomMsg.setGift_num(gift_num);
        timCustomMsg.setLive_id(live_id);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation,elem);
    }

    /**
     * The content, and therefore the data bytes, is zan_num itself, e.g. 5 sends the text 5;
     * fic_num is passed along unchanged.
     */
    public void SendZan(String zan_num,String fic_num){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setAvatar(user.getAvatar());
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setFic_num(fic_num);
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.ZAN);
        timCustomMsg.setContent(zan_num);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }
    /**
     * SendFinish and SendFail send the same content text and differ only in content type, FINISH
     * versus FAIL.
     */
    public void SendFinish(){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.FINISH);
        timCustomMsg.setContent("本次直播已经结束");
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    public void SendFail(){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.FAIL);
        timCustomMsg.setContent("本次直播已经结束");
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Sends goods_id as the content under the CANCELBG type; SendGoodBGWithAPP sends the same
     * shape under BG.
     */
    public void SendGoodBG(String goods_id){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.CANCELBG);
        timCustomMsg.setContent(goods_id);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * The message's nickname and user id belong to the target user passed in, not the sender;
     * forbid picks JY with the muted notice or CANCELJY with the unmuted notice, e.g. nickname A
     * gives 系统消息A用户被禁言.
     */
    public void SendJinYan(boolean forbid, String user_id, String nickname){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(nickname);
        timCustomMsg.setUser_id(user_id);
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        String content;
        if (forbid){
            timCustomMsg.setContent_type(Constan.TIMMSGTYPE.JY);
            content="系统消息" + nickname + "用户被禁言";
        }else {
            timCustomMsg.setContent_type(Constan.TIMMSGTYPE.CANCELJY);
            content = "系统消息" + nickname + "用户被解除禁言";
        }
        timCustomMsg.setContent(content);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);

    }

    /**
     * Same structure as SendJinYan, with forbid choosing LH or CANCELLH and the blacklist or
     * lifted-blacklist notice for the target user.
     */
    public void SendLaHei(boolean forbid, String user_id, String nickname){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(nickname);
        timCustomMsg.setUser_id(user_id);
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        String content;
        if (forbid){
            timCustomMsg.setContent_type(Constan.TIMMSGTYPE.LH);
            content="系统消息" + nickname + "用户被拉黑";
        }else {
            timCustomMsg.setContent_type(Constan.TIMMSGTYPE.CANCELLH);
            content = "系统消息" + nickname + "用户被解除拉黑";
        }
        timCustomMsg.setContent(content);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);

    }

    /**
     * Sends the caller's text as the content under the REMOVEGOOD type.
     */
    public void sendRemove(String content){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.REMOVEGOOD);
        timCustomMsg.setContent(content);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Uses the FAIL content type, same as SendFail, so only its content text 本次直播已停止 tells the two
     * apart.
     */
    public void sendPause(){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.FAIL);
        timCustomMsg.setContent("本次直播已停止");
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Content is goods_id under the BG type, mirroring SendGoodBG with its CANCELBG type.
     */
    public void SendGoodBGWithAPP(String goods_name, String goods_id){
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg timCustomMsg = new TimCustomMsg();
        timCustomMsg.setLive_id(live_id);
        timCustomMsg.setNickname(user.getNickname());
        timCustomMsg.setUser_id(""+user.getId());
        timCustomMsg.setRandom(""+System.currentTimeMillis()/1000);
        timCustomMsg.setContent(goods_id);
        timCustomMsg.setContent_type(Constan.TIMMSGTYPE.BG);
        elem.setDesc(JsonUtil.toJsonString(timCustomMsg));
        elem.setData(timCustomMsg.getContent().getBytes());
        TimSend(conversation, elem);
    }
}
