/*
 * Aggregates six lists (of Ban, CateList, RecommendCate, Active, ChoiceGoods and ChoiceType
 * objects) and four strings (setmeal_img, clockpool_img, lottery_img, tan_img) into one
 * Serializable object. Lombok supplies a no-argument constructor and a ten-argument one whose
 * parameters follow the field declaration order, so reordering fields changes that constructor's
 * signature. The accessors are hand-written, and their names keep the fields' underscores, as in
 * getRecommend_cate. equals, hashCode and toString go through the getters over the same ten fields
 * in the same order.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor

public class ShopHome implements Serializable {

    /**
     * Every field starts as null under the no-argument constructor and no list is created here, so
     * iterating a getter's result before it is set throws NullPointerException.
     */
    private List<Ban> banner;
    private List<CateList> catelist;
    private List<RecommendCate> recommend_cate;
    private List<Active> active;
    private List<ChoiceGoods> choice_goods;
    private List<ChoiceType> choice_type;
    private String setmeal_img;
    private String clockpool_img;
    private String lottery_img;
    private String tan_img;

    /**
     * equals calls this on the other object, so a subclass can override it to refuse equality with
     * plain ShopHome objects and keep the relation symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ShopHome;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShopHome)) return false;
        ShopHome other = (ShopHome) o;
        // Without this call, a subclass instance could equal a ShopHome while the reverse
        // comparison failed.
        if (!other.canEqual(this)) return false;
        Object this$banner = this.getBanner();
        Object other$banner = other.getBanner();
        // Two nulls match and one null does not; otherwise List.equals compares the elements
        // pairwise in order, so each element type's equals decides the result.
        if (this$banner == null ? other$banner != null : !this$banner.equals(other$banner))
            return false;
        Object this$catelist = this.getCatelist();
        Object other$catelist = other.getCatelist();
        if (this$catelist == null ? other$catelist != null : !this$catelist.equals(other$catelist))
            return false;
        Object this$recommend_cate = this.getRecommend_cate();
        Object other$recommend_cate = other.getRecommend_cate();
        if (this$recommend_cate == null ? other$recommend_cate != null : !this$recommend_cate.equals(other$recommend_cate))
            return false;
        Object this$active = this.getActive();
        Object other$active = other.getActive();
        if (this$active == null ? other$active != null : !this$active.equals(other$active))
            return false;
        Object this$choice_goods = this.getChoice_goods();
        Object other$choice_goods = other.getChoice_goods();
        if (this$choice_goods == null ? other$choice_goods != null : !this$choice_goods.equals(other$choice_goods))
            return false;
        Object this$choice_type = this.getChoice_type();
        Object other$choice_type = other.getChoice_type();
        if (this$choice_type == null ? other$choice_type != null : !this$choice_type.equals(other$choice_type))
            return false;
        // String fields compare by content, so equal text built in different places still matches.
        Object this$setmeal_img = this.getSetmeal_img();
        Object other$setmeal_img = other.getSetmeal_img();
        if (this$setmeal_img == null ? other$setmeal_img != null : !this$setmeal_img.equals(other$setmeal_img))
            return false;
        Object this$clockpool_img = this.getClockpool_img();
        Object other$clockpool_img = other.getClockpool_img();
        if (this$clockpool_img == null ? other$clockpool_img != null : !this$clockpool_img.equals(other$clockpool_img))
            return false;
        Object this$lottery_img = this.getLottery_img();
        Object other$lottery_img = other.getLottery_img();
        if (this$lottery_img == null ? other$lottery_img != null : !this$lottery_img.equals(other$lottery_img))
            return false;
        Object this$tan_img = this.getTan_img();
        Object other$tan_img = other.getTan_img();
        if (this$tan_img == null ? other$tan_img != null : !this$tan_img.equals(other$tan_img))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With every field null, the first steps give 102, then 6061, then 357642 (6061*59+43),
        // and the int wraps silently before the tenth step.
        int PRIME = 59;
        int result = 1;
        // An empty list hashes to 1 under the List contract, so an empty banner and a null banner
        // (43) give different hashes, just as equals also tells them apart.
        Object $banner = this.getBanner();
        result = result * PRIME + ($banner == null ? 43 : $banner.hashCode());
        Object $catelist = this.getCatelist();
        result = result * PRIME + ($catelist == null ? 43 : $catelist.hashCode());
        Object $recommend_cate = this.getRecommend_cate();
        result = result * PRIME + ($recommend_cate == null ? 43 : $recommend_cate.hashCode());
        Object $active = this.getActive();
        result = result * PRIME + ($active == null ? 43 : $active.hashCode());
        Object $choice_goods = this.getChoice_goods();
        result = result * PRIME + ($choice_goods == null ? 43 : $choice_goods.hashCode());
        Object $choice_type = this.getChoice_type();
        result = result * PRIME + ($choice_type == null ? 43 : $choice_type.hashCode());
        Object $setmeal_img = this.getSetmeal_img();
        result = result * PRIME + ($setmeal_img == null ? 43 : $setmeal_img.hashCode());
        Object $clockpool_img = this.getClockpool_img();
        result = result * PRIME + ($clockpool_img == null ? 43 : $clockpool_img.hashCode());
        Object $lottery_img = this.getLottery_img();
        result = result * PRIME + ($lottery_img == null ? 43 : $lottery_img.hashCode());
        Object $tan_img = this.getTan_img();
        result = result * PRIME + ($tan_img == null ? 43 : $tan_img.hashCode());
        return result;
    }

    /**
     * Setters store the given reference without copying, so a caller that later edits the list it
     * passed also changes this object's contents, equality and hash.
     */
    public void setActive(List<Active> active) {
        this.active = active;
    }

    public void setBanner(List<Ban> banner) {
        this.banner = banner;
    }

    public void setCatelist(List<CateList> catelist) {
        this.catelist = catelist;
    }

    public void setChoice_goods(List<ChoiceGoods> choice_goods) {
        this.choice_goods = choice_goods;
    }

    public void setChoice_type(List<ChoiceType> choice_type) {
        this.choice_type = choice_type;
    }

    public void setClockpool_img(String clockpool_img) {
        this.clockpool_img = clockpool_img;
    }

    public void setLottery_img(String lottery_img) {
        this.lottery_img = lottery_img;
    }

    public void setRecommend_cate(List<RecommendCate> recommend_cate) {
        this.recommend_cate = recommend_cate;
    }

    public void setSetmeal_img(String setmeal_img) {
        this.setmeal_img = setmeal_img;
    }

    public void setTan_img(String tan_img) {
        this.tan_img = tan_img;
    }

    @Override
    public String toString() {
        // Every list is printed through its own toString, which prints each element in turn, so
        // large lists produce long strings.
        return "ShopHome(banner=" + this.getBanner() + ", catelist=" + this.getCatelist() + ", recommend_cate=" + this.getRecommend_cate() + ", active=" + this.getActive() + ", choice_goods=" + this.getChoice_goods() + ", choice_type=" + this.getChoice_type() + ", setmeal_img=" + this.getSetmeal_img() + ", clockpool_img=" + this.getClockpool_img() + ", lottery_img=" + this.getLottery_img() + ", tan_img=" + this.getTan_img() + ")";
    }

    /**
     * Getters hand back the stored list itself, so modifying the returned list changes this
     * object.
     */
    public List<Ban> getBanner() {
        return this.banner;
    }

    public List<CateList> getCatelist() {
        return this.catelist;
    }

    public List<RecommendCate> getRecommend_cate() {
        return this.recommend_cate;
    }

    public List<Active> getActive() {
        return this.active;
    }

    public List<ChoiceGoods> getChoice_goods() {
        return this.choice_goods;
    }

    public List<ChoiceType> getChoice_type() {
        return this.choice_type;
    }

    /**
     * Returns null unless it was set by the ten-argument constructor or setSetmeal_img.
     */
    public String getSetmeal_img() {
        return this.setmeal_img;
    }

    public String getClockpool_img() {
        return this.clockpool_img;
    }

    public String getLottery_img() {
        return this.lottery_img;
    }

    public String getTan_img() {
        return this.tan_img;
    }
}
