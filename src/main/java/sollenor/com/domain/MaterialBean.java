/*
 * Holds one record of sixteen values: text fields, counts kept as strings, a nullable like flag, a
 * list of image strings, a list of ShopGoodsBean items and one CommunityTopicBean. Beyond storing
 * values, it has no logic. The no-arg constructor plus setters, or the all-args constructor, fill
 * the fields, and getters read them back. equals, hashCode and toString all read through the
 * getters and cover the same sixteen fields in the same order, so two beans are equal only when
 * every field matches. Java serialization of an instance also needs any non-null nested goods,
 * topic and list values to be serializable.
 */
package sollenor.com.domain;

import sollenor.com.second.community.bean.CommunityTopicBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;

import java.io.Serializable;
import java.util.List;

public class MaterialBean implements Serializable{
    /**
     * Image reference string, stored as given with no checks; null is allowed and equals treats it
     * as distinct from any non-null value.
     */
    private String cover;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGoodids(String goodids) {
        this.goodids = goodids;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in this bean's equals, hashCode and toString.
     */
    public void setGoodsinfo(List<ShopGoodsBean> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The same reference rule applies here: the stored list is the caller's own list, not a copy.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntrotext(String introtext) {
        this.introtext = introtext;
    }

    /**
     * A Boolean wrapper, so null stays distinct from false. equals treats null and false as
     * unequal, and hashCode adds 43 for null against Boolean's own hash for false.
     */
    public void setIs_zan(Boolean is_zan) {
        this.is_zan = is_zan;
    }

    public void setReplay_count(String replay_count) {
        this.replay_count = replay_count;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicInfo(CommunityTopicBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZans(String zans) {
        this.zans = zans;
    }

    @Override
    public String toString() {
        // Each nested value prints through its own toString, and null fields print as "null". The
        // output therefore grows with the sizes of the goods and image lists.
        return "MaterialBean(cover=" + this.getCover() + ", created_at=" + this.getCreated_at() + ", goodids=" + this.getGoodids() + ", is_zan=" + this.getIs_zan() + ", zans=" + this.getZans() + ", id=" + this.getId() + ", intro=" + this.getIntro() + ", introtext=" + this.getIntrotext() + ", thumbs=" + this.getThumbs() + ", userhead=" + this.getUserhead() + ", username=" + this.getUsername() + ", goodsinfo=" + this.getGoodsinfo() + ", replay_count=" + this.getReplay_count() + ", images=" + this.getImages() + ", title=" + this.getTitle() + ", topicInfo=" + this.getTopicInfo() + ")";
    }

    /**
     * equals calls this on the other object, passing this bean. A subclass that overrides it to
     * accept only its own type makes comparisons with a plain MaterialBean false in both
     * directions, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MaterialBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MaterialBean)) return false;
        MaterialBean other = (MaterialBean) o;
        // The check runs in reverse (other asks about this), so the other side's rule also
        // applies, not just this class's instanceof test.
        if (!other.canEqual(this)) return false;
        final Object this$cover = this.getCover();
        final Object other$cover = other.getCover();
        // This null-safe pattern repeats for every reference field: two nulls match, exactly one
        // null fails, otherwise the field's own equals decides.
        if (this$cover == null ? other$cover != null : !this$cover.equals(other$cover)) return false;
        final Object this$created_at = this.getCreated_at();
        final Object other$created_at = other.getCreated_at();
        if (this$created_at == null ? other$created_at != null : !this$created_at.equals(other$created_at))
            return false;
        final Object this$goodids = this.getGoodids();
        final Object other$goodids = other.getGoodids();
        if (this$goodids == null ? other$goodids != null : !this$goodids.equals(other$goodids)) return false;
        final Object this$is_zan = this.getIs_zan();
        final Object other$is_zan = other.getIs_zan();
        if (this$is_zan == null ? other$is_zan != null : !this$is_zan.equals(other$is_zan)) return false;
        final Object this$zans = this.getZans();
        final Object other$zans = other.getZans();
        if (this$zans == null ? other$zans != null : !this$zans.equals(other$zans)) return false;
        // The id is a primitive int, so it has no null case and is compared by value.
        if (this.getId() != other.getId()) return false;
        final Object this$intro = this.getIntro();
        final Object other$intro = other.getIntro();
        if (this$intro == null ? other$intro != null : !this$intro.equals(other$intro)) return false;
        final Object this$introtext = this.getIntrotext();
        final Object other$introtext = other.getIntrotext();
        if (this$introtext == null ? other$introtext != null : !this$introtext.equals(other$introtext)) return false;
        final Object this$thumbs = this.getThumbs();
        final Object other$thumbs = other.getThumbs();
        if (this$thumbs == null ? other$thumbs != null : !this$thumbs.equals(other$thumbs)) return false;
        final Object this$userhead = this.getUserhead();
        final Object other$userhead = other.getUserhead();
        if (this$userhead == null ? other$userhead != null : !this$userhead.equals(other$userhead)) return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
        final Object this$goodsinfo = this.getGoodsinfo();
        final Object other$goodsinfo = other.getGoodsinfo();
        // List equality needs the same size and pairwise-equal elements in the same order. The
        // same goods in a different order make the beans unequal.
        if (this$goodsinfo == null ? other$goodsinfo != null : !this$goodsinfo.equals(other$goodsinfo)) return false;
        final Object this$replay_count = this.getReplay_count();
        final Object other$replay_count = other.getReplay_count();
        if (this$replay_count == null ? other$replay_count != null : !this$replay_count.equals(other$replay_count))
            return false;
        final Object this$images = this.getImages();
        final Object other$images = other.getImages();
        if (this$images == null ? other$images != null : !this$images.equals(other$images)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$topicInfo = this.getTopicInfo();
        final Object other$topicInfo = other.getTopicInfo();
        // Reaching this line means all sixteen fields matched.
        if (this$topicInfo == null ? other$topicInfo != null : !this$topicInfo.equals(other$topicInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = result * 59 + fieldHash, with 43 for a null field. With
        // cover and created_at both null, the first two steps give 1*59+43 = 102, then 102*59+43 =
        // 6061. int overflow just wraps. Every field is mutable and included, so changing one
        // after the bean is used as a HashMap key or HashSet element leaves it under a stale hash.
        final int PRIME = 59;
        int result = 1;
        final Object $cover = this.getCover();
        result = result * PRIME + ($cover == null ? 43 : $cover.hashCode());
        final Object $created_at = this.getCreated_at();
        result = result * PRIME + ($created_at == null ? 43 : $created_at.hashCode());
        final Object $goodids = this.getGoodids();
        result = result * PRIME + ($goodids == null ? 43 : $goodids.hashCode());
        final Object $is_zan = this.getIs_zan();
        result = result * PRIME + ($is_zan == null ? 43 : $is_zan.hashCode());
        final Object $zans = this.getZans();
        result = result * PRIME + ($zans == null ? 43 : $zans.hashCode());
        // The id adds its raw int value, so id 7 contributes 7 at this step.
        result = result * PRIME + this.getId();
        final Object $intro = this.getIntro();
        result = result * PRIME + ($intro == null ? 43 : $intro.hashCode());
        final Object $introtext = this.getIntrotext();
        result = result * PRIME + ($introtext == null ? 43 : $introtext.hashCode());
        final Object $thumbs = this.getThumbs();
        result = result * PRIME + ($thumbs == null ? 43 : $thumbs.hashCode());
        final Object $userhead = this.getUserhead();
        result = result * PRIME + ($userhead == null ? 43 : $userhead.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        final Object $goodsinfo = this.getGoodsinfo();
        result = result * PRIME + ($goodsinfo == null ? 43 : $goodsinfo.hashCode());
        final Object $replay_count = this.getReplay_count();
        result = result * PRIME + ($replay_count == null ? 43 : $replay_count.hashCode());
        final Object $images = this.getImages();
        result = result * PRIME + ($images == null ? 43 : $images.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $topicInfo = this.getTopicInfo();
        result = result * PRIME + ($topicInfo == null ? 43 : $topicInfo.hashCode());
        return result;
    }

    /**
     * Kept as plain text with no date parsing, so equality compares the exact string.
     */
    private String created_at;
    private String goodids;//商品id
    private Boolean is_zan;//是否点赞
    /**
     * This count is a String, so "5" and "05" are different values for equals and hashCode.
     */
    private String zans;
    /**
     * The id defaults to 0 when the no-arg constructor is used and setId is never called.
     */
    private int id;
    private String intro;
    private String introtext;
    private String thumbs;
    private String userhead;
    private String username;
    private List<ShopGoodsBean> goodsinfo;//商品列表
    /**
     * This count is also a string, compared as text just like zans.
     */
    private String replay_count;
    private List<String> images;
    private String title;
    private CommunityTopicBean topicInfo;//话题信息

    /**
     * Leaves every reference field null, is_zan included, and id at 0 until the setters run.
     */
    public MaterialBean() {
    }

    /**
     * Parameters follow field order (cover, created_at, goodids, is_zan, zans, id, and so on), not
     * the setters' order. Most of them are String, so swapped arguments still compile and silently
     * land in the wrong fields.
     */
    public MaterialBean(String cover, String created_at, String goodids, Boolean is_zan, String zans, int id, String intro, String introtext, String thumbs, String userhead, String username, List<ShopGoodsBean> goodsinfo, String replay_count, List<String> images, String title, CommunityTopicBean topicInfo) {
        this.cover = cover;
        this.created_at = created_at;
        this.goodids = goodids;
        this.is_zan = is_zan;
        this.zans = zans;
        this.id = id;
        this.intro = intro;
        this.introtext = introtext;
        this.thumbs = thumbs;
        this.userhead = userhead;
        this.username = username;
        this.goodsinfo = goodsinfo;
        this.replay_count = replay_count;
        this.images = images;
        this.title = title;
        this.topicInfo = topicInfo;
    }

    /**
     * 封面
     */

    public String getCover() {
        return cover;
    }

    /**
     * 创建时间
     */

    public String getCreated_at() {
        return created_at;
    }

    /**
     * 商品id
     */

    public String getGoodids() {
        return goodids;
    }

    /**
     * 是否点赞
     */

    public Boolean getIs_zan() {
        return is_zan;
    }

    /**
     * 点赞数
     */

    public String getZans() {
        return zans;
    }

    public int getId() {
        // Returns 0 when no id was ever set.
        return id;
    }

    /**
     * 话题介绍
     */

    public String getIntro() {
        return intro;
    }

    /**
     * 话题文字介绍
     */

    public String getIntrotext() {
        return introtext;
    }

    /**
     * 当前缩略图
     */

    public String getThumbs() {
        return thumbs;
    }

    /**
     * 用户头像
     */

    public String getUserhead() {
        return userhead;
    }

    /**
     * 用户名称
     */

    public String getUsername() {
        return username;
    }

    /**
     * 商品列表
     */

    public List<ShopGoodsBean> getGoodsinfo() {
        // Returns the stored list itself. Changes made through it alter this bean's equality and
        // hash.
        return goodsinfo;
    }

    /**
     * 评论数
     */

    public String getReplay_count() {
        return replay_count;
    }

    /**
     * 图片列表
     */

    public List<String> getImages() {
        // Returns the stored image list itself, with the same effect on equality and hash when it
        // is changed.
        return images;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 话题信息
     */

    public CommunityTopicBean getTopicInfo() {
        return topicInfo;
    }
}
