/*
 * Finds the tab strip, pager and search box in the inflated view and assigns them to the main
 * fragment's fields, then sets all three back to null on unbind.
 */
package sollenor.com.second.user.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollenor.com.R;
import sollenor.com.widget.CustomSlidingTablayout;

public class UserAddLiveGoodsMainFragment_ViewBinding implements Unbinder {
    private UserAddLiveGoodsMainFragment target;

    public UserAddLiveGoodsMainFragment_ViewBinding(UserAddLiveGoodsMainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomSlidingTablayout.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    }

    @Override
    public void unbind() {
        UserAddLiveGoodsMainFragment target = this.target;
        // Calling unbind a second time throws, because the first call set target to null, so
        // bindings can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp_content = null;
        target.ed_content = null;
    }
}
