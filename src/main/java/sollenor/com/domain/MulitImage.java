/*
 * Wraps a single URL string. Equality, hash and text form all depend only on that string.
 */
package sollenor.com.domain;

import java.io.Serializable;

public class MulitImage implements Serializable{
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MulitImage(url=" + this.getUrl() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof MulitImage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MulitImage)) return false;
        MulitImage other = (MulitImage) o;
        if (!other.canEqual(this)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $url = this.getUrl();
        // A null url gives 1*59+43 = 102; otherwise the result is 59 plus the String hash of the
        // url.
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        return result;
    }

    private String url;

    public MulitImage() {
    }

    /**
     * Stores the string as given with no validation, and null is accepted.
     */
    public MulitImage(String url) {
        this.url = url;
    }



    public String getUrl() {
        return this.url;
    }
}
