/*
 * Bundles nine values into one Serializable object: the strings WxPath, WxUserName, Title, Text,
 * ImageUrl and appid, an android.graphics.Bitmap, an int type and the string platFormName. Lombok
 * adds a no-argument constructor and a nine-argument one that takes the fields in declaration
 * order, and the getters, setters, equals, hashCode and toString are written out by hand. equals
 * and hashCode visit the same nine fields in the same order, so any new field must be added to
 * both.
 */
package sollenor.com.domain;

import android.graphics.Bitmap;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class Shared implements Serializable {
    /**
     * The accessors are hand-written, so renaming a field means editing its getter and setter
     * bodies. equals, hashCode and toString keep working because they reach the fields only
     * through the getters.
     */
    private String WxPath;
    private String WxUserName;
    private String Title;
    private String Text;
    private String ImageUrl;
    private String appid;
    /**
     * Holds a Bitmap object, so equality and hashing for this field rely on whatever equals and
     * hashCode Bitmap itself provides.
     */
    private Bitmap bitmapImage;
    /**
     * A plain int, compared with != in equals and added directly into hashCode, so it never takes
     * the null value 43.
     */
    private int type;
    private String platFormName;

    protected boolean canEqual(Object other) {
        return other instanceof Shared;
    }

    @java.lang.SuppressWarnings("all")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Shared)) return false;
        Shared other = (Shared) o;
        // Consults canEqual on the other object so that equality stays symmetric if a subclass
        // overrides canEqual.
        if (!other.canEqual(this)) return false;
        Object this$WxPath = this.getWxPath();
        Object other$WxPath = other.getWxPath();
        if (this$WxPath == null ? other$WxPath != null : !this$WxPath.equals(other$WxPath))
            return false;
        Object this$WxUserName = this.getWxUserName();
        Object other$WxUserName = other.getWxUserName();
        if (this$WxUserName == null ? other$WxUserName != null : !this$WxUserName.equals(other$WxUserName))
            return false;
        Object this$Title = this.getTitle();
        Object other$Title = other.getTitle();
        if (this$Title == null ? other$Title != null : !this$Title.equals(other$Title))
            return false;
        Object this$Text = this.getText();
        Object other$Text = other.getText();
        if (this$Text == null ? other$Text != null : !this$Text.equals(other$Text))
            return false;
        Object this$ImageUrl = this.getImageUrl();
        Object other$ImageUrl = other.getImageUrl();
        if (this$ImageUrl == null ? other$ImageUrl != null : !this$ImageUrl.equals(other$ImageUrl))
            return false;
        Object this$appid = this.getAppid();
        Object other$appid = other.getAppid();
        if (this$appid == null ? other$appid != null : !this$appid.equals(other$appid))
            return false;
        Object this$bitmapImage = this.getBitmapImage();
        Object other$bitmapImage = other.getBitmapImage();
        if (this$bitmapImage == null ? other$bitmapImage != null : !this$bitmapImage.equals(other$bitmapImage))
            return false;
        // type is compared by value between bitmapImage and platFormName, which matches its
        // position in hashCode.
        if (this.getType() != other.getType()) return false;
        Object this$platFormName = this.getPlatFormName();
        Object other$platFormName = other.getPlatFormName();
        if (this$platFormName == null ? other$platFormName != null : !this$platFormName.equals(other$platFormName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds one step of result*59 plus its hash, or 43 when null. The first two null
        // fields alone give 1*59+43=102 and 102*59+43=6061, and later steps wrap around the int
        // range without error.
        int PRIME = 59;
        int result = 1;
        Object $WxPath = this.getWxPath();
        result = result * PRIME + ($WxPath == null ? 43 : $WxPath.hashCode());
        Object $WxUserName = this.getWxUserName();
        result = result * PRIME + ($WxUserName == null ? 43 : $WxUserName.hashCode());
        Object $Title = this.getTitle();
        result = result * PRIME + ($Title == null ? 43 : $Title.hashCode());
        Object $Text = this.getText();
        result = result * PRIME + ($Text == null ? 43 : $Text.hashCode());
        Object $ImageUrl = this.getImageUrl();
        result = result * PRIME + ($ImageUrl == null ? 43 : $ImageUrl.hashCode());
        Object $appid = this.getAppid();
        result = result * PRIME + ($appid == null ? 43 : $appid.hashCode());
        Object $bitmapImage = this.getBitmapImage();
        result = result * PRIME + ($bitmapImage == null ? 43 : $bitmapImage.hashCode());
        // type is added as its raw value, so two objects that differ only in type have hashes that
        // differ by that difference times 59, because only the final field step follows.
        result = result * PRIME + this.getType();
        Object $platFormName = this.getPlatFormName();
        result = result * PRIME + ($platFormName == null ? 43 : $platFormName.hashCode());
        return result;
    }

    @java.lang.SuppressWarnings("all")
    public void setAppid(String appid) {
        this.appid = appid;
    }

    @java.lang.SuppressWarnings("all")
    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    @java.lang.SuppressWarnings("all")
    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    @java.lang.SuppressWarnings("all")
    public void setPlatFormName(String platFormName) {
        this.platFormName = platFormName;
    }

    @java.lang.SuppressWarnings("all")
    public void setText(String Text) {
        this.Text = Text;
    }

    @java.lang.SuppressWarnings("all")
    public void setTitle(String Title) {
        this.Title = Title;
    }

    @java.lang.SuppressWarnings("all")
    public void setType(int type) {
        this.type = type;
    }

    @java.lang.SuppressWarnings("all")
    public void setWxPath(String WxPath) {
        this.WxPath = WxPath;
    }

    @java.lang.SuppressWarnings("all")
    public void setWxUserName(String WxUserName) {
        this.WxUserName = WxUserName;
    }

    @java.lang.SuppressWarnings("all")
    @Override
    public String toString() {
        // Null fields print as the word null through string concatenation.
        return "Shared(WxPath=" + this.getWxPath() + ", WxUserName=" + this.getWxUserName() + ", Title=" + this.getTitle() + ", Text=" + this.getText() + ", ImageUrl=" + this.getImageUrl() + ", appid=" + this.getAppid() + ", bitmapImage=" + this.getBitmapImage() + ", type=" + this.getType() + ", platFormName=" + this.getPlatFormName() + ")";
    }

    @java.lang.SuppressWarnings("all")
    public String getWxPath() {
        return this.WxPath;
    }

    @java.lang.SuppressWarnings("all")
    public String getWxUserName() {
        return this.WxUserName;
    }

    @java.lang.SuppressWarnings("all")
    public String getTitle() {
        return this.Title;
    }

    @java.lang.SuppressWarnings("all")
    public String getText() {
        return this.Text;
    }

    @java.lang.SuppressWarnings("all")
    public String getImageUrl() {
        return this.ImageUrl;
    }

    @java.lang.SuppressWarnings("all")
    public String getAppid() {
        return this.appid;
    }

    @java.lang.SuppressWarnings("all")
    public Bitmap getBitmapImage() {
        return this.bitmapImage;
    }

    @java.lang.SuppressWarnings("all")
    public int getType() {
        // Returns 0 when neither the all-argument constructor nor setType has set it.
        return this.type;
    }

    @java.lang.SuppressWarnings("all")
    public String getPlatFormName() {
        return this.platFormName;
    }
}
