/*
 * Renders live-room chat messages as single lines of text, formatting each TimCustomMsg according
 * to its content type and whether it has a nickname.
 */
package sollenor.com.second.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Constan;
import sollenor.com.domain.TimCustomMsg;
import sollenor.com.utils.JsonUtil;

import java.util.List;

public class LiveIMAdapter extends BaseRecyclerAdapter<TimCustomMsg> {


    public LiveIMAdapter(Context context, List<TimCustomMsg> datas) {
        super(context, datas, R.layout.item_msg);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, TimCustomMsg s, int pos, boolean payload) {
        TextView textView = (TextView) holder.getView(R.id.tv_text);
        // Reset on every bind because rows are recycled; without it, a row that once showed a gift
        // would keep the gift color.
        textView.setTextColor(Color.WHITE);
        String content = s.getContent();
        String nickname = s.getNickname();

        // Without a nickname the raw content is shown whatever the type, so a typed message with
        // an empty nickname loses its prefix.
        if (!TextUtils.isEmpty(nickname)) {
            Log.e("imAdapter", JsonUtil.toJsonString(s));
            if (Constan.TIMMSGTYPE.SENDMSG.equals(s.getContent_type())) {
                // For example, nickname "A" and content "hi" display as "A: hi".
                textView.setText(nickname + ": " + content);
            } else if (Constan.TIMMSGTYPE.ZAN.equals(s.getContent_type())) { //点赞
                textView.setText(nickname + "点了赞 ");
            } else if (Constan.TIMMSGTYPE.GIFT.equals(s.getContent_type())) {
                // The content is appended with no separator, and only gift lines get the non-white
                // color set next.
                textView.setText(nickname + content);
                textView.setTextColor(0xffff4d4f);
            } else {
                textView.setText(content);
            }

        } else {
            textView.setText(content);
        }


    }
}
