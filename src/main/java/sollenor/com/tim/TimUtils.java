/*
 * Builds custom chat messages for one live-stream group and sends them through the Tencent IM SDK.
 * The constructor starts the login and binds a group conversation. Each Send method fills a
 * TimCustomMsg with a type constant, text and identity fields. It writes the message's JSON into
 * the element's desc and its content text into the data bytes. Every method reads the shared user,
 * live_id and conversation fields, so setUser and setGroupId change who later messages claim to be
 * from and where they go.
 */
package sollenor.com.tim;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import sollenor.com.base.Constan;
import sollenor.com.base.MainApplication;
import sollenor.com.domain.TimCustomMsg;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.JsonUtil;

public class TimUtils {
    private String TAG = "TimUtils";
    private String groupId;
    private UserInfo user;
    /**
     * Starts as an empty string, but the constructor always overwrites it with its own argument,
     * so a null passed there is what every message carries.
     */
    private String live_id = "";
    /**
     * Shared target of every send; it is replaced only by the constructor and setGroupId.
     */
    private TIMConversation conversation;

    /**
     * The login result is reported only through logincallback, while the conversation is fetched
     * right away, so sends made before that callback runs may fail.
     */
    public TimUtils(String groupId, UserInfo userInfo, JSONObject o, String live_id, TIMCallBack logincallback) {
        this.groupId = groupId;
        this.user = userInfo;
        this.live_id = live_id;
        // The `+ ""` turns each JSON value into text; a missing key becomes the string "null"
        // rather than throwing.
        TIMManager.getInstance().login(o.get("identifier") + "", o.get("usersig") + "", logincallback);
        // The conversation is bound to the groupId given here. setGroupId later rebinds it, so
        // sends then go to the new group.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    //回调
    public void SetNewMessageListener(TIMMessageListener listener) {
        // Each call adds another listener and this class never removes one, so calling it twice
        // makes both listeners receive incoming messages.
        MainApplication.getTimManager().addMessageListener(listener);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    /**
     * Only later messages use the new user; messages already built keep the old nickname and id.
     */
    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Shared send path: callers learn nothing about success or failure, because both outcomes are
     * only logged.
     */
    private void TimSend(TIMConversation c, TIMCustomElem elem) {
        TIMMessage TIJMessage = new TIMMessage();
        // A nonzero result means the element was rejected, so the message is dropped before any
        // network call.
        if (TIJMessage.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }
        c.sendMessage(TIJMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e(TAG, "send message failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "SendMsg ok");
            }
        });
    }

    public void SendEnterMsg() {
        TIMCustomElem elem = new TIMCustomElem();
        //新建一个自定义消息体，用于保存用户要保存的
        TimCustomMsg msg = new TimCustomMsg();
        msg.setContent_type(Constan.TIMMSGTYPE.ENTERAVROOM);
        msg.setAvatar(user.getAvatar());
        msg.setContent(user.getNickname() + "来了");
        msg.setNickname(user.getNickname());
        msg.setFic_num("");
        msg.setUser_id(user.getId() + "");
        // Seconds since the epoch as text, e.g. 1,234,567 ms gives "1234"; two messages in the
        // same second share a value.
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setLive_id(live_id);
        // Receivers get the full message as JSON in desc, while data holds only the display text.
        elem.setDesc(JsonUtil.toJsonString(msg));
        // getBytes() with no charset uses the platform default encoding for the Chinese text.
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Unlike the other senders it skips TimSend and hands the result to the caller's callback; the
     * avatar is not set here.
     */
    public void SendMsg(String content, TIMValueCallBack callBack) {
        TIMCustomElem elem = new TIMCustomElem();
        //新建一个自定义消息体，用于保存用户要保存的
        TimCustomMsg msg = new TimCustomMsg();
        msg.setContent_type(Constan.TIMMSGTYPE.SENDMSG);
        msg.setContent(content);
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setLive_id(live_id);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        Log.e("SendMsg", JsonUtil.toJsonString(msg));
        TIMMessage TIJMessage = new TIMMessage();
        if (TIJMessage.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }
        // callBack is raw-typed, so its onSuccess receives the sent TIMMessage without a
        // compile-time type check.
        conversation.sendMessage(TIJMessage, callBack);
    }

    public void SendFouc(boolean isMouc, String fuc_num) {
        TIMCustomElem elem = new TIMCustomElem();
        //新建一个自定义消息体，用于保存用户要保存的
        TimCustomMsg msg = new TimCustomMsg();
        msg.setContent_type(Constan.TIMMSGTYPE.FOUCE);
        String me = user.getNickname();
        // isMouc true gives "<nickname>关注了您", false gives "<nickname>取消了关注".
        msg.setContent(isMouc ? me + "关注了您" : me + "取消了关注");
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setFollow_num(fuc_num);
        msg.setLive_id(live_id);
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        elem.setData(msg.getContent().getBytes());
        elem.setDesc(JsonUtil.toJsonString(msg));
        TimSend(conversation, elem);
    }

    /**
     * gift_id, gift_imge and gift_num go into their own fields; content is only the name used in
     * the display text.
     */
    public void SendGift(String content, String gift_num, String gift_id, String gift_imge) {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setAvatar(user.getAvatar());
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setContent_type(Constan.TIMMSGTYPE.GIFT);
        // For content "rose" and gift_num "3" the text becomes "送了roseX3".
        msg.setContent("送了" + content + "X" + gift_num);
        msg.setGift_id(gift_id);
        msg.setGift_img(gift_imge);
        msg.setGift_num(gift_num);
        msg.setLive_id(live_id);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * The zan count travels in the fic_num field and the caller's type string becomes the content,
     * so a null type throws when its bytes are taken.
     */
    public void SendZan(String type, String zan_num) {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setAvatar(user.getAvatar());
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setFic_num(zan_num);
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setLive_id(live_id);
        msg.setContent_type(Constan.TIMMSGTYPE.ZAN);
        msg.setContent(type);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Same text as SendFail; only the FINISH type lets receivers tell the two apart.
     */
    public void SendFinish() {

        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setLive_id(live_id);
        msg.setContent_type(Constan.TIMMSGTYPE.FINISH);
        msg.setContent("本次直播已经结束");
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    public void SendFail() {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setLive_id(live_id);
        msg.setContent_type(Constan.TIMMSGTYPE.FAIL);
        msg.setContent("本次直播已经结束");
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Sends with type CANCELBG, and goodBG must be non-null because its bytes are taken as the
     * data.
     */
    public void SendGoodBG(String goodBG) {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setContent_type(Constan.TIMMSGTYPE.CANCELBG);
        msg.setContent(goodBG);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * The message names the target user, not the sender: to_id and nickname fill user_id and
     * nickname.
     */
    public void SendJinYan(boolean mute, String to_id, String nickname) {
        String Content = "";
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        // The local user field is never read here, so this works even before setUser.
        msg.setNickname(nickname);
        msg.setUser_id(to_id);
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        if (mute) {//禁言
            msg.setContent_type(Constan.TIMMSGTYPE.JY);
            Content = "系统消息" + nickname + "用户被禁言";
        } else {
            msg.setContent_type(Constan.TIMMSGTYPE.CANCELJY);
            Content = "系统消息" + nickname + "用户被解除禁言";
        }
        msg.setContent(Content);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Like SendJinYan, the identity fields describe the target; couldBlack picks the type LH or
     * CANCELLH and the matching text.
     */
    public void SendLaHei(boolean couldBlack, String to_id, String nickname) {//400 系统禁言。500 系统拉黑
        String Content = "";
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        msg.setNickname(nickname);
        msg.setUser_id(to_id);
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        if (couldBlack) {
            msg.setContent_type(Constan.TIMMSGTYPE.LH);
            Content = "系统消息" + nickname + "用户被拉黑";
        } else {
            msg.setContent_type(Constan.TIMMSGTYPE.CANCELLH);
            Content = "系统消息" + nickname + "用户被解除拉黑";
        }
        msg.setContent(Content);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * move_num is sent as the content text and must be non-null.
     */
    public void sendRemove(String move_num) {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setContent_type(Constan.TIMMSGTYPE.REMOVEGOOD);
        msg.setContent(move_num);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Uses the same FAIL type as SendFail, so only the content text "本次直播已停止" distinguishes a
     * pause.
     */
    public void sendPause() {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setContent_type(Constan.TIMMSGTYPE.FAIL);
        msg.setContent("本次直播已停止");
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }

    /**
     * Only appName reaches the message, as its content, with type BG; appid is not written to any
     * field.
     */
    public void SendGoodBGWithAPP(String appid, String appName) {
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomMsg msg = new TimCustomMsg();
        msg.setLive_id(live_id);
        msg.setNickname(user.getNickname());
        msg.setUser_id(user.getId() + "");
        msg.setRandom(System.currentTimeMillis() / 1000 + "");
        msg.setContent(appName);
        msg.setContent_type(Constan.TIMMSGTYPE.BG);
        elem.setDesc(JsonUtil.toJsonString(msg));
        elem.setData(msg.getContent().getBytes());
        TimSend(conversation, elem);
    }
}
